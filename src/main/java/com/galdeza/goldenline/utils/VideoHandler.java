/*
 * Drives automatic page advance for a VideoItemFragment's ViewPager with delayed messages on the
 * fragment's videoHandler. Before handling any message it cancels pending image updates. An update
 * message moves to the next page and schedules the next update after MSG_DELAY. A keep-silent
 * message only stops the cycle, a break-silent message restarts it, and a page-changed message
 * syncs the counter to the page the user reached.
 */
package com.galdeza.goldenline.utils;

import android.os.Handler;
import android.os.Message;

import com.galdeza.goldenline.fragment.main_left.VideoItemFragment;

public class VideoHandler extends Handler {
    public static final long MSG_DELAY = 3000L;
    /**
     * 切換圖片
     */
    public static final int MSG_UPDATE_IMAGE  = 1;
    /**
     * 保持靜音
     */
    public static final int MSG_KEEP_SILENT   = 2;
    /**
     * 恢復滑動
     */
    public static final int MSG_BREAK_SILENT  = 3;
    /**
     * 記錄當前頁
     */
    public static final int MSG_PAGE_CHANGED  = 4;

    private VideoItemFragment activity;
    /**
     * Target page counter, kept apart from the pager's own position and synced by
     * MSG_PAGE_CHANGED.
     */
    private int currentItem = 0;

    public VideoHandler(VideoItemFragment activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity == null) {
            return;
        }
        //首先，移除消息队列中原有的消息。
        if (activity.videoHandler.hasMessages(MSG_UPDATE_IMAGE)){
            activity.videoHandler.removeMessages(MSG_UPDATE_IMAGE);
        }
        /*
            对不同状态的消息进行分别处理
         */
        switch (msg.what){
            case MSG_UPDATE_IMAGE: //更新ViewPager中当前显示的项
                // The wrap check reads the pager's position: at page 200 the next target is 0;
                // otherwise the counter, not the pager position, is incremented, so counter 5
                // moves the pager to page 6.
                if (activity.viewPager.getCurrentItem() == 200) {
                    currentItem = 0;
                } else {
                    currentItem++;
                }
                activity.viewPager.setCurrentItem(currentItem);
                // 准备下次播放
                activity.videoHandler.sendEmptyMessageDelayed(VideoHandler.MSG_UPDATE_IMAGE, MSG_DELAY);

                break;
            // Nothing is rescheduled, and the pending update was removed above, so the cycle stays
            // stopped until a break-silent or update message arrives.
            case MSG_KEEP_SILENT:
                break;
            case MSG_BREAK_SILENT:
                activity.videoHandler.sendEmptyMessageDelayed(VideoHandler.MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            // This branch also does not reschedule, so after a page change the automatic advance
            // stays stopped until an update or break-silent message is sent.
            case MSG_PAGE_CHANGED:
                //记录当前的页号，避免播放的时候页面显示不正确。
                currentItem = msg.arg1;
                break;
        }
    }
}
