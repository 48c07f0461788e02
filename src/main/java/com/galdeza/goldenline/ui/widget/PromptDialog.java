/*
 * Dialog that shows a success or failure result. setPromptData stores the outcome, and onCreate,
 * which runs when the dialog is first shown, inflates the layout, binds its views and fills them
 * from that outcome. Success shows fixed success texts and background; failure shows the stored
 * reason as the info text. Any click handled here dismisses the dialog.
 */
package com.galdeza.goldenline.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;

public class PromptDialog extends Dialog implements View.OnClickListener{

    private OnConfirmListener listener;
    private Context          context;
    private boolean          isSuccess;
    private String failureReason;

    public interface OnConfirmListener{
        void onConfirm();
    }

    private TextView resultText;
    private TextView infoText;
    private ImageButton closeButton;
    private LinearLayout promptLayout;

    public PromptDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * setPromptData must be called before the first show; later calls change the fields but not
     * the views already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_prompt);
        bindViews();
        if (isSuccess){
            showSuccess();
        }else {
            showFailure(failureReason);
        }


    }

    private void  showFailure(String reason){
        promptLayout.setBackgroundResource(R.mipmap.vote_failer);
        resultText.setText(context.getResources().getString(R.string.vote_failer));
        infoText.setText(reason);
    }

    private  void showSuccess() {
        promptLayout.setBackgroundResource(R.mipmap.vote_success);
        resultText.setText(context.getResources().getString(R.string.vote_success));
        infoText.setText(context.getResources().getString(R.string.vote_success_info));
    }

    private void bindViews() {
        resultText = (TextView) findViewById(R.id.act_vote_result);
        infoText = (TextView) findViewById(R.id.act_vote_info);
        closeButton = (ImageButton) findViewById(R.id.btn_roger);
        promptLayout = (LinearLayout) findViewById(R.id.prompt_layput);

        closeButton.setOnClickListener(this);
    }

    public void setPromptData(boolean isSuccess,String failureReason){
        this.isSuccess = isSuccess;
        this.failureReason = failureReason;
    }

    /**
     * The close button notifies the confirm listener if one is set; dismiss runs after the switch
     * for whatever view was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_roger:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        dismiss();
    }



}
