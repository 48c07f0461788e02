/*
 * Camera capture overlay that inflates its own layout, binds its buttons, and turns taps into
 * calls on a ControllListener. It keeps the flash, front-camera and recording state in step with
 * the button icons. setControlListener must come before the share button is tapped or
 * onRecordStateChange runs, since those paths call the listener without a null check. Choosing the
 * front camera through flip forces flash off, and flash taps are then ignored. screenChange takes
 * orientation codes from SensorUtil and re-lays and rotates the top bar and the back and share
 * buttons.
 */
package com.galdeza.goldenline.capture;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.ScreenUtil;

import java.text.DecimalFormat;

public class CaptureControl extends RelativeLayout{
	private ControllListener listener;
	@InjectView(R.id.rotate_layout)
	RotateLayout rotate_layout;
	@InjectView(R.id.top_layout)
	View top_layout;
	@InjectView(R.id.share_layout)
	View share_layout;
	@InjectView(R.id.tv_timing)
	TextView tv_timing;
	@InjectView(R.id.btn_flash)
	ImageButton btn_flash;
	@InjectView(R.id.btn_back)
	RotateableImageButton btn_back;
	@InjectView(R.id.btn_flip)
	ImageButton btn_flip;
	@InjectView(R.id.btn_share)
	RotateableImageButton btn_share;
	@InjectView(R.id.btn_capture)
	ImageButton btn_capture;
	/**
	 * isFlash mirrors the value last sent through onFlash; isFrontCamera holds the last result of
	 * onFlip.
	 */
	private boolean isFlash = false;
	private boolean isFrontCamera = false;
	private boolean isRecord = false;
	/**
	 * current_screen starts at ORIENTATION_LANDSCAPE (0), so a first screenChange to landscape
	 * does nothing.
	 */
	private int current_screen = 0;
	private int exit_time = 0;
	private int index = -1;
	private DecimalFormat mDecimalFormat;

	/**
	 * A true start means recording began; back and flip hide while recording. Flash is switched
	 * off and reported as onFlash(false) in both directions. type "00" keeps share hidden in both
	 * states, and any other type shows it only while not recording. type must be non-null.
	 */
	public void onRecordStateChange(boolean start, String type) {
		this.isRecord = start;
		btn_back.setVisibility(start?View.GONE:View.VISIBLE);
		btn_flip.setVisibility(start?View.GONE:View.VISIBLE);
		if(type.equals("00")){
			btn_share.setVisibility(View.GONE);
		}else{
			btn_share.setVisibility(start?View.GONE:View.VISIBLE);
		}
		btn_capture.setImageResource(start ? R.drawable.capture_btn_on : R.drawable.capture_btn_off);
		isFlash = false;
		listener.onFlash(false);
		btn_flash.setImageResource(R.drawable.icon_flash_off);
	}
	
    private void init(){
    	// Passing this as root attaches the inflated children to this RelativeLayout. inject must
    	// follow before any bound field is used.
    	View view = LayoutInflater.from(getContext()).inflate(R.layout.cncapture_control, this);
    	ButterKnife.inject(this, view);
    	mDecimalFormat = new DecimalFormat();
    	mDecimalFormat.applyPattern("00");
    	top_layout.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
    }
	
