/*
 * Turns accelerometer readings into one of three orientation codes and reports each change to a
 * ScreenChangeListener as old and new values. newInstance is the only way to create one; it adopts
 * the Activity as listener when it implements the interface. register and unregister start and
 * stop the readings. getAngle turns a pair of codes into a signed turn.
 */
package com.galdeza.goldenline.capture;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorUtil {
	public static final int ORIENTATION_LANDSCAPE = 0;
	public static final int ORIENTATION_PORTRAIT = 1;
	public static final int ORIENTATION_REVERSE_LANDSCAPE = ORIENTATION_PORTRAIT << 3;

	private SensorManager mManager = null;
	private Sensor mSensor = null;
	private Activity activity;

	/**
	 * Threshold in m/s² on one axis. Gravity is about 9.8, so a reading counts only when the
	 * device leans well toward that axis.
	 */
	double boundaryValue = 8.5;
	private ScreenChangeListener listener;
	/**
	 * -1 matches no code, so the first reading past the threshold always reports, with -1 as the
	 * old value.
	 */
	int orientation = -1;

	private SensorEventListener mListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			double x = event.values[0];
			double y = event.values[1];
			// Checked in the order x, y, −x, so landscape wins when two axes pass the threshold.
			// Readings inside the band keep the last code. Arguments are evaluated left to right,
			// so from portrait a reading of x = 9 calls orientation_change(1, 0).
			if (x > boundaryValue && orientation != ORIENTATION_LANDSCAPE) {
				orientation_change(orientation,
						orientation = ORIENTATION_LANDSCAPE);
			} else if (y > boundaryValue && orientation != ORIENTATION_PORTRAIT) {
				orientation_change(orientation,
						orientation = ORIENTATION_PORTRAIT);
			} else if (x < -boundaryValue
					&& orientation != ORIENTATION_REVERSE_LANDSCAPE) {
				orientation_change(orientation,
						orientation = ORIENTATION_REVERSE_LANDSCAPE);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private SensorUtil() {
	}

	private void init() {
		mManager = (SensorManager) activity
				.getSystemService(Activity.SENSOR_SERVICE);
		mSensor = mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public static SensorUtil newInstance(Activity activity) {
		SensorUtil mSensorUtil = new SensorUtil();
		mSensorUtil.activity = activity;
		if (activity instanceof ScreenChangeListener) {
			mSensorUtil.listener = (ScreenChangeListener) activity;
		}
		mSensorUtil.init();
		return mSensorUtil;
	}

	public void unregister() {
		mManager.unregisterListener(mListener);
	}

	public void register() {
		mManager.registerListener(mListener, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void setScreenChangeListener(ScreenChangeListener listener) {
		this.listener = listener;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	final void orientation_change(int old, int now) {
		if (listener != null) {
			listener.onScreenChange(old, now);
		}
	}

	public static interface ScreenChangeListener {
		public void onScreenChange(int oldScreen, int newScreen);
	}

	public static int getAngle(int oldScreen, int newScreen) {
		int seconds = 90;
		
		// A move from either landscape to anything but portrait gives 180; all others give 90. The
		// sign is negative when the old code is larger: 8 to 0 gives -180, and 8 to 1 gives -90.
		if((oldScreen == ORIENTATION_LANDSCAPE || oldScreen == ORIENTATION_REVERSE_LANDSCAPE) && newScreen != ORIENTATION_PORTRAIT){
			seconds = 180;
		}
		return (oldScreen > newScreen)?(seconds * -1):seconds;
	}
}
