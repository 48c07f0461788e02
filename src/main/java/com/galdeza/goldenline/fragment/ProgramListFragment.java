package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ProgramLauncher;

/**
 * A V1 list of programmes: each row shows the programme's title, and a tap opens its screen.
 */
abstract class ProgramListFragment extends V1ListFragment<Program> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProgramLauncher.launch(getActivity(), items.get(position));
            }
        });
        return root;
    }

    @Override
    protected String titleOf(Program item) {
        return item.getTitle();
    }
}
