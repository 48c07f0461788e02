/*
 * Shows only files that still carry the part suffix, that is, downloads that DownloadHelper has
 * not yet renamed.
 */
package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.download.DownloadHelper;

import java.io.File;

/**
 * The videos still downloading.
 */
public class DownloadingListFragment extends DownloadPageFragment {

    @Override
    protected boolean takes(File file) {
        return file.getName().endsWith(DownloadHelper.PART);
    }
}
