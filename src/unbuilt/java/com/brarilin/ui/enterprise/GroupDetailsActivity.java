/*
 * Shows one department's paged ranking for an activity: either the members' average step counts or
 * their participation, chosen once from the launching intent. initView reads the intent extras,
 * sets the titles and starts the first load. Pull-to-refresh and pull-up load-more then call the
 * loader for the current mode, which fetches page pageIndex of pageSize rows, parses the JSON and
 * appends the rows to that mode's list. DetailAdapter reads whichever list isAverageMode selects,
 * so the flag, both lists and pageIndex are state shared by the loaders, the refresh handlers and
 * the adapter. Tapping the title opens a popup that can switch to the personal ranking.
 */
package com.brarilin.ui.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.enterprise.AverageEntity;
import com.brarilin.entity.enterprise.EarticipationEntity;
import com.brarilin.middleware.image.ImageOptionsUtils;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 本部门平均步数列表/本部门参与度详情
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @Bind(R.id.lv_listview)
    ListView lvListview;
    @Bind(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    /**
     * Fixed in initView from the "tag" extra. True picks the average-steps request, list and row
     * text; false picks participation, and false is also the result when the extra is absent.
     */
    private boolean isAverageMode;
    /**
     * The 1-based page requested next. Load-more increments it before loading, refresh resets it
     * to 1, and a failed request steps it back.
     */
    private int pageIndex = 1;
    /**
     * Sent as a string to both requests, so each page asks for up to 10 rows.
     */
    private String pageSize = "10";
    /**
     * Only the list that matches isAverageMode is ever filled, and pages are appended in the order
     * they arrive.
     */
    private List<AverageEntity.JjkResultBean> averageList = new ArrayList<>();
    private List<EarticipationEntity.JjkResultBean> participationList = new ArrayList<>();
    /**
     * Created on the first successful load, so it stays null until data arrives; later loads only
     * notify it.
     */
    private DetailAdapter adapter;
    private String activityId;
    private String groupId;
    private TitlePopup titlePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        // Must follow setContentView, because the generated binder finds the annotated views in
        // the inflated layout, and initView uses them right after.
        ButterKnife.bind(this);
        initView();
    }

    //如果是参与度
    private void loadParticipation() {
        LoadingUtils.showLoading(this, "数据加载中...");
        ApiClient.getInstance().getGroupParticipation(activityId, groupId, String.valueOf(pageIndex), pageSize, new ResponseCallback2() {
            @Override
            public void onSuccess(String json) {
                LoadingUtils.dismissLoading();
                // Both indicators are finished whatever gesture started the load, since the same
                // loader serves the first load, refresh and load-more.
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                EarticipationEntity participationEntity = new Gson().fromJson(json, EarticipationEntity.class);
                // Success means a result code of "0" with a non-null list. Anything else,
                // including a null list, turns load-more off so the user cannot page further. An
                // empty list with code "0" leaves load-more on.
                if (participationEntity.getJjk_resultCode().equals("0") && participationEntity.getJjk_result() != null) {
                    List<EarticipationEntity.JjkResultBean> result = participationEntity.getJjk_result();
                    // Example: with pageIndex 2 and pageSize "10", a full reply appends rows 11 to
                    // 20 after the first ten.
                    for (int i = 0; i < result.size(); i++) {
                        participationList.add(result.get(i));
                    }
                    // The first success attaches the adapter. After that, notifying is enough,
                    // because the adapter reads the shared list directly.
                    if (adapter == null) {
                        adapter = new DetailAdapter();
                        lvListview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingUtils.dismissLoading();
                // Stops both indicators and steps the page number back, so the next load-more asks
                // for the same page again.
                onLoadFailed();
                ToastUtils.showMessage(GroupDetailsActivity.this, result);
            }

            @Override
            public void onNetworkError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(GroupDetailsActivity.this, R.string.usercenter_net_exception);
            }
        });
    }

    //如果是平均步数
    private void loadAverage() {
        LoadingUtils.showLoading(this, "数据加载中...");
        ApiClient.getInstance().getGroupAverageSteps(activityId, groupId, String.valueOf(pageIndex), pageSize, new ResponseCallback2() {
            @Override
            public void onSuccess(String json) {
                // Same flow as the participation loader, but the reply is parsed into
                // AverageEntity and appended to averageList.
                LoadingUtils.dismissLoading();
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                AverageEntity averageEntity = new Gson().fromJson(json, AverageEntity.class);
                if (averageEntity.getJjk_resultCode().equals("0") && averageEntity.getJjk_result() != null) {
                    List<AverageEntity.JjkResultBean> result = averageEntity.getJjk_result();
                    for (int i = 0; i < result.size(); i++) {
                        averageList.add(result.get(i));
                    }
                    if (adapter == null) {
                        adapter = new DetailAdapter();
                        lvListview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingUtils.dismissLoading();
                onLoadFailed();
                ToastUtils.showMessage(GroupDetailsActivity.this, result);
            }

            @Override
            public void onNetworkError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(GroupDetailsActivity.this, R.string.usercenter_net_exception);
            }
        });
    }

    private void initView() {
        // An absent "tag" extra gives false, so the screen defaults to participation.
        isAverageMode = getIntent().getBooleanExtra("tag", false);
        activityId = getIntent().getStringExtra("activityID");
        groupId = getIntent().getStringExtra("groupId");
        if (isAverageMode) {
            tvDetailsTitle.setText("本部门平均步数详情");
            loadAverage();
        } else {
            tvDetailsTitle.setText("本部门参与度详情");
            loadParticipation();
        }
        tvTopviewTitle.setText("团队排行榜");
        tvTopviewTitle.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.title_arrow_down);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first; without bounds the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTopviewTitle.setCompoundDrawables(null, null, drawable, null);
        tvTopviewTitle.setOnClickListener(this);
        // Registers this activity for both listener interfaces.
        smRefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        smRefresh.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_topview_title:
                // Created on the first tap and reused afterwards.
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(GroupDetailsActivity.this);
                }
                View sj = findViewById(R.id.v_view);
                titlePopup.show(sj);
                // Personal rank opens PersonalListActivity for the same activity ID and finishes
                // this screen, so Back does not return here; dismiss closes the popup.
                titlePopup.setPopupListener(new TitlePopup.PopupListener() {
                    @Override
                    public void onPersonalRankClick() {
                        Intent intent = new Intent(GroupDetailsActivity.this, PersonalListActivity.class);
                        intent.putExtra("activityID", activityId);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onDismissClick() {
                        titlePopup.onDismiss();
                    }
                });
                break;

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances before loading. The loader appends the new page, and onLoadFailed undoes this
        // step if the request fails.
        pageIndex += 1;
        if (isAverageMode) {
            loadAverage();
        } else {
            loadParticipation();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Goes back to the first page and empties both lists. The adapter is notified so the old
        // rows disappear before the reply arrives.
        pageIndex = 1;
        averageList.clear();
        participationList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Re-enabled because an earlier end-of-data reply may have turned load-more off.
        smRefresh.setEnableLoadMore(true);
        if (isAverageMode) {
            loadAverage();
        } else {
            loadParticipation();
        }
    }

    /**
     * Called from onFailure only: ApiClient calls onFailure for every request that gets no reply,
     * and onNetworkError besides it, so the page steps back once.
     */
    private void onLoadFailed() {
        smRefresh.finishRefresh();
        smRefresh.finishLoadMore();
        // Never rolls back below 1. For example, a failed load-more of page 3 leaves pageIndex at
        // 2, while a failed first load stays at 1.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
    }

    /**
     * Rows come from averageList or participationList according to isAverageMode and are read live
     * from the activity's fields. Any change to either list must therefore be followed by
     * notifyDataSetChanged.
     */
    class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return isAverageMode ? averageList.size() : participationList.size();
        }

        @Override
        public Object getItem(int position) {
            return isAverageMode ? averageList.get(position) : participationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, since the rows carry no identifier of their own
            // here.
            return position;
        }

        /**
         * Caches the three row views so a recycled row skips the findViewById lookups.
         */
        class DetailViewHolder {
            ImageView headerView;
            TextView nameView;
            TextView dataView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder detailViewHolder;
            // A null convertView means there is no row to recycle: inflate details_item and store
            // its views in the tag. Otherwise, reuse the cached holder.
            if (convertView == null) {
                detailViewHolder = new DetailViewHolder();
                convertView = View.inflate(GroupDetailsActivity.this, R.layout.details_item, null);
                detailViewHolder.headerView = (ImageView) convertView.findViewById(R.id.header_iv);
                detailViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                detailViewHolder.dataView = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(detailViewHolder);
            } else {
                detailViewHolder = (DetailViewHolder) convertView.getTag();
            }
            if (isAverageMode) {
                // The default face is set before the asynchronous load, so a recycled row does not
                // keep showing the previous member's picture; the same drawable is also passed to
                // the image options.
                detailViewHolder.headerView.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageOptionsUtils.getOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(averageList.get(position).getLogo(), detailViewHolder.headerView, options);
                detailViewHolder.nameView.setText(averageList.get(position).getNickName());
                // Shows the average with the 步 unit, for example 8532 becomes "8532步".
                detailViewHolder.dataView.setText(averageList.get(position).getAverageStepNumber() + "步");
            } else {
                detailViewHolder.headerView.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageOptionsUtils.getOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(participationList.get(position).getLogo(), detailViewHolder.headerView, options);
                detailViewHolder.nameView.setText(participationList.get(position).getUserName());
                // Only a value equal to 1 shows "100%"; any other value shows "0%".
                if (participationList.get(position).getAttendPercent() == 1) {
                    detailViewHolder.dataView.setText("100%");
                } else {
                    detailViewHolder.dataView.setText("0%");
                }
            }
            return convertView;
        }
    }
}
