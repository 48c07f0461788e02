/*
 * Callbacks a refresh header receives for each pull state and drag progress.
 */
package com.galdeza.goldenline.view.refresh;

public interface IRefreshStatus {

    void pullToRefresh();

    void releaseToRefresh();

    void refreshing();

    void reset();

    void pullProgress(float progress,float headerOffset);
}
