/*
 * Plays a locally cached ad video and shows a countdown of the seconds left. showAd looks up the
 * ad item from the application and reads a cached file path from preferences. If no path is
 * cached, it starts a background download so that a later call can find the file. It then starts
 * playback and reports start or stop to a MiniAdPlayerListener. A private HandlerThread drives the
 * countdown: message 1 polls until the remaining time is positive, then message 0 repeats every
 * 200 ms and posts the label text to the UI thread. Completion, error and removeAd remove message
 * 0.
 */
package com.galdeza.goldenline.client.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.util.PreferenceStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

public class AdVideoView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Handler.Callback, View.OnClickListener {
	private ADVideoItem item;
	private Handler mHandler;
	/**
	 * 我的视频播放器
	 */
	private VideoView mAdVV;
	/**
	 * 本地广告视频是否可以播放
	 */
	private boolean canBeShow;
	TextView mTimeTV;

	/**
	 * Set only by removeAd; once it is true, showAd reports stop and returns false at once.
	 */
	private boolean isAdPlayed = false;

	/**
	 * Relative to the external storage root; a cached video is this directory plus "<id>.mp4".
	 */
	private final String AD_VIDEOPATH = "/com.galdeza.goldenline/advideo/";
	PreferenceStore spfHelper;

	private String preOrLastAd = "";

	private MiniAdPlayerListener mini_ad_listener;

	public AdVideoView(Context context) {
		this(context, null);
	}

