/*
 * Shows a paged list of hospitals filtered by province and city, with keyword search through the
 * same list view. onCreate binds the views, registers with the event bus and calls initView, which
 * starts the first city load. Load-more then repeats whichever query the searching flag selects.
 * Both queries fill one shared hospitals list and adapter, and their page counters decide whether
 * a reply replaces the rows or appends to them. A city chosen on another screen arrives as a
 * HospitalCityEntity event and restarts the list. Tapping a hospital opens its departments and
 * closes this screen.
 */
package com.brarilin.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.MemberEvent;
import com.brarilin.entity.HospitalCityEntity;
import com.brarilin.entity.HospitalEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;
import com.sensorsdata.analytics.android.sdk.aop.AdapterViewOnItemClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class GuhaoIndexActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MyXListView.OnLoadListener {

    /**
     * Static join-point descriptor for onClick. initJoinPoints fills it in from the static
     * initializer, and every click passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;

    @Bind(R.id.select_city)
    TextView selectCity;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @Bind(R.id.hospital_lv)
    MyXListView hospitalLv;

    @Bind(R.id.action_search)
    TextView actionSearch;


    private  String provinceId;

    /**
     * Empty until a city event arrives. The list request reads this field, not the cityId argument
     * of loadHospitals.
     */
    private  String cityId;

    HospitalAdapter hospitalAdapter;

    /**
     * Row count asked for per page. A reply with at least this many rows keeps load-more on.
     */
    private final int pageSize = 20;

    /**
     * Next list page to request. While it is 1, the next successful reply replaces the rows. Each
     * successful list reply increments it.
     */
    private int page = 1;

    /**
     * Search counterpart of page. onClick resets it to 1 for each new keyword, and each search
     * reply with rows increments it.
     */
    private int searchPage = 1;

    private String keyword;

    /**
     * Single backing list shared by list and search results. The adapter is given this same
     * reference, and onItemClick indexes into it.
     */
    private List<HospitalEntity> hospitals = new ArrayList<>();

    /**
     * Static, so the member from the starting intent or from a later MemberEvent can be read
     * without an instance.
     */
    public static LoginEntity.MemberEntity loginMember;

    /**
     * Chooses what onLoadMore fetches. It becomes true on any non-empty search reply and false
     * again when the city picker is opened.
     */
    private boolean searching = false;

    @Bind(R.id.empty_view)
    EmptyView emptyView;

    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * Receives list replies only through loadHospitals, which forwards those of the current
     * generation.
     */
    private ResponseCallback2 listCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            if (!TextUtils.isEmpty(response)) {
                LoadingUtils.dismiss();
                Gson gson = new Gson();
                HospitalEntity.HospitalItemResult result = gson.fromJson(response, HospitalEntity.HospitalItemResult.class);
                if (result.isSuccess() && result.getJjk_result() != null) {
                    emptyView.setVisibility(View.GONE);
                    hospitalLv.setVisibility(View.VISIBLE);
                    // Example: the first load has page 1, so the old rows are cleared, 20 rows are
                    // added and page becomes 2. Load-more then sends page 2, and those rows are
                    // appended.
                    if (page <= 1) {
                        hospitals.clear();
                    }
                    page++;
                    hospitals.addAll(result.getJjk_result());
                    // Compares this response's size, so a short page turns load-more off.
                    if (result.getJjk_result().size() >= pageSize) {
                        hospitalLv.setLoadMoreEnabled(true);
                    } else {
                        hospitalLv.setLoadMoreEnabled(false);
                    }
                    hospitalLv.stopRefresh();
                    hospitalLv.stopLoadMore();
                    hospitalAdapter.setHospitals(hospitals);
                    hospitalAdapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    // Only reached with a non-null row list, so this catches a successful reply
                    // with zero rows and puts the footer in its end state.
                    if (hospitals.size() == 0 || result.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        // footer state shown when there is nothing more to load
                        hospitalLv.footerView.setState(3);
                    }
                }
            }
        }

        // Failure and error are handled alike: the dialog closes, load-more stops and a toast
        // appears. page is left unchanged, so the next load-more asks for the same page again.
        @Override
        public void onFailure(String message) {
            LoadingUtils.dismiss();
            hospitalLv.stopLoadMore();
            ToastUtils.show(GuhaoIndexActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            LoadingUtils.dismiss();
            hospitalLv.stopLoadMore();
            ToastUtils.show(GuhaoIndexActivity.this, "网络错误");
        }
    };

    /**
     * Handles search replies. It is passed straight to searchHospital rather than being wrapped
     * like listCallback.
     */
    private ResponseCallback2 searchCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            if (!TextUtils.isEmpty(response)) {
                // Set before parsing, so any non-empty search reply, even an unsuccessful one,
                // switches onLoadMore to search mode.
                searching = true;
                LoadingUtils.dismiss();
                Gson gson = new Gson();
                HospitalEntity.HospitalItemResult result = gson.fromJson(response, HospitalEntity.HospitalItemResult.class);
                // Unlike listCallback, this requires at least one row, so a successful empty reply
                // drops to the branches below.
                if (result.isSuccess() && result.getJjk_result() != null && result.getJjk_result().size()>0) {
                    emptyView.setVisibility(View.GONE);
                    hospitalLv.setVisibility(View.VISIBLE);
                    if (searchPage <= 1) {
                        hospitals.clear();
                    }
                    searchPage++;
                    hospitals.addAll(result.getJjk_result());
                    if (result.getJjk_result().size() >= pageSize) {
                        hospitalLv.setLoadMoreEnabled(true);
                    } else {
                        hospitalLv.setLoadMoreEnabled(false);
                    }
                    hospitalLv.stopRefresh();
                    hospitalLv.stopLoadMore();
                    hospitalAdapter.setHospitals(hospitals);
                    hospitalAdapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    if (hospitals.size() == 0 || result.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        // footer state shown when there is nothing more to load
                        hospitalLv.footerView.setState(3);
                    }
                } else if(result.isSuccess() && searchPage == 1){
                    emptyView.setEmptyType(EmptyView.EmptyType.SearchHospital);
                    emptyView.setVisibility(View.VISIBLE);
                    hospitalLv.setVisibility(View.GONE);
                } else if (result.isSuccess()) {
                    hospitalLv.stopLoadMore();
                    // footer state shown when there is nothing more to load
                    hospitalLv.footerView.setState(3);
                }
            }
        }

        @Override
        public void onFailure(String message) {
            LoadingUtils.dismiss();
            hospitalLv.stopLoadMore();
            ToastUtils.show(GuhaoIndexActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            LoadingUtils.dismiss();
            hospitalLv.stopLoadMore();
            ToastUtils.show(GuhaoIndexActivity.this, "网络错误");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guhao_index);
        // Read before binding. It is null when the intent carries no memberEntity extra.
        loginMember = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("memberEntity");
        ButterKnife.bind(this);
        // Lets the onEventMainThread methods receive member and city events. onDestroy unregisters
        // before the activity goes away.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        mTilteView.setText("预约挂号");
        // Default province for the first load, which is sent with an empty cityId.
        provinceId = "3";
        hospitalAdapter = new HospitalAdapter(this);
        // Pull-to-refresh is off, so only load-more fetches further pages.
        hospitalLv.setRefreshEnabled(false);
        hospitalLv.setAdapter(hospitalAdapter);
        hospitalLv.setCallback(this);
        hospitalLv.setOnItemClickListener(this);
        cityId = "";
        page = 1;
        LoadingUtils.show(this, "正在加载...");
        loadHospitals(cityId, page);
        // The watcher only toggles the clear icon. Typing alone starts no search; that needs the
        // search action.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClear.setVisibility(View.GONE);
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        ivSearchClear.setOnClickListener(this);
        selectCity.setOnClickListener(this);
        actionSearch.setOnClickListener(this);
    }

    /**
     * Incremented on each city change. loadHospitals captures it per request, so only replies for
     * the latest city reach listCallback.
     */
    private int listGeneration = 0;

    private void loadHospitals(String cityId, int page) {
        // Example: a request for city A captures 0. Choosing city B raises the counter to 1, so
        // A's late reply compares 0 with 1 and is dropped.
        final int generation = listGeneration;
        // Sends the fields provinceId and this.cityId, so callers set those fields before calling.
        // Only the page argument comes from the parameters.
        ApiClient.getInstance().getHospitalList(provinceId, this.cityId, page, pageSize, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                if (generation == listGeneration) {
                    listCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String message) {
                if (generation == listGeneration) {
                    listCallback.onFailure(message);
                }
            }

            @Override
            public void onError() {
                if (generation == listGeneration) {
                    listCallback.onError();
                }
            }
        });
    }


    /**
     * Replaces the shared member only when the event actually carries one.
     */
    public void onEventMainThread(MemberEvent event) {
        if (event != null && event.member != null) {
            loginMember = event.member;
        }
    }

    public void onEventMainThread(HospitalCityEntity cityEntity){
        if(cityEntity != null) {
            selectCity.setText(cityEntity.getCityName());
            cityId = cityEntity.getCityId();
            provinceId = cityEntity.getProvinceId();
            // Raised before the new load so replies still in flight for the previous city are
            // discarded. page is reset to 1 so the first reply clears the old rows.
            listGeneration++;
            page = 1;
            LoadingUtils.show(this,"正在加载...");
            loadHospitals(cityId, page);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so the finally block can hand it to the click aspect whichever
        // branch runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.select_city:
                    // Leaves search mode, so later load-more calls page through the city list
                    // again.
                    searching = false;
                    Intent hospitalSelectCityIntent = new Intent(this, GuahaoSelectCityActivity.class);
                    startActivity(hospitalSelectCityIntent);
                    break;
                case R.id.iv_search_clear:
                    etSearch.setText("");
                    ivSearchClear.setVisibility(View.GONE);
                    break;
                case R.id.action_search:
                    // Trimmed, so a keyword of only spaces counts as empty and shows a toast
                    // instead of searching.
                    keyword = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        LoadingUtils.show(this, "正在搜索...");
                        // Reset so the first reply for this keyword replaces the list rather than
                        // appending to it.
                        searchPage = 1;
                        searchHospitals(keyword);
                    } else {
                        showToast("请输入搜索信息！");
                    }
                    break;
                default:
                    break;
            }
        } finally {
            // Reports the click to the analytics aspect after handling, even if the handler
            // throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    private void searchHospitals(String keyword) {
        ApiClient.getInstance().searchHospital(keyword, searchPage, pageSize, searchCallback);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        hospitalLv.setIsAutoLoadMore(false);
        // The searching flag decides the query; each branch asks for the page its counter already
        // advanced to.
        if (searching) {
            searchHospitals(keyword);
        } else {
            loadHospitals(cityId, page);
        }
    }

    static {
        // The join-point descriptors must exist before onClick or onItemClick builds a JoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part records a handler's name, parameter types and names, and return type.
        // The click handlers reuse them on every call.
        Factory factory = new Factory("GuhaoIndexActivity.java", GuhaoIndexActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brarilin.ui.registration.GuhaoIndexActivity", "android.view.View", "view", "", "void"), 266);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.brarilin.ui.registration.GuhaoIndexActivity", "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"), 306);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The int position and long id are boxed so the aspect receives all four arguments as
        // objects.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(l)});
        try {
            Intent hospitalDepartmentIntent = new Intent(this, RegistrationDepartmentActivity.class);
            // The position is reduced by one, so row 1 opens hospitals.get(0) and position 0 maps
            // to no hospital.
            hospitalDepartmentIntent.putExtra("hospital", hospitals.get(i - 1));
            startActivity(hospitalDepartmentIntent);
            // Finishes after launching the department screen, so going back does not return to
            // this list.
            finish();
        } finally {
            AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
        }
    }

}
