/*
 * Shows the live-upload layout and does nothing else.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

public class LiveUploadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_upload);
    }


}