	public AdVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setupView();
	}

	private void setupView() {
		spfHelper = new PreferenceStore(getContext());

		// One background looper per view; onDetachedFromWindow quits it, which ends the countdown
		// messages.
		if (mHandler == null) {
			HandlerThread thread = new HandlerThread("BackgroundThread");
			thread.start();
			mHandler = new Handler(thread.getLooper(),this);
		}
		inflate(getContext(), R.layout.ad_videoview, this);
		mAdVV = (VideoView) findViewById(R.id.ad_vv);
		mAdVV.setOnErrorListener(this);
		mAdVV.setOnCompletionListener(this);
		// A tap on the playing ad opens its forward address (onClick).
		mAdVV.setOnClickListener(this);
		mTimeTV = (TextView) findViewById(R.id.time_tv);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.getLooper().quit();
	}

	/**
	 * 配置广告资源URI
	 *
	 * @param uri
	 */
	public boolean showAd(String uri, MiniAdPlayerListener mini_ad_listener) {
		// Stored before the lookup so the early-return branch can also report onAdPlayerStop.
		this.mini_ad_listener = mini_ad_listener;
		item = ShockwaveApplication.getInstance().getAdItem(uri);

		if (isAdPlayed || item == null) {
			if(this.mini_ad_listener!=null){
				this.mini_ad_listener.onAdPlayerStop();
			}
			return false;
		} else {
			// Empty when nothing is cached yet; in that case a download has just started and this
			// call plays nothing.
			String path = getLocalVideoFile(item.getVideoURL());
			mAdVV.setVisibility(View.VISIBLE);
			canBeShow = !TextUtils.isEmpty(path);
			// Resets any clip that is already loaded before the new path is set.
			mAdVV.stopPlayback();
			mAdVV.setVideoPath(path);
			// Countdown polling starts whether or not playback starts.
			mHandler.sendEmptyMessage(1);
			if (canBeShow) {
				if (this.mini_ad_listener != null) {
					this.mini_ad_listener.onAdPlayerStart();
				}
				mAdVV.start();
			} else {
				if (this.mini_ad_listener != null) {
					this.mini_ad_listener.onAdPlayerStop();
				}
			}
		}
		// True only when a cached path was found and playback was started.
		return canBeShow;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mini_ad_listener != null) {
			mini_ad_listener.onAdPlayerStop();
		}
		// Message 0 is the repeating tick, so removing it freezes the label; removeAllViews then
		// clears the player and label from this layout.
		mHandler.removeMessages(0);
		removeAllViews();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mini_ad_listener != null) {
			mini_ad_listener.onAdPlayerStop();
		}
		mHandler.removeMessages(0);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	public void removeAd() {
		mHandler.removeMessages(0);
		if (mAdVV != null) {
			mAdVV.stopPlayback();
		}
		if (mTimeTV != null) {
			mTimeTV.setText("");
		}
		// Colour 0 is fully transparent.
		setBackgroundColor(0);
		removeAllViews();
		isAdPlayed = true;
	}

	/**
	 * Both values are whole seconds; they are written on the background thread and read by the
	 * runnable that updateTimer posts.
	 */
	int duration = 0;
	int curPosition = 0;

	@Override
	public boolean handleMessage(Message msg) {
		if (mAdVV != null) {
			// Read only while it is still 0; integer division turns e.g. 15500 ms into 15, and a
			// value under 1000 stays 0, so it is read again on the next message.
			if(duration==0){
				duration = mAdVV.getDuration()/1000;
			}
			try {
				// Can fail before the player is ready; the exception is ignored and the previous
				// value kept.
				curPosition = mAdVV.getCurrentPosition()/1000;
			}catch(Exception e){
			}
		}
		switch (msg.what) {
			case 0: {
				updateTimer();
				// Each tick reschedules itself, so the label refreshes about five times a second
				// until message 0 is removed.
				mHandler.sendEmptyMessageDelayed(0,200);
				break;
			}
			case 1: {
				// 等待视频时长可用后再开始刷新倒计时
				if(duration-curPosition>0){
					// E.g. duration 15 and position 0 give 15 > 0, so ticks begin after 200 ms;
					// while both are still 0, message 1 is re-sent at once.
					mHandler.sendEmptyMessageDelayed(0,200);
				}else{
					mHandler.sendEmptyMessage(1);
				}
				break;
			}
		}
		return true;
	}

	private void updateTimer() {
		// handleMessage runs on the background thread, so the text change is posted to the view's
		// UI thread.
		mTimeTV.post(new Runnable() {
			@Override
			public void run() {
				if (mTimeTV.getVisibility() != View.VISIBLE) {
					mTimeTV.setVisibility(View.VISIBLE);
				}
				// E.g. duration 15 and position 4 show 11 seconds left.
				mTimeTV.setText("广告剩余" + (duration - curPosition) + "秒");
			}
		});
	}

	public VideoView getVideoView() {
		return mAdVV;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		// The forward address sits in a Bundle under "url", and that Bundle is itself the intent
		// extra "url".
		args.putString("url", item.getForwardURL());
		getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", args));
	}

	public int getLeftAdCount() {
		// Always returns 0.
		return 0;
	}

	private String getLocalVideoFile(final String url) {
		String result = "";
		// Preferences map a video URL to its local path; an entry is written only by a successful
		// download below.
		if (spfHelper.contains(url)) {
			result = spfHelper.getString(url);
		} else {
			// The download is asynchronous, so this call still returns "".
			downloadVideoFile(url);
		}
		return result;
	}

	private void downloadVideoFile(final String url) {
		HttpUtils utils = new HttpUtils();
		// Named after the id of the item set in showAd.
		File file = resolveAdVideoFile(item.getId());
		if (file == null) {
			return;
		}
		utils.download(url, file.getAbsoluteFile().toString(), true, true, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> fileResponseInfo) {
				// Storing the path lets the next showAd for the same URL play the file; a failure
				// stores nothing, so that next call downloads again.
				spfHelper.putString(url, fileResponseInfo.result.getPath());
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	private File resolveAdVideoFile(String id) {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AD_VIDEOPATH);
		File file = new File(dir, id + ".mp4");
		try {
			// The separator stops a sibling such as "advideo2" from matching; an id like "../x"
			// resolves outside the directory and yields null, as does an IOException.
			String dirPath = dir.getCanonicalPath() + File.separator;
			if (file.getCanonicalPath().startsWith(dirPath)) {
				return file;
			}
		} catch (IOException e) {
		}
		return null;
	}
}
