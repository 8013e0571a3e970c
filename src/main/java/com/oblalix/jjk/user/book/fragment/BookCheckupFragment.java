/*
 * Shows the user's checkup bookings in a list and decides what a tap on each entry opens.
 * onCreateView builds the list once, and the first load runs in onActivityCreated. Any
 * RefreshEvent posted on the bus reloads the list until onDestroyView unregisters the fragment.
 * Each load replaces the checkupList field and passes it to the adapter; the click handler reads
 * that same field by position, so the rows and the entries stay in step. Depending on an entry's
 * status and order type, a tap asks the server whether a booking page exists, opens a detail page,
 * or does nothing.
 */
package com.oblalix.jjk.user.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.entity.BookCheckupItem;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.IsCheckBean;
import com.oblalix.jjk.user.book.BookCheckUpCodeActivity;
import com.oblalix.jjk.user.book.BookDetailActivity;
import com.oblalix.jjk.user.book.adapter.BookCheckupAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class BookCheckupFragment extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerViewForEmpty mRecyclerView;

    @BindView(R.id.emptyView)
    EmptyView mEmptyView;

    /**
     * A successful load replaces this list rather than refilling it; the adapter gets the new list
     * through setData, and clicks index into whichever list this field holds at the time.
     */
    ArrayList<BookCheckupEntity> checkupList = new ArrayList<>();
    BookCheckupAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_checkup, container, false);
        ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so refresh events that arrive after the
        // view is torn down do not reach loadData.
        EventBus.getDefault().register(this);
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so the adapter already exists when the callback calls setData; this
        // first load always shows the loading dialog.
        loadData(true);
    }

    /**
     * The event bus calls this on the main thread. The event's showLoading flag decides whether
     * the reload shows the dialog, and a null event is ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            loadData(event.showLoading);
        }
    }

    private void initView() {
        mEmptyView.setEmptyType(EmptyView.EmptyType.Checkup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_white_f9_10dp));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setEmptyView(mEmptyView);
        // The adapter starts with the empty list; rows appear once loadData calls setData.
        adapter = new BookCheckupAdapter(getActivity(), checkupList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, final int pos) {
                // pos indexes the current checkupList, which is the list last handed to the
                // adapter.
                final BookCheckupEntity entity = checkupList.get(pos);
                // Status "0" needs a server check before anything opens, unless the order type is
                // "6". For example, status "0" with order type "6" skips this branch and, being
                // neither "4" nor "5", lands in the final else.
                if ("0".equals(entity.getStatus()) && !"6".equals(entity.getOrderType())) {
                    JjkApi.getInstance().queryIsCheck(this, new ApiCallback<IsCheckBean>() {
                        @Override
                        public void onSuccess(IsCheckBean bean) {
                            // Any result code other than "0" makes the tap do nothing; onFailure
                            // shows a message.
                            if (bean.getJjkResultCode().equals("0")) {
                                // A non-empty URL opens the web view. A missing result or an empty
                                // URL opens the code page instead, with the whole entry passed
                                // along.
                                if (bean.getJjkResult() != null && !TextUtils.isEmpty(bean.getJjkResult().getUrl())){
                                    // Open the returned booking page in a web view
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setClass(getContext(), CommonWebviewActivity.class);
                                    intent.putExtra("url", bean.getJjkResult().getUrl());
                                    intent.putExtra("title", "体检预约");
                                    getContext().startActivity(intent);
                                } else {
                                    Intent intent1 = new Intent(getContext(), BookCheckUpCodeActivity.class);
                                    // putExtra accepts the entity directly, so BookCheckupEntity
                                    // must be Serializable or Parcelable.
                                    intent1.putExtra("checkupbean", entity);
                                    getContext().startActivity(intent1);
                                }
                            }
                        }
                        @Override
                        public void onFailure(String s) {
                            ToastUtil.showShortToast("加载失败");
                        }
                    });


                } else if ("4".equals(entity.getStatus()) || "5".equals(entity.getStatus())) {
                    // Status 4 and 5 open no detail page
                } else {
                    // Every other status opens the detail page keyed by the record id, including
                    // status "0" with order type "6".
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    intent.putExtra("key_id", entity.getRecordId());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * first only controls whether the loading dialog is shown; the request runs either way, and
     * both callbacks hide the dialog.
     */
    private void loadData(boolean first) {
        if (first) {
            showLoadingDialog();
        }
        JjkApi.getInstance().queryBookCheckupItems(UserEntity.getInstance().getUserId(), getActivity(), new ApiCallback<BookCheckupItem.BookCheckupItemResult>() {
            @Override
            public void onSuccess(BookCheckupItem.BookCheckupItemResult result) {
                hideLoadingDialog();
                // When the result is not a success, the list and the adapter stay unchanged and no
                // message is shown.
                if (result.isSuccess()) {
                    // A null payload keeps the previous list, which is then handed to the adapter
                    // again.
                    if (result.getJjk_result() != null) {
                        checkupList = (ArrayList<BookCheckupEntity>) result.getJjk_result();
                    }
                    adapter.setData(checkupList);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtil.showShortToast("加载失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
