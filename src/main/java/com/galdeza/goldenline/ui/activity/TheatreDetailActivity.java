/*
 * Shows a theatre's name, description and cover image, all passed in as intent extras by start().
 * onCreate sets the layout, and loadTheatre then reads the extras and fills the views. The cover
 * is loaded twice with Glide: once sharp into the header image, and once blurred into the
 * backdrop. The back button closes the screen through onClick.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TheatreDetailActivity  extends BaseActivity{
    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.ima_theatreddetails_bg)
    protected ImageView ima_theatreddetails_bg;
    @BindView(R.id.linear_theatreddetails)
    protected LinearLayout linear_theatreddetails;
    @BindView(R.id.ima_theatdetails_head)
    protected ImageView ima_theatdetails_head;
    @BindView(R.id.tv_theatdetails_title)
    protected TextView tv_theatdetails_title;
    @BindView(R.id.tv_theatdetails_content)
    protected TextView tv_theatdetails_content;


    private List<String> items=new ArrayList<>();

    /**
     * Each value is stored under the key that loadTheatre reads back, so a null argument arrives
     * there as a null string.
     */
    public static void start(Context context, String theatreName, String theatreCover,String description) {
        Intent intent = new Intent();
        intent.setClass(context, TheatreDetailActivity.class);
        intent.putExtra("theatreName", theatreName);
        intent.putExtra("theatreCover", theatreCover);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theatredetail);
        // Must follow setContentView, since loadTheatre writes into the layout's views.
        loadTheatre();
    }
    private void loadTheatre(){
        Intent intent = getIntent();
        String theatreName=intent.getStringExtra("theatreName");
        String theatreCover=intent.getStringExtra("theatreCover");
        String description=intent.getStringExtra("description");
        button_back.setOnClickListener(this);
        // crossFade fades the loaded cover in, and if loading fails the header shows
        // default_background.
        Glide.with(this)
                .load(theatreCover)
                .error(R.drawable.default_background)
                .crossFade()
                .into(ima_theatdetails_head);
        // Blur radius 24, with the image downsampled by a factor of 16 before blurring;
        // dontAnimate shows the result without a fade.
        Glide.with(this)
                .load(theatreCover)
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(this,24,16))
                .into(ima_theatreddetails_bg);
        tv_theatdetails_title.setText(theatreName);
        tv_theatdetails_content.setText(description);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; any other id does nothing beyond the base handler.
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }

}
