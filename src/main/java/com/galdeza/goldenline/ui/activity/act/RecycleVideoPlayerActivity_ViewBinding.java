/*
 * Binds the six player views of a RecycleVideoPlayerActivity: a PlayerListLayoutParent, the
 * controller, info and touch views, a VideoView and a DanmakuView. ActActivity_Unbinder extends
 * it, so for an ActActivity these views are bound before the screen's own views and released after
 * them.
 */
package com.galdeza.goldenline.ui.activity.act;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.libs.video.video.VideoView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of RecycleVideoPlayerActivity by id and its click methods; RecycleVideoPlayerActivity_ViewBinder hands it out.
 */
public class RecycleVideoPlayerActivity_ViewBinding<T extends RecycleVideoPlayerActivity> extends BaseActivityUnbinder<T> {

  public RecycleVideoPlayerActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    target.playerControllerView = finder.findRequiredViewAsType(source, R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.playerTouchView, "field 'playerTouchView'", PlayerTouchView.class);
    // videoView is the VideoView of com.galdeza.libs.video and danmuview is the DanmakuView of
    // master.flame.danmaku. The layout must declare those classes or subclasses under these ids,
    // or the lookup throws.
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
  }

  @Override
  public void unbind() {
    // Only the references are set to null; this method makes no call on the player or danmaku
    // views themselves.
    T target = this.target;
    target.playerLayout = null;
    target.playerControllerView = null;
    target.playerInfoView = null;
    target.playerTouchView = null;
    target.videoView = null;
    target.danmuview = null;
    super.unbind();
  }
}
