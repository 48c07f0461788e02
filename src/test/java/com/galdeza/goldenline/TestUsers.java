package com.galdeza.goldenline;

import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.application.GoldenLineApplication;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;
import com.galdeza.libs.user.model.DataEntity;
import com.galdeza.libs.user.model.UserData;
import com.galdeza.libs.util.data.network.Callback;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import retrofit.RetrofitError;
import retrofit.client.Response;

import server.GoldenLineServer;

/**
 * Logged-in users for tests, made the way the app's login screen makes them: an SMS code sent to a
 * new phone number, a quick login with it (uid and hUid kept in GoldenLineApplication.c), the portal
 * sync, and the synced user saved with UserService.
 */
public final class TestUsers {

    private static int next = (int) (System.nanoTime() % 1000000);

    /** Logs a new user in (a phone number the server has not seen) and returns the saved user. */
    public static User loginNewUser() {
        return login(String.format("139%08d", ++next));
    }

    /** Logs the user with this phone number in (a new user if the server has not seen it) and returns the saved user. */
    public static User login(final String mobile) {
        GoldenLineServer server = TestServer.start();
        final Object[] result = new Object[1];
        UserUtil.sendMessage(0, mobile, new Callback() {
            public void onState(int state, String msg, Object obj) {
                result[0] = state;
            }
        });
        waitFor(result);
        check(Integer.valueOf(0).equals(result[0]), "sendMessage: " + result[0]);
        result[0] = null;
        UserUtil.quickLogin(mobile, server.smsCode(mobile), "test-device", new Callback() {
            public void onState(int state, String msg, Object obj) {
                result[0] = state == 0 ? obj : msg;
            }
        });
        waitFor(result);
        check(result[0] instanceof UserData, "quickLogin: " + result[0]);
        DataEntity entity = ((UserData) result[0]).getData();
        GoldenLineApplication.c.clear().putBoolean("isQuckLogin", true).putString("uid", entity.getUid())
                .putString("hUid", entity.gethUid()).apply();
        result[0] = null;
        SyncUserRequestBean request = new SyncUserRequestBean(RuntimeEnvironment.getApplication());
        request.setUid(entity.getUid());
        request.sethUid(entity.gethUid());
        request.setMobile(entity.getMobile());
        request.setNickName(entity.getNickName());
        ServiceFactory.create(UserApi.class).syncUser(request, new retrofit.Callback<User>() {
            public void success(User user, Response response) {
                result[0] = user;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(result);
        check(result[0] instanceof User && "0".equals(((User) result[0]).getErrorCode()), "syncUser: " + result[0]);
        User user = (User) result[0];
        new UserService(RuntimeEnvironment.getApplication()).saveUser(user, "");
        return user;
    }

    private static void waitFor(final Object[] result) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
    }

    private static void check(boolean ok, String what) {
        if (!ok) {
            throw new IllegalStateException(what);
        }
    }

    private TestUsers() {
    }
}
