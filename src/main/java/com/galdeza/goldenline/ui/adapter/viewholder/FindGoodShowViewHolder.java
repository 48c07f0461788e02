/*
 * Fills a media card from a MediaAssertBean. Glide loads the poster and the title comes from the
 * bean. Tapping the card posts the bean on the default EventBus under code 13. An empty poster URL
 * starts a second Glide load of a fixed picture into the same ImageView.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.MediaAssertBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

public class FindGoodShowViewHolder extends BaseViewHolder<MediaAssertBean> {
    @BindView(R.id.findgoodshow_content_img)
    ImageView img;
    @BindView(R.id.findgoodshow_content_tv_title)
    TextView tv_title;
    @BindView(R.id.findgoodshow_content_tv_discuss)
    TextView tv_discuss;
    @BindView(R.id.findgoodshow_content_tv_watch)
    TextView tv_watch;
    @BindView(R.id.findgoodshow_content_root)
    LinearLayout root;

    public FindGoodShowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(Context context, final MediaAssertBean bean, int position) {
        // A null context or bean leaves every view as it was, including any click listener from an
        // earlier bind.
        if(context != null && bean != null){
            Glide.with(context)
                    .load(bean.getMam_BigPostUrl())
                    .into(img);
            tv_title.setText(bean.getMam_Title());
            // The discussion and watch counts are not read from the bean. A new Random draws 0 to
            // 1999 and 0 to 2999 on each bind, so the numbers change whenever the row is rebound.
            Random r = new Random();
            tv_discuss.setText(String.format("%d人评论", r.nextInt(2000)));
            tv_watch.setText(String.format("%d人观看", r.nextInt(3000)));
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is final so the anonymous listener can capture it; subscribers receive
                    // it wrapped together with 13.
                    EventBus.getDefault().post(new RecyclerViewNormalBean<MediaAssertBean>(bean,13));
                }
            });

            // The fixed picture stands in only for a bean without a poster of its own.
            if (TextUtils.isEmpty(bean.getMam_BigPostUrl())) {
                Glide.with(context)
                        .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487767411741&di=7a2414c1dc68bf1bbf1f558e55fe26ed&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F12%2F13%2F96%2F45bOOOPICe8_1024.jpg")
                        .into(img);
            }
        }
    }
}
