/*
 * Shows the user's quiz history as four tabs (all, true, false, wait) backed by
 * QuizRecordFragment, together with a win-rate circle and a share button. Only the "all" fragment
 * gets resultListener. When it delivers records, the listener counts them by state into trueCount,
 * falseCount and waitingCount, then fills the progress circle, the percentage text and a tip. The
 * share button builds its text from the same counters, so it shows numbers only after records have
 * arrived.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.fragment.QuizRecordFragment;
import com.galdeza.goldenline.indicator.TabPageIndicator;
import com.galdeza.goldenline.model.QuizRecord;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.view.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class UserQuizRecordMainActivity extends BaseActivity {

    private ViewPager viewPager;

    private ResultPagerAdapter pagerAdapter;

    CircleProgressBar progressBar;

    TextView winRateView;

    TextView myResultRateView;

    /**
     * These counters are only ever increased, so each delivered result adds to the totals already
     * held.
     */
    int trueCount = 0;

    int falseCount = 0;

    int waitingCount = 0;

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            pagerAdapter.notifyDataSetChanged();
        }
    };

    QuizRecordFragment.ResultListener resultListener = new QuizRecordFragment.ResultListener() {
        @Override
        public void onResult(QuizRecord result) {

            // A null, missing or empty list leaves the counters and the views untouched.
            if (result != null && result.getList() != null && result.getList().size() > 0) {
                // 获得了竞猜记录
                // 分别统计出三种状态的记录的数量
                for (QuizRecord.QuizRecordItem item : result.getList()) {
                    String s = item.getState();
                    if (s.equals("")) {
                        waitingCount ++;
                    } else if (s.equals("")) {
                        trueCount++;
                    } else if (s.equals("")) {
                        falseCount++;
                    }
                }
                // 计算胜率 = 正确次数 / 总完成的竞猜次数
                double win_rate = 0.0f;
                // The rate counts only settled bets and leaves out waiting ones; with none settled
                // it stays 0. Example: 3 true, 1 false and 2 waiting give 3/4 = 0.75.
                if (trueCount + falseCount > 0) {
                    win_rate = trueCount / (double) (trueCount + falseCount);
                }

                // Scaled by 10000 to fit the bar maximum set in onCreate, so 0.75 becomes 7500 and
                // two decimals of percent survive; the text then reads 75.00%.
                progressBar.setCurProgress(Double.valueOf(win_rate * 10000f).intValue());
                winRateView.setText(String.format("%.2f", win_rate * 100) + "%\n胜率");

                String tips = "";
                // The bands are below 0.3, below 0.6, then everything else, so a rate of 0 with no
                // settled bets gets the first tip.
                if (win_rate < 0.3) {
                    tips = "你的竞猜还差点火候，请再接再厉吧";
                } else if (win_rate < 0.6) {
                    tips = "您的竞猜实力不错啊，有潜力";
                } else {
                    tips = "狗仔见了你也得绕道走，没谁了";
                }

                myResultRateView.setText(tips);
            }
        }
    };

    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_quiz_main);

        setActionbarView(findViewById(R.id.custom_actionbar));
        this.setActionbarTitle("");
        // Must be set before the adapter is built, since its constructor passes userId to every
        // fragment.
        userId = AuthManager.getInstance(this).getUserProfile().getUid();

        TabPageIndicator pageIndicator = (TabPageIndicator) findViewById(R.id.page_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every fragment alive, so no page is destroyed while
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        progressBar = (CircleProgressBar) findViewById(R.id.cpbar);
        progressBar.setMaxProgress(10000);

        winRateView = (TextView) findViewById(R.id.win_rate);
        myResultRateView = (TextView) findViewById(R.id.my_result_rate);

        final ImageView btnInfoShare = (ImageView) findViewById(R.id.info_share);

        btnInfoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = "我的竞猜记录：";
                if (trueCount + falseCount > 0) {
                    info += "竞猜总次数";
                    info += trueCount + falseCount;
                    info += "次 胜率：";
                    // Integer division truncates: 2 true and 1 false show 66%.
                    info += trueCount * 100 / (trueCount + falseCount);
                    info += "%";
                } else {
                    info += "正在疯狂竞猜，赶快来下载吧!";
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, info);
                intent = Intent.createChooser(intent, "分享");
                startActivity(intent);
            }
        });

        Analytics.onEvent(this, "1107", "");

    }

    /**
     * Four fixed fragments created once. titles drives getCount, so titles and fragments must stay
     * the same length.
     */
    private class ResultPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private String[] titles = new String[]{"", "", "", ""};

        private List<Fragment> fragments = null;

        private ResultPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<Fragment>();
            // resultListener is a field initializer, so it already exists when onCreate builds
            // this adapter.
            fragments.add(QuizRecordFragment.newInstanceWithListener(userId, "all",resultListener));
            fragments.add(QuizRecordFragment.newInstance(userId, "true"));
            fragments.add(QuizRecordFragment.newInstance(userId, "false"));
            fragments.add(QuizRecordFragment.newInstance(userId, "wait"));
        }

        /** 此方法用来显示tab上的名字 */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position].toString();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
}
