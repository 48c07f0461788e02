package com.galdeza.goldenline.network.callback;

/**
 * The answer of one request to the V1 server (see util.Analytics), on the main thread: the parsed
 * result, or null when the request failed or the answer could not be read.
 */
public abstract class ResultCallback<T> {

    public abstract void onResult(T result);
}
