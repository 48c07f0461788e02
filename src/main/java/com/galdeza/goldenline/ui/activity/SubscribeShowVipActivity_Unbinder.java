/*
 * Binds thirteen views of a SubscribeShowVipActivity: an XRecyclerView list, a write-comment row,
 * two action texts, a toolbar container, the player layout with its controller, info and touch
 * views, a video view, a danmaku overlay and two containers. Many ids are the same as in
 * SubscribeShowActivity_Unbinder. This class takes its list from x_recyclerview instead and binds
 * no pull-to-refresh layout. As there, BaseLoadActivityUnbinder's constructor runs first and its
 * unbind runs last.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.libs.video.video.VideoView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of SubscribeShowVipActivity by id and its click methods; SubscribeShowVipActivity_ViewBinder hands it out.
 */
public class SubscribeShowVipActivity_Unbinder<T extends SubscribeShowVipActivity> extends BaseLoadActivityUnbinder<T> {

  public SubscribeShowVipActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // x_recyclerview must be the XRecyclerView class from com.jcodecraeer.xrecyclerview.
    target.x_recyclerview = finder.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'x_recyclerview'", XRecyclerView.class);
    target.rl_write_comment = finder.findRequiredViewAsType(source, R.id.rl_write_comment, "field 'rl_write_comment'", RelativeLayout.class);
    target.tv_to_order = finder.findRequiredViewAsType(source, R.id.tv_to_order, "field 'tv_to_order'", TextView.class);
    target.tv_join_on_scene = finder.findRequiredViewAsType(source, R.id.tv_join_on_scene, "field 'tv_join_on_scene'", TextView.class);
    // layout_left again comes from toolbar_left_more and must be a LinearLayout.
    target.layout_left = finder.findRequiredViewAsType(source, R.id.toolbar_left_more, "field 'layout_left'", LinearLayout.class);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    target.playerControllerView = finder.findRequiredViewAsType(source, R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.playerTouchView, "field 'playerTouchView'", PlayerTouchView.class);
    // The video and danmaku views are looked up after the player parts here, a different order
    // from the other show screen. The order only decides which missing id throws first.
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    target.layout_content = finder.findRequiredViewAsType(source, R.id.portrait_layout_content, "field 'layout_content'", FrameLayout.class);
    // layout_player maps to liveshow_layout_wrap_player and must be a RelativeLayout.
    target.layout_player = finder.findRequiredViewAsType(source, R.id.liveshow_layout_wrap_player, "field 'layout_player'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Every field set in the constructor is nulled here before super.unbind().
    target.x_recyclerview = null;
    target.rl_write_comment = null;
    target.tv_to_order = null;
    target.tv_join_on_scene = null;
    target.layout_left = null;
    target.playerLayout = null;
    target.playerControllerView = null;
    target.playerInfoView = null;
    target.playerTouchView = null;
    target.videoView = null;
    target.danmuview = null;
    target.layout_content = null;
    target.layout_player = null;
    super.unbind();
  }
}
