/*
 * Lists device videos from the media store whose titles carry the "glod_" prefix and lets the user
 * select and delete them. onCreate builds the DownLoadAdapter and calls scanVideos with type "0",
 * which collects the prefixed files that still exist and hands them to the adapter. In edit mode,
 * delete opens a confirmation dialog whose DeleteConfirmListener receives "1" and the selected
 * titles. scanVideos with type "1" deletes matching files and then rescans with "0". Selection
 * counts come back through SelectionListener and relabel the buttons.
 */
package com.galdeza.goldenline.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.DownVideo;
import com.galdeza.goldenline.ui.adapter.DownLoadAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class
MyDownLoadActivity extends BaseActivity implements View.OnClickListener, SelectionListener {

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.menu_edit)
    TextView menuTitle;
    @Bind(R.id.back)
    ImageButton mBack;
    @Bind(R.id.rvdown)
    RecyclerView mDownLoad;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.delete)
    Button delete;
    /**
     * Rebuilt by every scanVideos call. The "1" pass leaves it empty, and the follow-up "0" pass
     * fills it.
     */
    private List<DownVideo> videos;
    private boolean editMode;
    /**
     * Created in onCreate before the first scan; scanVideos skips setData while it is null.
     */
    DownLoadAdapter adapter;

    /**
     * str is passed through unchanged as the scan type; deleteDown always passes "1".
     */
    private void showDeleteDialog(String str, List<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDownLoadActivity.this);
        builder.setTitle("提示").setMessage("确定删除选中的下载，是否删除？")
                .setPositiveButton("确定", new DeleteConfirmListener(this, str, list))
                .setNegativeButton("取消", null).create().show();

    }

    @OnClick(R.id.delete)
    void deleteDown() {
        if (adapter != null) {
            // These titles are what the type "1" pass compares with each media title after its
            // prefix is removed.
            List<String> list = adapter.getSelectedTitles();
            showDeleteDialog("1",list);
        }
    }

    /**
     * 返回视频资源的游标
     */
    public Cursor queryVideos() {
        // Reads only the title and file path from the external-storage video table, sorted by
        // title.
        ContentResolver contentResolver = getContentResolver();
        String[] STORE_IMAGES = {
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA
        };
        String order = MediaStore.Video.Media.TITLE;
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, order);
        return cursor;
    }

    /**
     * 查询手机内所有视频文件；type 为 "1" 时先删除 dels 对应的下载文件
     */
    private void scanVideos(String type, List<String> dels) {
        // Walks every video row. Type "0" keeps existing files titled with the "glod_" prefix.
        // Type "1" deletes "glod_" files whose title after the prefix matches an entry in dels.
        // Example: "glod_clip1" is listed as "clip1" and deleted when dels contains "clip1".
        videos = new ArrayList<>();
        videos.clear();
        Cursor cursor = queryVideos();
        // The loop reads a row before advancing, so it visits exactly getCount rows, starting at
        // the first.
        cursor.moveToFirst();
        int num = cursor.getCount();//媒体库中视频的个数
        LogUtil.log("movie-----num------" + num);
        for (int i = 0; i < num; i++) {
            DownVideo video = new DownVideo();
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            // The same File serves both the existence checks and the deletion.
            File file = new File(url);
            LogUtil.log("movie-----url------" + url);
            cursor.moveToNext();
            // A micro-size thumbnail is created for every row; only rows kept in the "0" pass
            // store it.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails
                    .MICRO_KIND);
            if ("0".equals(type) && file.exists()) {
                if (title.startsWith("glod_")) {
                    video.setBitmap(bitmap);
                    // substring(5) drops the five-character prefix. A media title "glod_movie"
                    // shows as "movie", while setUrl stores the full title "glod_movie" rather
                    // than the file path.
                    video.setTitle(title.substring(5));
                    video.setSubTitle(title.substring(5));
                    video.setUrl(title);
                    videos.add(video);
                }
            } else if ("1".equals(type)&&file.exists()) {
                // Every dels entry is compared. A duplicate entry tests the same title again, and
                // the inner exists check then skips a file that an earlier match already deleted.
                for (int j = 0; j < dels.size(); j++) {
                    // The length check guards substring(5) before the prefix and title
                    // comparisons.
                    if (title.length() >= 5 && title.startsWith("glod_") && title.substring(5).equals(dels.get(j))) {
                        LogUtil.log("movie-----title------"+title.substring(5)+"-----deList title---"+dels.get(j));
                        LogUtil.log("movie-------fiew existe------"+file.exists()+"----dd------"+file.exists());
                        if (file.exists()) {
                            // After deletion, the nested "0" scan filters the row out through its
                            // file.exists check, even if the media store still lists it.
                            file.delete();
                        }
                    }
                }
            }
        }
        // The cursor is closed before the nested scan, which opens its own.
        cursor.close();
        if ("1".equals(type)) {
            // The "1" pass never touches the adapter; the nested "0" pass rebuilds videos and
            // passes it on. Any other type value does neither.
            scanVideos("0",null);
        } else if ("0".equals(type) && adapter != null) {
            adapter.setData(videos);
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        updateButtons(count);
    }

    public void updateButtons(int count) {
        // Example: a count of 2 gives 删除(2) and 全部取消; a count of 0 restores 删除 and 全选.
        if (count > 0) {
            if (delete != null) delete.setText(String.format("删除(%s)", count));

            if (select_all != null) select_all.setText("全部取消");
        } else {
            if (delete != null) delete.setText("删除");

            if (select_all != null) select_all.setText("全选");

        }
    }

    /**
     * Left empty because editMode is kept in this activity's own field.
     */
    @Override
    public void onEditModeChanged(boolean editMode) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("我的下载");
        menuTitle.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        // The adapter exists before the list is configured, so the null checks and the conditional
        // below always see a non-null adapter.
        if (adapter == null)
            adapter = new DownLoadAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (adapter != null) {
            mDownLoad.setLayoutManager(layoutManager);
            mDownLoad.setAdapter(adapter == null ? new DownLoadAdapter(this) : adapter);
            adapter.setSelectionListener(this);
        }
        // The initial scan fills the list on the main thread, creating one thumbnail per video
        // row.
        scanVideos("0",null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu_edit:
                // Example: the first tap sets editMode to true, the label reads 取消 and the delete
                // bar slides in; a second tap reverses all three.
                editMode = !editMode;
                menuTitle.setText(editMode ? "取消" : "编辑");


                if (linear_delete_layout != null) {
                    linear_delete_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    linear_delete_layout.setAnimation(editMode ?
                            AnimationUtils.loadAnimation(this, R.anim.down_edit_in) :
                            AnimationUtils.loadAnimation(this, R.anim.down_edit_out));
                }

                // The new mode reaches the adapter only after the bar has been toggled.
                if (adapter != null) adapter.setEditMode(editMode);
        }
    }

    @OnClick(R.id.select_all)
    void setlectAll() {
        LogUtil.log("del----------size--" + adapter.getSelectedCount());

        // Acts as a toggle: with nothing selected it selects all rows, otherwise it clears the
        // selection.
        if (adapter != null) adapter.setAllSelected(adapter.getSelectedCount() == 0);

        if (select_all != null) {
            // The label follows the count after the change, so an empty list stays at 0 and keeps
            // 全选.
            select_all.setText(adapter.getSelectedCount() > 0 ? "全部取消" : "全选");
        }
    }
}
