package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdeza.goldenline.TopicDetailActivity;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.ui.activity.WebViewActivity;

/**
 * Opens the screen of a V1 programme by its type: "topic" its topic page, "url" its web page.
 */
public class ProgramLauncher {

    public static void launch(Context context, Program program) {
        Intent intent;
        if ("topic".equals(program.getType())) {
            intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("id", program.getDocID());
            intent.putExtra("title", program.getTitle());
        } else if ("url".equals(program.getType())) {
            intent = new Intent(context, WebViewActivity.class);
            Bundle args = new Bundle();
            args.putString("url", program.getUrl());
            intent.putExtra("url", args);
        } else {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
