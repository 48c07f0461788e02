/*
 * Home screen fragment that inflates its layout and binds the search, calendar and list views with
 * Butter Knife. Either search view opens SearchResultActivity, and either calendar view opens
 * CheckDayActivity. onCreate reads two optional string arguments and creates the ApiService and
 * UserService. onAttach requires the host to implement the empty OnFragmentInteractionListener
 * interface. The Unbinder from onCreateView is released in onDestroyView, so the bound fields are
 * usable only between those two calls.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.ui.activity.CheckDayActivity;
import com.galdeza.goldenline.ui.activity.SearchResultActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Home2Fragment.OnFragmentInteractionListener} interface.
 */
public class Home2Fragment extends Fragment {
    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_scroll)
    TextView etSearchScroll;
    @BindView(R.id.rl_top_scroll)
    RelativeLayout rlTopScroll;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.tv_calendar_scroll)
    TextView tvCalendarScroll;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener listener;
    private UserService userService;
    private ApiService apiService;

    private int pageSize = 5;

    private boolean firstLoad = true;


    private int pageIndex = 1;

    Unbinder unbinder;


    public Home2Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read under the keys param1 and param2; a missing key leaves its field
            // null.
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

        this.apiService = ServiceFactory.create(ApiService.class);
        // getContext() is available here because onCreate follows onAttach in the fragment
        // lifecycle.
        this.userService = new UserService(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home2, container, false);
        // Binding comes before initViews so the annotated fields are already set when it runs.
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;

    }

    private void initViews() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException naming that host.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the next onCreateView binds a fresh set.
        unbinder.unbind();
    }

    /**
     * One handler serves four views, with two ids leading to each destination screen.
     */
    @OnClick({R.id.iv_search, R.id.et_search_scroll, R.id.tv_calendar, R.id.tv_calendar_scroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.et_search_scroll:
                SearchResultActivity.start((Context) getActivity());
                break;
            case R.id.tv_calendar:
            case R.id.tv_calendar_scroll:
                CheckDayActivity.start(getActivity());
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }
}
