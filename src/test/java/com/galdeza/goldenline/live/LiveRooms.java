package com.galdeza.goldenline.live;

import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.UpdateGoldBalanceBean;
import com.galdeza.goldenline.model.mine.UpdateGoldRequestBean;
import com.galdeza.goldenline.model.request.ConfirmOrderRequest;
import com.galdeza.goldenline.model.request.PageRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.model.response.LiveShowListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.util.ServiceFactory;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import server.ChatRelayServer;
import server.GoldenLineServer;
import server.RoomRelayServer;

/**
 * The live rooms' servers for tests: the server stand-in with the chat relay and the room relay
 * beside it, the app pointed at all three; and the server calls that set a room up.
 */
final class LiveRooms {

    static ChatRelayServer chat;
    static RoomRelayServer room;

    static synchronized void start() {
        GoldenLineServer server = TestServer.start();
        try {
            if (chat == null) {
                chat = ChatRelayServer.start(0, server);
                room = RoomRelayServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("goldenline.chat", chat.getAddress());
        System.setProperty("goldenline.room", room.getAddress());
    }

    /** Lets the platform player play url, a stream of the live service. */
    static void streams(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** The coins the server holds for user uid, as the app asks for them. */
    static int balance(String uid) {
        final Object[] result = new Object[1];
        ServiceFactory.create(UserApi.class).updateGoldBalance(new UpdateGoldRequestBean(uid), new Callback<UpdateGoldBalanceBean>() {
            public void success(UpdateGoldBalanceBean response, Response raw) {
                result[0] = response;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(result);
        return Integer.parseInt(((UpdateGoldBalanceBean) result[0]).getData().getGold());
    }

    /** The coins given in gifts to show liveId, as the app asks for the ranking. */
    static int given(String liveId) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getLiveRank(liveId, new Callback<LiveRankResponse>() {
            public void success(LiveRankResponse response, Response raw) {
                result[0] = response;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(result);
        return (int) ((LiveRankResponse) result[0]).record.goldAmount;
    }

    /** Orders show liveId for user with the seat hall/area/row/seat, as the order screen does. */
    static void order(User user, String liveId, String hallId, String areaId, int row, int seat) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).confirmOrder(new ConfirmOrderRequest(user.getUid(), liveId, "", user.getAvatar(),
                hallId, areaId, String.valueOf(row), String.valueOf(seat)), new Callback<BaseResponse>() {
            public void success(BaseResponse response, Response raw) {
                result[0] = response;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(result);
        if (!(result[0] instanceof BaseResponse) || ((BaseResponse) result[0]).getCode() != 0) {
            throw new IllegalStateException("order " + liveId + ": " + result[0]);
        }
    }

    /** Show liveId as the list of shows on air gives it to user. */
    static LiveShowBean onAir(String liveId, User user) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getLiveShowList(new PageRequest(1, user.getUid()), new Callback<LiveShowListResponse>() {
            public void success(LiveShowListResponse response, Response raw) {
                result[0] = response;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(result);
        for (LiveShowBean show : ((LiveShowListResponse) result[0]).getOnlineLiveList()) {
            if (show.getLiveShowId().equals(liveId)) {
                return show;
            }
        }
        throw new IllegalStateException(liveId + " is not on air");
    }

    private static void waitFor(final Object[] result) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
    }

    private LiveRooms() {
    }
}
