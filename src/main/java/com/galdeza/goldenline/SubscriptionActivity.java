/*
 * Lets the user arrange channels in two drag grids: the top grid holds selected channels and the
 * bottom grid holds unselected ones. The activity's own onTouchEvent hit-tests both grids. On a
 * press it hides the item under the finger and floats a bitmap copy of it in a separate
 * WindowManager window. Moves re-insert the item at the hovered position or carry it across the
 * middle title. Release or cancel restores it, and a release within 150 ms toggles the item
 * between grids. onPause numbers both lists in one sequence and saves every item.
 */
package com.galdeza.goldenline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdeza.goldenline.adapter.SubscriptionAdapter;
import com.galdeza.goldenline.dao.SubscriptionItem;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.ChannelTabList;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.SubscriptionSaver;
import com.galdeza.goldenline.widget.DragGridView;

import java.util.List;

/**
 * 频道定制页面
 */
public class SubscriptionActivity extends BaseActivity {
	/**
	 * 已选中的频道列表
	 */
	List<SubscriptionItem> selectedItems;
	/**
	 * 未定制的频道列表
	 */
	List<SubscriptionItem> unselectedItems;

	SubscriptionSaver subscriptionSaver;

	/**
	 * Time of the last accepted ACTION_DOWN, compared on ACTION_UP to tell a quick tap (150 ms or
	 * less) from a drag.
	 */
	private static long pressTime = 0;

	public int dragStartX;
	public int dragStartY;

	private Vibrator vibrator;

	DragGridView topGrid;
	DragGridView bottomGrid;

	SubscriptionAdapter topAdapter;
	SubscriptionAdapter bottomAdapter;

	private View midTitle;

	/**
	 * Item currently being dragged, or null when no drag is active; MOVE and UP do nothing while
	 * it is null.
	 */
	private SubscriptionItem dragItem = null;
	private WindowManager.LayoutParams dragParams = null;
	private double dragScale = 1.0;
	private WindowManager windowManager = null;
	private View dragView = null;

	/**
	 * Vertical offset subtracted from touch coordinates; computed once on the first touch and
	 * cached while it is non-zero.
	 */
	private int windowTopOffset;
	/**
	 * Finger position inside the grabbed item, kept so the floating copy stays under the finger at
	 * the same relative spot while it moves.
	 */
	private int touchOffsetX;
	private int touchOffsetY;

