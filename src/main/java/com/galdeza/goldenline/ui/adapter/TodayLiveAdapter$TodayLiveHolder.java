/*
 * A RecyclerView row holder for TodayLiveAdapter. ButterKnife fills its package-private view
 * fields from the row view, and the adapter then writes text and images into them directly.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.image.SmartImageView;

public class TodayLiveAdapter$TodayLiveHolder extends RecyclerView.ViewHolder {
  final TodayLiveAdapter adapter;
  @Bind(2131624327) SimpleDraweeView sImage_live;

  @Bind(2131624330) SmartImageView sImage_tag;

  @Bind(2131624329) TextView tv_date;

  @Bind(2131624331) TextView tv_uv;

  @Bind(2131624328) TextView tvtitle;

  public TodayLiveAdapter$TodayLiveHolder(TodayLiveAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    // The five view fields stay null until this call fills them from itemView.
    ButterKnife.bind(this, itemView);
  }
}
