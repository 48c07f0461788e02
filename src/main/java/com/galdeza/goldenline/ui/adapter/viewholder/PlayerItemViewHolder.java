/*
 * Fills one video row from a VideoDemandBean: a 16:9 cover sized from a width given at
 * construction, a round theatre avatar, title, watch and comment counts and a clock time. Five
 * views in the row report taps to one ItemClickListener with the same bean, position and fixed
 * value 19, so the receiver tells them apart by the view passed in. The listener is read when a
 * tap happens, so setListener may be called before or after bindData.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.util.CircleTransform;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.StringUtil;

public class PlayerItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.playerReward)
    ImageView playerReward;
    @BindView(R.id.playerShare)
    ImageView playerShare;
    @BindView(R.id.itemPlayBtn)
    ImageView itemPlayBtn;
    @BindView(R.id.ima_find_head)
    ImageView ima_find_head;
    @BindView(R.id.tv_find_title)
    TextView tv_find_title;
    @BindView(R.id.tv_seenum)
    TextView tv_seenum;
    @BindView(R.id.tv_commentnum)
    TextView tv_commentnum;
    @BindView(R.id.tv_find_time)
    TextView tv_find_time;
    @BindView(R.id.imageParent)
    RelativeLayout imageParent;
    @BindView(R.id.playerItemLayout)
    RelativeLayout playerItemLayout;
    /**
     * Default height, replaced in the constructor by the width-based value.
     */
    private int imageHeight = 200;
    /**
     * Taken from the item view at construction and used for every Glide load.
     */
    private Context context;

    /**
     * The width is scaled to a 16:9 height with integer math, so a width of 1080 becomes 1080 * 9
     * / 16 = 607.
     */
    public PlayerItemViewHolder(View itemView, int width) {
        super(itemView);
        /*设置图片的高度*/
        imageHeight = width * 9 / 16;
        // A binding failure is only logged, so construction still completes and the context may
        // stay null.
        try {
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        } catch (Exception e) {
            LogUtil.debug(e.getMessage());
            e.printStackTrace();
        }
    }

    private ItemClickListener listener;

    /**
     * Only one listener is kept; a later call replaces it for all five clickable views.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindData(final VideoDemandBean item, final int position) {
        if (item == null) return;
        // Each bind resets the image container to LinearLayout parameters with full width and the
        // computed height.
        imageParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        // An exception anywhere in this block is printed and skips the remaining content updates,
        // but the click handlers below are still installed.
        try {
            LogUtil.debug("PlayerItemViewHolder show item = " + item);
            Glide.with(context).load(item.getVdCover()).into(image);
            // The avatar is center-cropped, cached on disk in every form, drawn round by
            // CircleTransform, and shows the default background while loading or on error.
            Glide.with(context)
                    .load(item.getVdTheatreImg())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(context))
                    .placeholder(R.mipmap.walley_default_bg) // 站位图
                    .error(R.mipmap.walley_default_bg) // 错误显示图
                    .crossFade()
                    .into(ima_find_head);
            tv_find_title.setText(item.getVdShowTitle());
            tv_seenum.setText(String.format("%d观看", item.getVdWatchCount()));
            // A missing comment count shows as 0.
            tv_commentnum.setText(item.getVdDiscussTimes() == null ? "0" : item.getVdDiscussTimes());
            String timeStr = item.getCreateTime();
            // With no creation time the current time is used, so the row shows the present clock.
            if (StringUtil.isEmpty(timeStr)) {
                timeStr = DateUtil.getInstance().getCurrentDate("yyyy-MM-dd HH:mm:ss");
            }
            // Only hours and minutes are kept, so 09:30:00 shows as 09:30.
            tv_find_time.setText(DateUtil.getInstance().convertFormat(timeStr, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The avatar, whole row, share, reward and play views each pass themselves as the view
        // argument.
        ima_find_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerItemViewHolder.this.listener) {
                    PlayerItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        playerItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerItemViewHolder.this.listener) {
                    PlayerItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        playerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerItemViewHolder.this.listener) {
                    PlayerItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        playerReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerItemViewHolder.this.listener) {
                    PlayerItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        itemPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerItemViewHolder.this.listener) {
                    PlayerItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
    }
}
