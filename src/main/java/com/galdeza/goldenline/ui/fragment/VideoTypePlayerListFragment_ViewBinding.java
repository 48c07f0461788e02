/*
 * Links a VideoTypePlayerListFragment to six player views on top of what BaseLoadFragmentUnbinder
 * binds: the danmaku overlay, the controller, info and touch views, the player layout and the
 * VideoView. The base constructor runs first, then each view is found by id and stored in the
 * fragment. unbind clears these six fields before calling the base unbind.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.libs.video.video.VideoView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseLoadFragmentUnbinder;

/**
 * Binds the views of VideoTypePlayerListFragment by id and its click methods; VideoTypePlayerListFragment_ViewBinder hands it out.
 */
public class VideoTypePlayerListFragment_ViewBinding<T extends VideoTypePlayerListFragment> extends BaseLoadFragmentUnbinder<T> {

  public VideoTypePlayerListFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Each lookup checks the class as well as the id. If, for example, the DanmakuView in the
    // layout is swapped for another widget, the constructor throws with the quoted field name.
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    target.playerControllerView = finder.findRequiredViewAsType(source, R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.playerInfoView, "field 'playerInfoView'", PlayerInfoView.class);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.playerTouchView, "field 'playerTouchView'", PlayerTouchView.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    // The six fields are nulled before super.unbind(), the reverse of the constructor's order.
    T target = this.target;
    target.danmuview = null;
    target.playerControllerView = null;
    target.playerInfoView = null;
    target.playerLayout = null;
    target.playerTouchView = null;
    target.videoView = null;
    super.unbind();
  }
}
