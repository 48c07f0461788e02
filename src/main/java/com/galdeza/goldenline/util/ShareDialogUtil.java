package com.galdeza.goldenline.util;

import android.app.Activity;

import com.galdeza.goldenline.model.EventType;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares straight to the platform picked in a screen's own share dialog: 0 WeChat friends,
 * 1 WeChat Moments, 2 QQ. Types as in ShareUtil. The result is told to the user as ShareUtil
 * does; a failed share is also posted as EventType 601, on which the live room closes its share
 * dialog.
 */
public class ShareDialogUtil {
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};

    public static void share(Activity activity, int platform, int type, String title, String text,
                             String imageUrl, String url) {
        ShareUtil.shareTo(PLATFORM_NAMES[platform], type, title, text, imageUrl, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtil.show("分享失败");
                EventBus.getDefault().post(new EventType(601));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.show("取消分享");
            }
        });
    }

    public static void showShareDialog(Activity activity, int platform, int type, String title, String text,
                                       String imageUrl, String url) {
        share(activity, platform, type, title, text, imageUrl, url);
    }
}
