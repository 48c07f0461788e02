package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = items.get(position);
                Program local = new Program().getLocalProgram(file.getPath(), "", file.getName().replace(".mp4", ""),
                        "local_video", file.getPath());
                startActivity(new Intent(getActivity(), DetailProgramActivity.class).putExtra("program", new Gson().toJson(local)));
            }
        });
        return root;
    }

    @Override
    protected boolean takes(File file) {
        return !file.getName().endsWith(DownloadHelper.PART);
    }
}
