/*
 * Header row above the comments: it shows a "recent comments" label with the count, forwards taps
 * on the comment area to the CommentActionListener given at construction, and loads the user
 * portrait cropped to a circle. The same listener is used for every bind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;

public class CommentTitleViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.comment_title_img_head)
    public ImageView img_head;
    @BindView(R.id.comment_title_tv_nums)
    public TextView tv_nums;
    @BindView(R.id.comment_title_et)
    public TextView et;
    @BindView(R.id.comment_title_layout_comment)
    public RelativeLayout layout_comment;


    private CommentActionListener listener;

    public CommentTitleViewHolder(View itemView, CommentActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bindData(Context context,CommentTitleBean bean ){
        // A null context or bean skips the whole bind, including the click wiring.
        if (context == null || bean == null) return;
        // A positive count is appended to the label, so 12 gives "最近评论12". Zero or a negative
        // count shows the label alone.
        if(bean.getCommentNums() > 0){
            tv_nums.setText(String.format("最近评论%d",bean.getCommentNums()));
        }else{
            tv_nums.setText("最近评论");
        }
        layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCommentClick();
                }
            }
        });
        // If the load fails, the default portrait is shown, also through the circle crop.
        Glide.with(context).load(bean.getUserPortrait()).error(R.mipmap.icon_default_portrait_87).bitmapTransform(new CropCircleTransformation(context)).into(img_head);
    }
}
