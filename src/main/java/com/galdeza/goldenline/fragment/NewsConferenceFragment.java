/*
 * A press conference screen. onViewCreated adds a horizontal camera list under the player, and a
 * tap on it selects that camera on the player's controller. load fetches the conference with
 * DataLoader.loadNews and shows its Program. It then fills both camera lists, starting on the
 * first camera.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.adapter.NewsCameraAdapter;
import com.galdeza.goldenline.model.MNewsDetail;
import com.galdeza.goldenline.model.NewsCameraItem;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;

/**
 * A press conference: a live with several cameras. The list under the player and the one on the
 * full-screen controller switch the camera shown.
 */
public class NewsConferenceFragment extends LiveDetailFragment {
    /**
     * Made in onViewCreated and shared by the list here and the controller, which receives it
     * through setCameraData.
     */
    private NewsCameraAdapter cameraAdapter;

    public static NewsConferenceFragment newInstance(String contentId, String mediaId, String title, String roomId) {
        return withArguments(new NewsConferenceFragment(), contentId, mediaId, title, roomId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraAdapter = new NewsCameraAdapter(getActivity()) {
            @Override
            protected void onItemClick(NewsCameraItem item) {
                player.controllerView.selectCamera(item);
            }
        };
        RecyclerView cameras = (RecyclerView) view.findViewById(R.id.camera_list);
        cameras.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        cameras.setAdapter(cameraAdapter);
        cameras.setVisibility(View.VISIBLE);
    }

    @Override
    protected void load() {
        DataLoader.loadNews(getActivity(), contentId, new ResultCallback<MNewsDetail>() {
            @Override
            public void onResult(MNewsDetail result) {
                // Unlike LiveDetailFragment, the result goes straight to show, without vip.
                show(result == null ? null : result.toProgram());
                // The cameras are filled only when there is at least one camera and the fragment
                // is still attached; an empty or missing list leaves them untouched.
                if (result != null && isAdded() && result.getCameras() != null && !result.getCameras().isEmpty()) {
                    // The first camera is marked current before the items are set.
                    cameraAdapter.setCurrentItem(result.getCameras().get(0));
                    cameraAdapter.setItems(result.getCameras());
                    // The controller gets the same first camera, full list and adapter, so both
                    // camera lists work from one adapter.
                    player.controllerView.setCameraData(result.getCameras().get(0), result.getCameras(), cameraAdapter);
                }
            }
        });
    }
}
