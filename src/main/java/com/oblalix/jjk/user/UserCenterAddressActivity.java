/*
 * Shows the user's address list, first from the local database and then from the server, and lets
 * the user pick, delete, edit, add or set a default address. Two flags drive the screen: editMode
 * comes from the launching intent and forces selectMode on, while selectMode switches the title,
 * hides the manage button and puts the adapter into its edit layout. The adapter calls back
 * through three action listeners. Add and edit screens report back through onActivityResult, which
 * triggers a server reload.
 */
package com.oblalix.jjk.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.entity.UserAllAddressEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.adapter.AddressListAdapter;
import com.oblalix.jjk.utils.db.AddressDao;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCenterAddressActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private AddressListAdapter adapter;
    /**
     * Read once from the intent. When true, back closes the screen at once and row taps return
     * nothing to the caller.
     */
    private boolean editMode = false;
    /**
     * Toggled by the manage button and by back, and always true while editMode is true.
     */
    private boolean selectMode = false;
    /**
     * The address the caller passed under key_select_item, handed to the adapter. It is null when
     * the extra is absent.
     */
    private UserAddressEntity selectedAddress;

    /**
     * The activity's own list of rows. After each change, the adapter gets a fresh copy through
     * setData.
     */
    private List<UserAddressEntity> addressList = new ArrayList<>();

    @BindView(R.id.textView_common_bar_title)
    TextView mTilteView;
    @BindView(R.id.empty_address_list)
    EmptyView mEmptyView;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.lv_address_list)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.refresh_usercenter_address)
    SmartRefreshLayout scRefresh;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_address);
        unbinder = ButterKnife.bind(this);
        // initViews starts the database load; once it is shown, the server load replaces it.
        initViews();
    }

    private void initViews() {
        editMode = getIntent().getBooleanExtra("key_edit_mode", false);
        selectedAddress = (UserAddressEntity) getIntent().getSerializableExtra("key_select_item");
        if (editMode) {
            selectMode = true;
        }
        updateTitleViews();
        // Removes every entry whose id equals the tapped one and deletes each from the local
        // database, with no API call. The Iterator lets entries be removed inside the loop without
        // a ConcurrentModificationException.
        deleteListener = new AddressListAdapter.AddressActionListener() {

            @Override
            public void onAddressSelected(UserAddressEntity item) {
                Iterator<UserAddressEntity> iterator = addressList.iterator();
                while (iterator.hasNext()) {
                    // 删除操作
                    UserAddressEntity address = iterator.next();
                    if (address.getId().equals(item.getId())) {
                        iterator.remove();
                        AddressDao.getInstance().deleteById(item.getId());
                    }
                }
                adapter.setData(new ArrayList<>(addressList));
            }
        };
        // Opens the edit screen with the tapped entity. Its result comes back through
        // onActivityResult with request code 0.
        editListener = new AddressListAdapter.AddressActionListener() {

            @Override
            public void onAddressSelected(UserAddressEntity item) {
                Intent intent = new Intent(UserCenterAddressActivity.this, UserCenterAddressEditActivity.class);
                intent.putExtra("key_address_entity", item);
                startActivityForResult(intent, 0);
            }
        };
        setDefaultListener = new AddressListAdapter.AddressActionListener() {

            @Override
            public void onAddressSelected(final UserAddressEntity item) {
                // An address that is already the default sends no request. Otherwise the address
                // is sent with its fields unchanged and the default flag set to 1.
                if (item.getIsDefault() != 1) {
                    showLoadingDialog();
                    JjkApi.getInstance().updateAddress(
                            item.getId(),
                            item.getContactName(),
                            item.getContactPhone(),
                            item.getProvince(),
                            item.getCity1(),
                            item.getAddress(), 1, UserCenterAddressActivity.this, new ApiCallback<BaseCommonResult>() {

                                @Override
                                public void onSuccess(BaseCommonResult baseResult) {
                                    hideLoadingDialog();
                                    // A failed business result shows the server message and leaves
                                    // the list unchanged.
                                    if (!baseResult.isSuccess()) {
                                        Toast.makeText(getApplicationContext(), baseResult.jjk_resultMsg, Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        String id = item.getId();
                                        // Exactly one entry ends up as the default: with ids A, B
                                        // and C and B tapped, B gets 1 and A and C get 0. An empty
                                        // id leaves all flags as they were.
                                        if (!TextUtils.isEmpty(id)) {
                                            for (UserAddressEntity address : addressList) {
                                                if (id.equals(address.getId())) {
                                                    address.setIsDefault(1);
                                                } else {
                                                    address.setIsDefault(0);
                                                }
                                            }
                                        }
                                        adapter.setData(new ArrayList<>(addressList));
                                        // The database gets the same default id that the screen
                                        // now shows.
                                        AddressDao.getInstance().setDefault(id);
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    // A network failure only closes the dialog; no message is
                                    // shown and the flags stay unchanged.
                                    hideLoadingDialog();
                                }
                            });
                }
            }
        };

        // Load more is switched off, so only pull-to-refresh reaches these listeners, and both
        // reload the full list from the server.
        scRefresh.setEnableLoadMore(false);
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the activity's list and the caller's selected address. All
        // listeners are attached before loadAddressesFromDb at the end starts the asynchronous
        // load.
        adapter = new AddressListAdapter(this, addressList, selectedAddress);
        adapter.setEditMode(selectMode);
        mRecyclerView.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Address);
        mRecyclerView.setEmptyView(mEmptyView);
        adapter.setDeleteListener(deleteListener);
        adapter.setEditListener(editListener);
        adapter.setDefaultListener(setDefaultListener);
        adapter.setOnItemClickListener(this);
        loadAddressesFromDb();
    }

    /**
     * 从本地db加载地址
     */
    private void loadAddressesFromDb() {
        // Reads the database on a background thread. onPostExecute runs on the main thread, where
        // addressList and the adapter can be touched.
        new AsyncTask<Void, Void, List<UserAddressEntity>>() {

            @Override
            protected List<UserAddressEntity> doInBackground(Void... params) {
                return loadFromDb(params);
            }

            @Override
            protected void onPostExecute(List<UserAddressEntity> result) {
                showAddresses(result);
                // Runs even when the database returned null.
                loadAddressesFromServer();
            }

            protected List<UserAddressEntity> loadFromDb(Void... params) {
                return AddressDao.getInstance().findAll();
            }

            protected void showAddresses(List<UserAddressEntity> result) {
                // A null result leaves the list as it is instead of clearing it.
                if (result != null) {
                    addressList.clear();
                    addressList.addAll(result);
                    adapter.setData(new ArrayList<>(addressList));
                }
            }
        }.execute();
    }

    private void updateTitleViews() {
        // A true selectMode shows the address_manage title and hides the manage button. A false
        // one shows address_select and a manage button.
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
        // Enters selectMode from the button. Back undoes it unless editMode is set.
        selectMode = true;
        updateTitleViews();
        adapter.setEditMode(selectMode);
        // All rows are rebound so each one is drawn in the new mode.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void tvConfirmClick() {
        // Opens the edit screen with no address, as an add. A 1002 or 1004 result reloads the
        // list.
        startActivityForResult(new Intent(UserCenterAddressActivity.this, UserCenterAddressEditActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 1002 || resultCode == 1004) {
            //如果编辑界面的地址变化，重新请求列表
            loadAddressesFromServer();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In editMode back closes at once. Otherwise the first back leaves selectMode and the next
        // one closes.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        loadAddressesFromServer();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadAddressesFromServer();
    }

    private void loadAddressesFromServer() {
        JjkApi.getInstance().queryAddressList(this, new AddressListCallback());
    }

    @Override
    public void onItemClick(View view, BaseViewHolder holder, int position) {
        // Rows return a result only outside editMode. The bounds check rejects positions outside
        // addressList, whose size can differ from the adapter's copy until the next setData.
        if (!editMode && position >= 0 && position < addressList.size()) {
            UserAddressEntity userAddressEntity = addressList.get(position);
            Intent intent = new Intent();
            intent.putExtra("key_select_item", userAddressEntity);
            // Sends back result code 1003 with the entity under key_select_item, the same key used
            // to read the preselected address.
            setResult(1003, intent);
            finish();
        }
    }

    private void finishRefresh(boolean isSucceed) {
        // Both indicators are stopped because either listener may have started the request.
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    /**
     * Created in initViews and handed to the adapter; all three are null before that.
     */
    private AddressListAdapter.AddressActionListener deleteListener;
    private AddressListAdapter.AddressActionListener editListener;
    private AddressListAdapter.AddressActionListener setDefaultListener;

    class AddressListCallback implements ApiCallback<UserAllAddressEntity> {

        @Override
        public void onSuccess(final UserAllAddressEntity result) {
            // Stopped before the result is read, so the refresh indicator ends even on a failed
            // response.
            finishRefresh(true);
            if (!result.isSuccess()) {
                Toast.makeText(UserCenterAddressActivity.this.getApplicationContext(), result.jjk_resultMsg, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // A null result list keeps the current entries.
            if (result.getJjk_result() != null) {
                addressList.clear();
                // The server list fully replaces the in-memory one and is then written to the
                // database in the background.
                addressList.addAll(result.getJjk_result());
                // 存储地址列表
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        return saveAddresses(params);
                    }

                    protected Void saveAddresses(Void... params) {
                        // Saves the server's list object, not addressList, so later changes to
                        // addressList do not change what is written.
                        AddressDao.getInstance().saveAll(result.getJjk_result());
                        return null;
                    }
                }.execute();
            }
            // Runs for any successful response, so a null server list redraws the existing
            // entries.
            adapter.setData(new ArrayList<>(addressList));
        }

        @Override
        public void onFailure(String error) {
            // A network failure only stops the indicators, and the rows on screen stay as they
            // were.
            finishRefresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
