package com.galdeza.goldenline.api;

import com.galdeza.goldenline.model.ActResponse;
import com.galdeza.goldenline.model.AwardBean;
import com.galdeza.goldenline.model.CancelSubscribeBean;
import com.galdeza.goldenline.model.EditRecomendBean;
import com.galdeza.goldenline.model.FindActBean;
import com.galdeza.goldenline.model.FindSubscribeBean;
import com.galdeza.goldenline.model.GiftInfo;
import com.galdeza.goldenline.model.SubscribeBean;
import com.galdeza.goldenline.model.TheatreBean;
import com.galdeza.goldenline.model.admodel.AdParent;
import com.galdeza.goldenline.model.home.ContributionPage;
import com.galdeza.goldenline.model.home.HotSerchBean;
import com.galdeza.goldenline.model.home.KeywordsearchBean;
import com.galdeza.goldenline.model.mine.CollectionListRequest;
import com.galdeza.goldenline.model.mine.CollectionListResponse;
import com.galdeza.goldenline.model.mine.CouponListRequestBean;
import com.galdeza.goldenline.model.mine.CouponListResponseBean;
import com.galdeza.goldenline.model.mine.RecordListRequestBean;
import com.galdeza.goldenline.model.mine.RecordListResponseBean;
import com.galdeza.goldenline.model.mine.TicketListRequestBean;
import com.galdeza.goldenline.model.mine.TicketListResponseBean;
import com.galdeza.goldenline.model.mine.UpdateAppRequest;
import com.galdeza.goldenline.model.mine.VersionUpdateResponseBean;
import com.galdeza.goldenline.model.mine.WalletRequestBean;
import com.galdeza.goldenline.model.mine.WalletResponseBean;
import com.galdeza.goldenline.model.request.ADRequest;
import com.galdeza.goldenline.model.request.AllSubscribeListRequest;
import com.galdeza.goldenline.model.request.AllSubscribeRequest;
import com.galdeza.goldenline.model.request.AwardRequest;
import com.galdeza.goldenline.model.request.BannerRequest;
import com.galdeza.goldenline.model.request.CancelSubscribeRequest;
import com.galdeza.goldenline.model.request.ConfirmOrderRequest;
import com.galdeza.goldenline.model.request.DianBoClassiFyRequest;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.request.EditRecommendRequest;
import com.galdeza.goldenline.model.request.FindActRequest;
import com.galdeza.goldenline.model.request.FindSubscribeRequest;
import com.galdeza.goldenline.model.request.LiveGiftsRequest;
import com.galdeza.goldenline.model.request.LiveShowCategoryRequest;
import com.galdeza.goldenline.model.request.OnLinePeoplesRequest;
import com.galdeza.goldenline.model.request.PageRequest;
import com.galdeza.goldenline.model.request.RecommendLiveShowListRequest;
import com.galdeza.goldenline.model.request.SeatsRequest;
import com.galdeza.goldenline.model.request.SignRequest;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.request.SubscribeRequest;
import com.galdeza.goldenline.model.request.TheatreListRequest;
import com.galdeza.goldenline.model.request.TheatreRequest;
import com.galdeza.goldenline.model.request.TheatreScreenRequest;
import com.galdeza.goldenline.model.request.UserTopRequest;
import com.galdeza.goldenline.model.response.ADResponse;
import com.galdeza.goldenline.model.response.AllSubscribeResponse;
import com.galdeza.goldenline.model.response.BannerResponse;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.DianBoClassiFyResponse;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.LeftCardTimesResponse;
import com.galdeza.goldenline.model.response.LiveInfoResponse;
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.model.response.LiveShowCategoryListResponse;
import com.galdeza.goldenline.model.response.LiveShowListResponse;
import com.galdeza.goldenline.model.response.OnLinePeoplesResponse;
import com.galdeza.goldenline.model.response.RecommendLiveShowListResponse;
import com.galdeza.goldenline.model.response.SelectSeatResponse;
import com.galdeza.goldenline.model.response.SignResponse;
import com.galdeza.goldenline.model.response.TheatreListResponse;
import com.galdeza.goldenline.model.response.bean.VideoListBean;
import com.galdeza.goldenline.pay.model.PayCloudResponse;
import com.galdeza.goldenline.ui.activity.act.model.HotTopicSerch;
import com.galdeza.goldenline.ui.activity.act.model.KeyWordSerch;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.CollectRespons;
import com.galdeza.goldenline.ui.model.ErrorMessage;
import com.galdeza.goldenline.ui.model.Favorite;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.ui.model.ScreenInfoResponseBean;
import com.galdeza.goldenline.ui.model.VoteDate;
import com.galdeza.goldenline.ui.model.VotickBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 业务接口。请求对象以 JSON 请求体 POST，单个字符串参数用 GET 查询参数。
 * Callback&lt;Response&gt; 的接口由调用方自己解析原始 JSON；Callback&lt;? super X&gt; 的接口接受实现了
 * Callback&lt;Object&gt; 的页面，结果仍按 X 解析（见 ServiceFactory）。
 */
