/*
 * Shows one quiz bet of the user. onCreate reads "uid" and "qzid" from the intent, and initViews
 * binds the text views and asks Analytics.getQuizDetail for the record. The callback hands a
 * non-null result to showDetail, which fills every view; a null result only shows a toast and
 * leaves the views empty.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeza.goldenline.model.UserQuizDetail;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

public class UserQuizRecordDetailActivity extends BaseActivity {

    private TextView questionView;

    private TextView userAnswerView;

    private TextView goldView;

    private TextView answerView;

    private TextView stateView;

    private TextView betTimeView;

    private TextView publishTimeView;

    private Integer userId;

    private String quizId;

    UserQuizDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_quiz_detail);
        setActionbarView(findViewById(R.id.custom_actionbar));
        this.setActionbarTitle("");
        // uid and qzid are read only when qzid is present; otherwise both fields are still null
        // when passed to getQuizDetail. A missing uid reads as 0.
        if (getIntent().hasExtra("qzid")) {
            userId = getIntent().getIntExtra("uid", 0);
            quizId = getIntent().getStringExtra("qzid");
        }
        this.initViews();
    }


    private void initViews() {
        questionView = (TextView) findViewById(R.id.tv_quiz_qz);
        userAnswerView = (TextView) findViewById(R.id.tv_quiz_user_answer);
        goldView = (TextView) findViewById(R.id.tv_quiz_gold);
        answerView = (TextView) findViewById(R.id.tv_quiz_answer);
        stateView = (TextView) findViewById(R.id.tv_quiz_state);
        betTimeView = (TextView) findViewById(R.id.tv_quiz_time);
        publishTimeView = (TextView) findViewById(R.id.tv_quiz_publish_time);

        // The request starts only after every view is bound, because the callback writes into
        // them.
        Analytics.getQuizDetail(this,userId,quizId,new ResultCallback<UserQuizDetail>() {
            @Override
            public void onResult(UserQuizDetail result) {
                if (result != null) {
                    detail = result;
                    showDetail(result);
                } else {
                    Toast.makeText(UserQuizRecordDetailActivity.this, "请求参数有误，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void showDetail(final UserQuizDetail result) {
        // 初始化页面

        questionView.setText(result.getQs());
        // Concatenating with an empty string turns numbers into text, and turns a null value into
        // the word null.
        userAnswerView.setText(""+result.getUserAns());
        goldView.setText(""+result.getGold());
        answerView.setText(""+result.getAns());
        // The raw state is shown first and is replaced below only when one of the branches
        // matches; otherwise it stays as plain text.
        stateView.setText(""+result.getState());
        String s = result.getState();
        // Where the colour starts: the label prefix before the status is five characters, so only
        // the status words take the colour. For the seven-character win text, the span covers
        // indexes 5 to 7.
        int start = 5;
        if (s.equals("")) {
            SpannableString ss = new SpannableString("中奖状态：等待开奖...");
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.quiz_wait_color)), start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stateView.setText(ss);
        } else if (s.equals("")) {
            SpannableString ss = new SpannableString("中奖状态：中奖");
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.quiz_true_color)), start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stateView.setText(ss);
        } else if (s.equals("")) {
            SpannableString ss = new SpannableString("中奖状态：未中奖");
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.quiz_false_color)), start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stateView.setText(ss);
        }
        betTimeView.setText(""+result.getBetTime());
        publishTimeView.setText(""+result.getPublishTime());
    }

}
