/*
 * Drives the view object held in mDanmakuView together with a context from the
 * master.flame.danmaku package. The constructor builds the context with two maps keyed by type
 * code. setDanmakuView then binds the view, installs a callback and hands it a source plus that
 * context. addDanmuList gives a list to a background thread, which calls the synchronized addDanmu
 * once per item. addDanmu picks the item type from the vertical position, then fills in the text,
 * start time and colour. pause, resume, show, hide and destroy act only while a view is set.
 */
package com.galdeza.goldenline.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.galdeza.goldenline.model.DamakuViewinfo;

import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.a.f;
import master.flame.danmaku.b.a.c;
import master.flame.danmaku.b.a.e;
import master.flame.danmaku.b.b.a_2;

public class DanmuControl {
    private static final String TAG = DanmuControl.class.getSimpleName();
    private Context mContext;
    /**
     * setDanmakuView sets this field and destroy clears it. addDanmu uses it with no null check,
     * so items can only be added between those two calls.
     */
    private f mDanmakuView;
    private master.flame.danmaku.b.a.a.c mDanmakuContext;
    /**
     * addDanmu copies this value into each item's k field.
     */
    private int DANMU_PADDING = 8;
    /**
     * 切换到下一条的间隔时间
     */
    private static final long ADD_DANMU_TIME = 2 * 1000;

    public DanmuControl(Context context) {
        this.mContext = context;
        initDanmuConfig();
    }

    /**
     * 弹幕显示配置
     */
    private void initDanmuConfig() {
        // Key 1 maps to 5 here. The next map has keys 1, 4 and 5, which are exactly the type codes
        // addDanmu passes to t.a(), so every item it creates has an entry there.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);

        mDanmakuContext = master.flame.danmaku.b.a.a.c.a();
        mDanmakuContext.a(0, new float[]{}).a(false).b(1.2f).a(1.2f)
                .a(maxLinesPair)
                .b(overlappingEnablePair);
    }

    /**
     * Because this item lives in a field, an unmatched vertical position reuses the previous
     * call's item. The synchronized modifier on addDanmu stops two threads from filling it at
     * once.
     */
    private c danmaku;

    /**
     * The view must be non-null. initDanmuView guards only setCallback, and the two calls after it
     * run regardless.
     */
    public void setDanmakuView(f mDanmakuView) {
        this.mDanmakuView = mDanmakuView;
        initDanmuView();
    }

