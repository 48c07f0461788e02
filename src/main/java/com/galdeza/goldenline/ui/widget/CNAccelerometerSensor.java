/*
 * Converts raw accelerometer readings into the codes 0, 1 and 8, and notifies the listener only
 * when the code changes. start must run before stop, because stop uses the sensorManager that
 * start obtains. The code is 0 when x exceeds the threshold, 1 when y exceeds it, and 8 when x
 * falls below its negative.
 */
package com.galdeza.goldenline.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

@SuppressLint("InlinedApi")
public class CNAccelerometerSensor {
	
	private double accelX;
	private double accelY;
	/**
	 * Set to 8.5 in start; since gravity is about 9.81 m/s², crossing it needs the device tilted
	 * mostly onto one axis.
	 */
	private double threshold ;
	private SensorManager sensorManager = null;
	private Sensor accelerometer = null;
	private Context context;
	/**
	 * -1 matches none of the codes, so the first reading past the threshold always notifies.
	 */
	private int lastOrientation = -1;
	
	//配置变化回调接口
	public interface OrientationListener{ 
		abstract void onOrientationChanged(int orientation);  
	}
	
	private OrientationListener listener;
	
	
	public CNAccelerometerSensor(Context context){
		this.context = context;
	}
	
	//停止监听
	public void stop() {
		// Throws if start has not run yet, because sensorManager is still null.
		sensorManager.unregisterListener(sensorListener);
	}
	
	//开始监听
	public void start(){
		threshold = 8.5;
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(sensorListener, accelerometer,SensorManager.SENSOR_DELAY_UI);
	}
	//设置监听器
	public void setOrientationListener(OrientationListener listener){
		this.listener = listener;
	}
	
	
	private SensorEventListener sensorListener = new SensorEventListener() {  
		  
        @Override  
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }  
  
        @Override  
        public void onSensorChanged(SensorEvent event) {  
        	accelX = event.values[0];  
            accelY = event.values[1];  
            // 重力分量超过阈值且方向发生变化时回调
            if(accelX > threshold && lastOrientation != 0){
            	lastOrientation = 0;
            	notifyOrientation(lastOrientation);
            }else if(accelY> threshold && lastOrientation!= 1){
            	lastOrientation = 1;
            	notifyOrientation(lastOrientation);
            }else if(accelX < -threshold && lastOrientation!=8){
            	lastOrientation = 8;
            	notifyOrientation(lastOrientation);
            }
        }  
    };
    
    /**
     * If no listener is set, the change is dropped, although lastOrientation is still updated.
     */
    public void notifyOrientation(int orientation){
    	if(listener!= null){
    		listener.onOrientationChanged(orientation);
    	}
    }
    
}
