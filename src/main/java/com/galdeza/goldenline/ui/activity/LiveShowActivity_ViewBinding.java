/*
 * Binds the live show screen's views to the activity. These are the toolbar and side panels, the
 * landscape and portrait player controls with their progress bars and time labels, the video view
 * and danmaku layer, the chat and gift controls, two landscape lists, two view stubs and the
 * player overlays. No click listeners are attached, so all thirty-six fields are plain references.
 * unbind nulls the same thirty-six fields in the same order and then calls the base unbind.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.libs.video.video.VideoView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of LiveShowActivity by id and its click methods; LiveShowActivity_ViewBinder hands it out.
 */
public class LiveShowActivity_ViewBinding<T extends LiveShowActivity> extends BaseActivityUnbinder<T> {

  /**
   * Every lookup is required, so a single missing id or wrong class in the layout makes binding
   * throw before the activity can use any of these fields.
   */
  public LiveShowActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // layout_left reads toolbar_left_more, the same id the player screen binder uses for its own
    // layout_left.
    target.layout_left = finder.findRequiredViewAsType(source, R.id.toolbar_left_more, "field 'layout_left'", LinearLayout.class);
    target.layout_right = finder.findRequiredViewAsType(source, R.id.toolbar_right_more, "field 'layout_right'", LinearLayout.class);
    target.img_expand = finder.findRequiredViewAsType(source, R.id.player_img_expand, "field 'img_expand'", ImageView.class);
    target.img_start = finder.findRequiredViewAsType(source, R.id.player_img_start, "field 'img_start'", ImageView.class);
    target.img_pause = finder.findRequiredViewAsType(source, R.id.player_img_pause, "field 'img_pause'", ImageView.class);
    // The landscape operation bar, player_layout_right and player_landscape_layout are separate
    // ids; all must be in the layout at once, whatever orientation is showing.
    target.layout_player_operation = finder.findRequiredViewAsType(source, R.id.player_landscape_layout_operation, "field 'layout_player_operation'", RelativeLayout.class);
    target.layout_player = finder.findRequiredViewAsType(source, R.id.liveshow_layout_wrap_player, "field 'layout_player'", RelativeLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layout_content = finder.findRequiredViewAsType(source, R.id.liveshow_content, "field 'layout_content'", FrameLayout.class);
    target.layout_player_right = finder.findRequiredViewAsType(source, R.id.player_layout_right, "field 'layout_player_right'", RelativeLayout.class);
    // player_landscape_layout is checked only as View, so any widget at that id passes.
    target.player_landscape_layout = finder.findRequiredViewAsType(source, R.id.player_landscape_layout, "field 'player_landscape_layout'", View.class);
    // The landscape pair (playProgressLandscape, playTimeLandScape) and the portrait pair
    // (playProgress, playTime) are both required, so both sets of SeekBar and TextView must exist
    // in the inflated layout together.
    target.playProgressLandscape = finder.findRequiredViewAsType(source, R.id.playProgressLandscape, "field 'playProgressLandscape'", SeekBar.class);
    target.playTimeLandScape = finder.findRequiredViewAsType(source, R.id.playTimeLandScape, "field 'playTimeLandScape'", TextView.class);
    target.playProgress = finder.findRequiredViewAsType(source, R.id.playProgress, "field 'playProgress'", SeekBar.class);
    target.playTime = finder.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.playBtn = finder.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageView.class);
    // The three vod layouts must all be RelativeLayouts; changing one to another container class
    // fails the cast here.
    target.vodLandscapeLayout = finder.findRequiredViewAsType(source, R.id.vodLandscapeLayout, "field 'vodLandscapeLayout'", RelativeLayout.class);
    target.vodLandscapeLayoutBottom = finder.findRequiredViewAsType(source, R.id.vodLandscapeLayoutBottom, "field 'vodLandscapeLayoutBottom'", RelativeLayout.class);
    target.vodVerticalLayout = finder.findRequiredViewAsType(source, R.id.vodVerticalLayout, "field 'vodVerticalLayout'", RelativeLayout.class);
    // videoView reads the lowercase videoview id here, while the player screen binder reads
    // videoView; each layout keeps its own spelling.
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    // chatroom and noticket hold the ViewStub objects themselves. A stub removes itself from the
    // hierarchy when inflated, so after that these fields no longer lead to the inflated views;
    // those come from inflate's return value.
    target.chatroom = finder.findRequiredViewAsType(source, R.id.liveshow_stub_chatroom, "field 'chatroom'", ViewStub.class);
    target.noticket = finder.findRequiredViewAsType(source, R.id.liveshow_stub_noticket, "field 'noticket'", ViewStub.class);
    target.chat_img_add = finder.findRequiredViewAsType(source, R.id.fr_pricatechat_img_add, "field 'chat_img_add'", ImageView.class);
    // Three CheckBoxes keep toggle state: barrageBtn, cb_chat at player_chat and cb_speak at
    // player_speak.
    target.barrageBtn = finder.findRequiredViewAsType(source, R.id.barrageBtn, "field 'barrageBtn'", CheckBox.class);
    target.cb_chat = finder.findRequiredViewAsType(source, R.id.player_chat, "field 'cb_chat'", CheckBox.class);
    target.cb_speak = finder.findRequiredViewAsType(source, R.id.player_speak, "field 'cb_speak'", CheckBox.class);
    target.img_gift = finder.findRequiredViewAsType(source, R.id.player_img_gift, "field 'img_gift'", ImageView.class);
    target.img_pen = finder.findRequiredViewAsType(source, R.id.player_img_pen, "field 'img_pen'", ImageView.class);
    target.img_pen_private = finder.findRequiredViewAsType(source, R.id.player_img_pen_private, "field 'img_pen_private'", ImageView.class);
    // Two RecyclerViews sit in the landscape area: landscape_list_private, and mReyclerView at
    // landscape_list. Keep the field for each id straight when editing either list.
    target.landscape_list_private = finder.findRequiredViewAsType(source, R.id.landscape_list_private, "field 'landscape_list_private'", RecyclerView.class);
    target.player_layout_right_private = finder.findRequiredViewAsType(source, R.id.player_layout_right_private, "field 'player_layout_right_private'", RelativeLayout.class);
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.landscape_list, "field 'mReyclerView'", RecyclerView.class);
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    // The overlays read player_infoview and player_touchview, unlike the camel-case ids the player
    // screen binder uses for the same view classes.
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.player_infoview, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.player_touchview, "field 'playerTouchView'", PlayerTouchView.class);
  }

  @Override
  public void unbind() {
    // With no listeners set, nulling the fields in binding order is all the cleanup needed before
    // the base unbind.
    T target = this.target;
    target.layout_left = null;
    target.layout_right = null;
    target.img_expand = null;
    target.img_start = null;
    target.img_pause = null;
    target.layout_player_operation = null;
    target.layout_player = null;
    target.toolbar = null;
    target.layout_content = null;
    target.layout_player_right = null;
    target.player_landscape_layout = null;
    target.playProgressLandscape = null;
    target.playTimeLandScape = null;
    target.playProgress = null;
    target.playTime = null;
    target.playBtn = null;
    target.vodLandscapeLayout = null;
    target.vodLandscapeLayoutBottom = null;
    target.vodVerticalLayout = null;
    target.videoView = null;
    target.chatroom = null;
    target.noticket = null;
    target.chat_img_add = null;
    target.barrageBtn = null;
    target.cb_chat = null;
    target.cb_speak = null;
    target.img_gift = null;
    target.img_pen = null;
    target.img_pen_private = null;
    target.landscape_list_private = null;
    target.player_layout_right_private = null;
    target.mReyclerView = null;
    target.danmuview = null;
    target.edit = null;
    target.playerInfoView = null;
    target.playerTouchView = null;
    super.unbind();
  }
}
