/*
 * Binds the VIP live room's views to the activity and routes seven of them to one click handler,
 * onViewClicked. Plain views are found and cast in one step. Each clickable view is found once,
 * cast into its field where it has one, kept in a private field here, and given a debouncing
 * listener that passes the clicked view on. Because every source calls the same method, only the
 * view argument tells them apart. unbind nulls all thirty-one activity fields, removes and forgets
 * the seven listeners, and then calls the base unbind.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.views.AnimationImageView;
import com.galdeza.goldenline.ui.views.bubble.PeriscopeLayout;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.libs.video.video.VideoView;
import master.flame.danmaku.ui.widget.DanmakuView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of LiveShowVipActivity by id and its click methods; LiveShowVipActivity_ViewBinder hands it out.
 */
public class LiveShowVipActivity_ViewBinding<T extends LiveShowVipActivity> extends BaseActivityUnbinder<T> {
  /**
   * There is one field per clickable view so that unbind can detach each listener. The activity's
   * own fields are cleared first, and v_rank_holder has no activity field at all, so these are the
   * remaining references at that point.
   */
  private View viewiv_back;
  private View viewiv_anchor_head;
  private View viewv_rank_holder;
  private View viewibtn_gift;
  private View viewbtn_join_on_scene;
  private View viewiv_vote_img;
  private View viewtv_close_vote;

