/*
 * Handles the editor's back button by closing ContactActivity through finishWithTransition,
 * without touching the feedback agent's user info.
 */
package com.galdeza.goldenline.fb;

import android.view.View;

/**
 * Leaves the contact editor without saving.
 */
class BackClickListener implements View.OnClickListener {
    private final ContactActivity activity;

    BackClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithTransition();
    }
}
