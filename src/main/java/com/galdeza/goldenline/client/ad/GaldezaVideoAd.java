/*
 * Holds one video ad entry: its text, click address, view type, media address and return code.
 * Setting and reading the media address goes through getVideourl and setVideourl, which use the
 * field mediaurl. userClick reports a click by sending a GET to the click address on a new thread
 * and logging the status code.
 */
package com.galdeza.goldenline.client.ad;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 视频广告实体
 *
 */
public class GaldezaVideoAd {
    String context;
    String clickurl;
    int adviwetype;
    String mediaurl;
    int returncode;

    public int getAdviwetype() {
        return adviwetype;
    }

    public void setAdviwetype(int mediatype) {
        this.adviwetype = mediatype;
    }

    /**
     * @return the mediaurl
     */
    public String getVideourl() {
        return mediaurl;
    }

    /**
     * @param mediaurl the mediaurl to set
     */
    public void setVideourl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    /**
     * 当用户点击广告的时候调用此函数
     */
    public void userClick(Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
				// 1、创建 HttpClient 对象
				HttpClient httpCient = new DefaultHttpClient();
				// 2、创建 HttpGet
				HttpGet httpGet = new HttpGet(clickurl);
				try {
					// 3、执行 Get 请求并获取响应
					HttpResponse httpResponse = httpCient.execute(httpGet);
					// Only the status code is logged, under the tag "shop_ad"; the response body
					// is not read.
					Log.i("shop_ad", httpResponse.getStatusLine()
							.getStatusCode() + "");

				} catch (ClientProtocolException e) {
					Log.e("shop_ad", e.getMessage(), e);
				} catch (IOException e) {
					Log.e("shop_ad", e.getMessage(), e);
				} finally {
					// Runs whether execute succeeded or threw, releasing the client's connections;
					// each click builds a fresh client.
					httpCient.getConnectionManager().shutdown();
				}
            }
        }).start();
    }
}
