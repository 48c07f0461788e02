/*
 * Caches an ad video on external storage as a background service. onHandleIntent parses the "item"
 * JSON extra into an ADVideoItem. If its video URL contains "mp4", downloadAd fetches it at once
 * to ad_video/<id>.mp4 through xUtils. Otherwise it first requests ads through Analytics, caches
 * that response in the application, and then downloads the same parsed item. DownloadVideoTask and
 * downloadVideo do a blocking HttpURLConnection copy and record the result in preferences; on
 * failure they clear uri and video.
 */
package com.galdeza.goldenline.client.ad;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Response;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.Logger;
import com.galdeza.goldenline.util.PreferenceStore;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoSupportService extends IntentService {
	/**
	 * Used both as the worker thread name and as the log tag.
	 */
	private static final String NAME = VideoSupportService.class.getName();
	private PreferenceStore sp;
	private long lastTaskTime;
	String item;
	private ADVideoItem mVideoItem;

	/**
	 * Relative to the external storage root.
	 */
	private String AD_VIDEOPATH = "/com.galdeza.goldenline/ad_video/";

	private int videoAdId;

	public VideoSupportService() {
		super(NAME);
	}

	public VideoSupportService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set in onCreate so it exists before any intent is handled or any task result is stored.
		sp = PreferenceStore.getInstance(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService runs this on its worker thread, one intent at a time; the field is
		// overwritten by each intent.
		item = intent.getStringExtra("item");
		// Nothing is downloaded unless external storage is mounted; only an error is logged.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Log.e(NAME, "error file mounted");
		} else {
			Logger.d("abcdef","item:"+item);
			mVideoItem = new Gson().fromJson(item,ADVideoItem.class);
			// A substring test: any address containing "mp4" anywhere goes straight to downloadAd.
			if(mVideoItem!=null&&mVideoItem.getVideoURL().contains("mp4")){
				downloadAd(mVideoItem);
			} else {
				Log.d("400","do in background");
				// Copied to a final local because the listener runs later, after the field item
				// may hold the next intent's extra.
				final String requestedItem = item;
				Analytics.requestAds(this, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// 缓存广告数据
						ShockwaveApplication.getInstance().setAdsJson(s);
						// Parses the original extra again, not the ad response s, which is only
						// cached.
						ADVideoItem	galdezaVideoAd = new Gson().fromJson(requestedItem, ADVideoItem.class);
						if (galdezaVideoAd != null) {
							downloadAd(galdezaVideoAd);
						}
					}
				});
			}
		}
	}

	private void startDownload(ADVideoItem galdezaVideoAd) {
		new DownloadVideoTask(galdezaVideoAd).execute();
	}

	/**
	 * doInBackground runs the blocking download off the main thread; onPostExecute runs on the
	 * main thread and writes the preferences.
	 */
	class DownloadVideoTask extends AsyncTask<String,Void,String> {

		private ADVideoItem galdezaVideoAd;

		DownloadVideoTask(ADVideoItem galdezaVideoAd){
			this.galdezaVideoAd = galdezaVideoAd;
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadVideo(galdezaVideoAd);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// null covers a non-200 status, an empty stream, a rejected file path and any
			// exception; only uri and video are then removed.
			if(result==null){
				settingLocalInfoToNull();
			}else{
				sp.putString("uri",galdezaVideoAd.getVideoURL());
				sp.putString("video",result);
				sp.putString("track",galdezaVideoAd.getForwardURL());
				// Both track and context receive the forward address.
				sp.putString("context",galdezaVideoAd.getForwardURL());
				// task_time and lastTaskTime record the completion time in epoch milliseconds.
				sp.putString("task_time",String.valueOf(System.currentTimeMillis()));
				sp.putBoolean("played",false);
				lastTaskTime = System.currentTimeMillis();
			}
		}
	}

	final void downloadAd(ADVideoItem galdezaVideoAd){
		HttpUtils utils = new HttpUtils();
		utils.configRequestThreadPoolSize(3);
		// Same containment check as resolveAdVideoFile; an id that escapes the directory ends this
		// call without a download.
		File file = resolveAdVideoFile(galdezaVideoAd.getId());
		if (file == null) {
			return;
		}
		// Neither callback writes anything, so this path leaves no preference entry; the file
		// location follows from the id alone.
		utils.download(galdezaVideoAd.getVideoURL(),file.getAbsoluteFile().toString(),true,true,new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> fileResponseInfo) {

			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	private String downloadVideo(ADVideoItem galdezaVideoAd) {
		String result = null;
		try {
			Logger.d(NAME, "准备下载：" + galdezaVideoAd.getVideoURL());
			HttpURLConnection connection = (HttpURLConnection) (new URL(galdezaVideoAd.getVideoURL()).openConnection());
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			// The connect timeout is 20 seconds.
			connection.setConnectTimeout(20000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			// Sends the request; only HTTP 200 leads to writing a file.
			int status = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == status) {
				InputStream progressInputStream = connection.getInputStream();
				// A stream reporting 0 bytes available at this moment is treated as empty: nothing
				// is written and null is returned.
				if(progressInputStream.available()>0){
					File aFile = resolveAdVideoFile(galdezaVideoAd.getId());
					if (aFile == null) {
						progressInputStream.close();
						return null;
					}
					Logger.d(NAME, "准备文件：" + aFile.getAbsoluteFile());
					FileOutputStream fileOutputStream = null;
					try {
						fileOutputStream = new FileOutputStream(aFile);
						byte[] buffer = new byte[4096];
						int len;
						// Copies 4096 bytes at a time until read returns -1.
						while ((len = progressInputStream.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, len);
						}
					} finally {
						try {
							progressInputStream.close();
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						} finally {
							connection.disconnect();
						}
					}
					Logger.i(NAME,"download success:"+aFile.getAbsolutePath());
					// This absolute path becomes the "video" preference in onPostExecute.
					result = aFile.getAbsolutePath();
				}else {
					progressInputStream.close();
				}
			} else {
				Logger.d(NAME, "连接不成功"+galdezaVideoAd.getVideoURL());
			}
		} catch (Exception e) {
			// Any exception is logged and swallowed, and null is returned.
			Logger.d(NAME, "下载广告视频异常");
		}
		return result;
	}

	private File resolveAdVideoFile(String id) {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AD_VIDEOPATH);
		File file = new File(dir, id + ".mp4");
		try {
			// The separator stops a sibling such as "ad_video2" from matching; an id like "../x"
			// resolves to the parent and gives null, as does an IOException.
			String dirPath = dir.getCanonicalPath() + File.separator;
			if (file.getCanonicalPath().startsWith(dirPath)) {
				return file;
			}
		} catch (IOException e) {
		}
		return null;
	}

	private void settingLocalInfoToNull(){
		// Removes only uri and video; track, context, task_time and played keep their earlier
		// values.
		if(sp!=null){
			sp.remove("uri");
			sp.remove("video");
		}
	}
}
