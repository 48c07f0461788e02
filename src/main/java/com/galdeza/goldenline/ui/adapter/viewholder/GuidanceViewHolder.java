/*
 * Binds a section header with a title and an arrow. Tapping the arrow goes to the listener set
 * through setListener, or to the default EventBus with code 3 when no listener is set.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.GuidanceBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class GuidanceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.guidance_tv_title)
    public TextView tv_title;
    @BindView(R.id.guidance_img_arrow)
    public ImageView img_arrow;

    private ItemClickListener listener;
    public GuidanceViewHolder(View itemView) {
        super(itemView);
        // A failed binding is logged and printed but not rethrown, so construction still returns.
        try {
            ButterKnife.bind(this, itemView);
        }catch(Exception e){
            LogUtil.log(e.getMessage());
            e.printStackTrace();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(final GuidanceBean bean) {
        if (bean != null) {
            String title = bean.getTitle();
            // One stored title is swapped for a different label before display; all other titles
            // show as given.
            if ("重磅预约".equals(title)) {
                title = "即将上演";
            }
            tv_title.setText(title);
            img_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // The listener receives the arrow view, the bean, the bean's own type and
                        // 3. The listener is read at click time, so setting it after setData still
                        // takes effect.
                        listener.onItemClick(img_arrow, bean, bean.getType(), 3);
                    }else {
                        EventBus.getDefault().post(new RecyclerViewNormalBean<GuidanceBean>(bean, 3));
                    }
                }
            });
            // A tag of 2 hides the arrow; any other tag shows it.
            img_arrow.setVisibility(bean.getTag() == 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public String toString() {
        return "GuidanceViewHolder{" +
                "} " + super.toString();
    }
}
