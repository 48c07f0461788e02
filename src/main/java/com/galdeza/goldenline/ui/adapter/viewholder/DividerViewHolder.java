/*
 * Binds a divider row. The constructor keeps a copy of the divider's layout params as inflated.
 * Each setData first resets the live params to that copy, then applies the bean's color, size,
 * margins and gravity, so a recycled holder does not keep margins or gravity from an earlier bean.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;

public class DividerViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.divider_root)
    public FrameLayout root;
    /**
     * A separate snapshot of the params as inflated. It must be a copy because setData edits the
     * object returned by getLayoutParams in place.
     */
    private final FrameLayout.LayoutParams defaultLp;
    public DividerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        FrameLayout.LayoutParams source = (FrameLayout.LayoutParams) divider.getLayoutParams();
        defaultLp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) source);
        // The MarginLayoutParams copy constructor carries width, height and margins but not
        // FrameLayout gravity, so gravity is copied by hand.
        defaultLp.gravity = source.gravity;
    }
    public void setData(Context context, DividerBean bean){
        if(bean != null){
            //设置背景颜色
            divider.setBackgroundColor(bean.getBgColor());
            // A height of 0 or below becomes dp2px of 1.0, and a width of 0 or below becomes
            // MATCH_PARENT. A bean height of 2 becomes dp2px of 2. A null bean leaves the divider
            // as it was.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)divider.getLayoutParams();
            //设置分割线的高度
            lp.height = bean.getHeight()<=0?DensityUtil.dp2px(context, 1.0f):DensityUtil.dp2px(context,bean.getHeight());
            //设置分割线的宽度
            lp.width = bean.getWidth()<=0?ViewGroup.LayoutParams.MATCH_PARENT:DensityUtil.dp2px(context, bean.getWidth());
            // A zero margin or gravity keeps the value from the layout file.
            lp.setMargins(defaultLp.leftMargin, defaultLp.topMargin, defaultLp.rightMargin, defaultLp.bottomMargin);
            lp.gravity = defaultLp.gravity;
            if(bean.getLeftMargin() != 0){
                lp.leftMargin = DensityUtil.dp2px(context, bean.getLeftMargin());
            }
            if(bean.getTopMargin() != 0){
                lp.topMargin = DensityUtil.dp2px(context, bean.getTopMargin());
            }
            if(bean.getRightMargin() != 0){
                lp.rightMargin = DensityUtil.dp2px(context, bean.getRightMargin());
            }
            if(bean.getBottomMargin() != 0){
                lp.bottomMargin = DensityUtil.dp2px(context, bean.getBottomMargin());
            }
            if(bean.getGravity() != 0){
                lp.gravity = bean.getGravity();
            }
            divider.setLayoutParams(lp);
        }
    }
}
