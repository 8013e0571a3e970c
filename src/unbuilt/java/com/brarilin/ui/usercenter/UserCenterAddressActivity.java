package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.UserAddressAdapter;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.UserAddressEntity;
import com.brarilin.entity.UserAllAddressEntity;
import com.brarilin.middleware.db.AddressManager;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Address list screen. In management mode (selectMode) entries can be deleted, edited or made
 * default; otherwise tapping an entry returns it to the caller with result 1003.
 */
public class UserCenterAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    private UserAddressAdapter adapter;
    /**
     * Read from the extra "key_edit_mode". When true it forces selectMode on, and back closes the
     * screen directly.
     */
    private boolean editMode = false;
    private boolean selectMode = false;
    private UserAddressEntity selectedAddress;

    /**
     * Only changed in place with clear, addAll or remove, each followed by notifyDataSetChanged.
     * The reference is never reassigned.
     */
    private List<UserAddressEntity> addressList = new ArrayList<>();

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;
    @Bind(R.id.tv_finish)
    TextView mTvFinish;

    @Bind(R.id.lv_address_list)
    protected XListView mLvAddressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_address);
        ButterKnife.bind(this);
        initViews();
        // initViews starts the database load, and this starts the server load. Both replace
        // addressList, so whichever result arrives last is shown.
        onRefresh();
    }

    private void initViews() {
        editMode = getIntent().getBooleanExtra("key_edit_mode", false);
        selectedAddress = (UserAddressEntity) getIntent().getSerializableExtra("key_select_item");
        if (editMode) {
            selectMode = true;
        }
        updateTitleViews();
        deleteListener = new UserAddressAdapter.OnAddressSelectListener() {

            @Override
            public void onAddressSelected(UserAddressEntity item) {
                // An Iterator is used so removing during the loop does not throw
                // ConcurrentModificationException. Every entry with the same id is removed, one
                // deleteAddress call each.
                Iterator<UserAddressEntity> iterator = addressList.iterator();
                while (iterator.hasNext()) {
                    // 删除操作
                    UserAddressEntity address = iterator.next();
                    // address.getId() is dereferenced, so every entry in the list needs a non-null
                    // id.
                    if (address.getId().equals(item.getId())) {
                        iterator.remove();
                        AddressManager.getInstance().deleteAddress(item.getId());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };
        editListener = new UserAddressAdapter.OnAddressSelectListener() {

            @Override
            public void onAddressSelected(UserAddressEntity item) {
                Intent intent = new Intent(UserCenterAddressActivity.this, UserCenterAddressEditActivity.class);
                intent.putExtra("key_address_entity", item);
                startActivityForResult(intent, 0);
            }
        };
        setDefaultListener = new UserAddressAdapter.OnAddressSelectListener() {

            @Override
            public void onAddressSelected(final UserAddressEntity item) {
                // Tapping an address that is already default (isDefault == 1) sends no request.
                if (item.getIsDefault() != 1) {
                    LoadingUtils.showLoading(UserCenterAddressActivity.this, "设置中...");
                    ApiClient.getInstance().updateAddress(
                            item.getId(),
                            item.getContactName(),
                            item.getContactPhone(),
                            item.getProvince(),
                            item.getCity1(),
                            item.getAddress(), 1, new ResponseCallback2() {

                                @Override
                                public void onResponse(String s) {
                                    LoadingUtils.dismissLoading();
                                    // Gson returns null for an empty body, which the check below
                                    // treats as no result.
                                    BaseCommonResult baseResult = new Gson().fromJson(s,
                                            BaseCommonResult.class);
                                    if (baseResult != null) {
                                        if (!baseResult.isSuccess()) {
                                            Toast.makeText(getApplicationContext(), baseResult.jjk_resultMsg, Toast.LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            String id = item.getId();
                                            if (!TextUtils.isEmpty(id)) {
                                                // On success exactly the matching entry gets
                                                // isDefault 1 and all others 0. With an empty id the
                                                // list is untouched, but the database is still told
                                                // about the id.
                                                for (UserAddressEntity address : addressList) {
                                                    if (id.equals(address.getId())) {
                                                        address.setIsDefault(1);
                                                    } else {
                                                        address.setIsDefault(0);
                                                    }
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            AddressManager.getInstance().setDefaultAddress(id);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    LoadingUtils.dismissLoading();
                                }

                                @Override
                                public void onComplete() {
                                    LoadingUtils.dismissLoading();
                                }
                            });
                }
            }
        };

        mLvAddressList.setDivider(new ColorDrawable(getResources().getColor(R.color.v6_common_bg)));
        mLvAddressList.setDividerHeight(LoadingUtils.dp2px(8.0F));
        // Only pull-to-refresh is enabled. onLoadMore would reload the whole list from the server.
        mLvAddressList.setPullLoadEnable(false);
        mLvAddressList.setPullRefreshEnable(true);
        mLvAddressList.setXListViewListener(this);
        adapter = new UserAddressAdapter(this, addressList, selectedAddress);
        adapter.setEditMode(selectMode);
        mLvAddressList.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Address);
        mLvAddressList.setEmptyView(mEmptyView);
        adapter.setOnDeleteListener(deleteListener);
        adapter.setOnEditListener(editListener);
        adapter.setOnDefaultListener(setDefaultListener);
        mLvAddressList.setOnItemClickListener(this);
        // Must run after the adapter is created, since showAddresses calls
        // adapter.notifyDataSetChanged.
        loadAddressesFromDb();
    }

    /**
     * 从本地db加载地址
     */
    private void loadAddressesFromDb() {
        new AsyncTask<Void, Void, List<UserAddressEntity>>() {

            @Override
            protected List<UserAddressEntity> doInBackground(Void... params) {
                return loadFromDb(params);
            }

            @Override
            protected void onPostExecute(List<UserAddressEntity> result) {
                showAddresses(result);
            }

            protected List<UserAddressEntity> loadFromDb(Void... params) {
                return AddressManager.getInstance().loadAddresses();
            }

            protected void showAddresses(List<UserAddressEntity> result) {
                // A null result keeps the current list, while an empty list clears it.
                if (result != null) {
                    addressList.clear();
                    addressList.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    private void updateTitleViews() {
        // selectMode true shows the management title and hides the manage button; false shows the
        // selection title with the manage button.
        if (selectMode) {
            mTvFinish.setVisibility(View.GONE);
            mTilteView.setText(R.string.address_manage);
        } else {
            mTvFinish.setVisibility(View.VISIBLE);
            mTvFinish.setText(R.string.manage);
            mTilteView.setText(R.string.address_select);
        }
    }

    @OnClick(R.id.tv_finish)
    public void tvManageClick() {
        selectMode = true;
        updateTitleViews();
        adapter.setEditMode(selectMode);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void tvConfirmClick() {
        startActivityForResult(new Intent(UserCenterAddressActivity.this, UserCenterAddressEditActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result codes 1002 and 1004 trigger a server reload. Any other code, including
        // RESULT_CANCELED (0), leaves the list as is.
        if (resultCode == 1002 || resultCode == 1004) {
            //如果编辑界面的地址变化，重新请求列表
            loadAddressesFromServer();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In editMode back always finishes; otherwise back first leaves management mode and
        // finishes only on the next press.
        if (editMode) {
            finish();
        } else if (selectMode) {
            selectMode = false;
            updateTitleViews();
            adapter.setEditMode(selectMode);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        loadAddressesFromServer();
    }

    @Override
    public void onLoadMore() {
        loadAddressesFromServer();
    }

    private void loadAddressesFromServer() {
        ApiClient.getInstance().getAddressList(new AddressListCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // position 0 是列表头部
        if (!editMode && position >= 1 && (position - 1) < addressList.size()) {
            // position - 1 skips the header row. The bounds check above keeps this index within
            // addressList.
            UserAddressEntity userAddressEntity = addressList.get(position - 1);
            Intent intent = new Intent();
            // Same key that initViews reads as the preselected address.
            intent.putExtra("key_select_item", userAddressEntity);
            setResult(1003, intent);
            finish();
        }
    }

    private void finishRefresh(boolean isSucceed) {
        mLvAddressList.stopRefresh();
        mLvAddressList.stopLoadMore();
        if (isSucceed) {
            // Shows the last successful refresh as hours and minutes, e.g. "14:05".
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String date = format.format(new Date());
            mLvAddressList.setRefreshTime(date);
        }
    }

    private UserAddressAdapter.OnAddressSelectListener deleteListener;
    private UserAddressAdapter.OnAddressSelectListener editListener;
    private UserAddressAdapter.OnAddressSelectListener setDefaultListener;

    class AddressListCallback implements ResponseCallback2 {

        @Override
        public void onResponse(String response) {
            // Stopped before any parsing, so the refresh indicator ends even on an empty or failed
            // response.
            finishRefresh(true);
            if (TextUtils.isEmpty(response)) {
                return;
            }
            final UserAllAddressEntity result = new Gson().fromJson(response, UserAllAddressEntity.class);
            if (result != null) {
                if (!result.isSuccess()) {
                    Toast.makeText(UserCenterAddressActivity.this.getApplicationContext(), result.jjk_resultMsg, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else {
                    // A null result list keeps the current entries; the adapter is still notified
                    // below.
                    if (result.getJjk_result() != null) {
                        addressList.clear();
                        addressList.addAll(result.getJjk_result());
                        // 存储地址列表
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected Void doInBackground(Void... params) {
                                return saveAddresses(params);
                            }

                            protected Void saveAddresses(Void... params) {
                                AddressManager.getInstance().saveAddresses(result.getJjk_result());
                                return null;
                            }
                        }.execute();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(String error) {
            finishRefresh(false);
        }

        @Override
        public void onComplete() {
            finishRefresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
