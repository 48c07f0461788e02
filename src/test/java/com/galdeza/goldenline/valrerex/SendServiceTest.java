/*
 * Runs the SDK log upload against the local test server. One debug line is written, so the log
 * directory holds a single file. The main looper is then idled past the upload interval so the
 * scheduled start of SendService fires, and the service is run from the captured intent. The zip
 * the server last received must hold that file by name with the line, the line must be gone from
 * disk, and an upload time must be stored in preferences.
 */
package com.galdeza.goldenline.valrerex;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdeza.goldenline.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import cn.valrerex.sdk.common.config.UploadConfig;
import cn.valrerex.sdk.common.log.AppLog;
import cn.valrerex.sdk.common.log.LogManager;
import cn.valrerex.sdk.common.service.SendService;
import cn.valrerex.sdk.common.util.PrefUtil;
import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's log upload: an upload interval after the start the app starts SendService, which sends
 * the log files to the server in one zip and, once the server keeps it, deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SendServiceTest {

    @Test
    public void uploadsTheLogsAnIntervalAfterStart() throws Exception {
        // The returned server is kept to read back the zip it received.
        GoldenLineServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppLog.debug("oauth2 opened");
        File[] logs = LogManager.getInstance().getDir().listFiles();
        // With exactly one file, logs[0] is the name the zip's first entry must match.
        assertEquals(1, logs.length);

        // Idling for the interval plus 1000 ms makes sure a task posted for exactly the interval
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UploadConfig.getUploadInterval() + 1000));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SendService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the start request, so the service is built from that intent and
        // given onStartCommand (flags 0, startId 1) here to make it run.
        final SendService service = Robolectric.buildService(SendService.class, started).create().startCommand(0, 1).get();
        // stopSelf marks the end of the upload, so the server's last log is read only after it.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.scanAndSdk.lastLog()));
        assertEquals(logs[0].getName(), zip.getNextEntry().getName());
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        // Copies the entry in 1024-byte chunks until read returns -1 at its end.
        for (int n; (n = zip.read(chunk)) > 0; ) {
            text.write(chunk, 0, n);
        }
        // The line must appear with its "D " level prefix; the full text is the failure message.
        assertTrue(text.toString("UTF-8"), text.toString("UTF-8").contains("D oauth2 opened"));
        // the uploaded lines are gone (the service logs the upload into a fresh file)
        assertTrue(!logs[0].exists() || !new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("oauth2 opened"));
        assertNotNull(PrefUtil.getString(app, "logUploadTime"));
    }
}
