/*
 * Shows a horizontally paged image banner built from a list of ISignBean items, with dot
 * indicators, left and right arrows, a title, and player and share buttons. setBanners must be
 * called with the list and the host activity before anything else. It creates the dots, installs
 * BannerPagerAdapter and pageListener, and picks the start page. Every page index is reduced
 * modulo the list size to find its bean. On each page change, pageListener resizes the dots,
 * updates the arrows, title and player visibility, and rebinds the buttons; the player click opens
 * a screen chosen in onBannerClick by the bean's banner type.
 */
package com.galdeza.goldenline.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.ISignBean;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.base.BasePagerAdapter;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ImageLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CheckDayBannerView extends RelativeLayout {

    private Context context;
    private ViewPager viewPager;
    private BannerPagerAdapter adapter;
    private LinearLayout dotGroup;
    private ImageView[] dots;
    private List<ISignBean> beans;
    private TextView titleView;
    private ImageView rightArrow;
    private ImageView leftArrow;
    private ImageView playerButton;
    private ImageView shareButton;
    private Activity activity;
    private TextView searchButton;
    private RelativeLayout searchLayout;
    private RelativeLayout bannerTitle;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Static, so one value is shared by every banner instance.
     */
    private static long lastTouchTime = 0;
    private float downX = 0;
    private boolean touching = false;
    private boolean clickEnabled = true;

    public CheckDayBannerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CheckDayBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckDayBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * On ACTION_DOWN this records the time and x position, sets touching and clears clickEnabled;
     * ACTION_UP clears touching. The event is always passed on to the default dispatch, so the
     * pager and buttons still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                downX = ev.getX();
                touching = true;
                clickEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initViews() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int size = Math.min(width, height);
        // Inflating with this view as the root adds the layout's children directly to the banner,
        // so every findViewById lookup below must run after it.
        LayoutInflater.from(getContext()).inflate(R.layout.banner_check_day, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // These sizes are later passed to ImageLoader as the target size of each banner image.
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        dotGroup = (LinearLayout) findViewById(R.id.viewGroup);
        titleView = (TextView) findViewById(R.id.title);
        bannerTitle = (RelativeLayout) findViewById(R.id.bannertitle);
        playerButton = (ImageView) findViewById(R.id.imgBtn_player);
        shareButton = (ImageView) findViewById(R.id.imgBtn_share);
        rightArrow = (ImageView) findViewById(R.id.right);
        leftArrow = (ImageView) findViewById(R.id.left);
    }

    public View getBannerTitle() {
        return bannerTitle != null ? bannerTitle : null;
    }

    public View getSearchLayout() {
        return searchLayout != null ? searchLayout : null;
    }

    public View getSearchButton() {
        return searchButton != null ? searchButton : null;
    }

    /**
     * Stores the list and the activity later used for sharing; the adapter, the dots and the page
     * listener all read these fields, so they are set before any of them is created.
     */
    public void setBanners(List<ISignBean> beans, Activity activity) {
        if (beans != null && beans.size() > 0) {
            this.beans = beans;
            this.activity = activity;
            // The title starts from the first bean; later titles come from onPageSelected.
            titleView.setText(this.beans.get(0).getName());
            createDots(beans.size());
            adapter = new BannerPagerAdapter(this.beans);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(pageListener);
            // The requested start index is a multiple of the list size, so its remainder is 0; for
            // example, 3 banners give 500 - 500 % 3 = 500 - 2 = 498, and 498 % 3 = 0.
            viewPager.setCurrentItem(500 - (500 % beans.size()));
        } else {
            // With null or empty input no adapter is set, and the pager's layout height is set to
            // 1 pixel instead.
            viewPager.getLayoutParams().height = 1;
        }
    }

    private void createDots(int size) {
        dots = new ImageView[size];
        // Old dots are removed first, so calling setBanners again replaces the row instead of
        // appending to it.
        dotGroup.removeAllViews();
        // Each dot starts as a 7dp square with 3dp left and right margins; onPageSelected resizes
        // the dots afterwards.
        int page_indicatorWidth = ToastHelper.dip2px(getContext(), 3.0F);
        int page_indicatorHeight = ToastHelper.dip2px(getContext(), 7.0F);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(page_indicatorHeight, page_indicatorHeight);
            params.setMargins(page_indicatorWidth, 0, page_indicatorWidth, 0);
            imageView.setLayoutParams(params);
            dots[i] = imageView;
            dots[i].setBackgroundResource(R.mipmap.banner_nor);
            dotGroup.addView(imageView);
        }
    }

    /**
     * Keeps the dots, arrows, title, player button and button clicks in step with the page on
     * screen.
     */
    private ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int page_indicatorWidth = 0;
            // The dot whose index equals position modulo the list size becomes a 7dp square and
            // every other dot a 3dp square. For example, 4 banners at position 6 give 6 % 4 = 2,
            // so the third dot is enlarged.
            for (int i = 0; i < dots.length; i++) {
                page_indicatorWidth = ToastHelper.dip2px(getContext(), 3.0F);
                int page_indicatorHeight = ToastHelper.dip2px(getContext(), 7.0F);
                LinearLayout.LayoutParams params = null;
                if ((position % beans.size()) == i) {
                    params = new LinearLayout.LayoutParams(page_indicatorHeight, page_indicatorHeight);
                } else {
                    params = new LinearLayout.LayoutParams(page_indicatorWidth, page_indicatorWidth);
                }
                params.setMargins(page_indicatorWidth, 0, page_indicatorWidth, 0);
                dots[i].setLayoutParams(params);
                dots[i].setBackgroundResource(R.mipmap.banner_nor);
            }
            //设置左右指示箭头
            if (beans.size() > 1) {
                // Uses the raw pager index, not the modulo index, compared with 0 and with the
                // last list index. At the last index the right arrow gets no_left and the left
                // arrow can_right; at 0 the left gets no_right and the right can_left; in between
                // both get their can_ images.
                if (viewPager.getCurrentItem() >= (beans.size() - 1)) {
                    rightArrow.setImageResource(R.mipmap.no_left);
                    leftArrow.setImageResource(R.mipmap.can_right);
                } else if (viewPager.getCurrentItem() <= 0) {
                    leftArrow.setImageResource(R.mipmap.no_right);
                    rightArrow.setImageResource(R.mipmap.can_left);
                } else {
                    rightArrow.setImageResource(R.mipmap.can_left);
                    leftArrow.setImageResource(R.mipmap.can_right);
                }
            }
            // The same modulo mapping as the dots picks the bean for this page.
            ISignBean bean = beans.get(position % beans.size());
            // Banner type 006 has no action in onBannerClick, so its player button is hidden.
            if (bean.getBannerType().equals("006")) {
                playerButton.setVisibility(View.GONE);
            } else {
                playerButton.setVisibility(View.VISIBLE);
            }
            // Rebinding here points the player and share buttons at the bean now on screen.
            bindClicks(bean);
            titleView.setText(bean.getName());
        }

    };

    /**
     * setOnClickListener holds one listener per view, so each call replaces the previous bean's
     * handlers. The share handler uses the activity stored by setBanners.
     */
    private void bindClicks(final ISignBean bean) {
        playerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bean);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("item2" + bean.getBannerImg());
                ShareUtil.share(activity, R.id.checkDay, 2, bean.getName(), "正在上演", bean.getBannerImg(), bean.getSignShareUrl());
            }
        });
    }

    /**
     * bannerType	001 直播 002 活动 003 剧院 004 点播 005 h5
     */
    private void onBannerClick(ISignBean bean) {
        // Dispatches on the type code. 001 and 004 start only when their live or video bean is
        // present, and 002 passes the link id unchanged. 003 needs a decimal integer link id,
        // because Integer.parseInt throws NumberFormatException otherwise. 006 and any unknown
        // code do nothing.
        switch (bean.getBannerType()) {
            case "001":
                LiveShowBean showBean = bean.getLiveInfo();
                if (showBean != null) {
                    DensityUtil.startLive(context, showBean);
                }
                break;
            case "002":
                ActActivity.start(context, bean.getBannerLinkId());
                break;
            case "003":
                int theatreId = Integer.parseInt(bean.getBannerLinkId());
                TheatreInfoActivity.start(context, theatreId);
                break;
            case "004":
                VideoDemandBean videoDemandBean = bean.getVideo();
                if (videoDemandBean != null) {
                    DianBoPlayerActivity.start(context, videoDemandBean);
                }
                break;
            case "005":
                Intent intent = new Intent(context, WebViewActivity.class); //WebViewActivity用来加载h5页面
                Bundle bundle = new Bundle();
                // The URL goes into a Bundle that is stored under the extra key url, so the
                // receiving activity must read that Bundle first and then its url string.
                bundle.putString("url", bean.getBannerLinkId());
                intent.putExtra("url", bundle);
                context.startActivity(intent);
                break;
            case "006":
                break;
            default:
                break;
        }
    }

    /**
     * Pages are built on demand from the outer beans field, which holds the same list that
     * setBanners passes to super.
     */
    private class BannerPagerAdapter extends BasePagerAdapter<ISignBean> {


        public BannerPagerAdapter(List<ISignBean> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            int size = 0;
            if (getList() != null && getList().size() > 0) {
                size = getList().size();
            }
            return size;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The position is reduced modulo the list size before beans is indexed.
            int m = position % getList().size();

            final ISignBean bean = beans.get(m);
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            // The click_refresh drawable shows as placeholder and background until an image loads,
            // or in place of one; FIT_XY stretches the image to fill the page.
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.click_refresh);
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            simpleDraweeView.setBackgroundResource(R.drawable.click_refresh);
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null or empty URL skips loading and leaves the placeholder in place.
            if (!TextUtils.isEmpty(bean.getBannerImg())) {
                ImageLoader.loadImage(simpleDraweeView, Uri.parse(bean.getBannerImg()), screenWidth, screenHeight);
            }
            // With a single banner this binds the buttons directly, so they respond even if no
            // page change is reported.
            if(beans.size() == 1){
                bindClicks(bean);
            }
            // The pager adapter contract requires the page view to be added to the container here
            // and returned as the key for this position.
            container.addView(simpleDraweeView);
            return simpleDraweeView;
        }
    }
}
