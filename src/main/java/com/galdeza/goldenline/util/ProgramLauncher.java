package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdeza.goldenline.DetailLiveActivity;
import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.SquaredetailsActivity;
import com.galdeza.goldenline.TopicDetailActivity;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.ui.activity.WebViewActivity;

/**
 * Opens the screen of a V1 programme by its type: "topic" its topic page, "url" and "web" its web
 * page, "program" the programme player, a live (on or ended) the live player, "square" and "ivod"
 * the square player. Other types open nothing.
 */
public class ProgramLauncher {

    public static void launch(Context context, Program program) {
        String type = program.getType();
        Intent intent;
        if ("topic".equals(type)) {
            intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("id", program.getDocID());
            intent.putExtra("title", program.getTitle());
        } else if ("url".equals(type) || "web".equals(type)) {
            intent = new Intent(context, WebViewActivity.class);
            Bundle args = new Bundle();
            args.putString("url", program.getUrl());
            intent.putExtra("url", args);
        } else if ("program".equals(type)) {
            intent = player(context, DetailProgramActivity.class, program);
        } else if (program.isLive() || "itvoff".equals(type) || "iliveoff".equals(type)) {
            intent = player(context, DetailLiveActivity.class, program);
        } else if ("square".equals(type) || "ivod".equals(type)) {
            intent = player(context, SquaredetailsActivity.class, program);
        } else {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The player screens all read the content id, media id, title and chat room id. */
    private static Intent player(Context context, Class<?> screen, Program program) {
        return new Intent(context, screen).putExtra("id", program.getDocID()).putExtra("mediaId", program.getMediaId())
                .putExtra("title", program.getTitle()).putExtra("roomId", program.getRoomId());
    }
}
