/*
 * Receives JPush broadcasts and logs them, and turns an opened notification into navigation. The
 * notification's extra JSON is parsed in two steps: first the outer message, then its msgbody
 * string into a body whose pushType picks a screen. Some types start a screen directly through
 * startTargetActivity. Types 201, 202 and 204 go through openLiveDetail, which asks the API for
 * show or video details and picks the screen from the answer. onReceive refreshes the login state
 * that startTargetActivity later reads, so each broadcast must enter through it.
 */
package com.galdeza.goldenline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.LiveInfoResponse;
import com.galdeza.goldenline.model.response.bean.JPushBodyBean;
import com.galdeza.goldenline.model.response.bean.JPushMsgBean;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoListBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;
import com.galdeza.goldenline.ui.activity.LiveShowVipActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.util.DebugLog;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.google.gson.Gson;
import com.orhanobut.logger.e;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 自定义接收器
 */
public class JPushLiveReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive from the stored user, and read only by
     * startTargetActivity to decide whether types 101–103 may open their screen.
     */
    private boolean              loggedIn;
    private UserService          userService;
    /**
     * pushMsg and pushBody hold the two parsed layers of the most recently opened notification and
     * are overwritten each time processExtras runs.
     */
    private JPushMsgBean         pushMsg;
    private JPushBodyBean        pushBody;
    /**
     * Raw JSON string from JPushInterface.EXTRA_EXTRA; a null or empty value stops processExtras
     * before any parsing.
     */
    private String               extraJson;
    private Gson                 gson;
    /**
     * Filled lazily by openLiveDetail from the stored user only while it is empty. If there is no
     * stored user it stays "" and is sent to the API as is; once filled it keeps its value for the
     * life of this receiver object.
     */
    String userId = "";

    /**
     * Branches on the intent action. Only the notification-opened action leads to navigation.
     * Custom messages reach handleMessage, whose body is empty, and every other action is only
     * logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The user is loaded and the login flag read before any branch runs, so a later
        // startTargetActivity call sees the state as of this broadcast.
        userService = new UserService(context);
        userService.getUser();
        loggedIn = userService.isLoggedIn();

        // An exception thrown in any branch, including from parsing or starting an activity, is
        // caught here with no further action, so onReceive always returns normally.
        try {
            Bundle bundle = intent.getExtras();
            // The whole bundle is turned into text for this log line before the action is checked,
            // so buildExtrasString runs for every broadcast.
            e.a("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                e.a("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                DebugLog.info("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handleMessage(context,bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                DebugLog.info("JPush", "[MyReceiver] 接收到推送下来的通知");
                // The notification id is read as an int here only so that it can be logged;
                // nothing else uses it.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                DebugLog.info("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                DebugLog.info("JPush", "[MyReceiver] 用户点击打开了通知");
                processExtras(context, bundle);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                e.a("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Falls back to false when the intent carries no connection-state extra.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                e.d("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                e.a("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception ex) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per bundle key. The notification id is read as an int
        // and the connection flag as a boolean. The JPush extra is expanded into one line per
        // top-level JSON key, and every other key is read as a string. Example: an extra of
        // {"a":1,"b":"x"} yields two lines ending "[a - 1]" and "[b - x]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A missing or empty extra adds no line at all for that key; only a log entry
                // records it.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    e.c("JPush", "This message has no Extra data");
                    continue;
                }

                try {
                    // If the JSON fails to parse, the lines already appended are kept and only
                    // this key's expansion is lost.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        // optString gives the value's string form, so nested objects and numbers
                        // print as text.
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException ex) {
                    e.b("JPush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

   /**
    * Parses in two stages. The extra string becomes a JPushMsgBean, and its msgbody field, itself
    * a JSON string, becomes a JPushBodyBean. Dispatch happens only when both stages give a
    * non-null result and msgbody is non-empty.
    */
   private void processExtras(Context context,Bundle bundle) {
        extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
       DebugLog.info("JPush", "jpushMsg:" + extraJson);
        if(!TextUtils.isEmpty(extraJson)) {
            gson = new Gson();
            pushMsg = gson.fromJson(extraJson, JPushMsgBean.class);
            DebugLog.info("JPush", "jpushMsg:" + pushMsg);
            if (pushMsg != null && !TextUtils.isEmpty(pushMsg.msgbody)) {
                DebugLog.info("JPush", "jpushMsg:" +pushMsg  + "    "+pushMsg.msgbody);
                // The same Gson instance is reused for the inner parse. Example: an extra of
                // {"msgbody":"{\"pushType\":201,\"pushMessage\":\"12\"}"} leads to a body with
                // type 201 and message "12".
                pushBody = gson.fromJson(pushMsg.msgbody, JPushBodyBean.class);
                DebugLog.info("JPush", "jpushMsg:" + pushBody);
                if (pushBody != null) {
                    DebugLog.info("JPush", "jpushMsg:" + pushBody.pushMessage+"   " + pushBody.pushType);
                    dispatchPush(pushBody,context);
                }
            }
        }
    }


    // 自定义消息暂不处理
    private void handleMessage(Context context, Bundle bundle) {

    }

    /**
     * Maps pushType to a destination. Any code not listed in the switch opens nothing. pushMessage
     * carries the show or video id for the live types, the action id for 203 and the page address
     * for 205.
     */
    private void dispatchPush(JPushBodyBean pushBodyBean, Context context) {
        switch (pushBodyBean.pushType){
            case 101:
                startTargetActivity(WalletActivity.class, context, pushBodyBean.pushType, null,"");
                break;
            case 102:
                startTargetActivity(MyTicketActivity.class,context,pushBodyBean.pushType,null,"");
                break;
            // 102 and 103 open the same screen; only the pushType handed on differs, and both are
            // login-gated in startTargetActivity.
            case 103:
                startTargetActivity(MyTicketActivity.class,context,pushBodyBean.pushType,null,"");
                break;
            // 201 and 204 both take the live-show path with flag "0", while 202 passes "1", which
            // routes openLiveDetail to the video request instead.
            case 201:
                openLiveDetail(context,pushBodyBean.pushMessage,"0",pushBodyBean.pushType);//直播
                break;
            case 202:
                openLiveDetail(context,pushBodyBean.pushMessage,"1",pushBodyBean.pushType);//点播
                break;
            case 203:
                // The message text becomes the "actionId" extra; startTargetActivity skips that
                // extra when the text is empty.
                startTargetActivity(ActActivity.class,context,pushBodyBean.pushType,null,pushBodyBean.pushMessage);//活动详情
                break;
            case 204:
                openLiveDetail(context,pushBodyBean.pushMessage,"0",pushBodyBean.pushType);//直播
                break;
            case 205:
                // The address and the value 3 under "actvity_key" travel inside a nested Bundle,
                // which startTargetActivity attaches as a single extra named "url".
                Bundle bundle = new Bundle();
                bundle.putString("url",pushBodyBean.pushMessage);
                bundle.putInt("actvity_key",3);
                startTargetActivity(WebViewActivity.class,context,pushBodyBean.pushType,bundle,"");
                break;
        }
    }

    /**
     * Flag "0" requests show details with the user id; any other flag requests video details
     * without it. Both calls return through Retrofit callbacks, which start the chosen screen from
     * the receiver's context with the same task flags used elsewhere in this class.
     */
    private void openLiveDetail(final Context context,final String liveId,String liveFlag, int pushType) {
       if (liveFlag.equals("0")) {
            if(TextUtils.isEmpty(userId)){
                // A fresh UserService is used here, separate from the field, so the id comes from
                // whatever user is stored at the moment of the push.
                UserService userService = new UserService(context);
                User mUser = userService.getUser();
                if(mUser != null){
                    userId=mUser.getUid();
                }
            }
            ServiceFactory.create(ApiService.class).getLiveInfo(liveId,liveFlag, userId, new Callback<LiveInfoResponse>() {
                @Override
                public void success(LiveInfoResponse liveInfosResponse, Response response) {
                    // No record (no such show) opens nothing. A liveShowPrice that is null or not
                    // an integer also opens nothing.
                    if (liveInfosResponse.record == null) {
                        return;
                    }
                    // Example: a liveShowPrice of "30" gives price 30. A value of "free" throws
                    // NumberFormatException, is logged, and opens nothing.
                    final int price;
                    try {
                        price = Integer.parseInt(liveInfosResponse.record.liveShowPrice);
                    } catch (NumberFormatException ex) {
                        DebugLog.info("JPush", "直播详情f");
                        return;
                    }
                    // The record's numeric ids are turned into strings by concatenating them with
                    // "". The 14th argument is a fixed 0L rather than a value taken from the
                    // response.
                    final LiveShowBean mLiveInfo = new LiveShowBean(
                            liveInfosResponse.record.liveShowCover,
                            liveInfosResponse.record.liveShowthumbnailImg,
                            liveInfosResponse.record.liveShowtitle,
                            liveInfosResponse.record.liveShowDes,
                            price,
                            liveInfosResponse.record.liveShowStartTime,
                            liveInfosResponse.record.liveShowEndTime,
                            liveInfosResponse.record.liveShowCategoryId,
                            liveInfosResponse.record.liveShowCategory,
                            liveInfosResponse.record.liveShowOnLinePeople,
                            liveInfosResponse.record.liveShowId + "",
                            liveInfosResponse.record.liveShowVideoId,
                            liveInfosResponse.record.liveShowPrevueId,
                            0l,
                            liveInfosResponse.record.liveShowShareUrl,
                            liveInfosResponse.record.liveShowChatRoomId + "",
                            liveInfosResponse.record.createTime,
                            liveInfosResponse.record.isOrdered,
                            liveInfosResponse.record.orderedNumber,
                            liveInfosResponse.record.orderImages,
                            liveInfosResponse.record.playUrl,
                            liveInfosResponse.record.liveShowState,
                            liveInfosResponse.record.contentType,
                            liveInfosResponse.record.summaryImg
                    );
                    // contentType 1 selects the VIP screens and any other value selects the
                    // regular ones. Within each group, only liveShowState 1 together with
                    // isOrdered 1 opens the player. State 1 without an order, or any other state,
                    // opens the subscribe screen. Example: contentType 1, state 1, isOrdered 0
                    // gives SubscribeShowVipActivity.
                    if(1 == mLiveInfo.getContentType()){
                        //付费直播
                        if(1 == liveInfosResponse.record.liveShowState){
                            //进行中，判断是否购买
                            if(1 == mLiveInfo.getIsOrdered()){
                                Intent intent0 = new Intent(context, LiveShowVipActivity.class);
                                // CLEAR_TOP reuses an existing instance of the target in the task
                                // and drops the activities above it. NEW_TASK is combined with it
                                // for the same reason as on the login intent below.
                                intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent0.putExtra("data", mLiveInfo);
                                context.startActivity(intent0);
                            }else{
                                Intent intent0 = new Intent(context, SubscribeShowVipActivity.class);
                                intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent0.putExtra("data", mLiveInfo);
                                context.startActivity(intent0);
                            }
                        }else{
                            //未开始
                            Intent intent0 = new Intent(context, SubscribeShowVipActivity.class);
                            intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent0.putExtra("data", mLiveInfo);
                            context.startActivity(intent0);
                        }
                    }else{
                        //免费直播
                        if(1 == liveInfosResponse.record.liveShowState){
                            //进行中
                            if(1 == mLiveInfo.getIsOrdered()){
                                Intent intent0 = new Intent(context, LiveShowActivity.class);
                                intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent0.putExtra("data", mLiveInfo);
                                context.startActivity(intent0);
                            }else{
                                Intent intent0 = new Intent(context, SubscribeShowActivity.class);
                                intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent0.putExtra("data", mLiveInfo);
                                context.startActivity(intent0);
                            }
                        }else{
                            //未开始
                            Intent intent0 = new Intent(context, SubscribeShowActivity.class);
                            intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent0.putExtra("data", mLiveInfo);
                            context.startActivity(intent0);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // A failed request is only logged; the tapped notification then opens no
                    // screen.
                    DebugLog.info("JPush","直播详情f");
                }
            });
        } else {
            ServiceFactory.create(ApiService.class).getVideoInfo(liveId,liveFlag, new Callback<VideoListBean>() {
                @Override
                public void success(VideoListBean videoListBean, Response response) {
                    // The video screen opens only when both the response and its record are
                    // present, and it receives the record under "data".
                    if (videoListBean != null && videoListBean.record != null) {
                        Intent intent = new Intent(context, DianBoPlayerActivity.class);//点播
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data", videoListBean.record);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    DebugLog.info("JPush","点播详情f");
                }
            });
        }
    }

           /**
            * Builds the intent with CLEAR_TOP and NEW_TASK and attaches the optional extras. It
            * then starts either the intent or, for types 101–103 while logged out, the
            * registration screen. That check uses loggedIn as set by onReceive.
            */
           private void startTargetActivity(Class<?> startActivity,Context context,int pushType, Bundle bundle,String actionId) {
                Intent intent =  new Intent(context,startActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if(bundle != null){
                    // The whole Bundle goes in as one extra named "url", so the receiving screen
                    // must read a Bundle under that key, not a string.
                    intent.putExtra("url", bundle);
                }
                // A null or empty actionId attaches nothing, which is why callers other than type
                // 203 pass "".
                if (!TextUtils.isEmpty(actionId)) {
                    intent.putExtra("actionId", actionId);
                }
              // 101-103 需要登录
              switch (pushType) {
                  case 101:
                  case 102:
                  case 103:
                      if(loggedIn) {
                          context.startActivity(intent);
                      } else {
                          // a receiver's context is no Activity: the login screen needs a new task
                          Intent login = new Intent(context, RegisterActivity.class);
                          login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          context.startActivity(login);
                      }
                      break;
                  // Every other type, including the live and page types, starts its screen without
                  // checking login.
                  default:
                      context.startActivity(intent);
                      break;
              }
    }
}
