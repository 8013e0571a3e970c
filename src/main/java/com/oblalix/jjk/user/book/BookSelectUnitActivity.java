/*
 * Lets the user pick one hospital branch and returns it to the calling screen. onCreate reads the
 * extras and sets up the list, then fills it in one of two ways: from the list passed in, or from
 * a queryBookCheckHospital request for cityId. Tapping a row stores its hospital code in
 * checkUnitId and marks it in the adapter. Confirm then calls queryBookNum for the adapter's
 * selected branch. Only a result code of "0" sends back RESULT_OK, with the branch under
 * "key_entity" and the list under "key_list".
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.book.adapter.HospitalUnitAdapter;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalBean;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalDataBean;
import com.oblalix.jjk.user.book.bean.BookNumBean;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookSelectUnitActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.tv_topview_title)
    protected TextView mTitleView;
    private HospitalUnitAdapter adapter;

    /**
     * Starts empty, but onCreate replaces it with the extra, which may be null. The item click
     * handler reads this field at click time, so after a fetch it indexes the fetched list.
     */
    private List<BookCheckHospitalDataBean> dataList = new ArrayList<>();
    private String checkCityId;
    private String checkUnitId;
    private String sglCheckId;
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_unit);
        ButterKnife.bind(this);
        dataList = (List<BookCheckHospitalDataBean>) getIntent().getSerializableExtra("key_data");
        cityId = getIntent().getStringExtra("cityId");
        checkUnitId = getIntent().getStringExtra("check_unit_id");
        sglCheckId = getIntent().getStringExtra("sglcheckId");
        checkCityId = getIntent().getStringExtra("checkCityId");
        // initRecyclerView must come first, because requestUnits calls methods on adapter, which
        // is created there.
        initRecyclerView();
        requestUnits();
    }

    private void requestUnits() {
        // A non-empty list from the caller is shown as is, with checkUnitId preselected; a null or
        // empty one triggers a fetch by cityId.
        if (dataList != null && dataList.size() > 0) {
            adapter.setSelectedUnitCode(checkUnitId);
            adapter.setData(dataList);
        } else {
            showUnits();
        }
    }

    private void initRecyclerView() {

        mTitleView.setText("选择分院");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_white_f9));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with whatever dataList holds at this point, possibly null; setData
        // later swaps in the real list.
        adapter = new HospitalUnitAdapter(this, dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                checkUnitId = dataList.get(position).getHospitalCode();
                adapter.setSelectedUnitCode(checkUnitId);
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    private void showUnits() {
        showLoadingDialog();
        JjkApi.getInstance().queryBookCheckHospital(cityId, this, new ApiCallback<BookCheckHospitalBean>() {

            @Override
            public void onSuccess(BookCheckHospitalBean entity) {
                hideLoadingDialog();
                // The result code is null-checked before equals. Any code other than "0" leaves
                // the list unchanged with no message, and onFailure likewise only hides the
                // dialog.
                if (entity.getJjk_resultCode() != null&&entity.getJjk_resultCode().equals("0")) {
                    dataList = entity.getJjk_result();
                    adapter.setSelectedUnitCode(checkUnitId);
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
            }
        });
    }

    @OnClick(R.id.confirm_tv)
    public void onClick() {

        if (adapter != null) {
           final BookCheckHospitalDataBean selectedUnit = adapter.getSelectedUnit();
            // With nothing selected the screen closes without setResult, so the caller receives
            // RESULT_CANCELED.
            if (selectedUnit == null) {
                finish();
                return;
            }

            JjkApi.getInstance().queryBookNum(selectedUnit.getHospitalCode(), this, new ApiCallback<BookNumBean>() {
                @Override
                public void onSuccess(BookNumBean bookNumBean) {
                    // Code "0" sets the result and finishes the activity. Any other code shows
                    // the server message and stays on this screen.
                    if (bookNumBean.getJjk_resultCode().equals("0")){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_entity", selectedUnit);
                        intent.putExtras(bundle);
                        // The list goes back as Serializable alongside the chosen branch; the cast
                        // requires the runtime list type to implement Serializable.
                        intent.putExtra("key_list", (Serializable) dataList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtil.showShortToast(bookNumBean.getJjk_resultMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure shows the message and keeps the screen open, so confirm
                    // can be tapped again.
                    ToastUtil.showShortToast(msg);
                }
            });

        }

    }

}
