package com.galdeza.goldenline;

import com.galdeza.goldenline.model.InviteCode;
import com.galdeza.goldenline.network.callback.ResultCallback;

/**
 * The user's invite code is put at the end of the invite text.
 */
class InviteResultCallback extends ResultCallback<InviteCode> {
    private final InviteFriendsActivity activity;

    InviteResultCallback(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(InviteCode result) {
        if (result != null && result.getInvite_key() != null) {
            activity.inviteText = activity.inviteText + result.getInvite_key();
            activity.shareContent.setText(activity.inviteText);
        }
    }
}
