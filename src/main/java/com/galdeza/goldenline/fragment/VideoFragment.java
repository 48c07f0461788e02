/*
 * Builds a tabbed video screen whose tabs come from the server. loadNavs posts to the navigation
 * endpoint; when a response has code "200" and a non-empty list, setupPages turns each entry into
 * a page (a VideoItemFragment for type 2 or a WebFragment for type 1) and wires them to the
 * ViewPager and TabPageIndicator. Any failure shows noNetLayout, and tapping it calls loadNavs
 * again. Requests are tagged with the fragment, so onDestroyView can cancel those still pending.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.SearchActivity;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.FragmentAdapter;
import com.galdeza.goldenline.bean.VideoTypeInfoBean;
import com.galdeza.goldenline.fragment.main_left.VideoItemFragment;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VideoFragment extends Fragment {

    private View rootView;
    private ViewPager viewPager;
    /**
     * Navigation entries from the last accepted response; setupPages reads them to build pages.
     */
    private ArrayList<VideoTypeInfoBean.DataList> typeList;
    /**
     * Tab titles in page order, kept parallel to the page fragments so a page position indexes its
     * title; null until the first setupPages.
     */
    private ArrayList<String> navNames;
    private ImageView searchButton;
    private LinearLayout noNetLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video,null);

        noNetLayout = (LinearLayout)rootView.findViewById(R.id.ll_no_net);
        // Retry: the no-network layout doubles as a button that repeats the navigation request.
        noNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNavs();
            }
        });
        searchButton = (ImageView)rootView.findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "search");
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        viewPager = (ViewPager)rootView.findViewById(R.id.vp_video);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception from the title lookup or the event call is caught and ignored, so
                // the page change itself goes ahead.
                try {
                    MobclickAgent.onEvent(UIUtils.getContext(), "视频", navNames.get(position));
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The request starts as soon as the view is built, and the pager stays empty until a
        // response is accepted.
        loadNavs();

        return rootView;
    }

    /**
     * Tagged with this fragment so cancelTag in onDestroyView drops it; each outcome either hides
     * or shows noNetLayout.
     */
    private void loadNavs() {
        //拼接基地址和接口路径
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/vodnav/getvodNavs.do")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {

                            Log.e("log--", "剧目导航：" + response.toString());
                            LogUtils.i("getvodNavs------" + s);
                            // The raw body is cached under "getvodNavs" before parsing, so even a
                            // response that fails the checks below is stored.
                            SpUtils.putString("getvodNavs", s);
                            VideoTypeInfoBean videoTypeInfo = GsonUtil.GsonToBean(s, VideoTypeInfoBean.class);
                            // code is compared as a string; a missing code makes equals throw
                            // NullPointerException, which the catch below handles like any other
                            // bad response.
                            if (videoTypeInfo.code.equals("200")){
                                if (videoTypeInfo.data != null&&videoTypeInfo.data.size() > 0){
                                    typeList = videoTypeInfo.data;
                                    setupPages();
                                    noNetLayout.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.show("数据异常");
                                    noNetLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.show("数据异常");
                                noNetLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                            noNetLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Covers transport and HTTP failures, which show a network toast rather
                        // than the data toast used for bad bodies.
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Only types 2 and 1 produce pages, and entries of other types get neither a page nor a title;
     * for example, types [2, 1, 5] give two pages, with page 1 being the web page.
     */
    private void setupPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        navNames = new ArrayList<>();
        for(int i=0;i<typeList.size();i++) {
            if(typeList.get(i).type == 2) {
                fragments.add(VideoItemFragment.newInstance(typeList.get(i).id, typeList.get(i).searchType, typeList.get(i).navName));
                navNames.add(typeList.get(i).navName);
            } else if(typeList.get(i).type == 1) {
                fragments.add(WebFragment.newInstance(typeList.get(i).link));
                navNames.add(typeList.get(i).navName);
            }
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, navNames);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every created page alive, so switching tabs does
        // not rebuild a VideoItemFragment or reload a WebFragment; an empty list falls to
        // ViewPager's minimum of one.
        viewPager.setOffscreenPageLimit(fragments.size());
        TabPageIndicator indicator = ((TabPageIndicator) rootView.findViewById(R.id.indicator));
        indicator.setVisibility(View.VISIBLE);
        // The indicator is made visible only once pages exist, and it takes its titles from the
        // adapter.
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        // Pending request callbacks are cancelled before the view is torn down, so none reaches
        // noNetLayout or viewPager afterwards.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }


}
