/*
 * Lists one user's quiz records, filtered by a state string, and opens a record's detail screen on
 * tap. newInstance stores uid and state in the arguments. onCreateView builds the base list, then
 * asks Analytics for the records and passes them to show with the empty text. A listener given
 * through newInstanceWithListener also gets the raw result, null included. Each row shows the
 * question text and, under it, the bet time and gold amount.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.UserQuizRecordDetailActivity;
import com.galdeza.goldenline.model.QuizRecord;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

/**
 * The user's quiz records in one state; a record opens its detail. The listener, if any, gets the
 * records too.
 */
public class QuizRecordFragment extends V1ListFragment<QuizRecord.QuizRecordItem> {
    /**
     * Held only in this field, not in the arguments, so a fragment that the framework recreates
     * from its arguments has no listener.
     */
    private ResultListener listener;

    public interface ResultListener {
        void onResult(QuizRecord result);
    }

    public static QuizRecordFragment newInstance(int uid, String state) {
        QuizRecordFragment f = new QuizRecordFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("state", state);
        f.setArguments(args);
        return f;
    }

    public static QuizRecordFragment newInstanceWithListener(int uid, String state, ResultListener listener) {
        QuizRecordFragment f = newInstance(uid, state);
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        int uid = getArguments().getInt("uid");
        Analytics.loadQuizRecords(getActivity(), uid, getArguments().getString("state"), new ResultCallback<QuizRecord>() {
            @Override
            public void onResult(QuizRecord result) {
                // The list is touched only while the fragment is attached, but the listener is
                // told even after the fragment is gone, so it must cope with that.
                if (isAdded()) {
                    show(result == null ? null : result.getList(), "暂无竞猜记录");
                }
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
        return root;
    }

    @Override
    protected void onItemClick(QuizRecord.QuizRecordItem item) {
        Intent intent = new Intent(getActivity(), UserQuizRecordDetailActivity.class);
        // The detail screen gets the same uid this list was loaded for, plus the record's qzid.
        intent.putExtra("uid", getArguments().getInt("uid"));
        intent.putExtra("qzid", item.getQzId());
        startActivity(intent);
    }

    @Override
    protected String titleOf(QuizRecord.QuizRecordItem item) {
        return item.getQs();
    }

    @Override
    protected String lineOf(QuizRecord.QuizRecordItem item) {
        // For example, gold 50 gives the bet time, two spaces, then "50金币".
        return item.getBetTime() + "  " + item.getGold() + "金币";
    }
}