    private void initDanmuView() {
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new master.flame.danmaku.a.c.a_2() {
                @Override
                public void updateTimer(e timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(c danmaku) {

                }

                @Override
                public void prepared() {
                    mDanmakuView.c();
                }
            });
        }
        // The source's parse() returns a new master.flame.danmaku.b.a.a.e. The context passed with
        // it comes from initDanmuConfig, which is why the constructor has to build it before any
        // view is bound.
        mDanmakuView.a(new a_2() {
            @Override
            protected master.flame.danmaku.b.a.a.e parse() {
                return new master.flame.danmaku.b.a.a.e();
            }
        }, mDanmakuContext);
        mDanmakuView.a(true);
    }

    /**
     * 暂停弹幕
     */
    public void pause() {
        if (mDanmakuView != null && mDanmakuView.a()) {
            mDanmakuView.d();
        }
    }

    /**
     * 隐藏弹幕
     */
    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.h();
        }
    }

    /**
     * 显示弹幕
     */
    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.g();
        }
    }

    /**
     * 继续弹幕
     */
    public void resume() {
        if (mDanmakuView != null && mDanmakuView.a() && mDanmakuView.b()) {
            mDanmakuView.e();
        }
    }

    /**
     * 销毁弹幕
     */
    public void destroy() {
        if (mDanmakuView != null) {
            // After f() the reference is dropped. Later calls to pause, resume, show and hide then
            // do nothing, but addDanmu would fail on the null view.
            mDanmakuView.f();
            mDanmakuView = null;
        }
    }


    /**
     * 逐条添加弹幕
     */
    public void addDanmuList(final List<DamakuViewinfo> danmuLists) {
        // Each call starts its own thread, so two lists can be processed in parallel. Their
        // addDanmu calls still run one at a time because that method locks this object. The list
        // is read from the new thread while the loop runs.
        new Thread(new Runnable() {
                   @Override
                   public void run() {
                       for (int i = 0; i < danmuLists.size(); i++) {
                           addDanmu(danmuLists.get(i), i);
                       }
                   }
               }
        ).start();
    }

    /**
     * 添加弹幕
     * textColor 文字颜色（（0：默认 1：白色 2：红色 3：橘色 4：黄色 5：绿色 6：海蓝 7：蓝色 8：紫色））
     *
     * @param damakuViewinfo 弹幕信息
     * @param pos            序号，用于计算显示时间
     */
    public synchronized void addDanmu(DamakuViewinfo damakuViewinfo, int pos) {
        // The vertical position picks the type code: 1 gives 5, 2 and 0 give 1, and 3 gives 4. Any
        // other value leaves danmaku as the previous call's item, or null on the first call.
        if (damakuViewinfo.getVerticalPos() == 1) {
            danmaku = mDanmakuContext.t.a(5);
        } else if (damakuViewinfo.getVerticalPos() == 2) {
            danmaku = mDanmakuContext.t.a(1);
        } else if (damakuViewinfo.getVerticalPos() == 3) {
            danmaku = mDanmakuContext.t.a(4);
        } else if (damakuViewinfo.getVerticalPos() == 0) {
            danmaku = mDanmakuContext.t.a(1);
        }

        SpannableStringBuilder spannable = createSpannable(damakuViewinfo.text);

        danmaku.b = spannable;
        danmaku.k = DANMU_PADDING;
        danmaku.l = 0;
        danmaku.t = false;
        // Example: with a current time of 10000 and pos 3, the item is timed at 10000 + 3 × 2000 =
        // 16000.
        danmaku.a = mDanmakuView.getCurrentTime() + pos * ADD_DANMU_TIME;

        danmaku.i = 38;
        // Codes outside 0 to 8 leave d unchanged on the item.
        if (damakuViewinfo.getTextColor() == 1) {
            danmaku.d = Color.parseColor("#ffffff");
        } else if (damakuViewinfo.getTextColor() == 2) {
            danmaku.d = Color.parseColor("#ff6633");
        } else if (damakuViewinfo.getTextColor() == 3) {
            danmaku.d = Color.parseColor("#ff9901");
        } else if (damakuViewinfo.getTextColor() == 4) {
            danmaku.d = Color.parseColor("#ffff00");
        } else if (damakuViewinfo.getTextColor() == 5) {
            danmaku.d = Color.parseColor("#00ff10");
        } else if (damakuViewinfo.getTextColor() == 6) {
            danmaku.d = Color.parseColor("#00ffff");
        } else if (damakuViewinfo.getTextColor() == 7) {
            danmaku.d = Color.parseColor("#008cee");
        } else if (damakuViewinfo.getTextColor() == 8) {
            danmaku.d = Color.parseColor("#8600ff");
        } else if (damakuViewinfo.getTextColor() == 0) {
            danmaku.d = Color.parseColor("#e5e5e5");
        }
        mDanmakuView.a(danmaku);
    }


    /**
     * Starts from drawable with a span over its full length. Only for non-null, non-empty content
     * does it append a space and the trimmed content, so "  hi " yields drawable followed by "
     * hi".
     */
    private SpannableStringBuilder createSpannable(String content) {
        String drawable = "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(drawable);
        spannableStringBuilder.setSpan(drawable, 0, drawable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        if (!TextUtils.isEmpty(content)) {
            spannableStringBuilder.append(' ');
            spannableStringBuilder.append(content.trim());
        }

        return spannableStringBuilder;
    }
}
