/*
 * Header-row holder for VipAdapter. ButterKnife fills its two TextView fields from itemView, and
 * the adapter sets them directly in onBindViewHolder.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class VipAdapter$VipProgramTitleHodler extends RecyclerView.ViewHolder {
  final VipAdapter adapter;
  @Bind(2131624340) TextView tv_more;

  @Bind(2131624339) TextView tv_title1;

  public VipAdapter$VipProgramTitleHodler(VipAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }
}
