/*
 * Player control overlay that inflates one of four layouts (portrait or landscape, live or
 * regular) into itself, binds its child views with ButterKnife, and forwards taps, barrage
 * toggles, quality picks and seeks to a ControllerListener. Bound fields stay null until
 * bindVideoWithMode has run, so title, play state and controller visibility are kept in fields and
 * written back into the views on every bind. Progress ticks through a Handler that handles message
 * 1 by calling updateProgress, which reads the VideoView, updates the seek bar and time text, and
 * posts the next message 1 one second later. setControllerSeekBarUpdateStatus, setProgressTicking
 * and stopProgressUpdate start or cancel that loop.
 */
package com.galdeza.goldenline.ui.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.libs.video.video.VideoView;

import java.util.Locale;

public class PlayerControllerView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener
{
	/**
	 * Index 0 is the portrait layout and index 1 the landscape one; bindVideoWithMode picks
	 * between them with isPortrait.
	 */
	public static final int[] layouts = {
			R.layout.layout_player_controller_vertical,
			R.layout.layout_player_controller_horizontal};
	/**
	 * Same portrait and landscape order, used instead of layouts when the display mode is 20481.
	 */
	public static final int[] liveLayouts = {
			R.layout.layout_player_controller_vertical_live,
			R.layout.layout_player_controller_horizontal_live};

	@BindView(R.id.playBtn) ImageView playBtn;

	/**
	 * Quality picker panel; setRateLayoutVisible shows it and hides the top and bottom bars at the
	 * same time.
	 */
	@BindView(R.id.rateLayout) View rateLayout;
	@BindView(R.id.playTime) TextView playTime;

	@BindView(R.id.playProgress) SeekBar playProgress;

	@BindView(R.id.barrageBtn) CheckBox barrageBtn;

	@BindView(R.id.fullScreen) ImageView fullScreen;

	@BindView(R.id.bottomLayout) View bottomLayout;
	@BindView(R.id.topLayout) View topLayout;
	@BindView(R.id.rateLeftLayout) View rateLeftLayout;

	@BindView(R.id.rate) TextView rate;
	@BindView(R.id.rateH) TextView rateH;
	@BindView(R.id.rateHH) TextView rateHH;
	@BindView(R.id.rateL) TextView rateL;
	@BindView(R.id.rateM) TextView rateM;

	@BindView(R.id.edit) View edit;
	@BindView(R.id.favorite) View favorite;
	@BindView(R.id.share) View share;
	@BindView(R.id.reward) View reward;
	@BindView(R.id.title) TextView title;

	/**
	 * Cached values that bindVideoWithMode writes back into the new views after each re-inflation.
	 */
	private String titleText;
	private boolean playing;

	private boolean controllerVisible;
	private ControllerListener listener;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * updateRateViews indexes these labels 0 to 3 for the codes 16385 to 16388, in that order.
	 */
	private String[] rateLabels = {"流畅", "标清", "高清", "超高清"};

	private final int step = 1;

	/**
	 * Delay before the first tick in setControllerSeekBarUpdateStatus; updateProgress schedules
	 * later ticks with a literal 1000.
	 */
	private final int updateIntervalMs = 1000;
	/**
	 * Seek target, in the same unit as the seek bar's max (the VideoView duration). It is captured
	 * during a touch and applied in onStopTrackingTouch.
	 */
	private int seekPosition = 0;

	/**
	 * Starting quality code, the one tied to rateM and label index 1.
	 */
	private int currentRate = 16386;

	private VideoView videoView;
	/**
	 * Mode reused by bindVideo; only 20481 chooses the live layouts.
	 */
	private int displayMode = 20482;
	/**
	 * Kept so the next bind can release the previous bindings before the old views are removed.
	 */
	private Unbinder unbinder;

