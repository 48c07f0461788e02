package com.galdeza.libs.util.data.network;

/**
 * 网络请求结果回调：state 为 0 表示成功，其余为 IUserService 中的错误码；msg 为说明，obj 为结果数据。
 */
public interface Callback {
    void onState(int state, String msg, Object obj);
}
