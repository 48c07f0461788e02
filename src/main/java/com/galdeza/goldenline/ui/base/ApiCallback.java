/*
 * Every instance shares one Handler on the main looper. onState calls deliver inline when the
 * caller is already on the main thread, so delivery is synchronous there and posted, therefore
 * later, from any other thread.
 */
package com.galdeza.goldenline.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.galdeza.libs.util.data.network.Callback;

/**
 * 用户中心请求的回调：结果切回主线程，先交给 onResult，成功（state 为 0）时再交给 onSuccess。
 */
public abstract class ApiCallback implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onState(final int state, final String msg, final Object obj) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(state, msg, obj);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(state, msg, obj);
                }
            });
        }
    }

    private void deliver(int state, String msg, Object obj) {
        onResult(state, msg, obj);
        // Example: state 0 calls onResult and then onSuccess; state 1 or -1 calls only onResult.
        if (state == 0) {
            onSuccess(state, msg, obj);
        }
    }

    protected void onResult(int state, String msg, Object obj) {
    }

    protected void onSuccess(int state, String msg, Object obj) {
    }
}
