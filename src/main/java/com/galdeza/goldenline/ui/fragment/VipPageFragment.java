/*
 * newInstance stores the page number in the argument Bundle, which the fragment keeps when it is
 * re-created, and onCreateView reads it back to pick the layout. show starts VipCentreActivity
 * using the context of the view it is given.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.VipCentreActivity;

/**
 * One page of the member centre. Page 1 and page 2 each show their own layout.
 */
public class VipPageFragment extends Fragment {

    public static VipPageFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        VipPageFragment fragment = new VipPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the member centre from a player that needs membership.
     */
    public static void show(View playerLayout) {
        Context context = playerLayout.getContext();
        context.startActivity(new Intent(context, VipCentreActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the arguments or the key are missing, the page defaults to 1.
        int page = getArguments() == null ? 1 : getArguments().getInt("page", 1);
        // Any page other than 2, such as 0 or 3, also gets page 1's layout.
        int layout = page == 2 ? R.layout.layout_vip_page2 : R.layout.layout_vip_page1;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(layout, container, false);
    }
}
