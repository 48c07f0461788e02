/*
 * Shows either a short logo splash or a first-run intro, chosen by whether the "splash_vp_show"
 * preference is non-empty. With it set, the logo shows for two seconds and then enterMain runs.
 * Without it, a video plays; its completion, an error or the skip button opens a three-page guide
 * pager, and a second button goes straight to enterMain. enterMain writes the preference, so the
 * video flow repeats on later launches until enterMain has run once. The shared Handler holds the
 * delayed launch, and onDestroy clears it so no start happens after the activity is gone.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.utils.DeminUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.view.CustomVideoView;

public class SplashActivity extends BaseActivity {


    private CustomVideoView videoView;
    private ImageView logoView;
    private View firstPage;
    private View secondPage;
    private View thirdPage;
    private LinearLayout indicatorLayout;
    /**
     * A single Handler instance lets onDestroy remove the pending two-second launch posted in
     * initViews.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logoView = (ImageView) findViewById(R.id.iv);
        View enterView = findViewById(R.id.tv_enter);
        View entersView = findViewById(R.id.tv_enters);

        firstPage = findViewById(R.id.ll_1);
        secondPage = findViewById(R.id.ll_2);
        thirdPage = findViewById(R.id.ll_3);


        // A non-empty value means enterMain has already run once, so only the logo page is shown.
        if (!TextUtils.isEmpty(SpUtils.getString("splash_vp_show"))) {
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            thirdPage.setVisibility(View.GONE);
            Glide.with(UIUtils.getContext()).load(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.RESULT).into(logoView);
            // The 2000 ms delay runs on the main thread; if the activity is destroyed first,
            // onDestroy removes this callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterMain();
                }
            }, 2000);

        } else {
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.VISIBLE);
            thirdPage.setVisibility(View.GONE);
            // videoView is assigned only on this branch, so onPause null-checks it before stopping
            // playback.
            videoView = (CustomVideoView) findViewById(R.id.video_view);
            // When the video ends normally, the pages switch to the guide pager.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.VISIBLE);
                    setupGuidePager();


                }
            });


            // Returning true marks the error as handled, so no error dialog is shown and the
            // completion listener is not called.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.VISIBLE);
                    setupGuidePager();
                    return true;
                }
            });
            // The skip button stops playback and shows the guide. stopPlayback is wrapped in a try
            // block, so a failure there still lets the guide appear.
            enterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (videoView != null)
                            videoView.stopPlayback();
                    } catch (Exception e) {

                    }
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.VISIBLE);
                    setupGuidePager();

                }
            });
            // This button skips both the video and the guide and goes straight to the main screen.
            entersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (videoView != null)
                            videoView.stopPlayback();
                    } catch (Exception e) {

                    }
                    enterMain();

                }
            });
            // Builds an android.resource URI from the package name and a fixed number, then starts
            // playback at once.
            String uriStr = "android.resource://" + this.getPackageName() + "/2131427329";
            Uri uri = Uri.parse(uriStr);
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.requestFocus();

        }

    }

    /**
     * The preference is written first so the next launch takes the logo path. Then MainActivity
     * opens with the custom transition, and finish removes the splash from the back stack.
     */
    private void enterMain() {
        SpUtils.putString("splash_vp_show", "true");
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.main_in, R.anim.splash_out);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground. If stopping throws, the
        // user is sent straight to the main screen.
        try {
            if (videoView == null) {

            } else {
                videoView.stopPlayback();
            }
        } catch (Exception e) {

            enterMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed enterMain so it cannot start MainActivity after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * This is called from the completion, error and skip handlers, so it can run more than once.
     * Each call sets a fresh adapter and rebuilds the dots, because addIndicators removes old
     * children first.
     */
    private void setupGuidePager() {
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new SplashPagerAdapter());
        // A limit of 3 is at least the page count, so all three guide pages stay instantiated once
        // created.
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(0);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll);
        addIndicators(indicatorLayout, 3);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: selecting page 2 gives dot 2 border_red_18dp and dots 0 and 1
                // border_chat_18dp. With three pages, position % 3 equals position.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    if (i == position % 3) {
                        indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.border_red_18dp);
                    } else {
                        indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.border_chat_18dp);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Each dot is 6 by 6 with a left margin of 9, each value passed through DeminUtils.dip2px. The
     * first dot starts highlighted to match setCurrentItem(0).
     */
    private void addIndicators(LinearLayout indicatorLayout, int count) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View indicator = new View(UIUtils.getContext());
            LinearLayout.LayoutParams layoutParams = new
                    LinearLayout.LayoutParams(DeminUtils.dip2px(6),
                    DeminUtils.dip2px(6));//设置大小

            layoutParams.setMargins(DeminUtils.dip2px(9), 0, 0, 0);

            //设置小圆点左边的外边距
            indicator.setLayoutParams(layoutParams);//设置指示器的一些属性
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.border_red_18dp);
            } else {
                indicator.setBackgroundResource(R.drawable.border_chat_18dp);
            }
            indicatorLayout.addView(indicator);//把指示器作为linearlayout的子控件

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;

    }

    /**
     * Indexed by page position in instantiateItem, so it needs at least getCount() entries.
     */
    int[] guideImageIds = new int[]{ //引导页图片
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3
    };


    class SplashPagerAdapter extends PagerAdapter {
        /**
         * Overwritten by each instantiateItem call, so it refers only to the most recently created
         * page.
         */
        private ImageView pageImageView;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page shows the go button, which calls enterMain. If the image load throws, the
            // button setup is skipped, but the page is still added to the container.
            View view = UIUtils.inflate(R.layout.item_iv_match);
            pageImageView = (ImageView) view.findViewById(R.id.iv);
            View tvGo = view.findViewById(R.id.tv_go);
            try {
                Glide.with(UIUtils.getContext()).load(guideImageIds[position]).diskCacheStrategy(DiskCacheStrategy.RESULT).into(pageImageView);
                tvGo.setVisibility(View.VISIBLE);
                tvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        enterMain();
                    }
                });

            } catch (Exception e) {
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself, so the key object here is that view
            // and can be removed directly; isViewFromObject compares by identity for the same
            // reason.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching guideImageIds and the three indicator dots.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
