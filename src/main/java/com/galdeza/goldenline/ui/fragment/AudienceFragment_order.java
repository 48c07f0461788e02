/*
 * Shows a vertical ranking-style list of audience entries built locally rather than fetched from
 * the server. initViews sets up the RecyclerView with a reused AudienceAdapter and then fills it
 * with six generated entries. Unlike the online tab, each entry here also carries a gold value.
 * The fill step must follow adapter creation, since it skips the update when the adapter is null.
 */
package com.galdeza.goldenline.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.Audience;
import com.galdeza.goldenline.model.Audience_info;
import com.galdeza.goldenline.ui.adapter.AudienceAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AudienceFragment_order extends BaseFragment {

    private AudienceAdapter adapter;

    @Bind(R.id.zhibo_fg_recy_audience)
    RecyclerView mList;


    /**
     * Entry i gets name "Teemo  i", order "i", gold "6300  i" and local "LOL i", for i from 0 to
     * 5. For example, i = 3 gives gold "6300  3".
     */
    private void loadMockAudience() {
        Audience_info audienceInfo = new Audience_info();
        List<Audience> audiences = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Audience audience = new Audience();
            audience.setName("Teemo  " + i);
            audience.setOrder(String.valueOf(i));
            audience.setGlod("6300  " + i);
            audience.setLocal("LOL " + i);
            audiences.add(audience);
        }
        audienceInfo.setAudienceList(audiences);

        // Skips silently if initViews has not created the adapter yet.
        if (null != adapter) {
            adapter.setData(audiences);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(c());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (null == adapter) {
            adapter = new AudienceAdapter(c());
        }
        // If mList was not bound, the adapter still receives data but no view displays it.
        if (mList != null) {
            mList.setLayoutManager(layoutManager);
            mList.setHasFixedSize(true);
            AudienceAdapter adapter2 = adapter != null ? adapter : new AudienceAdapter(c());
            mList.setAdapter(adapter2);
        }
        loadMockAudience();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audience;
    }
}
