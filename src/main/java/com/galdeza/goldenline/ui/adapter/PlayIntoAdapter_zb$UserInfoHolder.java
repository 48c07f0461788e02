/*
 * Keeps the three text views of one user row, plus the owning adapter; the constructor binds the
 * annotated fields to views found inside itemView.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

class PlayIntoAdapter_zb$UserInfoHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.userType)
    TextView userType;
    @Bind(R.id.into_time)
    TextView into_time;

    final PlayIntoAdapter_zb adapter;

    public PlayIntoAdapter_zb$UserInfoHolder(PlayIntoAdapter_zb adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        // After this call all three annotated fields point into itemView.
        ButterKnife.bind(this, itemView);
    }
}
