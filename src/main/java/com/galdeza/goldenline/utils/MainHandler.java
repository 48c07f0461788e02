package com.galdeza.goldenline.utils;

import android.os.Handler;
import android.os.Message;

import com.galdeza.goldenline.fragment.main_left.MainRightFragment;

/** Turns the home banner every few seconds, as VideoHandler does for a video type page. */
public class MainHandler extends Handler {
    private final MainRightFragment fragment;
    private int currentItem = 0;

    public MainHandler(MainRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (fragment == null || fragment.viewPager == null) {
            return;
        }
        removeMessages(VideoHandler.MSG_UPDATE_IMAGE);
        switch (msg.what) {
            case VideoHandler.MSG_UPDATE_IMAGE:
                currentItem = fragment.viewPager.getCurrentItem() == 200 ? 0 : currentItem + 1;
                fragment.viewPager.setCurrentItem(currentItem);
                sendEmptyMessageDelayed(VideoHandler.MSG_UPDATE_IMAGE, VideoHandler.MSG_DELAY);
                break;
            case VideoHandler.MSG_BREAK_SILENT:
                sendEmptyMessageDelayed(VideoHandler.MSG_UPDATE_IMAGE, VideoHandler.MSG_DELAY);
                break;
            case VideoHandler.MSG_PAGE_CHANGED:
                currentItem = msg.arg1;
                break;
        }
    }
}
