/*
 * Overlay shown while the player prepares. It switches between a title with a message, a caching
 * state with progress, and an error state with a reconnect button. Reconnect reaches the player
 * set by setMediaPlayer. It shows progress again before calling reloadStream, and does nothing
 * while no player is set.
 */
package com.galdeza.goldenline.video.vitamio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.goldenline.util.ToastUtils;

/**
 * 播放器准备/加载视图
 */
public class CNPrepareView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout titleView;
    private ImageView bgImageView;
    private RelativeLayout loadingView;
    private TextView tagView;
    private ProgressBar progressBar;
    private ImageButton reconnectButton;

    /**
     * Stays null until setMediaPlayer is called, and reconnect is a no-op until then.
     */
    private CNMediaPlayer mediaPlayer;

    public CNPrepareView(Context context) {
        this(context, null);
    }

    public CNPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cnplayer_prepare, this);
        // Must run after inflation, since every view is found in the inflated layout.
        bindViews();
    }

    public void setMediaPlayer(CNMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void bindViews() {
        titleView = (RelativeLayout) findViewById(R.id.media_mini_prepare_title_view);
        loadingView = (RelativeLayout) findViewById(R.id.media_mini_prepare_loading_view);
        // onClick ignores every id but reconnect, so taps on the loading area are consumed without
        // effect.
        loadingView.setOnClickListener(this);
        bgImageView = (ImageView) findViewById(R.id.bg_image_view);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        reconnectButton = (ImageButton) findViewById(R.id.reconnect);
        reconnectButton.setOnClickListener(this);
        tagView = (TextView) findViewById(R.id.media_mini_prepare_tag);
    }

    public void showLoadingBackground(boolean show) {
        // true shows the loading background; false shows the load-failure image.
        ImageLoader2.display(bgImageView, show ? R.drawable.bg_tiny_media_loading : R.drawable.banner_image_load_fail);
    }

    public void setMSG(String msg) {

        titleView.setVisibility(View.VISIBLE);
        // Only the title is made visible; loadingView keeps whatever visibility it had.
        tagView.setText(msg);
    }

    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    public void showCaching() {
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Hides reconnect and title so only progress and the caching text remain.
        reconnectButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        tagView.setText(R.string.toast_msg_media_cache);
    }

    /**
     * hide the loading and title views
     */
    public void hideLoading() {
        // Hides both containers but leaves the progress and reconnect visibilities as they were
        // for the next show.
        this.loadingView.setVisibility(GONE);
        this.titleView.setVisibility(GONE);
    }

    public void showError(int msg) {
        // msg is a string resource id, not literal text.
        ToastUtils.showToast(msg, getContext());
        progressBar.setVisibility(View.GONE);
        // Progress and reconnect swap places; loadingView must already be visible for the button
        // to show.
        reconnectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reconnect:
                if (mediaPlayer != null) {
                    // Progress is restored and the button hidden before reloading, so a second tap
                    // cannot start another reload while this one runs.
                    progressBar.setVisibility(View.VISIBLE);
                    reconnectButton.setVisibility(View.GONE);
                    mediaPlayer.reloadStream();
                }
                break;
        }
    }
}
