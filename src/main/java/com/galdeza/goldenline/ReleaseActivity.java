/*
 * Screen for publishing a recording. onCreate reads the recording's host, path, title and name
 * from the launching intent and shows the title in the action bar. It starts an UploadThread at
 * once and then wires the confirm image to SureClickListener. The handler and both Volley
 * listeners are built at field init from this activity, so they exist before the thread is
 * started.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Response;
import com.demo.client.ClientHelper;

import org.json.JSONObject;

public class ReleaseActivity extends BaseActivity {
    String recordingPath;
    String recordingName;
    String recordingHost;
    EditText contentInput;
    private String recordingTitle;
    private ImageView sureButton;
    /**
     * Starts as "1" for each new instance; no code in this class assigns it again.
     */
    String releaseType = "1";
    boolean uploaded;
    ClientHelper uploader = new ClientHelper();

    public Handler handler = new ReleaseHandler(this);
    Response.ErrorListener errorListener = new ReleaseErrorListener(this);
    Response.Listener<JSONObject> responseListener = new ReleaseResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        setActionbarView(findViewById(R.id.custom_actionbar));
        sureButton = (ImageView) findViewById(R.id.release_image_sure);
        contentInput = (EditText) findViewById(R.id.release_content);

        recordingHost = getIntent().getStringExtra("recording_host");
        recordingPath = getIntent().getStringExtra("recording_path");
        recordingTitle = getIntent().getStringExtra("recording_title");
        recordingName = getIntent().getStringExtra("recording_name");
        setActionbarTitle(recordingTitle);

        // The upload begins as soon as the screen is created, before the confirm button has a
        // click listener.
        new UploadThread(this).start();

        sureButton.setOnClickListener(new SureClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
