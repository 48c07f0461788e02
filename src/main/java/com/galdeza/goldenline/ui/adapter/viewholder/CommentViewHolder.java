/*
 * Binds one CommentBean: user name, a circular avatar, the time cut from seconds to minutes, the
 * content, and the praise state and count. Tapping the praise area passes the icon view, the count
 * view and the bean to the CommentActionListener given at construction, so the listener can update
 * those views in place. Taps that ClickUtil reports as fast are dropped before the listener is
 * called.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;
import com.galdeza.goldenline.util.ClickUtil;
import com.galdeza.goldenline.util.DateUtil;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comment_item_tv_name)
    TextView tv_name;
    @BindView(R.id.comment_item_img)
    ImageView img;
    @BindView(R.id.comment_item_tv_time)
    TextView tv_time;
    @BindView(R.id.comment_item_tv_content)
    TextView tv_content;
    @BindView(R.id.comment_item_img_praise)
    ImageView img_praise;
    @BindView(R.id.comment_item_tv_praisenum)
    TextView tv_praisenum;
    @BindView(R.id.comment_item_layout_praise)
    LinearLayout comment_item_layout_praise;

    private CommentActionListener listener;

    public CommentViewHolder(View itemView, CommentActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bindData(Context context, final CommentBean bean){
        // A null context or bean leaves the recycled row and its old click handler unchanged.
        if (context == null || bean == null) return;
        tv_name.setText(bean.getUserName());
        Glide.with(context).load(bean.getUserHead()).bitmapTransform(new CropCircleTransformation(context)).into(img);
        // The input must be in "yyyy-MM-dd HH:mm:ss"; the shown text drops the seconds.
        tv_time.setText(DateUtil.getInstance().convertFormat(bean.getTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));
        tv_content.setText(bean.getCommentContent());
        // Only the value 1 counts as praised. Every other value shows the normal icon and the
        // unpraised color, and the icon and color always switch together.
        if(bean.isPraised() == 1){
            img_praise.setImageResource(R.mipmap.icon_praise_selected);
            tv_praisenum.setTextColor(context.getResources().getColor(R.color.praised_color));
        }else{
            img_praise.setImageResource(R.mipmap.icon_praise_normal);
            tv_praisenum.setTextColor(context.getResources().getColor(R.color.unpraise_color));
        }
        tv_praisenum.setText(String.valueOf(bean.getPraise()));
        // The handler captures this bind's bean, so a recycled row reports the item it currently
        // shows.
        comment_item_layout_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap does nothing, and so does a tap with no listener set.
                if(!ClickUtil.isFastClick() ){
                    if(listener != null){
                        listener.onPraiseClick(img_praise,tv_praisenum,bean);
                    }
                }

            }
        });
    }



}
