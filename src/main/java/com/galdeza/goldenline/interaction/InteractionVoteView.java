/*
 * Builds a vote panel from a PushItemVirtual: setData turns each row of choices into a horizontal
 * radio group inside the container that initView inflates. Each radio button carries its
 * PushItemChoice as its tag. The submit button, the data callback and the vote callback are
 * handled by helper objects, each built with a reference to this view. checkLoginBeforeVote gates
 * voting on the AuthManager login state and opens a login screen when the user is logged out.
 */
package com.galdeza.goldenline.interaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.DetailInterLiveActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.http.callback.ResultCallback;
import com.galdeza.goldenline.fragment.LoginFragment;
import com.galdeza.goldenline.interaction.model.PushItemChoice;
import com.galdeza.goldenline.interaction.model.PushItemVirtual;
import com.galdeza.goldenline.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractionVoteView extends RelativeLayout {
    /**
     * Vote set by the latest setData call.
     */
    PushItemVirtual voteData;
    /**
     * Container that receives one RadioGroup per rendered row. It is found once in initView.
     */
    LinearLayout optionContainer;
    InteractionListener listener;
    List<PushItemChoice> choices = new ArrayList<>();
    InteractionApi.Callback dataCallback = new DataCallback(this);

    public InteractionVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public InteractionVoteView(Context context) {
        this(context, null);
    }

    public InteractionVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors reach this method through the three-argument one. Field initializers
     * such as submitListener run after super() and before this body, so the listener is already
     * set when it is attached here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.interaction_vote_view, this);
        optionContainer = (LinearLayout) findViewById(R.id.group);
        findViewById(R.id.submit).setOnClickListener(submitListener);
    }

    /**
     * When logged out, this casts the context to DetailInterLiveActivity, so the view must then be
     * hosted by that activity. It swaps a LoginFragment into R.id.foreground, sets the title,
     * shows a toast and returns false.
     */
    final boolean checkLoginBeforeVote() {
        boolean login = AuthManager.getInstance(getContext()).isLogin();
        if (!login) {
            ((DetailInterLiveActivity) getContext()).replaceFragment(R.id.foreground, LoginFragment.newInstance(R.id.foreground));
            ((DetailInterLiveActivity) getContext()).setTitle("登录");
            DisplayUtil.showToast(getContext(), "请先登录");
        }
        return login;
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rows are appended and existing ones are not removed, so call clearOptions first when loading
     * a new vote.
     */
    public void setData(PushItemVirtual voteData) {
        this.voteData = voteData;


        for (int i = 0; i < voteData.getChoice().size(); i++) {
            List<PushItemChoice> row = voteData.getChoice().get(i);
            // A row holding a single choice is skipped and gets no radio group.
            if (row.size() == 1) {
                continue;
            }

            RadioGroup rg = new RadioGroup(getContext());
            // The weight sum equals the row size, so each button can take an equal share of the
            // row.
            rg.setWeightSum(row.size());
            rg.setOrientation(LinearLayout.HORIZONTAL);

            int idx = 0;
            for (PushItemChoice choice : row) {
                RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.interaction_vote_item_view, rg, false);
                // Only labels in row index 1 get the fixed suffix appended.
                rb.setText(choice.getText() + (i == 1 ? " 中国币" : ""));
                rb.setTag(choice);
                // Ids restart at 0 in each row, so they are unique only within one RadioGroup.
                rb.setId(idx++);

                rg.addView(rb);
            }

            optionContainer.addView(rg);
        }
    }

    public void clearOptions() {
        optionContainer.removeAllViews();
    }

    private OnClickListener submitListener = new SubmitClickListener(this);

    ResultCallback voteCallback = new VoteCallback(this);
}
