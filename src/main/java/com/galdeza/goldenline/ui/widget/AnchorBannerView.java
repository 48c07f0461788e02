/*
 * Shows a looping banner pager with dot indicators, where some pages are fetched ads. setData
 * sizes the pager, rebuilds the dots, installs a BannerPagerAdapter and jumps near the middle of a
 * virtually endless range; the adapter maps each position to an item by modulo, and the page
 * listener highlights the matching dot. Items marked as ads request an ad from ApiService, load
 * its image with Glide, send impression and click tracking requests with OkHttp, and open the
 * landing URL in WebViewActivity. Other items load their image and, on click, check the live
 * status through ApiService.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.BannerData;
import com.galdeza.goldenline.model.admodel.AdItemChildBanner;
import com.galdeza.goldenline.model.admodel.AdParent;
import com.galdeza.goldenline.model.admodel.AdParentItem;
import com.galdeza.goldenline.model.admodel.AdParentItemChild;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.base.BasePagerAdapter;
import com.galdeza.goldenline.ui.model.ErrorMessage;
import com.galdeza.goldenline.util.DeviceInfo;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ImageLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;

public class AnchorBannerView extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout indicatorGroup;
    private BannerPagerAdapter adapter;
    private ImageView[] indicators;
    private RelativeLayout bannerTitle;
    private RelativeLayout searchLayout;
    private TextView searchButton;
    private List<BannerData> data;
    private Context context;

    private float downX = 0;
    /**
     * Static, so one touch time is shared by every instance of this view.
     */
    private static long lastTouchTime;
    private boolean isTouching = false;
    private boolean autoPlay = true;
    private int screenWidth = 0;
    private int imageHeight = 0;

    public AnchorBannerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AnchorBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs once per construction and context is
     * set before it.
     */
    public AnchorBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Touch state is recorded before the event is passed on, so children still receive it;
     * autoPlay is cleared on the first touch and never set back to true in this class, and
     * isTouching clears only on ACTION_UP, not on ACTION_CANCEL.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                downX = ev.getX();
                isTouching = true;
                autoPlay = false;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initViews() {
        // The pager is sized from the shorter screen side, so a 1080 x 1920 screen gives a 1080 x
        // 360 pager in either orientation.
        int min = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_banner_home, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.getLayoutParams().width = min;
        viewPager.getLayoutParams().height = min / 3;

        screenWidth = ScreenUtil.getScreenWidth(context);
        // screenWidth and imageHeight are the target size passed to ImageLoader for normal banner
        // images.
        imageHeight = DensityUtil.dip2px(context, 115);

        indicatorGroup = (LinearLayout) findViewById(R.id.viewGroup);

    }


    public View getBannerTitle() {
        if (bannerTitle != null) {
            return bannerTitle;
        } else {
            return null;
        }
    }

    public View getSearchLayout() {
        if (searchLayout != null) {
            return searchLayout;
        } else {
            return null;
        }
    }

    public View getSearchButton() {
        if (searchButton != null) {
            return searchButton;
        } else {
            return null;
        }
    }


    public void setData(List<BannerData> dataList) {
        // With no items the pager shrinks to a 1 px placeholder, and any previous adapter and dots
        // are left as they were.
        if (dataList == null || dataList.size() <= 0) {
            viewPager.getLayoutParams().height = 1;//如果没数据, 则展现一像素高度进行占位
            return;
        }
        // The one-third height is restored here because an earlier empty call may have set it to 1
        // px; requestLayout applies the changed params.
        viewPager.getLayoutParams().height = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 3;
        viewPager.requestLayout();
        this.data = dataList;
        // Dots are built before the adapter is set because onPageSelected indexes indicators by
        // position modulo the item count.
        initIndicators(data.size());
        adapter = new BannerPagerAdapter(data);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Starts at 500 minus 500 mod size, the largest multiple of size not above 500, so the
        // first item shows with room to swipe both ways; for 3 items that is 500 - 2 = 498, and
        // 498 % 3 = 0.
        viewPager.setCurrentItem(1000 / 2 - 1000 / 2 % data.size());
    }


    private void initIndicators(int count) {
        // Earlier dots are dropped, and each new dot starts with the selected image and 8 px side
        // margins until the first page selection restyles them.
        indicators = new ImageView[count];
        indicatorGroup.removeAllViews();

        ToastHelper.dip2px(getContext(), 16);
        ToastHelper.dip2px(getContext(), 32);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(lp);
            indicators[i] = imageView;
            indicators[i].setImageResource(R.mipmap.banner_select);
            indicatorGroup.addView(imageView);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Each selection resets every dot to a 6 dp square with 3 dp side margins and the
            // normal image, then marks the dot at position mod size: with 3 items, page 500 marks
            // the third dot.
            for (int i = 0; i < indicators.length; i++) {
                int leftNor = ToastHelper.dip2px(getContext(), 3);
                int widthNor = ToastHelper.dip2px(getContext(), 6);
                LinearLayout.LayoutParams lpNor = new LinearLayout.LayoutParams(widthNor, widthNor);
                lpNor.setMargins(leftNor, 0, leftNor, 0);
                indicators[i].setLayoutParams(lpNor);
                indicators[i].setImageResource(R.mipmap.banner_nor);
                if (position % data.size() == i) {
                    indicators[i].setImageResource(R.mipmap.banner_select);
                }
            }
            BannerData data0 = data.get(position % data.size());


        }
    };


    private class BannerPagerAdapter extends BasePagerAdapter<BannerData> {
        public BannerPagerAdapter(List<BannerData> dataList) {
            super(dataList);
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the pager effectively endless; instantiateItem wraps
            // each position back into the list with modulo.
            if (getDataList() != null && getDataList().size() > 0) {
                return Integer.MAX_VALUE;
            } else {
                return 0;
            }
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {

            int actualPosition = position % getDataList().size();
            final BannerData banner = data.get(actualPosition);
            final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.getHierarchy().setPlaceholderImage(R.drawable.click_refresh);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundResource(R.drawable.click_refresh);
            //如果广告
            if (banner.getExtend1().equals("6")) {
                // Reached when extend1 equals "6", so getExtend1 must be non-null for the check
                // above; every instantiation of such a page sends a new ad request with the
                // display size, and a failure only shows a toast while the placeholder stays.
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                ServiceFactory.create("https://api.portal.example/client", ApiService.class).getAd("1", "android", Build.VERSION.RELEASE,"46000", "2",
                        "2", "13800000000", DeviceInfo.getDeviceId(context),
                        DeviceInfo.getDeviceSerial(context), Build.MANUFACTURER, Build.MODEL, height + "", width + "", DeviceInfo.getNetworkType(context), DeviceInfo.getLocalIp(context), new retrofit.Callback<AdParent>() {
                            @Override
                            public void success(AdParent adParent, retrofit.client.Response response) {
                                loadAd(imageView, adParent);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ToastHelper.showToast(context,"error:"+error.getMessage());
                            }
                        });
            } else {
                // An empty image URL skips loading, leaving the click_refresh placeholder and
                // background.
                if (!TextUtils.isEmpty(banner.getImg())) {
                    ImageLoader.loadImage(imageView, Uri.parse(banner.getImg()), screenWidth, imageHeight);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("AnchorBannerView", "主播间banner\nstatus===" + banner.getActivitystatus() + "\nactivityID===" + banner
                                .getActivityid() + "\nchannelID===" + banner.getChannelid() + "\nlevel====1\nnick===" + banner
                                .getExtensions().getNick() + "\navatar===" + banner.getExtensions().getAvatar() + "\nmaster====" + banner
                                .getExtensions().getMaster() + "\nwatchCount===" + banner.getWatchpeoplecount() + "\naddress====" +
                                banner.getExtensions().getAddress() + "\ncover===" + banner.getCoverimgurl() + "\nactivityname===" + banner.getActivityname());
                        // A null status does nothing beyond the log above; status "1" asks
                        // ApiService for the play status and shows a toast that the live stream
                        // has ended when it reports "0", and any other status only logs the item's
                        // details.
                        if (banner.getActivitystatus() != null) {
                            if ("1".equals(banner.getActivitystatus())) {
                                ServiceFactory.create("https://api.portal.example/client", ApiService.class).getPlayStatus(banner.getActivityid(), new retrofit.Callback<ErrorMessage>() {
                                    @Override
                                    public void success(ErrorMessage errorMessage, retrofit.client.Response response) {
                                        if (errorMessage.getActivityStatus().equals("0"))
                                            ToastUtil.show("直播已结束");
                                        else {
                                            LogUtil.logStatus("AnchorBannerViewgetPlayStatus-" + "开启直播");
                                        }

                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                            } else
                                LogUtil.logDetail("AnchorBannerViewstatus===" + banner.getActivitystatus() + "\nvideoID===" + banner.getActivityid() + "\nuserlevel===1\nuserName===" + banner
                                        .getExtensions().getNick() + "\navatar===" + banner.getExtensions().getAvatar() + "\ncnliveNum===" + banner.getExtensions().getMaster() + "\nwatchPeopleCount===" + banner.getWatchpeoplecount()
                                        + "\ncover===" + banner.getCoverimgurl() + "\nactivityID===" + banner.getActivityid() + "\nchannelID==" + banner.getChannelid()
                                );
                        }
                    }
                });
            }
            // The view is added to the container before it is returned, as PagerAdapter requires
            // of instantiateItem.
            container.addView(imageView);
            return imageView;
        }
    }

    //处理广告回调
    private void loadAd(final ImageView imageView, final AdParent adParent) {
        LogUtil.log("广告成功了");
        // Only the first ad of the first seat is used. If either list is empty nothing is loaded.
        if (adParent.getSeats() == null || adParent.getSeats().isEmpty()
                || adParent.getSeats().get(0).getAds() == null || adParent.getSeats().get(0).getAds().isEmpty()) {
            return;
        }
        // getBanner() of that first ad must be non-null; its image URL is loaded with Glide into
        // the page's view, replacing the placeholder.
        final String xkkimage = adParent.getSeats().get(0).getAds().get(0).getBanner().getImage();
        LogUtil.log("xkkimage=" + xkkimage);
        Glide.with(context).load(xkkimage).into(imageView);
        final AdItemChildBanner banner = adParent.getSeats().get(0).getAds().get(0).getBanner();
        // Impressions are reported once per successful ad load, and each click reports the click
        // URLs before opening the landing page.
        reportImpressions(banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClicks(banner);
                openUrl(banner.getLandingurl());
            }
        });
    }

    private void reportImpressions(AdItemChildBanner banner) {
        // Each URL gets its own fire-and-forget request; an empty list sends nothing, and the list
        // must be non-null.
        List<String> list = banner.getImpressurl();
        for (int i = 0; i < list.size(); i++) {
            sendTrackingRequest(list.get(i));
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The URL is nested: a Bundle holding it under "url" is itself stored as the "url" extra,
        // so the receiving activity must read the bundle extra first.
        bundle.putString("url", url);
        intent.putExtra("url", bundle);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    private void reportClicks(AdItemChildBanner banner) {
        List<String> list = banner.getClickurl();
        for (int i = 0; i < list.size(); i++) {
            sendTrackingRequest(list.get(i));
        }
    }

    private void sendTrackingRequest(String url) {
        // A new OkHttpClient is built for each request; enqueue runs it asynchronously and calls
        // back on a background thread, so these callbacks must not touch views.
        OkHttpClient client = new OkHttpClient();
        com.squareup.okhttp.Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.log("xk===广告请求失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                LogUtil.log("xk===广告请求成功");
                // Closing the body releases the connection; failures are only logged and never
                // retried.
                response.body().close();
            }
        });
    }
}
