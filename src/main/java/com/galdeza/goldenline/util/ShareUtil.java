package com.galdeza.goldenline.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享和第三方登录 through ShareSDK.
 * <p>
 * share shows a panel at the bottom of the screen with WeChat friends, WeChat Moments, QQ and Weibo; the
 * chosen platform shares the page (or, for type 2, the image) and the outcome is shown as a toast.
 * Types: 1 a show or video, 2 the daily card (an image), 3 a theatre.
 */
public class ShareUtil {
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    private static final String[] PLATFORM_LABELS = {"微信好友", "朋友圈", "QQ", "微博"};

    /**
     * @param anchorViewId a view of the calling screen the panel is shown over
     */
    public static void share(final Activity activity, int anchorViewId, final int type, final String title,
                             final String text, final String imageUrl, final String url) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);

        for (int i = 0; i < PLATFORM_NAMES.length; i++) {
            final String platformName = PLATFORM_NAMES[i];
            TextView item = createItem(activity, PLATFORM_LABELS[i], padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    shareTo(platformName, type, title, text, imageUrl, url, new ToastListener());
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView cancel = createItem(activity, "取消", padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View anchor = activity.findViewById(anchorViewId);
        if (anchor == null) {
            anchor = activity.getWindow().getDecorView();
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static void showShare(Activity activity, int anchorViewId, int type, String title, String text,
                                 String imageUrl, String url) {
        share(activity, anchorViewId, type, title, text, imageUrl, url);
    }

    /**
     * Signs in with the platform and fetches the user's profile; the listener gets the profile
     * fields in onComplete.
     */
    public static void authorize(Activity activity, String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.showUser(null);
    }

    /**
     * Shares to one platform: type 2 shares the image alone, any other type a web page with title,
     * text, image and link.
     */
    static void shareTo(String platformName, int type, String title, String text, String imageUrl, String url,
                        PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setShareType(type == 2 ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    private static TextView createItem(Activity activity, String label, int padding) {
        TextView item = new TextView(activity);
        item.setText(label);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    static class ToastListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.show("取消分享");
        }
    }
}
