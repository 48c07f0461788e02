/*
 * Shows a full-screen share sheet. Its three share entries pass the tapped view's id to the
 * ShareClickListener given at construction, and the back button only dismisses. The dialog
 * performs no sharing itself.
 */
package com.galdeza.goldenline.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.goldenline.R;

public class LiveShareDialog extends Dialog {

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.tv_share_wxfriends)
    TextView    tvShareWxfriends;
    @BindView(R.id.tv_share_wxmoments)
    TextView    tvShareWxmoments;
    @BindView(R.id.tv_share_qq)
    TextView    tvShareQq;
    private View contentView;
    private Window window;

    private ShareClickListener shareListener;

    /**
     * A null listener is allowed; share taps are then ignored.
     */
    public LiveShareDialog(Activity context, ShareClickListener listener) {
        super(context, R.style.share);
        shareListener=listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_share, null);
        ButterKnife.bind(this, contentView);
        init();
    }

    private void init() {
        setContentView(contentView);
        window = getWindow();
        window.setWindowAnimations(R.style.share); //覆盖父类dialog弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.tv_share_wxfriends, R.id.tv_share_wxmoments, R.id.tv_share_qq,R.id.ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wxfriends:
            case R.id.tv_share_wxmoments:
            case R.id.tv_share_qq:
                // The listener receives the view id itself, so callers compare shareType against
                // R.id.tv_share_wxfriends, R.id.tv_share_wxmoments or R.id.tv_share_qq. The dialog
                // stays open after a share tap.
                if(shareListener!=null)shareListener.onClick(view.getId());
                break;
            case R.id.ibtn_back:
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller. Here shareType is always one of the three share view ids.
     */
    public interface ShareClickListener{
        public void onClick(int shareType);
    }

}
