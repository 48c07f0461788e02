/*
 * Defines the contract for a live camera streamer: setters for resolution tier, bit rates, audio
 * format, frame rates, encode method and preview, then camera, watermark, background music and
 * filter controls, then start, stop, pause and resume of the push stream. startStream takes an
 * ActivityConfig and reports success as a boolean. Later events go to the registered
 * OnInfoListener and OnErrorListener as three ints. The cnstream_ constants split by sign: every
 * code at or above zero is a progress or info event, and every negative one is a failure. The
 * message_ strings give readable text for some of those events.
 */
package com.galdeza.libs.stream.base;

import android.opengl.GLSurfaceView;

import com.galdeza.libs.stream.model.ActivityConfig;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.capture.camera.ICameraHintView;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * 直播操作
 */

public interface IStreamer {

    /*视频分辨率档位--360P*/
    int VIDEO_RESOLUTION_360P = 0;
    /*视频分辨率档位--480P*/
    int VIDEO_RESOLUTION_480P = 1;
    /*视频分辨率档位--540P*/
    int VIDEO_RESOLUTION_540P = 2;
    /*视频分辨率档位--720P*/
    int VIDEO_RESOLUTION_720P = 3;
    /*软编兼容模式*/
    int ENCODE_METHOD_SOFTWARE_COMPAT = 1;
    /*硬编码*/
    int ENCODE_METHOD_HARDWARE = 2;
    /*软编码*/
    int ENCODE_METHOD_SOFTWARE = 3;
    /*设置目标分辨率*/
    void setTargetResolution(int videoBitrateLevel);
    /*设置视频码率*/
    void setVideoBitrate(int level);
    /*设置视频码率*/
    void setVideoBitrate(int value, int min, int max);
    /*设置视频码率（kbps）*/
    void setVideoKBitrate(int kbps);
    /*设置视频码率（kbps）*/
    void setVideoKBitrate(int value, int min, int max);
    /*设置音频码率*/
    void setAudioBitrate(int level);
    /*设置音频码率（kbps）*/
    void setAudioKBitrate(int bps);
    /*设置音频声道数*/
    void setAudioChannels(int value);
    /*设置音频采样率*/
    void setAudioSampleRate(int value);
    // 视频帧率设置
    void setTargetFps(float value);
    /*获取当前编码方式*/
    int getVideoEncodeMethod();
    /*设置编码方式*/
    void setEncodeMethod(int encodeMethod);
    /*设置预览分辨率等级*/
    void setPreviewResolution(int level);
    // 预览帧率设置
    void setPreviewFps(float value);
    /*设置旋转角度*/
    void setRotateDegrees(int degrees);
    /*设置前置摄像头镜像*/
    void setFrontCameraMirror(boolean mirror);
    /*设置预览视图*/
    void setDisplayPreview(GLSurfaceView preview);
    /*显示水印LOGO*/
    void showWaterMarkLogo(String path, float x, float y, float w, float h, float alpha);

    /**
     * Reverses showWaterMarkLogo; unlike the show call it takes no arguments, so the logo position
     * and alpha are not kept by this contract.
     */
    void hideWaterMarkLogo();

    /**
     * Draws a time watermark with the same x, y and alpha parameters as the logo, plus a size and
     * an int color.
     */
    void showWaterMarkTime(float x, float y, float size, int color, float alpha);

    /**
     * Removes the time watermark without affecting the logo watermark.
     */
    void hideWaterMarkTime();


    /**
     * Switches audio preview, meaning local playback of captured sound, on or off.
     */
    void setEnableAudioPreview(boolean enable);

    /**
     * Toggles beauty processing on image buffers, separate from the filter chosen through
     * setFilter.
     */
    void setEnableImgBufBeauty(boolean enable);

    /**
     * Selects a filter by an int type; no filter-type constants are declared in this interface.
     */
    void setFilter(int filterType);

    /**
     * Registers the receiver for non-negative status codes such as cnstream_open_stream_succ.
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * Registers the receiver for the negative failure codes such as cnstream_error_connect_failed.
     */
    void setOnErrorListener(OnErrorListener listener);

    /**
     * Turns the stream statistics module on or off.
     */
    void setEnableStreamStatModule(boolean enable);
    /*调用释放*/
    void release();
    /*设置推流地址*/
    void setUrl(String videoSource);

    /**
     * Enables or disables zoom on the camera preview.
     */
    void setEnableZoom(boolean enable);

    /**
     * Mutes outgoing audio; it takes a boolean rather than a start/stop pair.
     */
    void setMuteAudio(boolean mute);

    /**
     * Turns the camera torch on when on is true and off when it is false.
     */
    void toggleTorch(boolean on);

    /**
     * Starts background music from a file path; loopback controls whether it repeats.
     */
    void startBgm(String bgmPath, boolean loopback);

    /**
     * Ends music begun by startBgm.
     */
    void stopBgm();

    /**
     * Switches the stream between audio-only and audio with video.
     */
    void setAudioOnly(boolean audioOnly);

    /**
     * Injects a CameraCapture from the imported streamer library, the same type that
     * getCameraCapture returns.
     */
    void setCameraCapture(CameraCapture cameraCapture);

    /**
     * Enables focusing when the preview is touched; see getCameraTouchHelper.
     */
    void setEnableTouchFocus(boolean enable);

    /**
     * Supplies the view that shows camera hints for touch focus and zoom.
     */
    void setCameraHintView(ICameraHintView view);

    /**
     * Exposes the filter manager so callers can change the image-texture filter chain directly.
     */
    ImgTexFilterMgt getImgTexFilterMgt();

