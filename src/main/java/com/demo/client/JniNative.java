/*
 * Declares the native entry points of the "avencoder" library: one call sets up a session from
 * video and audio parameters and an output string, two calls feed raw buffers with timestamps, one
 * closes the session, and one registers an EncoderCallback.
 */
package com.demo.client;

public class JniNative {
    static {
        // This runs once, when the class is first initialized, so the library must be loadable
        // before any native method here is used, or an UnsatisfiedLinkError is thrown.
        System.loadLibrary("avencoder");
    }

    public static native void diy_capture_init(int width,
                                               int height,
                                               int framerate,
                                               int videobitrate,
                                               int samplerate,
                                               int channels,
                                               int bitrate,
                                               String output);

    public static native void diy_capture_close();

    public static native void diy_encode_video(byte[] data, int size, long pts);

    public static native void diy_encode_audio(byte[] data, int size, long pts);

    public static native void RegisterCallBack(EncoderCallback callback);
}
