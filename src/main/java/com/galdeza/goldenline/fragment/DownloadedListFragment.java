/*
 * Lists the finished downloads. A tapped file is wrapped in a local Program and passed as JSON to
 * DetailProgramActivity.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;

import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.download.DownloadHelper;
import com.galdeza.goldenline.model.Program;
import com.google.gson.Gson;

import java.io.File;

/**
 * The videos downloaded. A tapped one plays in the programme player as a local programme.
 */
public class DownloadedListFragment extends DownloadPageFragment {

    @Override
    protected void onItemClick(File file) {
        // The title is the file name without ".mp4", so "Film.mp4" plays as "Film"; the file path
        // fills both path arguments.
        Program local = new Program().getLocalProgram(file.getPath(), "", file.getName().replace(".mp4", ""),
                "local_video", file.getPath());
        startActivity(new Intent(getActivity(), DetailProgramActivity.class).putExtra("program", new Gson().toJson(local)));
    }

    @Override
    protected boolean takes(File file) {
        // Files without the part suffix are the renamed, complete downloads.
        return !file.getName().endsWith(DownloadHelper.PART);
    }
}
