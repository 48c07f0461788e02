/*
 * Gathers static helpers shared across screens. They cover objects held by BaseApplication
 * (context, main thread, handler, activity list), dp and pixel conversion, resource lookups and
 * running work on the main thread. Others change windows and system bars, format times, look up
 * the installed version, extract video thumbnails and check for Wi-Fi. Nearly every helper
 * resolves its context through getContext, which returns BaseApplication's context.
 * ishowNavigationBar and toggleHideyBar act on BaseActivity's foreground activity rather than on
 * an activity passed in.
 */
package com.galdeza.goldenline.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    public static void showErrorToast(){
        ToastUtils.show("网络异常");
    }
    public static Context getContext() {
        return BaseApplication.getContext();
    }

    //获取主线程的Thread
    public static Thread getMainThread() {
        return BaseApplication.getMainThread();
    }

    //获取主线程的Thread的id
    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }
    //获取Activity 容器 列表
    public static List<Activity> getActivityList(){
        return BaseApplication.getActivityList();
    }
    /**
     * dip转换为px
     */
    public static int dip2Px(int dip) {
        // px/dip = density;
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: at density
        // 1.5, 3 dip gives 4.5 + 0.5 = 5.0, so 5 px, where plain truncation would give 4.
        return (int) (dip * density + 0.5);
    }

    /**
     * px转换为dip
     */

    public static int px2Dip(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: at density 1.5, 5 px gives 3.33 + 0.5 = 3.83,
        // which truncates to 3 dip.
        return (int) (px / density + 0.5);
    }

    //屏幕的最大宽度
    public static int getMaxWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        return width;
    }

    //屏幕的最大高度

    public static int getMaxHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        return height;
    }

    //获取全局于应用程序的Handler
    public static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    //多久后执行Runnable
    public static boolean postDelayed(Runnable r, long delayMillis) {
        // Passes on the handler's result: true when the runnable was placed in the queue, false
        // when it could not be, for example when the looper is exiting.
        boolean postDelayed = getHandler().postDelayed(r, delayMillis);
        return postDelayed;
    }

    //执行Runnable
    public static boolean post(Runnable r) {
        boolean post = getHandler().post(r);
        return post;
    }

    //移除未执行的Runnanle、
    public static void removeCallbacks(Runnable r) {
        // Removes only pending runs of this same runnable instance on the shared handler; a run
        // already in progress is not stopped.
        getHandler().removeCallbacks(r);
    }

    //把资源文件转换成View
    public static View inflate(int id) {
        // Inflated with no parent, so layout parameters on the layout's root take effect only once
        // the caller adds the view to a container.
        View view = View.inflate(getContext(), id, null);
        return view;
    }

    //返回上下文中的所有资源对象
    public static Resources getResources() {
        return getContext().getResources();
    }

    //获取资源文件  String类型
    public static String getString(int id) {
        return getResources().getString(id);
    }

    //获取资源文件  String[]类型
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    //获取资源文件  Dimens类型
    public static int getDimens(int id) {
        // Returns the dimension converted to pixels and truncated to an int.
        return getResources().getDimensionPixelOffset(id);
    }

    //获取资源文件  Drawable类型
    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * 间隔时间格式化
     *
     * @param time
     * @return
     */
    public static String formatDate(long time, String type) {
        SimpleDateFormat sf = null;
        // Only the two exact type strings below produce output; any other type, or a formatting
        // failure, falls through to the empty string at the end. A null type throws
        // NullPointerException from the switch.
        switch (type) {
            case "ms":
                sf = new SimpleDateFormat("mm:ss");
                try {
                    // Formats the minutes and seconds of the instant that lies time milliseconds
                    // after the epoch, in the default time zone. In a zone with a whole-hour
                    // offset, 75000 gives "01:15"; durations of an hour or more wrap around.
                    return sf.format(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "mm’ss”":
                // Same as above, but typographic quote marks separate minutes and seconds in place
                // of a colon.
                sf = new SimpleDateFormat("mm’ss”");
                try {
                    return sf.format(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

        return "";
    }

    /**
     * 获取资源文件  title_color值类型数据的转换
     */

    public static int getColor(int id) {

        return getResources().getColor(id);

    }

    //获取资源文件  ColorStateList类型

    public static ColorStateList getColorStateList(int id) {

        return getResources().getColorStateList(id);

    }

    //判断是否运行在主线程中

    public static boolean isRunInMainThread() {
        // Compares the caller's kernel thread id with the id BaseApplication reports for the main
        // thread.
        int myTid = android.os.Process.myTid();
        long mainThreadId = getMainThreadId();
        if (myTid == mainThreadId) {
            return true;
        }
        return false;
    }


    public static void runInMainThread(Runnable runnable) {

        //在主线程中

        if (isRunInMainThread()) {

            runnable.run();

        } else {

            post(runnable);

        }

    }

    //获取前台Activity
    public static Activity getForegroundActivity() {
        return BaseActivity.getForegroundActivity();
    }


    /**
     * 显示视窗
     *
     * @param windowManager
     * @param contentView
     */
    public static void showWindow(WindowManager windowManager, View contentView) {

        // Builds parameters for a window that fills the screen with a transparent pixel format,
        // then adds contentView to the given window manager; the view stays until it is removed
        // from that same manager.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 高
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽
        params.flags = 264;

        params.format = PixelFormat.TRANSPARENT; // 透明
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG; // 类型

        windowManager.addView(contentView, params); // 把view添加到窗体中
    }

    public static boolean ishowNavigationBar() {

        // ORing the flag in changes the value only when it was clear, so the result is true
        // exactly when SYSTEM_UI_FLAG_IMMERSIVE_STICKY is not set on the foreground decor view,
        // whatever the other flags.
        int uiOptions = getForegroundActivity().getWindow().getDecorView().getSystemUiVisibility();

        // 未设置 SYSTEM_UI_FLAG_IMMERSIVE_STICKY 时视为导航栏显示
        return (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != uiOptions;

    }

    /**
     * 切换Activity 关闭Activity
     *
     */
    public static void finishActivity(Class c) {
        try {

            List<Activity> list = getActivityList();

            // Walks the activity list from its end and finishes only the match at the highest
            // index. Matching needs the exact class, so subclasses are skipped. Any exception,
            // such as from a null list, is silently ignored.
            for (int i = list.size() - 1; i >= 0; i--) {
                Activity activity = list.get(i);
                if (activity.getClass() == c) {
                    activity.finish();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }


    //判断是否不为空
    public static boolean isNull(String s) {
        // Returns true only for a non-null, non-empty string; a string of spaces counts as
        // non-empty.
        return s != null && !s.equals("") && !s.isEmpty();
    }


    /**
     * 加载失败
     *
     * @param v
     */
    public static void setLoading(View v, boolean b) {
        // true shows the view and false removes it from layout with GONE; a null view throws
        // inside the try and the error is swallowed.
        try {
            if (b) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        } catch (Exception w) {

        }
    }


    // 保留两位小数
    public static double formatDouble(double value) {
        // Rounds half up to two decimal places through Math.round: 3.14159 becomes 314.159, rounds
        // to 314, then divides back to 3.14.
        return (double) Math.round(value * 100) / 100;

    }

    public static void setVideoSize() {

    }

    //是否有sdcard
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; storage mounted read-only reports a different state
        // and yields false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 5.0 设置状态栏颜色
     *
     * @param activity
     * @param statusColor
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public static void setWindowStatusBarColor(Activity activity, int statusColor) {

        // The status bar color set below shows only when the window is not translucent and draws
        // system bar backgrounds, so the flags are changed first.
        Window window = activity.getWindow();

        //1.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //2.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //3.
        window.setStatusBarColor(statusColor);

        //4.
        View mContentView = window.getDecorView();
        // Resets all system UI visibility flags, undoing any fullscreen or hidden-navigation state
        // set earlier, for example by toggleHideyBar.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup mContentView2 = (ViewGroup) window.findViewById(android.R.id.content);

        // The first child of the content frame is the activity's root layout. It stops padding
        // itself for system windows and insets are requested again; before any content is set
        // there is no child, and this step is skipped.
        View mChildView = mContentView2.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Get the version code of app.
     *
     * @return the version code of app
     */
    public static int getVersionCode() {
        PackageInfo pi = getPackageInfo(null);
        // Returns -1 when the package info cannot be read.
        return pi == null ? -1 : pi.versionCode;
    }

    /**
     * A null or empty name means this app's own package; a null context or an unknown package
     * gives null instead of an exception.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        Context context = UIUtils.getContext();
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
        }
        return pi;
    }


    /**
     * Get the version name of app.
     *
     * @return the version name of app
     */
    public static String getVersionName() {
        PackageInfo pi = getPackageInfo(null);
        // Installed version name of this app, or null when unreadable; UserUtils.getVersionName
        // instead returns a saved server value.
        return pi == null ? null : pi.versionName;
    }

    /**
     * @param string
     * @return
     */
    public static String getDynamicPwd(String string) {
        // The lookbehind and lookahead reject a digit on either side, so only standalone runs of
        // exactly six digits match, and the loop keeps the last one. "code 123456, old 654321"
        // gives "654321"; "1234567" gives "".
        Pattern p = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
        Matcher m = p.matcher(string);
        String pwd = "";
        while (m.find()) {
            pwd = m.group();
        }
        return pwd;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日,HH:mm:ss");
        //时间戳转换成时间
        String date = formatter.format(new Date(System.currentTimeMillis()));
        return date;
    }


    /**
     * 正则验证身份证号（15位或18位）
     *
     * @param idCard
     * @return
     */
    public boolean personIdValidation(String idCard) {
        // Checks only the shape, with whole-string matches: 15 digits, 18 digits, or 17 digits
        // followed by X or x. It is an instance method, so callers need a UIUtils object.
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        boolean result = false;

        String regex = "[0-9]{17}X";
        String regex2 = "[0-9]{15}";
        String regex3 = "[0-9]{18}";
        String regex4 = "[0-9]{17}x";
        if (idCard.matches(regex) || idCard.matches(regex2) || idCard.matches(regex3) || idCard.matches(regex4)) {
            result = true;
        }
        return result;
    }


    /**
     * 屏幕keepScreenOnz
     *
     * @param activity
     */
    public static void openScreenON(Activity activity) {
        try {
            // The flag keeps the screen on only while this window is visible; closeScreenON clears
            // it. An exception, such as from a null activity, is printed and ignored.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void toggleHideyBar() {

        int uiOptions = getForegroundActivity().getWindow().getDecorView().getSystemUiVisibility();

        // Each flag is flipped with XOR rather than set, so a second call restores the earlier
        // state; on API levels below a check, that flag is left as it was.
        int newUiOptions = uiOptions;

        // 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 导航栏

        }

        // 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN; // 状态栏

        }

        // 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Sticky immersive mode lets system bars swiped into view hide again by themselves.
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // 防止系统栏随着触摸而再次弹出

        }

        getForegroundActivity().getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * 屏幕常亮关闭
     *
     * @param activity
     */
    public static void closeScreenON(Activity activity) {
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络 视频统一
     *
     * @param videoPath
     * @return
     * @throws IOException
     */
    public static Bitmap getNetVideoBitmap(String videoPath) throws IOException {
        Bitmap bitmap = null;
        // Releasing in finally frees the retriever on every path. A bad path or URL raises
        // IllegalArgumentException, which is printed and yields null; other runtime failures
        // propagate after the release.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {

            // An empty header map is sent; this overload of setDataSource accepts a network URL.
            media.setDataSource(videoPath, new HashMap<String, String>());
            //获得视频的一帧Bitmap对象
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            media.release();
        }
        return bitmap;
    }


    /**
     * 本地视频路径
     *
     * @param videoPath
     * @return
     */
    public static Bitmap getNativeVideoBitmap(String videoPath) throws IOException {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            File file = new File(videoPath);
            // A missing file or a null frame shows a short toast and returns null; finally
            // releases the retriever on every path, including the return of a bitmap.
            if (file.exists()) {
                media.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = media.getFrameAtTime();
                if (bitmap != null) {
                    return bitmap;
                } else {
                    ToastUtils.show("获取视频缩略图失败");
                }
            } else {
                ToastUtils.show("文件不存在");
            }
            return null;
        } finally {
            media.release();
        }
    }

    /**
     * 时间戳。转换为指定格式
     *
     * @param str 时间戳
     * @return
     */
    public static String getDateToString(long str, String format) {
        // The caller supplies the SimpleDateFormat pattern, so an invalid pattern throws
        // IllegalArgumentException; the instant is shown in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(str);
        String data = sdf.format(date);
        return data;
    }


    /**
     * 判断WiFi 是否连接
     *
     * @return
     */
    public static boolean isWifi() {//判断是否是Wifi连接网络
        boolean isWifi = false;
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result is false; only
        // the active network's type is checked.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }
        return isWifi;
    }

}
