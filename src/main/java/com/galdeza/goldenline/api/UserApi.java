package com.galdeza.goldenline.api;

import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.model.mine.UpdateGoldBalanceBean;
import com.galdeza.goldenline.model.mine.UpdateGoldRequestBean;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 用户接口：把用户中心的资料同步到本站账号，查询金币余额。请求体为 JSON。
 */
public interface UserApi {

    /*同步用户资料（登录、修改资料后），返回本站用户，errorCode 为 "0" 表示成功*/
    @POST("/user/sync")
    void syncUser(@Body SyncUserRequestBean request, Callback<User> callback);

    /*同步并刷新用户资料（我的页面）*/
    @POST("/user/syncInfo")
    void syncUserInfo(@Body SyncUserRequestBean request, Callback<User> callback);

    /*查询金币余额*/
    @POST("/user/goldBalance")
    void updateGoldBalance(@Body UpdateGoldRequestBean request, Callback<UpdateGoldBalanceBean> callback);

    /*提交扫码结果（扫码页），errorCode 为 "0" 时 result 为服务器接受的结果*/
    @FormUrlEncoded
    @POST("/scan/submit")
    void submitScanResult(@Field("uid") String uid, @Field("result") String result, Callback<JsonObject> callback);
}
