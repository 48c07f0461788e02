/*
 * Fills nine view fields of an ActivityHolder from the row's view tree in the constructor and
 * nulls each in unbind, so the holder no longer references the row's views; a second unbind throws
 * because target is cleared last.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.RoundImageView;

/**
 * Binds the views of ActivityHolder by id and its click methods; ActivityHolder_ViewBinder hands it out.
 */
public class ActivityHolderBinding<T extends ActivityHolder> implements Unbinder {
  protected T target;

  public ActivityHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Every lookup is required: the constructor throws on the first id missing from source or
    // bound to another class, leaving later fields unset.
    target.mPlayerView = finder.findRequiredViewAsType(source, R.id.play_preview, "field 'mPlayerView'", ImageView.class);
    target.mActGroupName = finder.findRequiredViewAsType(source, R.id.act_group_name, "field 'mActGroupName'", TextView.class);
    // mGroupView must be the app's RoundImageView, not just any ImageView, for the type check to
    // pass.
    target.mGroupView = finder.findRequiredViewAsType(source, R.id.act_group_head, "field 'mGroupView'", RoundImageView.class);
    target.mActTiele = finder.findRequiredViewAsType(source, R.id.act_item_title, "field 'mActTiele'", TextView.class);
    // mBtnVote and mBtnAppointment are typed as ImageView, so their layout views must be ImageView
    // or a subclass.
    target.mBtnVote = finder.findRequiredViewAsType(source, R.id.btn_vote, "field 'mBtnVote'", ImageView.class);
    target.mBtnAppointment = finder.findRequiredViewAsType(source, R.id.btn_appointment, "field 'mBtnAppointment'", ImageView.class);
    target.mRankingNum = finder.findRequiredViewAsType(source, R.id.ranking_num, "field 'mRankingNum'", TextView.class);
    target.mVoteNum = finder.findRequiredViewAsType(source, R.id.vote_num, "field 'mVoteNum'", TextView.class);
    target.mJumpToActivity = finder.findRequiredViewAsType(source, R.id.jump_layout, "field 'mJumpToActivity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPlayerView = null;
    target.mActGroupName = null;
    target.mGroupView = null;
    target.mActTiele = null;
    target.mBtnVote = null;
    target.mBtnAppointment = null;
    target.mRankingNum = null;
    target.mVoteNum = null;
    target.mJumpToActivity = null;
    this.target = null;
  }
}
