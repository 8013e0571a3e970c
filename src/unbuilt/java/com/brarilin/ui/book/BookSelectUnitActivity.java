/*
 * Shows the branches for a city and returns the one the user picks to the calling screen. onCreate
 * reads the passed list, city id and current branch id from the intent. It then fills the adapter
 * from that list, or fetches branches by city when the list is null or empty. Confirm puts the
 * adapter's selected branch and the current list into the result with RESULT_OK, so the caller can
 * both switch branch and keep the list; with no selection the screen still closes without setting
 * a result.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.UnitAdapter;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;

import java.io.Serializable;
import java.util.List;

public class BookSelectUnitActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;

    @Bind(R.id.listView)
    ListView listView;

    private List<CheckUnitEntity> unitList;

    private String checkUnitId, cityId;

    private UnitAdapter unitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_unit);
        ButterKnife.bind(this);
        unitList = (List<CheckUnitEntity>) getIntent().getSerializableExtra("key_data");
        cityId = getIntent().getStringExtra("cityId");
        checkUnitId = getIntent().getStringExtra("check_unit_id");
        // initListView must run first, because both branches of refreshUnitList use unitAdapter.
        initListView();
        refreshUnitList();
    }

    private void refreshUnitList() {
        if(unitList!=null && unitList.size()>0){
            // checkUnitId goes to the adapter with the list and may be null when the extra was
            // absent.
            unitAdapter.setData(unitList, checkUnitId);
            unitAdapter.notifyDataSetChanged();
        }else{
            fetchUnitList();
        }
    }

    private void initListView() {
        mTitleView.setText("选择分院");
        unitAdapter = new UnitAdapter(this);
        listView.setAdapter(unitAdapter);
    }

    //获取分院列表
    private void fetchUnitList() {
        LoadingUtils.showLoading(this, "");
        ApiClient.getInstance().fetchCheckUnits(UserEntity.getInstance().getUserId(), cityId, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismissLoading();
                if(!TextUtils.isEmpty(response)){
                    CheckUnitEntity.CheckUnitItemResult result = new Gson().fromJson(response, CheckUnitEntity.CheckUnitItemResult.class);
                    // A rejected reply or a null list leaves the adapter empty without any
                    // message; only onError shows a toast.
                    if(result.isSuccess() && result.getJjk_result()!=null){
                        unitList = result.getJjk_result();
                        unitAdapter.setData(unitList, checkUnitId);
                        unitAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(String error) {
                LoadingUtils.dismissLoading();
                Toast.makeText(BookSelectUnitActivity.this, "获取分院列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LoadingUtils.dismissLoading();
            }
        });
    }

    @OnClick(R.id.confirm_tv)
    public void onClick() {
        if(unitAdapter!=null){
            CheckUnitEntity entity = unitAdapter.getSelectedUnit();
            if(entity!=null){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_entity", entity);
                intent.putExtras(bundle);
                // When the list was fetched here, it goes back too, so BookSelectDateActivity can
                // keep it and pass it next time instead of a city id.
                intent.putExtra("key_list", (Serializable)unitList);
                setResult(RESULT_OK, intent);
            }
            // finish runs even with nothing selected; setResult was then never called, so the
            // caller gets Android's default canceled result and ignores it.
            finish();
        }
    }
}