	public PlayerControllerView(Context context)
	{
		this(context, null);
	}
	public PlayerControllerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initContext(context);
	}

	private void initContext(Context context)
	{
		// The stored context is used for DensityUtil conversions and for the Activity cast in
		// isPortrait.
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The collected state is not stored in a field, so a later bindVideoWithMode shows the
	 * layout's default background until this is called again.
	 */
	public void setCollectBtn(boolean isCollect) {
		if(favorite != null) {
			if(isCollect) {
				favorite.setBackgroundResource(R.mipmap.dianbo_icon_collected);
			}else {
				favorite.setBackgroundResource(R.mipmap.player_collect_icons);
			}
		}
	}

	public void bindVideo(VideoView videoView, boolean isPortrait) {
		// Rebinds with the last display mode, so the live or regular choice survives orientation
		// changes.
		bindVideoWithMode(videoView, isPortrait, displayMode);
	}

	/**
	 * Replaces all children with the chosen layout, binds them and wires every present control to
	 * this view's listeners. It must run before any setter can affect views, and it may be called
	 * again, for example on rotation.
	 */
	public void bindVideoWithMode(VideoView videoView, boolean isPortrait, int displayMode)
	{
		this.videoView = videoView;
		this.displayMode = displayMode;
		// The old bindings are released before the children are removed, so no field keeps
		// pointing at a detached view.
		if(getChildCount() > 0) {
			if(unbinder != null) {
				unbinder.unbind();
			}
			this.removeAllViews();
		}
		// 20481 selects the live layouts
		if(this.displayMode == 20481) {
			inflater.inflate(isPortrait ? liveLayouts[0] : liveLayouts[1], this, true);
		}else {
			inflater.inflate(isPortrait ? layouts[0] : layouts[1], this, true);
		}
		// The fields are filled from the children that were just inflated.
		unbinder = ButterKnife.bind(this, this);
		if(playProgress != null) {
			if(videoView != null) {
				// Syncs the new bar with the player at once. With the cached playing flag,
				// refreshProgress also restarts or cancels the tick loop.
				refreshProgress(videoView.getCurrentPosition(), videoView.getDuration(), playing);
			}
			playProgress.setOnSeekBarChangeListener(this);
		}
		if(barrageBtn != null) {
			barrageBtn.setOnCheckedChangeListener(this);
		}
		if(playBtn != null) {
			playBtn.setOnClickListener(this);
		}
		if(fullScreen != null) {
			fullScreen.setOnClickListener(this);
		}
		if(reward != null) {
			reward.setOnClickListener(this);
		}
		if(share != null) {
			share.setOnClickListener(this);
		}
		if(favorite != null) {
			favorite.setOnClickListener(this);
		}
		if(edit != null) {
			edit.setOnClickListener(this);
		}

		if(rate != null) {
			rate.setOnClickListener(this);
		}

		if(rateLeftLayout != null) {
			rateLeftLayout.setOnClickListener(this);
		}
		if(rateL != null) {
			rateL.setOnClickListener(this);
		}
		if(rateM != null) {
			rateM.setOnClickListener(this);
		}
		if(rateH != null) {
			rateH.setOnClickListener(this);
		}
		if(rateHH != null) {
			rateHH.setOnClickListener(this);
		}
		// Reapplies the cached state to the new views.
		setTitle(titleText);
		setPlayState(playing);
		setControllerViewVisible(controllerVisible);
		// The quality buttons are only refreshed in landscape.
		if(!isPortrait) {
			updateRateViews();
		}
	}

	/**
	 * Marks exactly one of the four quality buttons as selected and shows the matching label. An
	 * unknown code leaves every view as it is. For example, 16387 selects rateH and shows
	 * rateLabels[2].
	 */
	private void updateRateViews() {
		if(rate != null) {
			switch (currentRate) {
			case 16388:
				setRateButtonSelected(rateL, false);
				setRateButtonSelected(rateM, false);
				setRateButtonSelected(rateH, false);
				setRateButtonSelected(rateHH, true);
				rate.setText(rateLabels[3]);
				break;
			case 16387:
				setRateButtonSelected(rateL, false);
				setRateButtonSelected(rateM, false);
				setRateButtonSelected(rateH, true);
				setRateButtonSelected(rateHH, false);
				rate.setText(rateLabels[2]);
				break;
			case 16386:
				setRateButtonSelected(rateL, false);
				setRateButtonSelected(rateM, true);
				setRateButtonSelected(rateH, false);
				setRateButtonSelected(rateHH, false);
				rate.setText(rateLabels[1]);
				break;
			case 16385:
				setRateButtonSelected(rateL, true);
				setRateButtonSelected(rateM, false);
				setRateButtonSelected(rateH, false);
				setRateButtonSelected(rateHH, false);
				rate.setText(rateLabels[0]);
				break;
			default:
				break;
			}
		}
	}
	public void setTitle(String text) {
		this.titleText = text;

		if(title != null) {
			title.setText(text);
		}
	}

	/**
	 * The right margin of the barrage toggle is set to 28dp to take over the space the hidden
	 * quality button leaves.
	 */
	public void hideRateButton() {
		if(rate != null) {
			rate.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) barrageBtn.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(context, 28f), 0);
		}
	}
	/**
	 * The right margin of share is set to 27dp once favorite is hidden.
	 */
	public void hideFavorite() {
		if(favorite != null) {
			favorite.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) share.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(context, 27f), 0);
		}
	}
	public void hideReward() {
		if(reward != null) {
			reward.setVisibility(View.GONE);
		}
	}

	public void setPlayState(boolean isPlaying) {
		playing = isPlaying;
		if(playBtn != null) {
			if(playing) {
				playBtn.setImageResource(R.mipmap.play_btn_pause);
			}else {
				playBtn.setImageResource(R.mipmap.play_btn_start);
			}
		}
	}

	public void setControllerListener(ControllerListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns the position shown, or -1 when no video is bound or the position is past the
	 * duration. A positive initPosition is used in place of the player's position; 0 or less reads
	 * the player. For example, with duration 60000 and position 59200 the gap is at most 1000, so
	 * the bar snaps to 60000 and the text reads 01:00/01:00.
	 */
	public int updateProgress(int initPosition) {
		if(videoView == null) {
			return -1;
		}

		long position = initPosition > 0 ? initPosition : videoView.getCurrentPosition();
		long duration = videoView.getDuration();

		if(position > duration) {
			return -1;
		}

		// The listener receives the position before the end-snap below.
		if(listener != null) {
			listener.onPositionChanged(position);
		}

		if(duration - position <= 1000) {
			position = duration;
		}

		if(playProgress != null) {
			playProgress.setMax((int) duration);
			playProgress.setProgress((int) position);
		}
		if(position >= 0) {
			String timeString = formatTime(position / 1000) + "" + "/" + formatTime(duration / 1000);
			if(playTime != null) {
				playTime.setText(timeString);
			}
		}

		// Each call schedules the next one, so one call keeps ticking until message 1 is removed.
		// Removing it first keeps at most one tick pending.
		Message msg = new Message();
		msg.what = 1;
		if(handler != null) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, 1000);
		}
		
		return (int) position;
	}
	/**
	 * Uses the values passed in rather than reading the player, then starts or stops ticking to
	 * match isPlaying.
	 */
	public void refreshProgress(long position, long duration, boolean isPlaying) {
		if(playProgress != null) {
			playProgress.setMax((int) duration);
			playProgress.setProgress((int) position);
		}
		if(position >= 0) {
			updateTimeText(position, duration);
		}
		setControllerSeekBarUpdateStatus(isPlaying);
	}
	private void updateTimeText(long position, long duration) {
		if(playTime != null) {
			StringBuilder timeString = new StringBuilder(16);
			timeString.append(formatTime(position / 1000)).append("/").append(formatTime(duration / 1000));
			playTime.setText(timeString);
		}
	}

	/**
	 * true ticks at once and then every second; false cancels any pending tick.
	 */
	public void setProgressTicking(boolean play) {
		if(play) {
			updateProgress(0);
		}else {
			if(handler != null) {
				handler.removeMessages(1);
			}
		}
	}

	/**
	 * Re-inflates for the given orientation with the same VideoView and display mode.
	 */
	public void reloadVideo(boolean isPortrait) {
		bindVideo(videoView, isPortrait);
	}

	public void stopProgressUpdate() {
		if(handler != null) {
			handler.removeMessages(1);
		}
	}
	
	public void setSecondaryProgress(int progress) {
		if(playProgress != null) {
			playProgress.setSecondaryProgress(progress);
		}
	}

	public void setControllerSeekBarUpdateStatus(boolean play) {
		if(play) {
			if(handler != null) {
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, updateIntervalMs);
			}
		}else {
			if(handler != null) {
				handler.removeMessages(1);
			}
		}
	}
	/**
	 * Flips each bar on its own and leaves controllerVisible unchanged, so a rebind restores the
	 * last value set through setControllerViewVisible.
	 */
	public void toggleControllerVisible() {
		if(bottomLayout != null) {
			bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
		if(topLayout != null) {
			topLayout.setVisibility(topLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
	public void setControllerViewVisible(boolean visible)
	{
		controllerVisible = visible;
		if(bottomLayout != null) {
			bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		if(topLayout != null) {
			topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * The picker and the control bars are shown as alternatives: opening one hides the other.
	 */
	public void setRateLayoutVisible(boolean visible)
	{
		if(rateLayout != null) {
			rateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		setControllerViewVisible(!visible);
	}
	public void setEditVisible(boolean visible) {
		if(visible) {
			if(edit != null) {
				edit.setVisibility(View.VISIBLE);
			}
		}else {
			if(edit != null) {
				edit.setVisibility(View.GONE);
			}
		}
	}

	public int getCurRate() {
		return currentRate;
	}

	/**
	 * Reads the orientation that the hosting Activity requested, so the context must be an
	 * Activity.
	 */
	private boolean isPortrait() {
		return ((Activity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Takes seconds. 125 gives 02:05; 3725 has an hour part and gives 1:02:05.
	 */
	public static String formatTime(long time) {
		int second = (int) time;
		int ss = second % 60;
		int mm = (second / 60) % 60;
		int hh = second / 3600;
		return hh > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hh, mm, ss) : String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only user drags change the target; the setProgress calls made by ticks are ignored.
		if(fromUser){
			seekPosition = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Seeds the target so that a tap with no drag seeks to where the bar already is.
		seekPosition = seekBar.getProgress();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// If the user never dragged, seekPosition holds the bar's progress from the start of the
		// touch; when that is 0, updateProgress falls back to the current position.
		videoView.seekTo(seekPosition);
		updateProgress(seekPosition);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(listener != null) {
			listener.onBarrageToggle(isChecked);
		}
	}
	/**
	 * Action buttons are forwarded as integer codes, and the full-screen button passes the current
	 * orientation. Picking the quality that is already active does nothing. Any other pick stores
	 * the new code, refreshes the buttons, closes the picker and notifies the listener.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.share:
			if(listener != null) {
				listener.onClick(12290);
			}
			break;

		case R.id.playBtn:
			if(listener != null) {
				listener.onClick(12292);
			}
			break;

		case R.id.fullScreen:
			if(listener != null) {
				listener.onFullScreenToggle(isPortrait());
			}
			break;
		case R.id.edit:
			if(listener != null) {
				listener.onClick(12293);
			}
			break;
		case R.id.reward:
			if(listener != null) {
				listener.onClick(12289);
			}
			break;
		case R.id.favorite:
			if(listener != null) {
				listener.onClick(12291);
			}
			break;

		case R.id.rate:
			setRateLayoutVisible(true);
			break;
		case R.id.rateLeftLayout:
			setRateLayoutVisible(false);
			break;
		case R.id.rateL:
			if(currentRate == 16385) {
				break;
			}
			currentRate = 16385;
			updateRateViews();
			setRateLayoutVisible(false);
			if(listener != null) {
				listener.onRateChanged(16385);
			}
			break;
		case R.id.rateM:
			if(currentRate == 16386) {
				break;
			}
			currentRate = 16386;
			updateRateViews();
			setRateLayoutVisible(false);
			if(listener != null) {
				listener.onRateChanged(16386);
			}
			break;
		case R.id.rateH:
			if(currentRate == 16387) {
				break;
			}
			currentRate = 16387;
			updateRateViews();
			setRateLayoutVisible(false);
			if(listener != null) {
				listener.onRateChanged(16387);
			}
			break;
		case R.id.rateHH:
			if(currentRate == 16388) {
				break;
			}
			currentRate = 16388;
			updateRateViews();
			setRateLayoutVisible(false);
			if(listener != null) {
				listener.onRateChanged(16388);
			}
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public void setRateButtonSelected(TextView view, boolean isSelect) {
		if(view != null) {
			if(isSelect) {
				view.setBackgroundResource(R.drawable.bg_rate_sel);
				view.setTextColor(getResources().getColor(R.color.color_ff6633));
			}else {
				view.setBackgroundResource(R.drawable.bg_rate_nor);
				view.setTextColor(getResources().getColor(R.color.color_ffffff));
			}
		}
	}
	/**
	 * Callbacks from the controller. onRateChanged receives the quality codes 16385 to 16388, and
	 * onClick receives the action codes.
	 */
	public interface ControllerListener
	{
		public void onPositionChanged(long position);
		public void onFullScreenToggle(boolean isPortrait);
		public void onBarrageToggle(boolean isChecked);
		public void onRateChanged(int code);
		public void onClick(int code);
	}

	/**
	 * The no-argument Handler uses the Looper of the thread that constructs the view. Message 1 is
	 * the only one handled, and it runs updateProgress, which posts the next one.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				updateProgress(0);
				break;
			default:
				break;
			}
		}
	};
}
