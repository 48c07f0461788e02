/*
 * Program-info header: shows the comment count, title and watch count, and wires four views to one
 * shared click listener. That listener posts an EventType on the default EventBus with a code
 * chosen by view id: 13, 2, 11 or 3. bindData does not touch the favourite icon; callers set it
 * with updateCollectState, which uses only the context and the flag.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播 节目信息
 */
public class DianBoInfoViewHolder extends BaseViewHolder<VideoDemandBean> {

    @BindView(R.id.dianbo_discuss_tv)
    TextView tv_discuss;
    @BindView(R.id.dianbo_program_tv_title)
    TextView tv_title;
    @BindView(R.id.dianbo_program_tv_watch)
    TextView tv_watch;
    @BindView(R.id.dianbo_img_collect)
    ImageView img_collect;
    @BindView(R.id.dianbo_img_share)
    ImageView img_share;
    @BindView(R.id.dianbo_layout_program)
    RelativeLayout layout_program;

    public DianBoInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Context context, VideoDemandBean bean, final int position) {
        if(context == null || bean == null) return;
        // Because of operator precedence, a null count shows "0" with no suffix. Otherwise the
        // count is followed by " 条评论", so 5 gives "5 条评论".
        tv_discuss.setText(bean.getVdDiscussTimes() == null ? "0":bean.getVdDiscussTimes() +" 条评论");
        tv_title.setText(bean.getVdShowTitle());
        // Concatenating with "" passes text. setText with a bare int would treat the value as a
        // resource id.
        tv_watch.setText(bean.getVdWatchCount()+"");

        img_collect.setOnClickListener(clickListener);
        tv_discuss.setOnClickListener(clickListener);
        img_share.setOnClickListener(clickListener);
        layout_program.setOnClickListener(clickListener);
    }
    public void updateCollectState(Context context,boolean isCollect,VideoDemandBean bean, final int position) {
        if(context == null) return;
        // A null context leaves the icon unchanged. Otherwise true shows the collected icon and
        // false the plain one.
        if(isCollect){  //收藏
            img_collect.setImageResource(R.mipmap.dianbo_icon_collected);
        }else{  //未收藏
            img_collect.setImageResource(R.mipmap.dianbo_collect_icon);
        }
    }

    /**
     * This field initializer runs before the constructor body, so every holder has one listener
     * instance that all binds reuse.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dianbo_discuss_tv://评论
                    EventBus.getDefault().post(new EventType(13));
                    break;
                case R.id.dianbo_img_share://分享
                    EventBus.getDefault().post(new EventType(2));
                    break;
                case R.id.dianbo_img_collect://收藏
                    EventBus.getDefault().post(new EventType(11));
                    break;
                case R.id.dianbo_layout_program://查看详情
                    LogUtil.log("DianBoInfoViewHolder 点击查看详情");
                    EventBus.getDefault().post(new EventType(3));
                    break;
            }
        }
    };
}
