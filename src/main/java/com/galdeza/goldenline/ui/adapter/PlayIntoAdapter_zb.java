/*
 * Lists user entries in rows that show a nickname and a time: onCreateViewHolder inflates each row
 * into a holder, and onBindViewHolder writes the item at a position into it, clearing both texts
 * when the item or a value is missing.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.Watch_UserInto;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.LogUtil;

public class PlayIntoAdapter_zb extends BaseListAdapter<Watch_UserInto> {
    public PlayIntoAdapter_zb(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its parent's layout params without
        // attaching it.
        return new PlayIntoAdapter_zb$UserInfoHolder(this, LayoutInflater.from(context).inflate(R.layout.play_intomessage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        PlayIntoAdapter_zb$UserInfoHolder userInfoHolder = (PlayIntoAdapter_zb$UserInfoHolder) holder;
        Watch_UserInto info = getItem(position);
        // A null item clears the row's views.
        if (info != null) {
            LogUtil.log("userInto----------" + info.getDate());
            // The nickname and the time are each written when non-empty, and cleared otherwise.
            if (!TextUtils.isEmpty(info.getNick())) {
                userInfoHolder.userName.setText(info.getNick());
            } else {
                userInfoHolder.userName.setText("");
            }
            if (!TextUtils.isEmpty(info.getDate())) {
                userInfoHolder.into_time.setText(info.getDate());
            } else {
                userInfoHolder.into_time.setText("");
            }
        } else {
            // Both texts are cleared so a recycled row does not keep an earlier user's nickname
            // and time.
            userInfoHolder.userName.setText("");
            userInfoHolder.into_time.setText("");
        }
    }
}