    /**
     * Returns the camera capture object currently in use.
     */
    CameraCapture getCameraCapture();

    /**
     * Returns the GL renderer behind the preview.
     */
    GLRender getGLRender();

    /**
     * Returns the touch helper that handles focus and zoom gestures.
     */
    CameraTouchHelper getCameraTouchHelper();


    /*设置关键帧间隔*/
    void setIFrameInterval(float seconds);
    /*切换前后摄像头*/
    void switchCamera();
    /*开始预览*/
    void startCameraPreview();
    /*停止预览*/
    void stopCameraPreview();
    /*开始直播*/
    boolean startStream(ActivityConfig config);
    /*停止直播*/
    boolean stopStream();
    // 获取当前推流状态
    boolean isInLive();
    /*获取当前录制状态*/
    boolean isRecording();
    /*恢复推流*/
    void resume();
    /*暂停推流*/
    void pause();

    /**
     * Zero is the only code equal to 0; it signals that the stream opened successfully.
     */
    int cnstream_open_stream_succ = 0;

    /**
     * Info codes fall into groups by thousand: 1000 camera, 2000s recording and stream lifecycle,
     * 3000s bandwidth and send pace.
     */
    int cnstream_camera_init_done = 1000;

    /*帧发送过慢*/
    int cnstream_frame_send_slow = 3001;

    /*推流带宽提升*/
    int cnstream_est_bw_raise = 3002;

    /*推流带宽降低*/
    int cnstream_est_bw_drop = 3003;

    /*直播录制开始*/
    int cnstream_record_start = 2001;

    /*摄像头未知错误*/
    int cnstream_camera_error_unknown = -2001;

    /*摄像头开启失败*/
    int cnstream_camera_error_start_failed = -2002;

    /*开启音频录制失败*/
    int cnstream_audio_recorder_error_start_failed = -2003;

    /*音视频同步异常*/
    int cnstream_error_av_async = -2004;

    /*音频采集未知错误*/
    int cnstream_audio_recorder_error_unknown = -2005;

    /*摄像头服务异常终止*/
    int cnstream_camera_error_server_died = -2006;

    /*视频编码器未知错误*/
    int cnstream_video_encoder_error_unknown = -1003;

    /*不支持视频编码格式*/
    int cnstream_video_encoder_error_unsupported = -1004;

    /*音频编码器未知错误*/
    int cnstream_audio_encoder_error_unknown = -1011;

    /*不支持音频编码格式*/
    int cnstream_audio_encoder_error_unsupported = -1008;

    /*连接RTMP服务器失败*/
    int cnstream_error_connect_failed = -1006;

    /*网络连接断开*/
    int cnstream_error_connect_breaked = -1007;

    /*DNS解析错误*/
    int cnstream_error_dns_parse_failed = -1009;

    /*发布RTMP流失败*/
    int cnstream_error_publish_failed = -1010;

    /*套接字意外断开*/
    int cnstream_socket_disconnect = -9001;

    /*初始化失败，正在停止推流*/
    int cnstream_init_error_instop = -8001;

    /*开始直播时请求服务器失败*/
    int cnstream_error_start_stream_server = -4001;

    /*开始直播时网络连接失败*/
    int cnstream_error_start_stream_network = -4002;

    /* 开始直播其他错误 */
    int cnstream_error_start_stream_other = -4003;

    /*创建直播活动请求服务器失败*/
    int cnstream_error_create_stream_server = -4004;

    /*创建直播流网络失败*/
    int cnstream_error_create_stream_network = -4005;

    /*创建直播流未知错误*/
    int cnstream_error_create_stream_other = -4006;

    /*直播录制失败*/
    int cnstream_record_error = -4007;

    /*停止直播活动失败*/
    int cnstream_error_stop_stream = -4008;

    /* 异常错误*/
    int cnstream_error_exception = -4009;

    /*send message - create stream done*/
    int cnstream_create_stream_done = 2002;

    /*send message - stop stream done*/
    int cnstream_stop_stream_done = 2003;

    /**
     * Each string pairs by name with a code, so message_error_create_stream_server describes
     * cnstream_error_create_stream_server (-4004).
     */
    String message_error_create_stream_server = "创建直播活动请求服务器失败";
    String message_error_create_stream_network = "创建直播活动时网络连接失败";
    String message_create_stream_done = "创建直播活动完成";
    /**
     * No cnstream_ code in this interface shares this name.
     */
    String message_error_get_stream_url = "获取推流地址失败";
    String message_error_start_stream_server = "开始直播时请求服务器失败";
    String message_error_start_stream_network = "开始直播时网络连接失败";
    String message_error_create_stream_other = "创建直播活动时失败";
    String message_error_start_stream_other = "开始直播活动失败";
    String message_error_stop_stream = "停止直播活动失败";
    String message_state_record_error = "直播录制失败";
    String message_state_record_start = "直播录制开始";
    String message_error_socket_disconnect = "推流Socket异常断开";
    String message_init_error_instop = "初始化失败 正在停止推流";
    /**
     * Pairs with cnstream_stop_stream_done (2003).
     */
    String message_state_stop_done = "停止直播活动";

    /**
     * Receives a failure code and two extra ints whose meaning depends on the code.
     */
    interface OnErrorListener {
        /**
         * 错误通知
         */
        public void onError(int what, int extra, int arg);
    }

    /**
     * Receives an info code and two extra ints whose meaning depends on the code.
     */
    interface OnInfoListener {
        /**
         * 信息通知
         */
        public void onInfo(int what, int extra, int arg);
    }

}
