/*
 * Builds a person profile screen from placeholder content: a background image loaded with Glide, a
 * collapsible detailed-introduction panel holding five experience rows, and six image-and-text
 * rows. onCreate sets the layout, then initViews inflates and attaches every part. createIntroView
 * must run before any createExperienceItem call, because it assigns actingContainer, which each
 * experience row reads. onClick closes the screen from the back button and toggles the
 * introduction panel through expandState.
 */
package com.galdeza.goldenline.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorItem;
import com.galdeza.goldenline.ui.base.BaseActivity;

import java.util.ArrayList;

public class PersonDetailsActivity extends BaseActivity {
    @BindView(R.id.linear_person_back)
    protected LinearLayout linear_person_back;
    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.button_share)
    protected ImageButton button_share;
    @BindView(R.id.ima_person_bg)
    protected ImageView ima_person_bg;
    @BindView(R.id.tv_person_content)
    protected TextView tv_person_content;
    @BindView(R.id.tv_person_name)
    protected TextView tv_person_name;
    @BindView(R.id.tv_button_more)
    protected TextView tv_button_more;
    @BindView(R.id.ll_adddetails)
    protected LinearLayout ll_adddetails;//详细介绍
    @BindView(R.id.linear_addview)
    protected LinearLayout linear_addview;
    @BindView(R.id.tv_button_all)
    protected TextView tv_button_all;
    /**
     * Null until createIntroView assigns it; createExperienceItem counts its children to decide on
     * the divider.
     */
    private LinearLayout actingContainer;//参与活动


    //查看更多资料？第一种状态，收起时；第二种展开状态
    private int expandState = 1;

    /**
     * Filled in initViews with six items that all share one image address.
     */
    private ArrayList<AnchorItem> anchorItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        initViews();
    }

    private void initViews() {
        // The introduction panel is attached up front; onClick shows or hides it later.
        ll_adddetails.addView(createIntroView());
        // This view gets the activity as its listener, but onClick has no case for its id, so its
        // clicks only reach super.onClick.
        tv_button_all.setOnClickListener(this);
        tv_button_more.setOnClickListener(this);
        button_back.setOnClickListener(this);
        for (int i = 0; i < 6; i++) {
            AnchorItem anchorItem = new AnchorItem();
            anchorItem.setAddress("http://static.example/banner_test2.png");
            anchorItems.add(anchorItem);
        }
        for (int i = 0; i < 6; i++) {
            // Each row shows the number of rows already present when it is built, so the six rows
            // read 0 through 5.
            linear_addview.addView(createTwoTextItem(""));
        }
        //添加背景图
        loadBanner();
    }

    private void loadBanner() {
        // If the load fails, default_background is shown instead; crossFade fades the image in
        // when it arrives.
        Glide.with(this)
                .load("http://static.example/banner_test2.png")
                .error(R.drawable.default_background)
                .crossFade()
                .into(ima_person_bg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_back:
                this.finish();
                break;
            case R.id.tv_button_more:
                //查看更多
                if (expandState == 1) {
                    ll_adddetails.setVisibility(View.VISIBLE);
                    tv_button_more.setText("收起");
                    expandState = 2;
                } else {
                    ll_adddetails.setVisibility(View.GONE);
                    expandState = 1;
                    tv_button_more.setText("查看更多资料");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建详细介绍的页面
     */
    private View createIntroView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_detailed_introduction, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
        TextView tv_birthplace = (TextView) view.findViewById(R.id.tv_birthplace);
        TextView tv_occupation = (TextView) view.findViewById(R.id.tv_occupation);
        TextView tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        TextView tv_nationality = (TextView) view.findViewById(R.id.tv_nationality);
        TextView tv_blood = (TextView) view.findViewById(R.id.tv_blood);
        TextView tv_star = (TextView) view.findViewById(R.id.tv_star);
        TextView tv_school = (TextView) view.findViewById(R.id.tv_school);
        actingContainer = (LinearLayout) view.findViewById(R.id.ll_addview);
        // Each createExperienceItem call happens before its row is added, which the divider check
        // depends on.
        for (int i = 0; i < 5; i++) {
            actingContainer.addView(createExperienceItem());
        }
        return view;
    }

    //创建参与活动的item
    private View createExperienceItem() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_acting_experience, null);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_acting_content = (TextView) view.findViewById(R.id.tv_acting_content);
        View show_line = view.findViewById(R.id.view_showline);
        // 布局中addview 从上往下加，所以最后的要去掉线
        int childCount = actingContainer.getChildCount();
        if (childCount == 4) {
            show_line.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 添加的item内容
     */
    private View createTwoTextItem(String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ima_twotext, null);
        ImageView ima_head = (ImageView) view.findViewById(R.id.image_head);
        TextView tv_title = (TextView) view.findViewById(R.id.text_title);
        TextView tv_content = (TextView) view.findViewById(R.id.text_content);
        // The count is read before this view is added to linear_addview.
        tv_content.setText("" + linear_addview.getChildCount());
        Glide.with(this)
                .load("http://static.example/banner_test2.png")
                .error(R.drawable.defult_background_small)
                .crossFade()
                .into(ima_head);
        return view;
    }
}
