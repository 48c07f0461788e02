/*
 * Builds the introduction column of the video detail screen. It shows an optional paid-access
 * price, whether playback is supported, and the start time, name and appointment count. It also
 * shows a mixed list of text and image blocks. Most values come from the VideoMainDetailsInfoBean
 * passed in the arguments, and some from fields of VideoDetailsActivity. Each group of views is
 * filled inside its own try, so missing data leaves that group empty without stopping the rest.
 */
package com.galdeza.goldenline.fragment.video_detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.VideoIntroBean;
import com.galdeza.goldenline.bean.VideoMainDetailsInfoBean;
import com.galdeza.goldenline.utils.DeminUtils;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.UIUtils;

public class VideoMiddleFragment extends Fragment {
    private View rootView;
    private VideoMainDetailsInfoBean detailInfo;

    public static VideoMiddleFragment newInstance(VideoMainDetailsInfoBean detailInfo) {
        VideoMiddleFragment fragment = new VideoMiddleFragment();
        Bundle bundle = new Bundle();
        // The bean is stored as a Serializable under "info" and read back by the same key in
        // onCreateView.
        bundle.putSerializable("info", detailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_middle, null);
        if (getArguments() != null) {
            detailInfo = (VideoMainDetailsInfoBean) getArguments().getSerializable("info");
        }
        rootView.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).onBlankAreaClick();
            }
        });
        LinearLayout isPay = (LinearLayout) rootView.findViewById(R.id.ll_is_fufei);
        TextView prize = (TextView) rootView.findViewById(R.id.tv_prize);
        try {
            VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) getActivity();
            // A live_permit of 2 reveals the paid section and shows view_pass as the price.
            if (videoDetailsActivity.liveInfo.data.live_permit == 2) {
                isPay.setVisibility(View.VISIBLE);
                prize.setText(videoDetailsActivity.liveInfo.data.view_pass + "");
            } else {
                isPay.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        TextView tv_appoint_counts = (TextView) rootView.findViewById(R.id.tv_appoint_count);
        LinearLayout llIntro = (LinearLayout) rootView.findViewById(R.id.ll_intro);
        TextView canHuiFang = (TextView) rootView.findViewById(R.id.is_can_huifang);
        VideoDetailsActivity videoDetailActivity = (VideoDetailsActivity) getActivity();
        canHuiFang.setVisibility(View.VISIBLE);
        // A recordFlag of "0" means playback is supported and is shown in blue. Any other value is
        // shown as not supported in orange.
        if (videoDetailActivity.recordFlag.equals("0")) {
            canHuiFang.setText("支持回放");
            canHuiFang.setTextColor(Color.parseColor("#2694FF"));
        } else {
            canHuiFang.setText("不支持回放");
            canHuiFang.setTextColor(Color.parseColor("#FF6634"));
        }

        try {
            StringBuffer sb = new StringBuffer();
            // live_text_imgs is a JSON array string. It is wrapped as {"data": ...} so it can be
            // parsed into VideoIntroBean and its data list.
            sb.append("{").append("\"").append("data").append("\"").append(":").append(detailInfo.data.live_text_imgs).append("}");
            VideoIntroBean introBean = GsonUtil.GsonToBean(sb.toString(), VideoIntroBean.class);
            for (int i = 0; i < introBean.data.size(); i++) {

                try {
                    final VideoIntroBean.DataEntity dataEntity = introBean.data.get(i);
                    // An entry with no img_text is treated as an image block. Any other entry is
                    // shown as text, in list order.
                    if (dataEntity.img_text == null) {
                        View ivView = UIUtils.inflate(R.layout.item_iv_details);
                        final ImageView iv = (ImageView) ivView.findViewById(R.id.iv);
                        Glide.with(this).load(dataEntity.img_url).asBitmap().listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                //设置宽高
                                int oldIvWidth = resource.getWidth();
                                int oldIvHeight = resource.getHeight();
                                // Scales the image to the screen width minus 30 dp, keeping its
                                // aspect ratio. For example, if that width is 990 px, an 800x400
                                // bitmap gets a height of 990*400/800 = 495.
                                int newIvWidth = UIUtils.getMaxWidth() - DeminUtils.dip2px(30);
                                int newIvHeight = (newIvWidth * oldIvHeight) / oldIvWidth;

                                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                layoutParams.width = newIvWidth;
                                layoutParams.height = newIvHeight;
                                iv.setLayoutParams(layoutParams);
                                iv.setImageBitmap(resource);
                                // Returning false lets Glide also deliver the bitmap to the target
                                // given in into(iv).
                                return false;
                            }
                        }).into(iv);
                        llIntro.addView(ivView);

                    } else {
                        View tvView = UIUtils.inflate(R.layout.item_tv_details);
                        TextView tv = (TextView) tvView.findViewById(R.id.tv);
                        tv.setText(dataEntity.img_text);
                        llIntro.addView(tvView);

                    }

                } catch (Exception ex) {
                }


            }
        } catch (Exception ex) {

        }

        try {
            // begin_time goes through UIUtils.getDateToString with the pattern "MM月dd日  HH:mm". A
            // missing detailInfo skips all three fields.
            tv_time.setText(UIUtils.getDateToString(detailInfo.data.begin_time, "MM月dd日  HH:mm") + "");
            tv_name.setText(detailInfo.data.live_name);
            tv_appoint_counts.setText(detailInfo.data.appointCount + "人已预约");
        } catch (Exception ex) {

        }

        return rootView;
    }

}
