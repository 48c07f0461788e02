/*
 * Holds a single text row and shows a given string in it.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class TextSigleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.receycel_serch_tv)
    TextView single_tv;

    public TextSigleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null string leaves the old text in place, so a recycled row keeps showing what it had
     * before.
     */
    public void showText(Context context, String src, int index) {
        if (src != null) {
            single_tv.setText(src);
        }
    }
}
