/*
 * Lists HomeProgramItem records as rows that show a picture and a title. onCreateViewHolder
 * inflates item_heji into a HejiHolder, which hides its tag, view-count and date views once when
 * it is created. onBindViewHolder takes the item at the position, sets the picture and title, and
 * attaches a new HejiItemClickListener to the picture, passing it this adapter and the item.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.image.SmartImageView;

public class HejiAdapter extends BaseListAdapter<HomeProgramItem> {
    public HejiAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_heji,parent,false);
       HejiHolder holder=new HejiHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeProgramItem program=getItem(position);
        HejiHolder hejiHolder= (HejiHolder) holder;
        LogUtil.log("hejiadapter---------------"+program.getTitle());
        // When the image URL is empty, the picture is not touched, so a recycled holder still
        // shows whatever image it showed last.
        if(!TextUtils.isEmpty(program.getImg())){
            hejiHolder.sImage_live.setImageURI(Uri.parse(program.getImg()));
        }

        // An empty title is written as "", so the title never carries over from an earlier bind.
        if(!TextUtils.isEmpty(program.getTitle())){
            hejiHolder.tvtitle.setText(program.getTitle());
        }else{
            hejiHolder.tvtitle.setText("");
        }
        // A new listener on every bind replaces the one from the holder's earlier position, so a
        // click refers to the program now shown.
        hejiHolder.sImage_live.setOnClickListener(new HejiItemClickListener(this, program));
    }

    public class HejiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sImage_live)
        SimpleDraweeView sImage_live;
        @Bind(R.id.tvtitle)
        TextView tvtitle;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.sImage_tag)
        SmartImageView sImage_tag;
        @Bind(R.id.tv_uv)
        TextView tv_uv;
        public HejiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // These views are hidden once here, and onBindViewHolder never shows them again, so
            // they stay GONE for the whole life of the holder.
            sImage_tag.setVisibility(View.GONE);
            tv_uv.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
        }
    }
}
