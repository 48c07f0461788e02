/*
 * Loads a live by content id with DataLoader.loadLive and converts it to a Program. The Program
 * goes through the inherited vip step together with the live detail, then to show for the player.
 */
package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.model.MLiveDetail;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;

/**
 * A live programme's page: its stream in the player, loaded by the live's id.
 */
public class LiveDetailFragment extends ProgramDetailFragment implements InteractCallback {

    public static LiveDetailFragment newInstance(String contentId, String mediaId, String title, String roomId) {
        return withArguments(new LiveDetailFragment(), contentId, mediaId, title, roomId);
    }

    @Override
    protected void load() {
        DataLoader.loadLive(getActivity(), contentId, new ResultCallback<MLiveDetail>() {
            @Override
            public void onResult(MLiveDetail result) {
                // vip gets both the raw live detail and its Program; a null answer goes to show as
                // null.
                show(result == null ? null : vip(result, result.toProgram()));
            }
        });
    }
}