public interface ApiService {

    /*启动页广告*/
    @POST("/ad/splash")
    void getAd(@Body ADRequest request, Callback<ADResponse> callback);

    /*广告位广告*/
    @GET("/ad/get")
    void getAd(@Query("posId") String posId, @Query("os") String os, @Query("osVersion") String osVersion,
               @Query("operator") String operator, @Query("deviceType") String deviceType,
               @Query("network") String network, @Query("mobile") String mobile,
               @Query("deviceId") String deviceId, @Query("serial") String serial,
               @Query("vendor") String vendor, @Query("model") String model,
               @Query("screenHeight") String screenHeight, @Query("screenWidth") String screenWidth,
               @Query("networkType") String networkType, @Query("ip") String ip,
               Callback<AdParent> callback);

    /*活动直播状态*/
    @GET("/activity/playStatus")
    void getPlayStatus(@Query("activityId") String activityId, Callback<ErrorMessage> callback);

    /*首页 banner（bannerType "1"）及活动入口*/
    @POST("/banner/home")
    void getBanner(@Body BannerRequest request, Callback<BannerResponse> callback);

    /*发现页 banner（bannerType "2"）*/
    @POST("/banner/list")
    void getBannerList(@Body BannerRequest request, Callback<BannerResponse> callback);

    /*首页：正在上演与重磅预约，调用方自己解析*/
    @POST("/home/data")
    void getHomeData(@Body PageRequest request, Callback<Response> callback);

    /*分类下的演出*/
    @POST("/liveShow/category")
    void getLiveShowCategoryList(@Body LiveShowCategoryRequest request,
                                 Callback<? super LiveShowCategoryListResponse> callback);

    /*正在上演列表*/
    @POST("/liveShow/list")
    void getLiveShowList(@Body PageRequest request, Callback<? super LiveShowListResponse> callback);

    /*七天内的预约演出*/
    @POST("/liveShow/allSubscribe")
    void getAllSubscribeList(@Body AllSubscribeListRequest request, Callback<AllSubscribeResponse> callback);

    /*日签*/
    @POST("/sign")
    void sign(@Body SignRequest request, Callback<SignResponse> callback);

    /*直播详情（含是否已订购）*/
    @GET("/live/info")
    void getLiveInfo(@Query("liveId") String liveId, @Query("flag") String flag, @Query("userId") String userId,
                     Callback<LiveInfoResponse> callback);

    /*点播详情*/
    @GET("/video/info")
    void getVideoInfo(@Query("videoId") String videoId, @Query("flag") String flag, Callback<VideoListBean> callback);

    /*演出或视频所属剧场，调用方自己解析*/
    @POST("/theatre/sub")
    void getSubTheatreInfo(@Body SubTheatreInfoRequest request, Callback<Response> callback);

    /*在线人数；调用方有的要解析好的结果，有的要原始 Response*/
    @POST("/onlinePeoples")
    @ResultType(OnLinePeoplesResponse.class)
    void getOnLinePeoples(@Body OnLinePeoplesRequest request, Callback<?> callback);

    /*同类推荐演出*/
    @POST("/liveShow/recommend")
    void getRecommendLiveShowList(@Body RecommendLiveShowListRequest request,
                                  Callback<RecommendLiveShowListResponse> callback);

    /*是否已收藏*/
    @POST("/collect/check")
    void isFavorite(@Body CollectRequest request, Callback<IsFavorite> callback);

    /*是否已收藏（点播）*/
    @POST("/collect/check")
    void checkFavorite(@Body CollectRequest request, Callback<IsFavorite> callback);

    /*收藏（action 1）或取消收藏（action 2）*/
    @POST("/collect")
    void collect(@Body CollectRespons request, Callback<Favorite> callback);

    /*收藏列表*/
    @POST("/collect/list")
    void getCollectionList(@Body CollectionListRequest request, Callback<CollectionListResponse> callback);

    /*批量取消收藏*/
    @POST("/collect/cancel")
    void cancelCollection(@Body CollectRespons request, Callback<Favorite> callback);

    /*点播列表*/
    @POST("/video/list")
    void getDianBoList(@Body DianBoListRequest request, Callback<DianBoListResponse> callback);

    /*点播分类*/
    @POST("/video/category")
    void fetchDianBoClassiFyList(@Body DianBoClassiFyRequest request,
                                 Callback<? super DianBoClassiFyResponse> callback);