	public CaptureControl(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs,  defStyle);
		init();
	}

	public CaptureControl(Context context) {
		// Each constructor chains down to the three-argument one with defStyle 0, so init runs
		// once per instance.
		this(context, null);
	}

	public CaptureControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * Requires the view's context to be an Activity; any other Context throws ClassCastException.
	 */
	public void onBackPressed(){
		((Activity) getContext()).onBackPressed();
	}
	@OnClick(R.id.btn_capture)
	void capture_click(){
		if (listener != null)
			listener.onCapture();
		rotate_layout.invalidate();
	}
	@OnClick(R.id.btn_share)
	void share_click(){
		listener.onShare();
	}
	@OnClick(R.id.btn_back)
	void back_click(){
		onBackPressed();
	}
	@OnClick(R.id.btn_flash)
	void flash_click(ImageButton view){
		// Taps do nothing while the front camera is active or no listener is set. Otherwise the
		// state toggles, is reported, and the icon follows: off becomes onFlash(true) with
		// icon_flash_on.
		if (listener != null && !isFrontCamera) {
			isFlash = !isFlash;
			listener.onFlash(isFlash);
			view.setImageResource(isFlash ?  R.drawable.icon_flash_on : R.drawable.icon_flash_off);
		}
		rotate_layout.invalidate();
	}
	@OnClick(R.id.btn_flip)
	void flip_click(){
		if (listener != null) {
			// onFlip reports whether the front camera is now active. Switching to it forces flash
			// off, because flash_click will not toggle flash while it is active.
			isFrontCamera = listener.onFlip();
			if(isFrontCamera){
				isFlash = false;
				listener.onFlash(false);
				btn_flash.setImageResource(R.drawable.icon_flash_off);
			}
		}
		rotate_layout.invalidate();
	}
	
	public static interface ControllListener {
		public boolean onFlip();

		public void onFlash(boolean isOpen);

		public void onCapture();

		public void onShowExit(boolean showExitLayout);
		
		public void onResolutionChange(String resolution);
		
		public void onShare();
		
	}

	public void setShareVisibile(boolean visible) {
		share_layout.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	public void screenChange(int oldScreen, int newScreen) {
		// A repeated report of the current orientation is ignored.
		if (current_screen != newScreen){
			// The signed turn between the two orientations: landscape 0 to portrait 1 gives 90,
			// and portrait back to landscape gives -90.
			int angle = SensorUtil.getAngle(oldScreen, newScreen);
			// The bar stays hidden while its size, gravity and rotation change, then reappears
			// with the show animation after the switch.
			rotate_layout.setVisibility(View.GONE);
			
			current_screen = newScreen;
			switch (newScreen) {
			case SensorUtil.ORIENTATION_LANDSCAPE:
				((RelativeLayout.LayoutParams)top_layout.getLayoutParams()).topMargin = dip2px(4);
				// Both landscapes use a full-width, centred bar with a 4dp top margin. Portrait
				// uses the screen width, no margin and a 270-degree turn.
				rotate_layout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
				rotate_layout.setGravity(Gravity.CENTER_HORIZONTAL);
				// setR and setAngle fix the final drawing rotation. The button animations run from
				// the getAngle delta back to 0 on top of it.
				rotate_layout.setR(0);
				btn_back.setAngle(0);
				btn_back.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				btn_share.setAngle(0);
				btn_share.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				break;
			case SensorUtil.ORIENTATION_PORTRAIT:
				((RelativeLayout.LayoutParams)top_layout.getLayoutParams()).topMargin = dip2px(0);
				rotate_layout.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
				rotate_layout.setGravity(Gravity.NO_GRAVITY);
				rotate_layout.setR(270);
				btn_back.setAngle(270);
				btn_back.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				btn_share.setAngle(270);
				btn_share.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				break;
			case SensorUtil.ORIENTATION_REVERSE_LANDSCAPE:
				((RelativeLayout.LayoutParams)top_layout.getLayoutParams()).topMargin = dip2px(4);
				rotate_layout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
				rotate_layout.setGravity(Gravity.CENTER_HORIZONTAL);
				rotate_layout.setR(180);
				btn_back.setAngle(180);
				btn_back.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				btn_share.setAngle(180);
				btn_share.startAnimation(AnimationUtil.getRotatAnimation(angle, 0));
				break;
			// An unrecognised code still updates current_screen and replays the show animation,
			// with no relayout.
			default:
				break;
			}
			rotate_layout.startAnimation(AnimationUtil.getShowAnimation());
			rotate_layout.setVisibility(View.VISIBLE);
		}
	}

	public void setTime(String time) {
		tv_timing.setText(time);
		rotate_layout.invalidate();
	}
	public int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. With density 1.5, dip2px(3)
        // gives 4.5 + 0.5 = 5.0, which becomes 5.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
	}
	public void setControlListener(ControllListener listener) {
		this.listener = listener;
	}

}
