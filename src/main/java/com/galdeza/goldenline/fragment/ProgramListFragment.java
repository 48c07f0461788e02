package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ProgramLauncher;

/**
 * A V1 list of programmes: each row shows the programme's title, and a tap opens its screen.
 */
abstract class ProgramListFragment extends V1ListFragment<Program> {

    @Override
    protected void onItemClick(Program item) {
        ProgramLauncher.launch(getActivity(), item);
    }

    @Override
    protected String titleOf(Program item) {
        return item.getTitle();
    }
}