    /*编辑推荐剧场*/
    @POST("/theatre/recommend")
    void getEditRecommend(@Body EditRecommendRequest request, Callback<EditRecomendBean> callback);

    /*我关注的剧场*/
    @POST("/subscribe/find")
    void findSubscribe(@Body FindSubscribeRequest request, Callback<FindSubscribeBean> callback);

    /*我关注的剧场的视频*/
    @POST("/subscribe/videos")
    void allSubscribe(@Body AllSubscribeRequest request, Callback<DianBoListResponse> callback);

    /*剧场信息*/
    @POST("/theatre/info")
    void getTheatreInfo(@Body TheatreRequest request, Callback<TheatreBean> callback);

    /*剧场视频*/
    @POST("/theatre/videos")
    void getTheatreVideoList(@Body TheatreListRequest request, Callback<TheatreListResponse> callback);

    /*关注剧场*/
    @POST("/subscribe")
    void subscribe(@Body SubscribeRequest request, Callback<SubscribeBean> callback);

    /*取消关注剧场*/
    @POST("/subscribe/cancel")
    void cancelSubscribe(@Body CancelSubscribeRequest request, Callback<CancelSubscribeBean> callback);

    /*活动列表*/
    @POST("/act/list")
    void findAct(@Body FindActRequest request, Callback<FindActBean> callback);

    /*活动详情及其演出*/
    @GET("/act/data")
    void getActData(@Query("activityId") String activityId, @Query("userId") String userId,
                    Callback<ActResponse> callback);

    /*活动投票*/
    @POST("/act/vote")
    void vote(@Body VotickBean request, Callback<VoteDate> callback);

    /*热门搜索*/
    @POST("/search/hot")
    void getHotSearch(@Body HotTopicSerch request, Callback<HotSerchBean> callback);

    /*关键字搜索*/
    @POST("/search")
    void searchKeyword(@Body KeyWordSerch request, Callback<KeywordsearchBean> callback);

    /*用金币订购演出：code 0 成功，3 余额不足*/
    @POST("/order/confirm")
    void confirmOrder(@Body ConfirmOrderRequest request, Callback<BaseResponse> callback);

    /*演出的场次（影厅区域）*/
    @POST("/theatre/screens")
    void getTheatreScreens(@Body TheatreScreenRequest request, Callback<ScreenInfoResponseBean> callback);

    /*座位*/
    @POST("/seats")
    void getSeats(@Body SeatsRequest request, Callback<SelectSeatResponse> callback);

    /*贡献榜*/
    @POST("/live/userTop")
    void getUserTop(@Body UserTopRequest request, Callback<ContributionPage> callback);

    /*首次进入直播间：code 1 送礼，3 已送过*/
    @GET("/live/attend")
    void requestIsAttend(@Query("userId") String userId, @Query("liveId") String liveId,
                         Callback<BaseResponse> callback);

    /*直播间排行*/
    @GET("/live/rank")
    void getLiveRank(@Query("liveId") String liveId, Callback<LiveRankResponse> callback);

    /*直播间礼物*/
    @POST("/gift/list")
    void getLiveGifts(@Body LiveGiftsRequest request, Callback<GiftInfo> callback);

    /*送礼：code "0" 成功，"5" 金币不足*/
    @POST("/gift/award")
    void sendAward(@Body AwardRequest request, Callback<AwardBean> callback);

    /*充值下单*/
    @POST("/wallet/order")
    void createOrder(@Body WalletRequestBean request, Callback<WalletResponseBean> callback);

    /*支付云下单（createPayService）*/
    @POST("/pay/submit")
    void submitPayment(@Body Map<String, String> params, Callback<PayCloudResponse> callback);

    /*交易记录*/
    @POST("/wallet/records")
    void getRecordList(@Body RecordListRequestBean request, Callback<RecordListResponseBean> callback);

    /*优惠券*/
    @POST("/coupon/list")
    void getCouponList(@Body CouponListRequestBean request, Callback<CouponListResponseBean> callback);

    /*我的票*/
    @POST("/ticket/list")
    void getTicketList(@Body TicketListRequestBean request, Callback<TicketListResponseBean> callback);

    /*卡包剩余次数*/
    @GET("/card/left")
    void getLeftCardTimes(@Query("userId") String userId, Callback<LeftCardTimesResponse> callback);

    /*检查新版本*/
    @POST("/app/version")
    void checkVersion(@Body UpdateAppRequest request, Callback<VersionUpdateResponseBean> callback);

    /*意见反馈*/
    @GET("/feedback")
    void submitFeedback(@Query("contact") String contact, @Query("content") String content,
                        Callback<ErrorMessage> callback);
}
