/*
 * Process-wide application object. On start it records itself as the singleton, configures the
 * global Universal Image Loader, stores the logged-in user's id and sets Vitamio's default
 * library. Static fields hold values that activities share: start time, foreground flag, user id
 * and start page. It also hands out a lazily built Volley queue. It keeps a raw ads JSON string,
 * and getAdItem decodes the first ad of a given position from it.
 */
package com.galdeza.goldenline;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.client.ad.ADVideoItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import io.vov.vitamio.Vitamio;

import org.json.JSONObject;

public class ShockwaveApplication extends cn.valrerex.sdk.common.ValreRexApplication {
    /**
     * Set in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static ShockwaveApplication instance;
    private RequestQueue requestQueue;

    /**
     * Written by SplashActivity when the app opens and used there to compute the session length
     * once the app leaves the foreground.
     */
    public static long startTime = 0L;

    public static boolean inForeground = false;

    /**
     * Stays 0 when nobody is logged in at startup; it is set only in onCreate here.
     */
    public static int userId = 0;
    public static String startPage = "index";


    public static synchronized ShockwaveApplication getInstance() {
        return instance;
    }

    // init ImageLoader
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(100)).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)

                .build();

        // Images are decoded as ARGB_8888 at exact target size, cached in memory and on disk, and
        // fade in over 100 ms. Loading, empty-URI and failure states all show transparent. Display
        // tasks run in first-in first-out order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initImageLoader(this);

        // AuthManager is asked twice, once to check login and once to read the user, whose uid
        // becomes the shared userId.
        if (AuthManager.getInstance(this).isLoggedIn()) {
            userId = AuthManager.getInstance(this).getUser().getUid();
        }

        Vitamio.setVitamioDefaultLib(71);
    }

    /**
     * Only the in-memory bitmap cache is dropped; images cached on disk stay and can be reloaded
     * from there.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Built on first use with the application context, so the queue never holds on to an activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Every request gets the same tag, so one RequestQueue.cancelAll call with that tag can
        // cancel all of them together.
        request.setTag("VolleyPatterns");
        getRequestQueue().add(request);
    }



    private String adsJson;
    /**
     * Parses adsJson on each call and takes the first element of the "ads" array under posCode.
     * For example, with {"p":{"ads":[A,B]}} and posCode "p", A is decoded by Gson into an
     * ADVideoItem.
     */
    public ADVideoItem getAdItem(String posCode){
        ADVideoItem ad = null;
        JSONObject jObj = null;
        Object obj = null;
        try {
            jObj = new JSONObject(adsJson);
            obj = jObj.getJSONObject(posCode).getJSONArray("ads").get(0);
            String dataJsonString =  obj.toString();
            ad = new Gson().fromJson(dataJsonString, ADVideoItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    public void setAdsJson(String adsJson) {
        this.adsJson = adsJson;
    }
}
