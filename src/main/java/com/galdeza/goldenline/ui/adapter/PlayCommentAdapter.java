/*
 * Shows a list of comments: onCreateViewHolder inflates one row per holder, and onBindViewHolder
 * copies the avatar, content, nickname and date of the item at a position into that row. Rows are
 * recycled, so each of the four views is written on every bind, with empty text when the value is
 * empty.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.PlayCommentInfo;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.LogUtil;

/*------------------------点播的评论查询-----------------------*/
public class PlayCommentAdapter extends BaseListAdapter<PlayCommentInfo> {


    public PlayCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView still does the attaching.
        return new PlayCommentAdapter$CommetnHolder(this, LayoutInflater.from(context).inflate(R.layout.play_comment_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        PlayCommentAdapter$CommetnHolder commetnHolder = (PlayCommentAdapter$CommetnHolder)holder;
        PlayCommentInfo item = getItem(position);
        LogUtil.log("------item-------"+getItem(position)+"---position----"+position);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Uri uri = Uri.parse(item.getAvatar());
            commetnHolder.img.setImageURI(uri);
        }else{
            // Clearing the Uri keeps a recycled row from showing an earlier user's avatar; the
            // cast picks the Uri overload for the null literal.
            commetnHolder.img.setImageURI((Uri) null);
            commetnHolder.img.setBackgroundResource(R.drawable.comment_default_photo);
        }
        // 评论的内容
        if (!TextUtils.isEmpty(item.getContent())) {
            commetnHolder.play_comment_info.setText(item.getContent());
        } else {
            commetnHolder.play_comment_info.setText("");
        }
        // 用户的昵称
        if (!TextUtils.isEmpty(item.getNick())) {
            commetnHolder.play_comment_name.setText(item.getNick());
        } else {
            commetnHolder.play_comment_name.setText("");
        }
        // 评论的时间
        if(!TextUtils.isEmpty(item.getDate())){
            commetnHolder.play_comment_time.setText(item.getDate());
        } else {
            commetnHolder.play_comment_time.setText("");
        }

    }
}
