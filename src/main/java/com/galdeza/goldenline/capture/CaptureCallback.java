/*
 * Drives the camera preview and video recording on a surface. The SurfaceHolder callbacks open,
 * configure and release the camera, while setPictureSize chooses the frame-rate range, preview
 * size, bitrate and view size from the current resolution label. During recording each preview
 * frame is handed to the VideoRecorder, and a single-thread scheduler posts a message every second
 * to a Handler that advances the seconds counter and reports it to the listener. Recording relies
 * on the surface having been configured first, because initializeParameters reads mVideoSize and
 * mBitRate set there; reopen releases the camera and repeats the same setup for another camera or
 * resolution.
 */
package com.galdeza.goldenline.capture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.fragment.CaptureFragment2;
import com.galdeza.goldenline.util.ScreenUtil;
import com.demo.client.ClientHelper;
import com.demo.client.VideoRecorder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CaptureCallback implements SurfaceHolder.Callback {
	/**
	 * Message code the recording timer posts to the handler once per second.
	 */
	private static final int UI_EVENT_UPDATE_TIME = 1;
	/**
	 * Camera ids passed to Camera.open by reopen: the front flag maps to 1 and the back one to 0.
	 */
	private final static int CAMERA_FACING_BACK = 0;
	private final static int CAMERA_FACING_FRONT = 1;
	
	/**
	 * Subdirectory of public external storage for output; when empty, files go to DIYvideos under
	 * the external storage root instead.
	 */
	private static String mPath = "";
	private static final String OUTPUT_FILE_EXT = ".mp4";

	// recorder update time
	private String updatetime;
	// preview
	private Parameters mParameters;
	private Camera mCamera;
	private ScheduledFuture<?> mTimer4recording;
	private ScheduledExecutorService mTimerExecutor;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Resolution label compared in setPictureSize and changeSurfaceLayout; only the three preset
	 * labels change the preview size.
	 */
	private String mResolution = "标清";
	private Size mVideoSize; // 需要录制的image大小
	private View surface_layout;

	// 屏幕方向
	private int mScreen = 0;
	private int mMode = 3;
	/**
	 * Set to 10 in setPictureSize and passed to the recorder as its frame rate.
	 */
	private int mFrameRate = 0;
	private int mAudioBitrate = 15000;
	/**
	 * Seconds elapsed in the current recording; reset in startRecording and incremented by the
	 * handler on each tick.
	 */
	private int mSec = 0;
	private CaptureCallbackListener mCaptureCallbackListener;

	Context mContext;

	boolean mIsRecording = false;
	boolean isShowFrame = false;

	private boolean isFrontCamera = false;

	ClientHelper httpUpload = new ClientHelper();
	VideoRecorder vidiybase = new VideoRecorder();
	private String mAppid, mUuid;
	private String mIp;
	private String mPort;
	private String mFile = "";
	private String mStream = "";
	/**
	 * Parsed as an integer in initializeParameters; setPictureSize overwrites it with 150, 300 or
	 * 600 for the three presets.
	 */
	private String mBitRate = "300000";
	private int mFilterID = 16;
	private int cameraId;

	// 音频参数
	private int mFrequence;// 音频采样率
	private int mChannelConfigIn; // 音频的声道
	private String MediaName;

	/**
	 * Supported preview sizes sorted by width and then height, filled on the first configuration
	 * and searched by findPreviewSize.
	 */
	private ArrayList<Size> mMyPreviewSizes = new ArrayList<Size>();

	public void setCaptureCallbackListener(
			CaptureCallbackListener mCaptureCallbackListener) {
		this.mCaptureCallbackListener = mCaptureCallbackListener;
	}

	public CaptureCallback(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The holder is kept so that reopen can attach a new camera to the same surface.
		mSurfaceHolder = holder;

		try {
			if (mCamera == null) {
				// The default camera is opened only when none is held, so a camera opened earlier
				// is reused.
				mCamera = Camera.open();
			}

			setDisplayOrientation(mCamera);

			mCamera.setPreviewDisplay(mSurfaceHolder);
		} catch (IOException exception) {
			// If the preview cannot be attached, the camera is released and nulled, so
			// surfaceChanged then does nothing.
			if (mCamera != null) {
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}

			exception.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// With no camera, because opening or attaching failed, there is nothing to configure.
		if (mCamera == null) {
			return;
		}
		mParameters = mCamera.getParameters();
		// Besides filling the parameters, this registers the preview callback and resizes the
		// surface view before the parameters are applied.
		setPictureSize(mParameters);

		mCamera.setParameters(mParameters);

		if (mCamera != null) {
			mCamera.startPreview();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Recording is stopped before the camera goes away, because its frames come from this
		// camera's preview callback.
		if (mIsRecording) {
			stopRecording();
		}

		if (mCamera != null) {
			// Clearing the callback first keeps any further frames from reaching the recorder
			// during teardown.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void onPause() {
		if (mIsRecording) {
			stopRecording();
		}
	}

	/**
	 * The Handler binds to the looper of the thread that constructs this object, so timer ticks
	 * and the listener calls they trigger run there.
	 */
	CaptureCallbackHandler handler = new CaptureCallbackHandler(this);

	class CaptureCallbackHandler extends Handler {
		WeakReference<CaptureCallback> mWeakReference;

		CaptureCallbackHandler(CaptureCallback cc) {
			mWeakReference = new WeakReference<CaptureCallback>(cc);
		}

		@Override
		public void handleMessage(Message msg) {
			CaptureCallback cb = mWeakReference.get();
			switch (msg.what) {
			case UI_EVENT_UPDATE_TIME:
				

				// Formats the counter as at least two digits: 7 becomes "07", while 65 stays "65".
				mSec++;
				int secTime = mSec;
				int miniteTime = secTime % 3600 / 60;
				int hourTime = secTime / 3600;
				
				if(secTime<10){
					updatetime ="0" + secTime;
				} else {
					updatetime = secTime + "";
				}
				if (cb.mCaptureCallbackListener != null) {
					cb.mCaptureCallbackListener.onTimeUpdate(updatetime);
				}

				break;
			}
		}
	}

	// 录制
	private PreviewCallback mPreviewCallback = new PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			
			// Once setPictureSize has registered this callback it runs for every preview frame,
			// but only frames seen while recording are handed to the recorder.
			if (mIsRecording) {
				vidiybase.addFrame(data);
			}
		}
	};

	/**
	 * Toggles recording, so the first call starts it and the next one stops it.
	 */
	public void onCapture() {

		if (mIsRecording) {
			stopRecording();
		} else {
			startRecording();
		}

	}

	// 是否开始录制
	public boolean isRecording() {
		return mIsRecording;
	}

	/**
	 * Stores the screen code that initializeParameters turns into a rotation; codes 0, 1 and 8 are
	 * handled and any other code gives 0 degrees.
	 */
	public void screenChange(int sc) {
		mScreen = sc;
	}

	/**
	 * Only a changed label triggers a reopen, which keeps the current camera side and reapplies
	 * the preview size through setPictureSize.
	 */
	public void reopen(String resolution) {
		if(!mResolution.equals(resolution)){
			mResolution = resolution;
			reopen(isFrontCamera);
		}
	}
	
	/**
	 * Returns whether the front camera is in use afterwards: asking for the front camera on a
	 * device with one camera leaves the current camera untouched and returns false.
	 */
	public boolean reopen(boolean facing) {
		isFrontCamera = facing;
		cameraId = facing ? CAMERA_FACING_FRONT : CAMERA_FACING_BACK;
		int nCamera = Camera.getNumberOfCameras();

		if (facing && nCamera == 1) {
			isFrontCamera = false;
		} else {
			// The current camera is released first, because another camera cannot be opened while
			// it is held.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
			try {
				// here's can set camera id the open method, include 0 & 1
				mCamera = Camera.open(cameraId);
				setDisplayOrientation(mCamera);

				mParameters = mCamera.getParameters();
				setPictureSize(mParameters);

				mCamera.setParameters(mParameters);
				// Reattaches the preview to the surface saved in surfaceCreated.
				mCamera.setPreviewDisplay(mSurfaceHolder);
				mCamera.startPreview();

			} catch (IOException exception) {
				if (mCamera != null) {
					mCamera.stopPreview();
					mCamera.release();
					mCamera = null;
				}
			}
		}

		return isFrontCamera;
	}

	/**
	 * Starts autofocus and animates a focus frame at the touch point; isShowFrame ignores further
	 * taps until the frame is hidden, about 900 ms later (a 300 ms scale, then waits of 400 ms and
	 * 200 ms).
	 */
	public void autoFocus(View v, MotionEvent event) {
		if (!isShowFrame) {
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {

				}
			});

			RelativeLayout r = (RelativeLayout) v;
			final ImageView focusImageView = new ImageView(mContext);
			Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lcamera_focus_frame1);
			focusImageView.setImageBitmap(bitmap1);

			LayoutParams layputparam = new LayoutParams(
					bitmap1.getWidth(), bitmap1.getHeight());
			Log.e("tag", "bitmap.getWidth:" + bitmap1.getWidth());
			// Centres the frame on the raw touch point: a bitmap 100 pixels wide touched at x =
			// 500 gets a leftMargin of 450.
			layputparam.leftMargin = (int) (event.getRawX() - bitmap1.getWidth() / 2);
			layputparam.topMargin = (int) (event.getRawY() - bitmap1.getHeight() / 2);
			r.addView(focusImageView, layputparam);
			focusImageView.setVisibility(View.VISIBLE);

			ScaleAnimation sa = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			sa.setDuration(300); // 300ms
			sa.setFillAfter(true); // 动画后的效果
			sa.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					focusImageView.setImageResource(R.drawable.lcamera_focus_frame2);
					// The waits happen on a separate thread so the UI thread is not blocked, and
					// each image change is posted back with runOnUiThread, which requires mContext
					// to be an Activity.
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(400);
								((Activity) mContext).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										focusImageView .setImageResource(R.drawable.lcamera_focus_frame3);
									}
								});
								Thread.sleep(200);
								((Activity) mContext).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										focusImageView.clearAnimation();
										focusImageView.setVisibility(View.GONE);
										// Clearing the flag lets the next tap show a new frame.
										isShowFrame = false;
									}
								});
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
					}.start();
				}
			});
			focusImageView.startAnimation(sa);
			isShowFrame = true;
		}
	}

	/**
	 * Maps the switch to FlashUtil's mode, 0 for off and 1 for on; the call is ignored when there
	 * is no camera.
	 */
	public void setFlashStateChange(boolean off) {
		if (mCamera != null) {
			int fm = 0;
			if (!off) {
				fm = 1;
			}
			FlashUtil.setFlashMode(mCamera, fm);
		}

	}

	public void setSurfaceLayout(View sl) {
		this.surface_layout = sl;
		changeSurfaceLayout();
	}

	/**
	 * Gives the preview view the preset's aspect ratio, with its height set to the screen width:
	 * for 标清 on a screen 1080 pixels wide, the width is 1080 * 640 / 480 = 1440 and the height is
	 * 1080.
	 */
	private void changeSurfaceLayout() {
		int height = 352;
		int width = 288;
		int screenWidth = ScreenUtil.getScreenWidth(mContext);

		// 流畅 keeps the defaults of height 352 and width 288, while an unknown label swaps them.
		if ("流畅".equals(mResolution)) {

		} else if ("标清".equals(mResolution)) {

			height = 640;
			width = 480;
		} else if ("高清".equals(mResolution)) {

			height = 1280;
			width = 720;
		} else {
			height = 288;
			width = 352;
		}
		surface_layout.getLayoutParams().width = screenWidth * height / width;
		surface_layout.getLayoutParams().height = screenWidth;
	}

	// 录制停止
	public void stopRecording() {

		// The recorder stops before the timer is cancelled, and the listener is then told
		// recording stopped, with "00" as the time.
		vidiybase.stop();
		mIsRecording = false;
		mTimer4recording.cancel(true);
		mTimerExecutor.shutdownNow();
		if (mCaptureCallbackListener != null) {
			mCaptureCallbackListener.onRecordStateChange(mIsRecording, "00");
		}
	}

	private void startRecording() {
		// Setting mIsRecording lets the preview callback start passing frames to the recorder.
		vidiybase.prepare();
		mIsRecording = true;

		mSec = 0;

		initializeParameters();

		// A new executor is made for each recording because stopRecording shuts the old one down;
		// the first tick fires at once, so 01 follows the 00 reported below.
		mTimerExecutor = Executors.newSingleThreadScheduledExecutor();
		mTimer4recording = mTimerExecutor
				.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(UI_EVENT_UPDATE_TIME);
					}
				}, 0, 1, TimeUnit.SECONDS);

		if (mCaptureCallbackListener != null) {
			mCaptureCallbackListener.onTimeUpdate("00");
			mCaptureCallbackListener.onRecordStateChange(mIsRecording, "00");
		}
	}

	/**
	 * Rotates the preview by 90 degrees in any configuration that is not landscape, and by 0
	 * degrees in landscape.
	 */
	private void setDisplayOrientation(android.hardware.Camera android) {
		Configuration c = mContext.getResources().getConfiguration();
		if (c.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			android.setDisplayOrientation(90);
		} else {
			android.setDisplayOrientation(0);
		}
	}

	/**
	 * Builds the recorder settings and output path, then starts the recorder; mVideoSize must
	 * already be set by setPictureSize, and mBitRate must hold digits.
	 */
	private void initializeParameters() {

		mStream = mUuid + "?32";// stream id

		// 视频参数
		int viWidth = mVideoSize.height;
		int viHeight = mVideoSize.width;
		// Width and height above start swapped from the preview size, and screen codes 0 and 8
		// restore the preview order; with a 640x480 preview, code 1 records 480 wide and 640 high.
		int orientation = 0;
		// 根据横竖屏设置
		if (cameraId == CAMERA_FACING_FRONT) { //front camera
			// The front and back cameras differ only for code 1, which gives 180 degrees on the
			// front camera and 0 on the back.
			switch (mScreen) {
			case 0:
				orientation = 90;
				viWidth = mVideoSize.width;
				viHeight = mVideoSize.height;
				break;
			case 1:
				orientation = 180;
				break;
			case 8:
				orientation = 270;
				viWidth = mVideoSize.width;
				viHeight = mVideoSize.height;
				break;
			default:
				orientation = 0;
				break;
			}
		} else { //back camera
			switch (mScreen) {
			case 0:
				orientation = 90;
				viWidth = mVideoSize.width;
				viHeight = mVideoSize.height;
				break;
			case 1:
				orientation = 0;
				break;
			case 8:
				orientation = 270;
				viWidth = mVideoSize.width;
				viHeight = mVideoSize.height;
				break;
			default:
				orientation = 0;
				break;
			}
		}

		int mCodec = 1; // codec

		// sv lies between 10001 and 109999 and is appended to the timestamp, so two recordings
		// started in the same second get different names.
		int sv = (int) (Math.random() * 99999 + 10001);
		// The kk pattern gives hours from 1 to 24, so midnight appears as 24.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmmss");
		String date = format.format(new Date(System.currentTimeMillis()))
				+ String.valueOf(sv);

		int mVideoBitrate = Integer.parseInt(mBitRate);// video bit rate
		String filePath;
		if (mPath.length() == 0) {
			String saveFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DIYvideos/";
			File smallFile = new File(saveFile);
			if(!smallFile.exists()){
				smallFile.mkdirs();
			}
			saveFile += date + OUTPUT_FILE_EXT;
			filePath = saveFile;
		} else {
			String saveFile = "";
			saveFile = Environment.getExternalStoragePublicDirectory(mPath).getAbsolutePath();
			File smallFile = new File(saveFile);
			if(!smallFile.exists()){
				smallFile.mkdirs();
			}
			saveFile = saveFile +"/"+ date + OUTPUT_FILE_EXT;
			filePath = saveFile;
		}
		// Only the bare file name is kept here, for getMediaName.
		MediaName = date + OUTPUT_FILE_EXT;

		CaptureFragment2.recordPath=filePath;

		vidiybase.setup(mFilterID, orientation, mFrameRate, viWidth, viHeight,
				mVideoBitrate, mFrequence, mChannelConfigIn, mCodec, filePath);
		vidiybase.start();
	}
	
	public String getMediaName() {
		return MediaName;
	}

	/**
	 * Walks the sorted list: an exact match returns at once, otherwise the last size no larger in
	 * both dimensions wins, and with none of these the smallest size is used. Asking for 640x480
	 * from 320x240, 640x360 and 800x600 returns 640x360.
	 */
	private Size findPreviewSize(int width, int height) {
		Size found = null;
		for (Size size : mMyPreviewSizes) {
			if (size.width == width && size.height == height) {
				return size;
			}
			if (size.width <= width && size.height <= height) {
				found = size;
			}
		}
		return found != null ? found : mMyPreviewSizes.get(0);
	}

	/**
	 * Fills the given parameters without applying them and sets shared fields along the way: the
	 * frame-rate range, the sorted size list, the audio and frame-rate values, mBitRate,
	 * mVideoSize and the surface layout.
	 */
	private void setPictureSize(Parameters parameters) {
		List<int[]> frameRates = parameters.getSupportedPreviewFpsRange();
		Iterator<int[]> itFrameRates = frameRates.iterator();

		int preFps = 0;
		int maxFps = 0;
		int[] fps;

		// 优先选用固定为10000的帧率范围，否则取第一个非固定的范围
		while (itFrameRates.hasNext()) {
			fps = itFrameRates.next();
			if (fps[0] == fps[1] && fps[0] == 10000) {
				preFps = fps[0];
				maxFps = fps[1];
				break;
			}
		}
		// Fallback when there is no fixed 10000 range: given the ranges [7500,30000] and
		// [30000,30000], it picks 7500 to 30000.
		if (preFps == 0 || maxFps == 0) {
			itFrameRates = frameRates.iterator();
			while (itFrameRates.hasNext()) {
				fps = itFrameRates.next();

				if (fps[0] != fps[1]) {
					preFps = fps[0];
					maxFps = fps[1];
					break;
				}
			}
		}

		// The list is filled only on the first call; later calls, including those after reopen,
		// reuse it.
		if (mMyPreviewSizes.size() == 0) {
			List<Size> sizes = parameters.getSupportedPreviewSizes();

			for (Size size : sizes) {
				mMyPreviewSizes.add(size);
			}

			// Sorts ascending by width and then by height, the order findPreviewSize depends on.
			Collections.sort(mMyPreviewSizes, new Comparator<Size>() {
				@Override
				public int compare(Size lhs, Size rhs) {
					return lhs.width != rhs.width ? lhs.width - rhs.width : lhs.height - rhs.height;
				}
			});
		}

		// Because this runs on every configuration, including after reopen, preview frames always
		// go to mPreviewCallback.
		mCamera.setPreviewCallback(mPreviewCallback);

		// 音频参数
		mChannelConfigIn = android.media.AudioFormat.CHANNEL_IN_MONO;// 音频的声道
		mFrequence = 11025;// 音频采样率
		mFrameRate = 10;// FrameRate
		//视频分辨率调整,编码码率调整

		if ("流畅".equals(mResolution)) {
			mBitRate = "150";
			// mVideoSize is the supported size matching the preset, else the largest that fits
			// within it. An unknown label leaves mVideoSize as it was.
			mVideoSize = findPreviewSize(352, 288);
		} else if ("标清".equals(mResolution)) {
			mBitRate = "300";
			mVideoSize = findPreviewSize(640, 480);
		} else if ("高清".equals(mResolution)) {
			mBitRate = "600";
			mVideoSize = findPreviewSize(1280, 720);
		}

		// Resizes the view after a possible change of resolution.
		changeSurfaceLayout();

		parameters.setPreviewSize(mVideoSize.width, mVideoSize.height);
		parameters.setPreviewFpsRange(preFps, maxFps);

		// The orientation and rotation keys are set as raw strings on the parameters, and the
		// rotation of 90 is set only in portrait.
		if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			parameters.set("orientation", "portrait");
			parameters.set("rotation", 90);
		} else {
			parameters.set("orientation", "landscape");
		}

	}
}
