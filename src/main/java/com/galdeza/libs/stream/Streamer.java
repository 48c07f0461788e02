/*
 * Implements IStreamer on top of a KSYStreamer, adding a live-session workflow and a heartbeat
 * socket. startStream first creates a live room through LiveStreamSession, then requests
 * recording. Only once recording is confirmed does it start the KSY stream, set inLive and open a
 * heartbeat TCP connection that carries the app and activity ids. Boolean flags stop starts from
 * overlapping and decide whether the next start skips room creation. A listed stream error or the
 * loss of the heartbeat socket stops the session, which then has to be started again.
 */
package com.galdeza.libs.stream;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.stream.data.api.LiveStreamSession;
import com.galdeza.libs.stream.base.IStreamer;
import com.galdeza.libs.stream.model.ActivityConfig;
import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.data.socket.SocketClient;
import com.galdeza.libs.util.data.socket.helper.SocketClientDelegate;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.capture.camera.ICameraHintView;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Streamer implements IStreamer {

    private Context context;
    private SocketClient socketClient;
    private KSYStreamer ksyStreamer;
    private CameraTouchHelper cameraTouchHelper;

    /**
     * Config of the current session. Every start path sets it, stopStream clears it, and
     * restartStream reads it.
     */
    private ActivityConfig activityConfig;
    /**
     * True for the 2-second window between scheduleRestart and its delayed stop. A start arriving
     * in that window is reported as an error through the log, but recording is still requested.
     */
    private boolean stopping = false;
    /**
     * Starts as true, so a successful room creation is ignored until resume has been called.
     * Stop-room info is also withheld while paused.
     */
    private boolean paused = true;
    /**
     * Set while a room creation is pending so a second startLiveSession returns at once; the room
     * callback clears it.
     */
    private boolean starting = false;
    /**
     * Set while a record request is pending so prepareStream does not send another; the record
     * callback clears it.
     */
    private boolean recordStarting = false;
    /**
     * Set only after the KSY stream has actually started following record confirmation. Stop,
     * release and the disconnect path clear it.
     */
    private boolean inLive = false;
    /**
     * Set by a record failure or a listed stream error, after which every later start skips room
     * creation and only requests recording. No code in this class sets it back to false.
     */
    private boolean restartRequired = false;

    /**
     * The KSY streamer is created here and owned by this object until release frees it and sets it
     * to null.
     */
    public Streamer(Context context) {
        this.context = context;
        // 创建KSY推流对象实例
        ksyStreamer = new KSYStreamer(context);
        // 关闭调试信息
        ksyStreamer.enableDebugLog(false);
        cameraTouchHelper = new CameraTouchHelper();
    }

    /**
     * Each null-checked forwarder like this one does nothing once release has cleared ksyStreamer.
     */
    @Override
    public void setUrl(String url) {
        if (ksyStreamer != null) {
            ksyStreamer.setUrl(url);
        }
    }

    @Override
    public void setPreviewFps(float previewFps) {
        if (ksyStreamer != null) {
            ksyStreamer.setPreviewFps(previewFps);
        }
    }

    @Override
    public void setTargetFps(float targetFps) {
        if (ksyStreamer != null) {
            ksyStreamer.setTargetFps(targetFps);
        }
    }

    @Override
    public void setVideoBitrate(int videoAverageBitrate) {
        if (ksyStreamer != null) {
            ksyStreamer.setVideoBitrate(videoAverageBitrate);
        }
    }

    @Override
    public void setVideoKBitrate(int vkbit) {
        if (ksyStreamer != null) {
            ksyStreamer.setVideoKBitrate(vkbit);
        }
    }

    @Override
    public void setVideoBitrate(int videoInitBitrate, int videoMinBitrate, int videoMaxBitrate) {
        if (ksyStreamer != null) {
            ksyStreamer.setVideoBitrate(videoInitBitrate, videoMinBitrate, videoMaxBitrate);
        }
    }

    @Override
    public void setVideoKBitrate(int vInitkbps, int vMinkbps, int vMaxkbps) {
        if (ksyStreamer != null) {
            ksyStreamer.setVideoKBitrate(vInitkbps, vMinkbps, vMaxkbps);
        }
    }

    @Override
    public void setAudioSampleRate(int sampleRate) {
        if (ksyStreamer != null) {
            ksyStreamer.setAudioSampleRate(sampleRate);
        }
    }

    @Override
    public void setAudioBitrate(int audioBitrate) {
        if (ksyStreamer != null) {
            ksyStreamer.setAudioBitrate(audioBitrate);
        }
    }

    @Override
    public void setAudioKBitrate(int akbps) {
        if (ksyStreamer != null) {
            ksyStreamer.setAudioKBitrate(akbps);
        }
    }

    @Override
    public void setAudioChannels(int channels) {
        if (ksyStreamer != null) {
            ksyStreamer.setAudioChannels(channels);
        }
    }

    @Override
    public void setPreviewResolution(int previewSizeLevel) {
        if (ksyStreamer != null) {
            ksyStreamer.setPreviewResolution(previewSizeLevel);
        }
    }

    @Override
    public void setTargetResolution(int targetSizeLevel) {
        if (ksyStreamer != null) {
            ksyStreamer.setTargetResolution(targetSizeLevel);
        }
    }

    @Override
    public void setEncodeMethod(int encodeMethod) {
        if (ksyStreamer != null) {
            ksyStreamer.setEncodeMethod(encodeMethod);
        }
    }

    @Override
    public void setRotateDegrees(int rotate) {
        if (ksyStreamer != null) {
            ksyStreamer.setRotateDegrees(rotate);
        }
    }

    @Override
    public void setFilter(int beautytype) {
        if (ksyStreamer != null) {
            ksyStreamer.setBeautyFilter(beautytype);
        }
    }

    @Override
    public void setAudioOnly(boolean enable) {
        if (ksyStreamer != null) {
            ksyStreamer.setAudioOnly(enable);
        }
    }

    @Override
    public void showWaterMarkLogo(String watermark,
                                  float x_rate, float y_rate,
                                  float width_rate, float height_rate, float alpha) {
        if (ksyStreamer != null) {
            ksyStreamer.showWaterMarkLogo(watermark, x_rate, y_rate, width_rate, height_rate, alpha);
        }
    }

    @Override
    public void showWaterMarkTime(float x_rate, float y_rate, float font_size, int color, float alpha) {
        if (ksyStreamer != null) {
            ksyStreamer.showWaterMarkTime(x_rate, y_rate, font_size, color, alpha);
        }
    }

    @Override
    public void hideWaterMarkLogo() {
        if (ksyStreamer != null) {
            ksyStreamer.hideWaterMarkLogo();
        }
    }

    @Override
    public void hideWaterMarkTime() {
        if (ksyStreamer != null) {
            ksyStreamer.hideWaterMarkTime();
        }
    }

    @Override
    public void setFrontCameraMirror(boolean mirror) {
        if (ksyStreamer != null) {
            ksyStreamer.setFrontCameraMirror(mirror);
        }
    }

    @Override
    public void setMuteAudio(boolean bMute) {
        if (ksyStreamer != null) {
            ksyStreamer.setMuteAudio(bMute);
        }
    }

    @Override
    public void setEnableAudioPreview(boolean enable) {
        if (ksyStreamer != null) {
            ksyStreamer.setEnableAudioPreview(enable);
        }
    }

    @Override
    public void toggleTorch(boolean bEnable) {
        if (ksyStreamer != null) {
            ksyStreamer.toggleTorch(bEnable);
        }
    }

    @Override
    public void switchCamera() {
        if (ksyStreamer != null) {
            ksyStreamer.switchCamera();
        }
    }

    @Override
    public void setIFrameInterval(float interval) {
        if (ksyStreamer != null) {
            ksyStreamer.setIFrameInterval(interval);
        }
    }

    @Override
    public void startBgm(final String path, final boolean loop) {

        if (ksyStreamer != null) {
            ksyStreamer.startBgm(path, loop);
        }
    }

    @Override
    public void stopBgm() {
        if (ksyStreamer != null) {
            ksyStreamer.stopBgm();
        }
    }

    @Override
    public void startCameraPreview() {
        if (ksyStreamer != null) {
            ksyStreamer.startCameraPreview();
        }
    }

    @Override
    public void stopCameraPreview() {
        if (ksyStreamer != null) {
            ksyStreamer.stopCameraPreview();
        }
    }

    /**
     * Unlike the setters, these getters use ksyStreamer without a null check, so they need an
     * unreleased streamer.
     */
    @Override
    public boolean isRecording() {
        return ksyStreamer.isRecording();
    }

    @Override
    public CameraCapture getCameraCapture() {
        return ksyStreamer.getCameraCapture();
    }

    /**
     * Only the touch helper receives the capture; the KSY streamer is left unchanged.
     */
    @Override
    public void setCameraCapture(
            CameraCapture mCameraCapture) {
        cameraTouchHelper.setCameraCapture(mCameraCapture);
    }

    @Override
    public void setCameraHintView(ICameraHintView hinView) {
        cameraTouchHelper.setCameraHintView(hinView);
    }

    @Override
    public void setEnableTouchFocus(boolean bEnableTouchFocus) {
        cameraTouchHelper.setEnableTouchFocus(bEnableTouchFocus);
    }

    @Override
    public void setEnableZoom(final boolean bEnable) {
        cameraTouchHelper.setEnableZoom(bEnable);
    }

    @Override
    public CameraTouchHelper getCameraTouchHelper() {
        return cameraTouchHelper;
    }

    @Override
    public ImgTexFilterMgt getImgTexFilterMgt() {
        return ksyStreamer.getImgTexFilterMgt();
    }

    @Override
    public GLRender getGLRender() {
        return ksyStreamer.getGLRender();
    }


    @Override
    public void setEnableImgBufBeauty(boolean enable) {
        if (ksyStreamer != null) {
            ksyStreamer.setEnableImgBufBeauty(enable);
        }
    }


    @Override
    public void setEnableStreamStatModule(boolean enable) {
        if (ksyStreamer != null) {
            ksyStreamer.setEnableStreamStatModule(enable);
        }
    }


    /**
     * Returns 0 after release.
     */
    @Override
    public int getVideoEncodeMethod() {
        return ksyStreamer != null ? ksyStreamer.getVideoEncodeMethod() : 0;
    }


    @Override
    public boolean isInLive() {
        return inLive;
    }


    /**
     * Needs an unreleased streamer, since there is no null check.
     */
    @Override
    public void setDisplayPreview(final GLSurfaceView displayPreview) {
        ksyStreamer.setDisplayPreview(displayPreview);
    }

    @Override
    public void pause() {
        if (ksyStreamer != null) {
            ksyStreamer.onPause();
        }
        // Besides pausing the encoder, this flag gates the room callbacks: a room created while
        // paused does not proceed to recording.
        paused = true;
    }

    @Override
    public void resume() {
        if (ksyStreamer != null) {
            ksyStreamer.onResume();
        }
        paused = false;
    }

    /**
     * Tears down in order: all sessions, then the KSY stream and object, then the heartbeat
     * socket. inLive is cleared before the disconnect, so the socket's onDisconnected finds it
     * false and schedules no restart.
     */
    @Override
    public void release() {
        LiveStreamSession.releaseAll();

        if (ksyStreamer != null) {
            ksyStreamer.stopStream();
            ksyStreamer.release();
            ksyStreamer = null;
        }

        inLive = false;
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }

    /**
     * The caller's listeners are stored apart from the single KSY adapter built on first
     * registration. Registering again only changes where that adapter forwards.
     */
    private IStreamer.OnInfoListener infoListener;
    private KSYStreamer.OnInfoListener ksyInfoListener;
    private IStreamer.OnErrorListener errorListener;
    private KSYStreamer.OnErrorListener ksyErrorListener;

    @Override
    public void setOnInfoListener(final IStreamer.OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
        if (ksyInfoListener == null) {
            ksyInfoListener = new KSYStreamer.OnInfoListener() {
                @Override
                public void onInfo(int what, int arg1, int arg2) {
                    if (infoListener != null) {
                        infoListener.onInfo(what, arg1, arg2);
                    }
                }
            };
        }
        ksyStreamer.setOnInfoListener(ksyInfoListener);
    }

    @Override
    public void setOnErrorListener(final IStreamer.OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
        if (ksyErrorListener == null) {
            ksyErrorListener = new KSYStreamer.OnErrorListener() {
                @Override
                public void onError(int what, int arg1, int arg2) {
                    if (errorListener != null) {
                        errorListener.onError(what, arg1, arg2);
                    }
                    // Every error goes to the caller first and is then checked against the
                    // automatic-stop list.
                    handleErrorCode(what);
                }
            };
        }
        ksyStreamer.setOnErrorListener(ksyErrorListener);
    }

    /**
     * The config is saved even when it is null, and that sends the next stopStream straight to the
     * KSY stream.
     */
    @Override
    public boolean startStream(ActivityConfig config) {
        activityConfig = config;
        if (config == null) {
            return false;
        }
        // Returns inLive as it stands when the request is issued, not the eventual outcome; that
        // outcome arrives through the listeners.
        return startLiveSession(config);
    }

    @Override
    public boolean stopStream() {
        boolean ret;

        // With a session, this also stops the room and the heartbeat and forgets the config;
        // without one, only the KSY stream is stopped.
        if (activityConfig != null) {
            ret = stopLiveSession(activityConfig, "");
            activityConfig = null;
        } else {
            ret = ksyStreamer.stopStream();
        }

        return ret;
    }

    private boolean startLiveSession(ActivityConfig config) {
        boolean ret = false;
        activityConfig = config;
        // While a room creation is pending, a repeat call returns false and does nothing.
        if (starting || (config == null)) {
            return false;
        } else {
            starting = true;

            // The first start creates a room. Once restartRequired is set, only recording is
            // requested again, and starting is released here because no room callback will clear
            // it.
            if (!restartRequired) {
                createLiveRoom(config);
            } else {
                prepareStream(config);
                starting = false;
            }

            ret = inLive;
        }

        return ret;
    }

    private void createLiveRoom(final ActivityConfig config) {
        LiveStreamSession.createRoom(config, new LiveStreamSession.LiveStatusListener() {
            @Override
            public void onLiveStopped(int id, String msg) {
                // A positive id while resumed means the room exists: a fresh heartbeat client is
                // prepared, the id is reported, and msg becomes the push URL before recording is
                // requested. A positive id while paused is dropped without any report.
                if (id > 0 && !paused) {
                    initHeartbeat();

                    Log.e("Streamer", "创建直播活动完成");
                    if (infoListener != null) {
                        infoListener.onInfo(id, 0, 0);
                    }
                    ksyStreamer.setUrl(msg);
                    prepareStream(config);

                } else if (id < 0) {
                    Log.e("Streamer", msg);
                    if (errorListener != null) {
                        errorListener.onError(id, 0, 0);
                    }
                }
                // Cleared for every outcome so that a later start is possible.
                starting = false;
            }
        });
    }

    private void prepareStream(ActivityConfig config) {
        activityConfig = config;
        if (config == null) {
            return;
        }
        // While a record request is pending, this returns without doing anything.
        if (recordStarting) {
            return;
        }

        if (stopping) {
            reportHeartbeatError(config.getActivityID(), "初始化失败 正在停止推流", null);
        }
        recordStarting = true;
        startRecording(config);
    }

    /**
     * inLive is cleared before the socket disconnects so its onDisconnected does not schedule
     * another stop.
     */
    private boolean stopLiveSession(ActivityConfig myConfig, String reason) {
        inLive = false;
        stopLiveRoom(myConfig, reason);
        if (socketClient != null) {
            socketClient.disconnect();
        }
        return ksyStreamer.stopStream();
    }


    private void startRecording(final ActivityConfig config) {
        LiveStreamSession.startRecord(config, new LiveStreamSession.LiveStatusListener() {
            @Override
            public void onLiveStopped(int id, String msg) {
                // A negative id means the record request was refused. A positive id starts the
                // encoder, and only then sets inLive and starts the heartbeat. An id of zero only
                // releases recordStarting.
                if (id < 0) {
                    Log.e("Streamer", msg);
                    restartRequired = true;

                    if (errorListener != null) {
                        errorListener.onError(id, 0, 0);
                    }
                } else if (id > 0) {
                    if (ksyStreamer.startStream()) {
                        inLive = true;

                        Log.e("Streamer", "直播录制开始");

                        startHeartbeat(config);
                        if (infoListener != null) {
                            infoListener.onInfo(id, 0, 0);
                        }
                    } else {
                        Log.e("Streamer", "直播录制失败");
                        reportHeartbeatError(config.getActivityID(), "直播录制失败", null);

                        restartRequired = true;

                        if (errorListener != null) {
                            // -4007 is sent when the record request succeeded but the KSY stream
                            // did not start.
                            errorListener.onError(-4007, 0, 0);
                        }
                    }
                }

                recordStarting = false;
            }
        });
    }

    private void stopLiveRoom(ActivityConfig config, String reason) {
        // The stop result is only passed to the listeners; no local state changes here.
        LiveStreamSession.stopRoom(config, reason, new LiveStreamSession.LiveStatusListener() {
            @Override
            public void onLiveStopped(int id, String msg) {
                if (id > 0 && !paused) {
                    if (infoListener != null) {
                        infoListener.onInfo(id, 0, 0);
                    }
                } else if (id < 0) {
                    if (errorListener != null) {
                        errorListener.onError(id, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Sets stopping, then after 2000 ms stops the session again with reason "error" and clears
     * stopping. The Handler is bound to the calling thread's Looper, so that thread must have one.
     */
    private void scheduleRestart() {
        stopping = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartStream();
                stopping = false;
            }
        }, 2000);
    }

    /**
     * A new client replaces the old one before the old one disconnects, so the old client's
     * onDisconnected sees a different socketClient and is ignored. startHeartbeat configures and
     * connects the new client later.
     */
    private void initHeartbeat() {
        SocketClient oldClient = socketClient;
        socketClient = new SocketClient();
        socketClient.registerSocketClientDelegate(new SocketClientDelegate.SimpleSocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                Log.e("StreamSocket", "onConnected");
            }

            @Override
            public void onDisconnected(SocketClient client) {
                Log.e("StreamSocket", "onDisconnected");
                // Only the loss of the current client leads to a restart.
                if (client == socketClient) {
                    restartAfterDisconnect();
                }
            }
        });
        if (oldClient != null) {
            oldClient.disconnect();
        }
    }

    /**
     * Acts only while live and not already flagged for restart. Clearing inLive first keeps a
     * second disconnect from repeating this. The session is stopped after 2 seconds, and
     * LiveStreamSession.restartLive is requested with its result forwarded to the listeners.
     * restartRequired is left unchanged, so the next start creates a new room.
     */
    private void restartAfterDisconnect() {
        if (inLive && !restartRequired) {
            inLive = false;
            scheduleRestart();
            LiveStreamSession.restartLive(new LiveStreamSession.LiveStatusListener() {
                @Override
                public void onLiveStopped(int id, String msg) {
                    if (id < 0) {
                        if (errorListener != null) {
                            errorListener.onError(id, 0, 0);
                        }
                    } else if (id > 0) {
                        if (infoListener != null) {
                            infoListener.onInfo(id, 0, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on its own thread because the DNS lookup blocks and Android forbids network calls on
     * the main thread. It points the current socketClient at the resolved host on port 65432, with
     * a 30 s connect timeout and a 10 s heartbeat whose payload is appId#activityId#. For example,
     * app id "a1" and activity "77" send "a1#77#". An unresolvable host is logged and reported,
     * and the socket stays unconnected.
     */
    private void startHeartbeat(final ActivityConfig config) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress addr = InetAddress.getByName("bc.example");
                    String sIP = addr.getHostAddress();
                    if (!TextUtils.isEmpty(sIP)) {
                        socketClient.getAddress().setRemoteIP(sIP);
                        socketClient.getAddress().setRemotePort(65432);
                        socketClient.getAddress().setConnectionTimeout(30000);
                        socketClient.getHeartBeatHelper().setHeartBeatInterval(10000L);
                        socketClient.getHeartBeatHelper()
                                .setSendString(Config.getAppId() + "#" + config.getActivityID() + "#");
                        socketClient.connect();
                    }
                } catch (UnknownHostException e) {
                    Log.e("Socket", "connect error", e);
                    reportHeartbeatError(config.getActivityID(), "心跳开启失败", e);
                }
            }
        });
        t.start();

    }

    // 遇到这些推流错误码时停止推流，之后需要重新开始
    private void handleErrorCode(int errcode) {
        // Any listed KSY error code flags the session for a recording-only restart and stops it at
        // once; other codes only reach the listener.
        if ((errcode == -1009)
                || (errcode == -1006)
                || (errcode == -1010)
                || (errcode == -1007)
                || (errcode == -2004)
                || (errcode == -1004)
                || (errcode == -1003)
                || (errcode == -1008)
                || (errcode == -1011)
                || (errcode == -2001)
                || (errcode == -2002)
                || (errcode == -2006)
                || (errcode == -2003)
                || (errcode == -2005)) {
            restartRequired = true;
            restartStream();
        }
    }

    /**
     * Only stops the current session with reason "error"; starting again is left to the next
     * startStream call.
     */
    private void restartStream() {
        stopLiveSession(activityConfig, "error");
    }

    private void reportHeartbeatError(String activityId, String msg, Exception ex) {
        LiveStreamSession.logError(activityId, msg, ex);
    }
}
