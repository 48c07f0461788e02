/*
 * Loads a square item by content id with DataLoader.loadSquare and hands its Program form to
 * ProgramDetailFragment's show. refresh, which InteractCallback requires, is inherited from the
 * base class.
 */
package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.model.SquareDetail;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;

/**
 * A square item's page: the video a user released on the square, with its description.
 */
public class InteractFragment2 extends ProgramDetailFragment implements InteractCallback {

    public static InteractFragment2 newInstance(String contentId, String mediaId, String title, String roomId) {
        return withArguments(new InteractFragment2(), contentId, mediaId, title, roomId);
    }

    @Override
    protected void load() {
        DataLoader.loadSquare(getActivity(), contentId, new ResultCallback<SquareDetail>() {
            @Override
            public void onResult(SquareDetail result) {
                // A null answer reaches show as null rather than being converted.
                show(result == null ? null : result.toProgram());
            }
        });
    }
}
