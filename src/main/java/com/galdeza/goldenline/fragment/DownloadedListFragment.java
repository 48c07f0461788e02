package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.download.DownloadHelper;

import java.io.File;

/**
 * The videos downloaded.
 */
public class DownloadedListFragment extends DownloadPageFragment {

    @Override
    protected boolean takes(File file) {
        return !file.getName().endsWith(DownloadHelper.PART);
    }
}
