/*
 * Binds fifteen views of a SubscribeShowActivity: a video view with a danmaku overlay, the player
 * layout with its controller, info and touch views, the wrap and content containers, a pullable
 * list with its refresh layout, and a floating bar with collect, share and order controls. It
 * extends BaseLoadActivityUnbinder, whose constructor runs before any lookup here and whose unbind
 * runs after every field is nulled. Each lookup is required and typed, so the layout must hold all
 * fifteen ids with matching classes or binding throws.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Binds the views of SubscribeShowActivity by id and its click methods; SubscribeShowActivity_ViewBinder hands it out.
 */
public class SubscribeShowActivity_Unbinder<T extends SubscribeShowActivity> extends BaseLoadActivityUnbinder<T> {

  public SubscribeShowActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // VideoView here is the class from com.galdeza.libs.video.video, not android.widget.VideoView.
    // The id must name that class or a subclass.
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // DanmakuView comes from the master.flame.danmaku library and must match that class exactly or
    // extend it.
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    target.playerControllerView = finder.findRequiredViewAsType(source, R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.playerTouchView, "field 'playerTouchView'", PlayerTouchView.class);
    // layout_player and layout_content take the ids liveshow_layout_wrap_player and
    // portrait_layout_content, which differ from the field names.
    target.layout_player = finder.findRequiredViewAsType(source, R.id.liveshow_layout_wrap_player, "field 'layout_player'", RelativeLayout.class);
    target.layout_content = finder.findRequiredViewAsType(source, R.id.portrait_layout_content, "field 'layout_content'", FrameLayout.class);
    // recyclerView uses id list and the refresh layout uses pull_to_refresh, the same ids
    // PlayBackListActivityUnbinder binds.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // The three floating controls and their parent use ids prefixed subscribeshow_, and btn_order
    // must be a Button.
    target.img_collect = finder.findRequiredViewAsType(source, R.id.subscribeshow_img_floating_collect, "field 'img_collect'", ImageView.class);
    target.img_share = finder.findRequiredViewAsType(source, R.id.subscribeshow_img_floating_share, "field 'img_share'", ImageView.class);
    target.layout_floating = finder.findRequiredViewAsType(source, R.id.subscribeshow_floating_layout, "field 'layout_floating'", RelativeLayout.class);
    target.btn_order = finder.findRequiredViewAsType(source, R.id.subscribeshow_btn_floating_order, "field 'btn_order'", Button.class);
    // layout_left comes from toolbar_left_more.
    target.layout_left = finder.findRequiredViewAsType(source, R.id.toolbar_left_more, "field 'layout_left'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // All fifteen fields are nulled here, matching the constructor one for one.
    target.videoView = null;
    target.danmuview = null;
    target.playerLayout = null;
    target.playerControllerView = null;
    target.playerInfoView = null;
    target.playerTouchView = null;
    target.layout_player = null;
    target.layout_content = null;
    target.recyclerView = null;
    target.pullToRefreshLayout = null;
    target.img_collect = null;
    target.img_share = null;
    target.layout_floating = null;
    target.btn_order = null;
    target.layout_left = null;
    super.unbind();
  }
}
