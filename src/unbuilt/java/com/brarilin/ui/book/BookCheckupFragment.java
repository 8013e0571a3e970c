/*
 * Fragment that fetches the current user's checkup list from the API and shows it in a ListView,
 * with an empty view when nothing comes back. onCreateView binds views and registers with
 * EventBus. onActivityCreated does the first load with a loading dialog, and each BookStateEvent
 * triggers another load. Each response callback replaces the adapter's data. onDestroyView unbinds
 * and unregisters, which is why every callback first checks whether mListView is still set.
 */
package com.brarilin.ui.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.CheckupAdapter;
import com.brarilin.c.BookStateEvent;
import com.brarilin.entity.BookCheckupEntity;
import com.brarilin.entity.BookCheckupItem;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.EmptyView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class BookCheckupFragment extends BaseBookFragment {
    CheckupAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives; a successful load
     * swaps in the response's own list.
     */
    ArrayList<BookCheckupEntity> checkupList = new ArrayList<>();
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_checkup, parent, false);
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, so each created view registers
        // exactly once.
        EventBus.getDefault().register(this);

        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取数据
        this.loadData(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus calls this for each posted BookStateEvent; bookState only decides whether the
     * loading dialog appears, and the reload happens either way.
     */
    public void onEventMainThread(BookStateEvent event) {
        if(event != null) {
            this.loadData(event.bookState);
        }
    }

    private void initViews(View view) {
        adapter = new CheckupAdapter(getActivity(), checkupList);
        mListView.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Checkup);
        // The list stays hidden until a response handler makes it visible.
        mListView.setVisibility(View.INVISIBLE);
    }

    private void loadData(boolean flag) {
        if(flag) {
            LoadingUtils.show(getActivity(), "");
        }
        ApiClient.getInstance().getCheckupList(UserEntity.getInstance().getUserId(), new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before the null check, so it closes even when the view
                // has already been destroyed.
                LoadingUtils.dismiss();
                // mListView is null once onDestroyView has unbound, so a response that arrives
                // late is dropped.
                if(mListView == null) {
                    return;
                }
                // An empty body changes nothing, so on the first load the list stays invisible.
                if(!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    BookCheckupItem.BookCheckupItemResult result = gson.fromJson(response, BookCheckupItem.BookCheckupItemResult.class);
                    // Success with a non-null list replaces checkupList. Any other result leaves
                    // it empty, so the screen shows no rows.
                    if(result.isSuccess() && result.getJjk_result() != null) {
                        checkupList.clear();
                        checkupList = (ArrayList<BookCheckupEntity>)result.getJjk_result();
                    } else {
                        checkupList.clear();
                    }
                    mListView.setVisibility(View.VISIBLE);
                    adapter.setData(checkupList);
                    adapter.notifyDataSetChanged();
                    // With zero rows, the empty view is attached, and the ListView then shows it
                    // in place of the list.
                    if(adapter == null || adapter.isEmpty()) {
                        mListView.setVisibility(View.VISIBLE);
                        mListView.setEmptyView(mEmptyView);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingUtils.dismiss();
                if(mListView == null) {
                    return;
                }
                // Rows loaded earlier stay on screen after a failure. The empty view is attached
                // only when the adapter holds nothing, for example after a first load that failed.
                if(adapter == null || adapter.isEmpty()) {
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setEmptyView(mEmptyView);
                }
                ToastUtils.showToast(getActivity(), "加载失败");
            }

            @Override
            public void onError() {
                LoadingUtils.dismiss();
                if(mListView == null) {
                    return;
                }
                if(adapter == null || adapter.isEmpty()) {
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setEmptyView(mEmptyView);
                }
                ToastUtils.showToast(getActivity(), "加载失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding here nulls mListView, which is the signal the pending callbacks check.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
