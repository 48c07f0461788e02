/*
 * Shows coupons with their name, a fixed usage note, the end date and either a discount value or a
 * deduction amount. mode chooses how a row looks and whether it reacts to taps. Only mode 1 shows
 * a selection mark and sends clicks to the listener. setMode and setSelectedPosition only store
 * values, so they take effect when rows are next bound.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.mine.GaldezaMyCouponPo;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.util.ClickUtil;

public class CouponAdapter extends BaseRecyclerAdapter<GaldezaMyCouponPo> {
    /**
     * Declared here, so inside this class listener means this field rather than the one inherited
     * from the base adapter.
     */
    private ItemClickListener<GaldezaMyCouponPo> listener;

    /**
     * 1 means selectable and 2 is one inactive look. Any other value, including the default 0,
     * uses the last branch.
     */
    private int mode;
    /**
     * -1 means no coupon is marked as selected.
     */
    private int selectedPosition = -1;

    public CouponAdapter(Context context) {
        super(context);

    }
    
    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof CouponViewHolder) {
            ((CouponViewHolder) viewHolder).titleText.setText(items.get(position).getCouponName());
            ((CouponViewHolder) viewHolder).limitText.setText("一次限使用一张优惠券");
            ((CouponViewHolder) viewHolder).dateText.setText("有效期至：" + items.get(position).getEndITime());
            // A substraction of 0 means the coupon is shown by its multiplication value with one
            // suffix. Otherwise the substraction is shown with the other suffix. For example,
            // substraction 0 and multiplication 8 formats "8" with the first suffix, style
            // argument 1.
            if (getItem(position).getSubstraction() == 0) {
                ((CouponViewHolder) viewHolder).priceText.setText(ClickUtil.formatPrice(context, items.get(position).getMultiplication() + "", "折", R.style.textstyle_35_fff,
                        R.style.textstyle_14_fff, 1));
            } else {
                ((CouponViewHolder) viewHolder).priceText.setText(ClickUtil.formatPrice(context, items.get(position).getSubstraction() + "", "金币", R.style.textstyle_35_fff,
                        R.style.textstyle_14_fff, 2));
            }

            // Only this mode shows the selection icon and installs a click handler. The icon is
            // visible only for the row whose position equals selectedPosition.
            if (mode == 1) {
                ((CouponViewHolder) viewHolder).couponBg.setBackgroundResource(R.drawable.coupon_bg);
                ((CouponViewHolder) viewHolder).selectIcon.setVisibility((selectedPosition >= 0 && position == selectedPosition) ? View.VISIBLE : View.GONE);
                ((CouponViewHolder) viewHolder).couponWhite.setImageResource(R.mipmap.coupon_tm_bg);
                ((CouponViewHolder) viewHolder).contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClick(v, items.get(position), position, 0);
                    }
                });
            } else if (mode == 2) {
                ((CouponViewHolder) viewHolder).couponWhite.setImageResource(R.mipmap.coupon_tm_bg);
                ((CouponViewHolder) viewHolder).couponBg.setBackgroundResource(R.mipmap.coupon_used_bg);
            }else{
                ((CouponViewHolder) viewHolder).couponWhite.setImageResource(R.mipmap.coupon_333_bg);
                ((CouponViewHolder) viewHolder).couponBg.setBackgroundResource(R.mipmap.coupon_used_bg);
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up the coupon row's views once, when the holder is created.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlBg;
        private View contentView;
        private ImageView couponBg;
        private ImageView couponWhite;
        private ImageView selectIcon;
        private TextView priceText;
        private TextView titleText;
        private TextView limitText;
        private TextView dateText;

        public CouponViewHolder(View view) {
            super(view);

            couponBg = (ImageView) view.findViewById(R.id.ima_coupon_bg);
            couponWhite = (ImageView) view.findViewById(R.id.ima_coupon_white);
            selectIcon = (ImageView) view.findViewById(R.id.ima_coupon_sel);

            priceText = (TextView) view.findViewById(R.id.tv_coupon_price);
            titleText = (TextView) view.findViewById(R.id.tv_coupon_title);
            limitText = (TextView) view.findViewById(R.id.tv_coupon_xz);
            dateText = (TextView) view.findViewById(R.id.tv_coupon_date);

            rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            contentView = view.findViewById(R.id.layout);
        }
    }
}