  public LiveShowVipActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Reused for each clickable view in turn; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.tvAudienceNum = finder.findRequiredViewAsType(source, R.id.tv_audience_num, "field 'tvAudienceNum'", TextView.class);
    target.rvAudiences = finder.findRequiredViewAsType(source, R.id.rv_audiences, "field 'rvAudiences'", RecyclerView.class);
    target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.barrageBtn = finder.findRequiredViewAsType(source, R.id.barrageBtn, "field 'barrageBtn'", CheckBox.class);
    target.rl_live_end_stub = finder.findRequiredViewAsType(source, R.id.stub_live_end, "field 'rl_live_end_stub'", ViewStub.class);
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.rv_msgs, "field 'mReyclerView'", RecyclerView.class);
    // The gift button needs both a field and a listener, so it is looked up as a View, cast
    // separately, and that same instance gets the listener. The quoted text names both uses in the
    // Finder's error if the id is missing.
    view = finder.findRequiredView(source, R.id.ibtn_gift, "field 'ibtnGift' and method 'onViewClicked'");
    target.ibtnGift = finder.castView(view, R.id.ibtn_gift, "field 'ibtnGift'", ImageButton.class);
    viewibtn_gift = view;
    // Every listener here is debouncing, so a click right after an accepted one, on this or any
    // other debounced view, is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNaviBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom_navi, "field 'rlNaviBottom'", RelativeLayout.class);
    target.rlNaviTop = finder.findRequiredViewAsType(source, R.id.rl_navi_top, "field 'rlNaviTop'", RelativeLayout.class);
    target.ibtn_play_state = finder.findRequiredViewAsType(source, R.id.ibtn_play_state, "field 'ibtn_play_state'", ImageButton.class);
    target.bubble_little_gift = finder.findRequiredViewAsType(source, R.id.bubble_little_gift, "field 'bubble_little_gift'", PeriscopeLayout.class);
    target.tv_sys_info = finder.findRequiredViewAsType(source, R.id.tv_sys_info, "field 'tv_sys_info'", TextView.class);
    target.rl_gifts = finder.findRequiredViewAsType(source, R.id.rl_gifts, "field 'rl_gifts'", RelativeLayout.class);
    target.playerTouchView = finder.findRequiredViewAsType(source, R.id.player_touchview, "field 'playerTouchView'", PlayerTouchView.class);
    target.playerInfoView = finder.findRequiredViewAsType(source, R.id.player_infoview, "field 'playerInfoView'", PlayerInfoView.class);
    target.layout_player = finder.findRequiredViewAsType(source, R.id.liveshow_layout_wrap_player, "field 'layout_player'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    // Back, join, vote image, close-vote and anchor head repeat the gift button's pattern, each
    // with its own stored view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCenter = finder.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_join_on_scene, "field 'btnJoinOnScene' and method 'onViewClicked'");
    target.btnJoinOnScene = finder.castView(view, R.id.btn_join_on_scene, "field 'btnJoinOnScene'", Button.class);
    viewbtn_join_on_scene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_big_gift must be the app's AnimationImageView; a plain ImageView at that id fails the
    // cast.
    target.iv_big_gift = finder.findRequiredViewAsType(source, R.id.iv_big_gift, "field 'iv_big_gift'", AnimationImageView.class);
    target.tv_sender = finder.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
    target.rl_big_gifts = finder.findRequiredViewAsType(source, R.id.rl_big_gifts, "field 'rl_big_gifts'", RelativeLayout.class);
    target.rlVote = finder.findRequiredViewAsType(source, R.id.rl_vote, "field 'rlVote'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_vote_img, "field 'ivVoteImg' and method 'onViewClicked'");
    target.ivVoteImg = finder.castView(view, R.id.iv_vote_img, "field 'ivVoteImg'", ImageView.class);
    viewiv_vote_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close_vote, "field 'tvCloseVote' and method 'onViewClicked'");
    target.tvCloseVote = finder.castView(view, R.id.tv_close_vote, "field 'tvCloseVote'", TextView.class);
    viewtv_close_vote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVote = finder.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.danmuview = finder.findRequiredViewAsType(source, R.id.danmuview, "field 'danmuview'", DanmakuView.class);
    view = finder.findRequiredView(source, R.id.iv_anchor_head, "field 'ivAnchorHead' and method 'onViewClicked'");
    target.ivAnchorHead = finder.castView(view, R.id.iv_anchor_head, "field 'ivAnchorHead'", ImageView.class);
    viewiv_anchor_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // webVote is a ViewStub; once inflated the stub leaves its parent, so this field does not lead
    // to the inflated vote view.
    target.webVote = finder.findRequiredViewAsType(source, R.id.stub_web_vote, "field 'webVote'", ViewStub.class);
    // v_rank_holder is bound only for clicks. It has no activity field and no class check, so any
    // view at that id works, and only viewv_rank_holder keeps it for unbind.
    view = finder.findRequiredView(source, R.id.v_rank_holder, "method 'onViewClicked'");
    viewv_rank_holder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Activity fields are nulled first, in binding order; the listeners are then removed through
    // the views stored in this class, which is why those views are kept separately.
    T target = this.target;
    target.edit = null;
    target.tvAudienceNum = null;
    target.rvAudiences = null;
    target.iv_share = null;
    target.barrageBtn = null;
    target.rl_live_end_stub = null;
    target.mReyclerView = null;
    target.ibtnGift = null;
    target.rlNaviBottom = null;
    target.rlNaviTop = null;
    target.ibtn_play_state = null;
    target.bubble_little_gift = null;
    target.tv_sys_info = null;
    target.rl_gifts = null;
    target.playerTouchView = null;
    target.playerInfoView = null;
    target.layout_player = null;
    target.videoView = null;
    target.ivBack = null;
    target.rlCenter = null;
    target.btnJoinOnScene = null;
    target.iv_big_gift = null;
    target.tv_sender = null;
    target.rl_big_gifts = null;
    target.rlVote = null;
    target.ivVoteImg = null;
    target.tvCloseVote = null;
    target.tvVote = null;
    target.danmuview = null;
    target.ivAnchorHead = null;
    target.webVote = null;
    // Each listener captures target, so a listener left on its view would keep the activity
    // reachable. Each stored view is nulled after its listener is removed, so a second unbind call
    // would dereference null.
    viewbtn_join_on_scene.setOnClickListener(null);
    viewbtn_join_on_scene = null;
    viewibtn_gift.setOnClickListener(null);
    viewibtn_gift = null;
    viewiv_anchor_head.setOnClickListener(null);
    viewiv_anchor_head = null;
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_vote_img.setOnClickListener(null);
    viewiv_vote_img = null;
    viewtv_close_vote.setOnClickListener(null);
    viewtv_close_vote = null;
    viewv_rank_holder.setOnClickListener(null);
    viewv_rank_holder = null;
    super.unbind();
  }
}
