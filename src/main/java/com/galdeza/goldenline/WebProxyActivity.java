/*
 * Receives a link through the intent data, reads its query parameters with UrlParser and picks a
 * source type from what the link contains. When the expected parameter is present, it launches the
 * matching Program through ProgramLauncher. It never shows a window, because finish runs in every
 * case.
 */
package com.galdeza.goldenline;

import android.app.Activity;
import android.os.Bundle;

import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ProgramLauncher;
import com.galdeza.goldenline.util.UrlParser;

import java.util.Map;

/**
 * 网址代理类
 */
public class WebProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scheme = getIntent().getScheme();
        String playurl = getIntent().getDataString();
        Map<String, String> map = UrlParser.parseParams(playurl);
        String sourceType = "";

        if (playurl.contains("")) {
            sourceType = "";
        } else if (playurl.contains("//live?md")) {
            sourceType = "";
        }
        if (map.containsKey("")) {
            Program program = new Program(sourceType, map.get(""), "", "", "");
            ProgramLauncher.launch(this, program);
        }
        finish();
    }
}
