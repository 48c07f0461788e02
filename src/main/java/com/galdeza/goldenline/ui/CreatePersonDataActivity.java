/*
 * Collects a nickname, a gender and a region for a new profile and forwards them to
 * SetAccountPwdActivity. bindListeners hands this activity to text and radio listeners, and the
 * two region wheels write province and selectedCity. setLocation turns the wheel state into
 * address, and updateNextButton recomputes infoComplete from the three values. Tapping the
 * location view hides the keyboard, swaps next_step for choose_layout and fills the wheels through
 * loadRegionData; the confirm button swaps them back and stores the address. The next button
 * starts the following screen only when infoComplete is true.
 */
package com.galdeza.goldenline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.WheelView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创建个人资料界面
 */
public class CreatePersonDataActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Built once in initData by ServiceFactory for the ApiService interface.
     */
    private ApiService portalService;

    /**
     * Package-visible, so the listener classes in this package can reach them; a null or empty
     * value keeps infoComplete false.
     */
    String nickname;
    String gender;
    private String address;
    /**
     * Starts false, so startIfComplete shows the incomplete toast until updateNextButton has seen
     * all three values non-empty.
     */
    private boolean infoComplete;

    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.cb_sex_man)
    RadioButton cb_sex_man;
    @Bind(R.id.cb_sex_women)
    RadioButton cb_sex_women;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.dropdown_menu)
    ImageView dropdown_menu;
    @Bind(R.id.img_next)
    ImageView img_next;
    @Bind(R.id.next_step)
    RelativeLayout next_step;
    @Bind(R.id.choose_layout)
    RelativeLayout choose_layout;
    @Bind(R.id.provinces)
    WheelView provinces;
    @Bind(R.id.city)
    WheelView city;
    /**
     * setLocation reads these starting values until a wheel reports a pick. loadRegionData
     * replaces them with the first province and the first city of its list.
     */
    String province = "北京";
    String selectedCity = "北京";

    /**
     * Cities of the province last chosen. It is assigned an element of citiesByProvince, so it
     * refers to that same list instead of holding a separate copy.
     */
    List<String> cityNames = new ArrayList<>();
    /**
     * One list per province, which must follow the order of R.array.tb_china, because the province
     * wheel's index i is used directly as citiesByProvince.get(i).
     */
    List<List<String>> citiesByProvince = new ArrayList<List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_registered);
        // initData uses the view fields, which must already be bound when it runs after
        // setContentView.
        initData();
    }

    /**
     * 信息填写完整时跳转到指定界面
     */
    private void startIfComplete(Class aClass){
        // infoComplete is only as current as the last updateNextButton call.
        if(infoComplete){
            Intent intent = new Intent(CreatePersonDataActivity.this,aClass);
            // The extras keys nick, gender and address must match the keys the started activity
            // reads.
            intent.putExtra("nick",nickname);
            intent.putExtra("gender",gender);
            intent.putExtra("address",address);
            startActivity(intent);
        }else {
            Toast.makeText(this, "填写信息不完整", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        dropdown_menu.setOnClickListener(this);
        img_next.setOnClickListener(this);
        portalService = ServiceFactory.createService("http://api.example:8080/portal-clt", ApiService.class);
        bindListeners();
    }

    private void loadRegionData() {
        // Cleared first because chooseLocation calls this on every tap; without it, each tap would
        // append another set of 32 lists.
        citiesByProvince.clear();

        // The 32 arrays are added in a fixed order that must line up with the entries of
        // R.array.tb_china; moving a line changes which cities a province shows.
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492865))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492892))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492886))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492866))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492875))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492873))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492895))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492881))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492874))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492877))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492864))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492885))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492893))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492878))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492896))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492879))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492876))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492870))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492868))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492887))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492882))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492888))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492880))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492867))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492871))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492869))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492884))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492894))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492890))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492883))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492872))));
        citiesByProvince.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(2131492891))));

        // Starts with the first province's cities, matching the province value set just below.
        cityNames = citiesByProvince.get(0);

        provinces.setOffset(1);
        String[] arraysstr = getResources().getStringArray(R.array.tb_china);
        // Resets the province to the first entry every time the picker opens, so an earlier pick
        // is dropped until the wheel reports a new one.
        province = arraysstr[0];

        LogUtil.debug("choose------shenggen---size--"+arraysstr.length+"---city--size-"+citiesByProvince.size());

        provinces.setItems(Arrays.asList(arraysstr));
        provinces.setOnWheelViewListener(new ProvinceSelectListener(this));

        // Fills the city wheel for province 0 and sets selectedCity to that province's first city.
        setupCityWheel();
    }

    static private class ProvinceSelectListener extends WheelView.OnWheelViewListener {
        final CreatePersonDataActivity mActivity;

        private ProvinceSelectListener(CreatePersonDataActivity activity) {
            mActivity = activity;
        }

        public void onSelected(int paramInt, String paramString) {
            // Uses the wheel index to pick the city list and the wheel text as the province name.
            // It then rebuilds the city wheel, so a city from the old province never stays paired
            // with the new one.
            mActivity.cityNames = mActivity.citiesByProvince.get(paramInt);
            mActivity.province = paramString;

            mActivity.setupCityWheel();
        }
    }

    final void setupCityWheel() {
        // Cleared before the wheel is refilled. Unless something sets it in the meantime, it falls
        // back to the first city of the new list.
        selectedCity = null;
        city.setOffset(2);
        city.setItems(cityNames);
        city.setOnWheelViewListener(new CitySelectListener(this));

        if (selectedCity == null) {
            // get(0) throws on an empty list, so every province array must hold at least one city.
            selectedCity = cityNames.get(0);
        }

        LogUtil.debug("choose----------mCity-----" + selectedCity);
    }

    static private class CitySelectListener extends WheelView.OnWheelViewListener {
        final CreatePersonDataActivity mActivity;

        @Override
        public void onSelected(int paramInt, String paramString) {
            // Looks the city up by index in cityNames instead of using paramString, so cityNames
            // must be the same list the wheel was given in setupCityWheel.
            mActivity.selectedCity = mActivity.cityNames.get(paramInt);
        }

        private CitySelectListener(CreatePersonDataActivity activity) {
            mActivity = activity;
        }
    }

    private void hideKeyboard() {
        // Passes the focused view's window token, so some view in this window must hold focus when
        // this runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * This raw id equals the one the binder uses for its chooseLocation listener.
     */
    @OnClick(2131624092)
    void chooseLocation() {
        hideKeyboard();
        ToastUtil.showToast(this, "选择地区");
        next_step.setVisibility(View.GONE);
        choose_layout.setVisibility(View.VISIBLE);
        // Reloads the region lists on every opening of the picker, which resets province and
        // selectedCity to their first entries.
        loadRegionData();
    }

    @OnClick(R.id.choose_ok)
    void chooseOk() {
        // Only swaps the panels back; the address itself is stored by setLocation, which carries
        // the same id annotation.
        next_step.setVisibility(View.VISIBLE);
        choose_layout.setVisibility(View.GONE);
    }

    public void bindListeners() {
        et_account.addTextChangedListener(new AccountTextWatcher(this));
        rg_sex.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    /**
     * Example: with a non-empty nickname and gender but address null, the disabled image is shown
     * and infoComplete is false. Once setLocation stores an address, all three are non-empty, so
     * the enabled image and true follow.
     */
    public void updateNextButton() {
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(address)) {
            img_next.setImageResource(R.drawable.btn_next_d);
            infoComplete = false;
        } else {
            img_next.setImageResource(R.drawable.btn_next);
            infoComplete = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_next:
                //下一步按钮
                startIfComplete(SetAccountPwdActivity.class);
                break;
            // Reached because onCreateOptionsMenu registers this activity as mBack's click
            // listener.
            case R.id.back:
                finish();
                break ;
            default:
                break ;
        }
    }

    @Bind(R.id.back)
    ImageView mBack ;

    @Bind(R.id.title)
    TextView mTitle ;
    @Bind(R.id.search)
    ImageView mSearch ;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title bar is set up when the options menu is created, not in onCreate.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        setTitleText("创建个人资料");
        mSearch.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }


    @OnClick(R.id.choose_ok)
    void setLocation() {
        address =null ;
        // 直辖市只记录市名
        if("北京".equals(province)){
            address  = "北京";
        }else if("天津".equals(province)){
            address ="天津";
        }else if("上海".equals(province)){
            address ="上海";
        }else if("重庆".equals(province)){
            address ="重庆";
        }else{
            // For any other province, province P with city C gives the address "P.C". For the four
            // names above, selectedCity is ignored.
            address = province + "." + selectedCity;
        }
        // Refreshes infoComplete and the next button image so they reflect the new address.
        updateNextButton();

        LogUtil.debug("choose------maddress-----"+address);
    }

}
