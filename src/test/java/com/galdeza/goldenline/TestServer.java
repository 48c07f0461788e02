package com.galdeza.goldenline;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in for tests: started once on a free port, with every base URL of the app pointed
 * at it.
 */
public final class TestServer {

    private static GoldenLineServer server;

    public static synchronized GoldenLineServer start() {
        if (server == null) {
            try {
                server = GoldenLineServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("goldenline.server", server.getUrl());
        return server;
    }

    /** Runs the main looper until condition holds (answers from the server arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private TestServer() {
    }
}
