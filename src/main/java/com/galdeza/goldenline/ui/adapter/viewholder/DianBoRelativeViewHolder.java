/*
 * Declares three bound views for a related-recommendation row and has no bind logic of its own.
 * Its only constructor is protected and passes null to the raw BaseViewHolder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;

/**
 * 点播相关推荐
 */
public class DianBoRelativeViewHolder extends BaseViewHolder {

    @BindView(R.id.dianbo_relative_root)
    LinearLayout root;
    @BindView(R.id.dianbo_relative_img)
    ImageView img;
    @BindView(R.id.dianbo_relative_tv_title)
    TextView tv_title;

    protected DianBoRelativeViewHolder() {
        super(null);
    }
}