	ResultCallback<ChannelTabList> channelCallback = new ChannelTabCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscription_layout);
		setActionbarView(findViewById(R.id.custom_actionbar));
		setTitleText("频道定制");
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		midTitle = findViewById(R.id.ifeng_subscription_midTitle);
		topGrid = (DragGridView) findViewById(R.id.ifeng_subscription_gridview_top);
		bottomGrid = (DragGridView) findViewById(R.id.ifeng_subscription_gridview_bottom);
		Analytics.loadChannelTabs(this, channelCallback);
	}

	@Override
	public void finish() {
		// Every close that goes through finish() hands this result code back to the launching
		// activity.
		this.setResult(8193);
		super.finish();
	}

	private void removeDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			// Clearing the reference makes repeated calls harmless, since endDrag and showDragView
			// both call this.
			dragView = null;
		}
	}

	/**
	 * Shows the dragged item again, removes the floating copy and refreshes both grids.
	 */
	private void endDrag() {
		if (dragItem != null) {
			dragItem.setShow(true);
		}
		removeDragView();
		if (bottomAdapter != null) {
			bottomAdapter.notifyDataSetChanged();
		}
		if (topAdapter != null) {
			topAdapter.notifyDataSetChanged();
		}
		// With dragItem null, later MOVE and UP events are ignored until a new press picks an
		// item.
		dragItem = null;
	}

	public void showDragView(Bitmap mBm, int x, int y) {
		// Only one floating copy may exist, so any earlier one is removed first.
		removeDragView();
		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Subtracting the touch offset puts the copy's top-left corner where the item's corner
		// would be relative to the finger.
		dragParams.x = x - touchOffsetX;
		dragParams.y = y - touchOffsetY;
		// dragScale is 1.0 here, so the copy has the bitmap's own size.
		dragParams.width = (int) (dragScale * mBm.getWidth());
		dragParams.height = (int) (dragScale * mBm.getHeight());
		// Not focusable and not touchable, so touches keep reaching this activity;
		// LAYOUT_IN_SCREEN places the window in full-screen coordinates.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.windowAnimations = 0;
		ImageView dragImageView = new ImageView(SubscriptionActivity.this);
		dragImageView.setImageBitmap(mBm);
		// "window" is the value of Context.WINDOW_SERVICE.
		windowManager = (WindowManager) this.getSystemService("window");
		windowManager.addView(dragImageView, dragParams);
		dragView = dragImageView;
	}

	private void moveDragView(int x, int y) {
		if (dragView != null) {
			// Transparency is applied on the first move, so the copy is opaque until the finger
			// moves.
			dragParams.alpha = 0.6f;
			dragParams.x = x - touchOffsetX;
			dragParams.y = y - touchOffsetY;
			windowManager.updateViewLayout(dragView, dragParams);
		}
	}

	public int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, e.g. 48 dp at density 1.5 gives 72.5, truncated
		// to 72.
		int px = (int) (dp * density + 0.5f);
		return px;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// For example, frame.top 50 with the action bar shown at density 2.0 gives 50 + 96 = 146,
		// which is subtracted from every later y.
		if (windowTopOffset == 0) {
			final Rect frame = new Rect();
			final Window window = getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(frame);// 状态栏的高度
			// The title bar's 48 dp is added below frame.top while it is shown.
			boolean hasTranslucentStatus = findViewById(R.id.custom_actionbar).isShown();
			int statusBarHeight = hasTranslucentStatus ? dpToPx(48)
					: 0;
			windowTopOffset = frame.top + statusBarHeight;
		}
		int x = (int) ev.getX();
		int y = (int) (ev.getY() - windowTopOffset);
		int rawX = (int) ev.getRawX();
		int rawY = (int) (ev.getRawY() - windowTopOffset);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 顶部第一个频道不可拖动

			// 根据拖动坐标得出内边坐标，相对于Top、Bottom Grid
			int topInnerY = y - topGrid.getTop();
			int bottomInnerY = y - bottomGrid.getTop();

			// 根据内边坐标，计算Top、Bottom Grid position
			int topPosition = topGrid.pointToPosition(x, topInnerY);
			int bottomPosition = bottomGrid.pointToPosition(x, bottomInnerY);

			// 计算拖动Item
			if (topPosition >= 1 && topPosition < topAdapter.getCount()) {
				dragItem = topAdapter.getItem(topPosition);
			} else if (bottomPosition >= 0
					&& bottomPosition < bottomAdapter.getCount()) {
				dragItem = bottomAdapter.getItem(bottomPosition);
				// The bottom index is reused as topPosition so the child lookup below works for
				// whichever grid was hit.
				topPosition = bottomPosition;
			} else {
				dragItem = null;
			}
			// Hiding the item and refreshing both adapters leaves a gap in the grid while the
			// floating copy is shown.
			if (dragItem != null) {
				pressTime = System.currentTimeMillis();
				dragItem.setShow(false);
				bottomAdapter.notifyDataSetChanged();
				topAdapter.notifyDataSetChanged();
				dragStartX = x;
				dragStartY = dragItem.getSelected() ? topInnerY
						: bottomInnerY;
				// 减去窗口的top值
				dragStartY -= windowTopOffset;
				DragGridView gv = dragItem.getSelected() ? topGrid
						: bottomGrid;
				// Adapter positions are converted to child indexes by subtracting the first
				// visible position, because the grid only holds children for visible rows.
				ViewGroup itemview = (ViewGroup) gv.getChildAt(topPosition
						- gv.getFirstVisiblePosition());
				touchOffsetX = dragStartX - itemview.getLeft();
				touchOffsetY = dragStartY - itemview.getTop();
				// The drawing cache is rebuilt before it is copied into a new bitmap for the
				// floating view.
				itemview.destroyDrawingCache();
				itemview.setDrawingCacheEnabled(true);
				Bitmap bm = Bitmap
						.createBitmap(itemview.getDrawingCache());
				vibrator.vibrate(50);
				showDragView(bm, x, y);
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			if (dragItem != null) {
				dragItem.setShow(true);
			}
			// Released within 150 ms of the press, the touch counts as a tap, e.g. press at 1000
			// and release at 1120 is within 1150. The item then moves to the end of the other grid
			// and its selected flag flips.
			if (dragItem != null
					&& pressTime + 150 >= System.currentTimeMillis()) {
				// 删除、添加
				boolean dragSelectState = dragItem.getSelected();
				SubscriptionAdapter removeAdapter = dragSelectState ? topAdapter
						: bottomAdapter;
				SubscriptionAdapter addAdapter = dragSelectState ? bottomAdapter
						: topAdapter;
				removeAdapter.remove(dragItem);
				addAdapter.add(dragItem);
				dragItem.setSelected(!dragItem.getSelected());
			}
			// Runs for taps and drags alike, so the hidden item becomes visible again and the
			// floating copy disappears.
			endDrag();
			break;

		case MotionEvent.ACTION_MOVE:
			if (dragItem != null) {
				// The floating copy follows raw screen coordinates, while hit-testing below uses
				// view-relative ones.
				moveDragView(rawX, rawY);
				// 插入整理
				// 查找Top、Bottom Grid position
				int topInnerY = y - topGrid.getTop();
				int bottomInnerY = y - bottomGrid.getTop();

				int topPosition = topGrid.pointToPosition(x, topInnerY);
				int bottomPosition = bottomGrid.pointToPosition(x,
						bottomInnerY);

				// 查找Item
				SubscriptionItem moveItem;
				if (topPosition >= 1 && topPosition < topAdapter.getCount()) {
					moveItem = topAdapter.getItem(topPosition);
				} else if (bottomPosition >= 0
						&& bottomPosition < bottomAdapter.getCount()) {
					moveItem = bottomAdapter.getItem(bottomPosition);
					topPosition = bottomPosition;
				} else {
					moveItem = null;
				}
				// Items are matched by toString to skip hovering over the dragged item itself.
				// Otherwise the dragged item leaves its grid, is inserted at the hovered index of
				// the hovered grid, and takes that grid's selected state.
				if (moveItem != null
						&& !dragItem.toString().equals(moveItem.toString())) {
					boolean dragSelectState = dragItem.getSelected();
					boolean moveSelectState = moveItem.getSelected();
					SubscriptionAdapter removeAdapter = dragSelectState ? topAdapter
							: bottomAdapter;
					SubscriptionAdapter insertAdapter = moveSelectState ? topAdapter
							: bottomAdapter;
					removeAdapter.remove(dragItem);
					insertAdapter.insert(dragItem, topPosition);
					dragItem.setSelected(moveSelectState);
				} else if (dragItem.getSelected()) {// 选中拖动item
					if (topInnerY > topGrid.getHeight()
							+ midTitle.getHeight()) {
						topAdapter.remove(dragItem);
						bottomAdapter.add(dragItem);
						dragItem.setSelected(false);
					}
				} else {
					// An unselected item dragged above the bottom grid by more than the middle
					// title's height goes to the end of the top grid.
					if (bottomInnerY < -midTitle.getHeight()) {
						bottomAdapter.remove(dragItem);
						topAdapter.add(dragItem);
						dragItem.setSelected(true);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		}
		// The result of the superclass handler is returned, so drag handling here does not decide
		// whether the event counts as consumed.
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		// 组内排序
		super.onPause();
		// The order runs continuously across both lists, e.g. 3 selected and 2 unselected items
		// get 0, 1, 2 and then 3, 4. This keeps selected channels ahead of unselected ones.
		int order = 0;
		if (selectedItems != null) {
			for (SubscriptionItem item : selectedItems) {
				item.setOrder(order);
				order++;
				subscriptionSaver.save(item);
			}
		}
		if (unselectedItems != null) {
			for (SubscriptionItem item : unselectedItems) {
				item.setOrder(order);
				order++;
				subscriptionSaver.save(item);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Ending the drag removes the floating window so it does not outlive the activity.
		endDrag();
		super.onDestroy();
	}

}
