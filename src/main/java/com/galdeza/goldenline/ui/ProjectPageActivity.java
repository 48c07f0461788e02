/*
 * Shows a vertical list of projects for the id and title passed in the intent. onCreate reads the
 * extras, creates the ApiService and sets up projectList with a HejiAdapter. initView then fills
 * the toolbar, shows the back button and requests the list, whose response goes to
 * ProjectListCallback.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.ui.adapter.HejiAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;

public class ProjectPageActivity extends BaseActivity {

    private String projectId,title;
    private ApiService api;
    HejiAdapter adapter;

    @Bind(R.id.projectList)
    RecyclerView projectList;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.btn_go_back)
    ImageButton btn_go_back;
    private void initView(){
        // A missing title leaves the toolbar text as the layout sets it.
        if(title!=null)
        {
            toolbar_title.setText(title);
        }
        btn_go_back.setVisibility(View.VISIBLE);
        btn_go_back.setOnClickListener(new BackClickListener(this));
        // Runs last in onCreate, after api has been created, which this request needs.
        loadProjects();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hj_project);

        title = this.getIntent().getStringExtra("title");
        projectId = this.getIntent().getStringExtra("id");
        api = ServiceFactory.create("http://app.example/data/app",ApiService.class);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if(adapter == null){
            adapter = new HejiAdapter(this);
        }
        // The manager and adapter are attached only when projectList was bound; setHasFixedSize
        // tells the RecyclerView that its size does not change with the adapter contents.
        if(projectList!=null){
            projectList.setLayoutManager(manager);
            projectList.setHasFixedSize(true);
            projectList.setAdapter(adapter);
        }
        initView();
    }
    private void loadProjects(){
        api.getProjectList(projectId,new ProjectListCallback(this));
    }
}
