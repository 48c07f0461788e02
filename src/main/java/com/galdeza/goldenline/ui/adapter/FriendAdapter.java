/*
 * Shows a list of User records as friend rows in a RecyclerView. onCreateViewHolder inflates
 * item_friend and wraps it in a FriendHolder, whose views ButterKnife fills in. onBindViewHolder
 * then reads the User at the position through BaseListAdapter's getItem and writes the avatar,
 * name, address, second picture and VIP badge. Apart from the name, every one of these is set on
 * each bind, either to the user's value or to a default.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class FriendAdapter extends BaseListAdapter<User>{
    public FriendAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // With attachToRoot false, the parent only supplies layout parameters, because
        // RecyclerView adds the row to itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_friend, parent,false);
      FriendHolder  holder=new FriendHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
       User user= getItem(postion);
        FriendHolder friendHolder= (FriendHolder) holder;
        LogUtil.log("------imgUrl---"+user.getAvatar()+"--------posinon-----"+postion);
        // An empty or null avatar falls back to the local default drawable, so a recycled row does
        // not keep the previous user's picture.
        if(!TextUtils.isEmpty(user.getAvatar())){
            friendHolder.icon_head.setImageURI(Uri.parse(user.getAvatar()));
        }else{
            friendHolder.icon_head.setImageResource(R.drawable.default_backgroud);
        }
        // The nickname wins over uname. When both are empty, setText is not called and the view
        // keeps whatever text it had before.
        if(!TextUtils.isEmpty(user.getNickname())){
            friendHolder.friend_name.setText(user.getNickname());
        }else if(!TextUtils.isEmpty(user.getUname())){
            friendHolder.friend_name.setText(user.getUname());
        }
        if(!TextUtils.isEmpty(user.getAddress())){
            friendHolder.tv_address.setText(user.getAddress());
        }else{
            friendHolder.tv_address.setText("");
        }
        // The signature string is parsed as an image URI for image_friend, with the same
        // default-drawable fallback as the avatar.
        if(!TextUtils.isEmpty(user.getSignature())){
            friendHolder.image_friend.setImageURI(Uri.parse(user.getSignature()));
        }else{
            friendHolder.image_friend.setImageResource(R.drawable.default_backgroud);
        }
          // Any vip value except the exact string "0" shows the badge. For example, "1" and null
          // both give VISIBLE, while "0" gives GONE.
          if(!"0".equals(user.getVip())){
              friendHolder.iv_vip.setVisibility(View.VISIBLE);
          }else{
              friendHolder.iv_vip.setVisibility(View.GONE);
          }
    }
    public class FriendHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_head)
        SimpleDraweeView icon_head;
        @Bind(R.id.iv_vip)
        ImageView iv_vip;
        @Bind(R.id.friend_name)
        TextView friend_name;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.image_friend)
        SimpleDraweeView image_friend;
        public FriendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
