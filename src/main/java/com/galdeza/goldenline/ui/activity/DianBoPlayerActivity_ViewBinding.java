/*
 * Looks up the player screen's controller, info and touch overlays, player containers, refreshable
 * list, danmaku layer and video view, and stores them on the activity. It builds on the
 * load-activity base binder, not the plain one, and passes the target, finder and source up before
 * setting its own fields. unbind nulls each of the eleven fields and then calls the base unbind.
 * No click listeners are involved.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.libs.video.video.VideoView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of DianBoPlayerActivity by id and its click methods; DianBoPlayerActivity_ViewBinder hands it out.
 */
public class DianBoPlayerActivity_ViewBinding<T extends DianBoPlayerActivity> extends BaseLoadActivityUnbinder<T> {

  public DianBoPlayerActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.playerControllerView = finder.findRequiredViewAsType(source, R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.playerTouchView, "field 'playerTouchView'", PlayerTouchView.class);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    // layout_content reads portrait_layout_content and layout_player reads
    // liveshow_layout_wrap_player. Field and id names differ, so renaming either id in the layout
    // means changing it here too.
    target.layout_content = finder.findRequiredViewAsType(source, R.id.portrait_layout_content, "field 'layout_content'", FrameLayout.class);
    target.layout_player = finder.findRequiredViewAsType(source, R.id.liveshow_layout_wrap_player, "field 'layout_player'", RelativeLayout.class);
    // The generic list and pull_to_refresh ids are also used by the other list screens in this
    // document, so each of those layouts must provide both.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.layout_left = finder.findRequiredViewAsType(source, R.id.toolbar_left_more, "field 'layout_left'", LinearLayout.class);
    // A required lookup checks only the class, so a layout that puts any other widget at danmuview
    // or videoView fails here, when the activity is bound.
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    // Fields are cleared in binding order before the base unbind runs, so the activity holds no
    // view references afterwards.
    T target = this.target;
    target.playerControllerView = null;
    target.playerInfoView = null;
    target.playerTouchView = null;
    target.playerLayout = null;
    target.layout_content = null;
    target.layout_player = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.layout_left = null;
    target.danmuview = null;
    target.videoView = null;
    super.unbind();
  }
}
