/*
 * Shows a small choice dialog and reports the user's pick to whichever activity started it,
 * through the activity result. The title comes from the launching intent's "title" extra. Every
 * child of the choose layout gets one shared click listener, which tells the choices apart by
 * their position in that layout.
 */
package com.galdeza.goldenline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogActivity extends Activity {

    private LinearLayout chooseLayout;
    private TextView titleView, cancelView, confirmView;
    private final int requestCode = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initViews();
    }

    private void initViews() {

        int showExit = getIntent().getIntExtra("showExit", 0);
        String title = getIntent().getStringExtra("title");

        chooseLayout = (LinearLayout) findViewById(R.id.dialog_choose_layout);
        cancelView = (TextView) findViewById(R.id.dialog_cancel);
        confirmView = (TextView) findViewById(R.id.dialog_confirm);
        titleView = (TextView) findViewById(R.id.dialog_title);

        // An empty or missing title extra leaves the layout's own title text unchanged.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        for (int i = 0; i < chooseLayout.getChildCount(); i++) {
            chooseLayout.getChildAt(i).setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Children are matched by index, so reordering them in the layout swaps the results.
            // The first child returns RESULT_OK with no data, the second returns RESULT_OK with a
            // "backCode" extra of 10, and clicks on any later child do nothing.
            if (v == chooseLayout.getChildAt(0)) {
                setResult(Activity.RESULT_OK);
                DialogActivity.this.finish();
            } else if (v == chooseLayout.getChildAt(1)) {
                Intent intent = new Intent();
                intent.putExtra("backCode", 10);
                setResult(Activity.RESULT_OK, intent);
                DialogActivity.this.finish();
            }
        }
    };



}
