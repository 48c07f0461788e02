/*
 * Holds the eight views of one attention row, which ButterKnife binds when the holder is
 * constructed; the sex container starts hidden.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The class is package-private, so only code in this package can create it, and it keeps no
 * adapter reference.
 */
class AttentionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    @Bind(R.id.text_name)
    TextView textName;                      //姓名

    @Bind(R.id.img_V)
    ImageView img_v;                        //V认证

    @Bind(R.id.ll_Bg_sex)
    LinearLayout ll_Bg_sex;

    @Bind(R.id.img_Sex)
    ImageView img_Sex;                      //性别图标

    @Bind(R.id.tv_Old)
    TextView tv_Old;                        //年龄

    @Bind(R.id.img_attentioned)
    ImageView img_Attentioned;              //关注

    @Bind(2131624270)
    CheckBox checkBox;                      //多选框

    public AttentionViewHolder(View view) {
        super(view);
        // The bind must come first, because ll_Bg_sex is null until ButterKnife fills it and
        // hiding it earlier would throw.
        ButterKnife.bind(this, view);

        /*the sex Gone*/
        ll_Bg_sex.setVisibility(View.GONE);
    }

}
