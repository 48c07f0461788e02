/*
 * Fills one video row from a VideoDemandBean: a 16:9 cover sized from the width given at
 * construction, title, watch and comment counts and a clock time. The row, share, reward and play
 * views report taps to one ItemClickListener with the bean, the position captured at bind time and
 * the fixed value 19, so the receiver tells them apart by the view passed in.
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
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.StringUtil;

public class PlayerTheatreItemViewHolder extends RecyclerView.ViewHolder {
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
     * Default, replaced by the width-based height in the constructor.
     */
    private int imageHeight = 200;
    private Context context;

    /**
     * Integer math scales the width to 16:9, so a width of 720 gives 720 * 9 / 16 = 405.
     */
    public PlayerTheatreItemViewHolder(View itemView, int width) {
        super(itemView);
        /*设置图片的高度*/
        imageHeight = width * 9 / 16;
        // A binding failure is only logged; construction completes and the context may remain
        // null.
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
     * Holds a single listener that is read at tap time, so it may be set before or after bindData.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindData(final VideoDemandBean item, final int position) {
        if (item == null) return;
        // Each bind resets the container to full width and the computed height, using LinearLayout
        // parameters.
        imageParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        // An exception here is printed and skips the remaining content updates; the click handlers
        // below are still set.
        try {
            LogUtil.debug("PlayerItemViewHolder show item = " + item);
            Glide.with(context).load(item.getVdCover()).into(image);
            tv_find_title.setText(item.getVdShowTitle());
            tv_seenum.setText(String.format("%d观看", item.getVdWatchCount()));
            // A null comment count is shown as 0.
            tv_commentnum.setText(item.getVdDiscussTimes() == null ? "0" : item.getVdDiscussTimes());
            String timeStr = item.getCreateTime();
            // With no creation time the current time is formatted instead, so the row shows the
            // present clock.
            if (StringUtil.isEmpty(timeStr)) {
                timeStr = DateUtil.getInstance().getCurrentDate("yyyy-MM-dd HH:mm:ss");
            }
            // Only hours and minutes survive, so 21:15:40 shows as 21:15.
            tv_find_time.setText(DateUtil.getInstance().convertFormat(timeStr, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each handler passes its own view, so the receiver can tell row, share, reward and play
        // taps apart.
        playerItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerTheatreItemViewHolder.this.listener) {
                    PlayerTheatreItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        playerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerTheatreItemViewHolder.this.listener) {
                    PlayerTheatreItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        playerReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerTheatreItemViewHolder.this.listener) {
                    PlayerTheatreItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
        itemPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != PlayerTheatreItemViewHolder.this.listener) {
                    PlayerTheatreItemViewHolder.this.listener.onItemClick(view, item, position, 19);//转交到注册了的方法里面
                }
            }
        });
    }
}
