/*
 * Shows stored push notifications in a swipe-to-remove list, newest first, and can delete them
 * all. onCreate loads every NotificationMessage row through the GreenDaoHelper DAO into the
 * messages list. The inner NotificationAdapter reads that list by position to fill recycled row
 * views. Item clicks and swipe removals are handed to listener objects built with this activity.
 * onClearAll deletes the table and then replaces the whole screen with a plain text view, so the
 * list is no longer on screen after that.
 */
package com.galdeza.goldenline;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.dao.NotificationMessageDao;
import com.galdeza.goldenline.util.StringUtils;
import com.galdeza.goldenline.util.ToastUtils;
import com.galdeza.goldenline.view.SlideCutListView;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity{

    SlideCutListView listView;
    /**
     * Filled once in onCreate and read by the adapter by index; the header and footer rows are not
     * part of it.
     */
    List<NotificationMessage> messages;
    NotificationAdapter adapter;
    Context context;
    GreenDaoHelper greenDaoHelper;
    TextView emptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setActionbarTitle("推送消息");
        actionbarRightButton.setVisibility(View.VISIBLE);
        actionbarRightButton.setText("清空");

        context = this;

        listView = (SlideCutListView) findViewById(R.id.slide_cut_listview);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Header and footer are added before setAdapter, as older ListView versions require; they
        // add two rows to listView.getCount(), which the divider rule in getView allows for.
        listView.addHeaderView(inflater.inflate(R.layout.divider_head_line, null));
        listView.addFooterView(inflater.inflate(R.layout.divider_foot_line, null));
        messages = new ArrayList<NotificationMessage>();

        greenDaoHelper = GreenDaoHelper.getInstance(this);

        // Sorted descending on CreateDate so the newest message is row 0; this replaces the empty
        // list created just above.
        messages = greenDaoHelper.getNotificationMessageDao().queryBuilder().orderDesc(NotificationMessageDao.Properties.CreateDate).list();

        adapter = new NotificationAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        listView.setRemoveListener(new NotificationRemoveListener(this));

        // The swipe-to-delete hint toast appears every time this activity is created, including
        // after a recreation.
        ToastUtils.showToast(R.string.toast_msg_notification_activity_delete_hint, this);
    }


    /**
     * Runs super's handling first, then removes every stored notification row before switching the
     * screen to the empty message.
     */
    @Override
    public void onClearAll() {
        super.onClearAll();
        greenDaoHelper.getNotificationMessageDao().deleteAll();
        showEmptyView();
    }

    /**
     * setContentView swaps out the entire layout, custom action bar included, for a single centred
     * 20sp text view; the list view is gone from the screen after this.
     */
    void showEmptyView() {
        emptyView = new TextView(this);
        emptyView.setTextSize(20f);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("没有通知");
        setContentView(emptyView);
    }

    class NotificationAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return messages.size();
        }

        /**
         * Returns the position itself, not the NotificationMessage; code needing the data must
         * index messages directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated only when no recycled view is
         * offered, and its child views are cached in the tag so rebinding skips findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            NotificationMessage msg = messages.get(position);
            if (convertView == null){
                mHolder = new NotificationAdapter.ViewHolder();
                // Passing parent with attachToRoot false applies the row's XML layout params
                // without adding it to the list, which the adapter machinery does itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_notification, parent, false);
                mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                mHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                mHolder.descView = (TextView) convertView.findViewById(R.id.desc);
                mHolder.visitedView = (ImageView) convertView.findViewById(R.id.visited);
                mHolder.dividerView = convertView.findViewById(R.id.divider);
                convertView.setTag(mHolder);
            }else{
                mHolder = (NotificationAdapter.ViewHolder)convertView.getTag();
            }
            if(msg != null){
                mHolder.timeView.setText(StringUtils.formatDate(msg.getCreateDate()));
                mHolder.titleView.setText(msg.getTitle());
                mHolder.descView.setText(msg.getContent());
                // Read messages get a grey title and a hidden marker; INVISIBLE rather than GONE
                // keeps the marker's space, so title widths match across read and unread rows.
                if(msg.getIsVisited()){
                    mHolder.titleView.setTextColor(getResources().getColor(R.color.text_a9));
                    mHolder.visitedView.setVisibility(View.INVISIBLE);
                }else{
                    mHolder.titleView.setTextColor(getResources().getColor(R.color.main_tab_channel_text_color_nor));
                    mHolder.visitedView.setVisibility(View.VISIBLE);
                }
                // getCount includes the header and footer, so for 5 messages it is 7 and the limit
                // is 4: rows 0 to 3 show a divider and the last row, 4, hides it.
                if(position < listView.getCount() - 3){
                    mHolder.dividerView.setVisibility(View.VISIBLE);
                }else{
                    mHolder.dividerView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView timeView;
            TextView titleView;
            TextView descView;
            ImageView visitedView;
            View dividerView;
        }
    }

}
