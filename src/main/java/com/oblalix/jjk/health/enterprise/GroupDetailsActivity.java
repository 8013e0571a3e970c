/*
 * Shows one group's member ranking for an event in a paged, pull-to-refresh list, either by
 * average steps or by participation. onCreate binds the views and sets the refresh layout and list
 * used by BaseLoadActivity. initViews reads the intent extras, picks the mode and requests the
 * first page, and loadData requests every later page. Both request methods append each returned
 * page to dataList and pass it to the adapter, which reads the same mode flag to format each row.
 * Tapping the title opens a menu that can switch to the personal ranking.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseLoadActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.enterprise.AverageEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.popup.PopupMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseLoadActivity implements View.OnClickListener {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;

    private GroupRankAdapter rankAdapter;
    private String activityId, groupId;
    /**
     * Page number sent with each request; loadData sets it, and a value of 1 starts the list over.
     */
    private int page = 1;
    /**
     * Sent as a string, so each request asks for up to ten rows.
     */
    private String pageSize = "10";
    /**
     * Read once from the "tag" extra; it chooses both the request and the row format.
     */
    private boolean isAverageMode;

    /**
     * Holds every row loaded so far across pages, and the whole list is passed to the adapter
     * again after each page.
     */
    private List<AverageEntity.JjkResultBean> dataList = new ArrayList<>();
    private PopupMenu titlePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        ButterKnife.bind(this);
        // refreshLayout and recyclerView are not declared here, so they come from
        // BaseLoadActivity. They must be assigned before initViews sets up recyclerView and before
        // initRefreshLayout runs.
        refreshLayout = findViewById(R.id.sm_refresh);
        recyclerView = findViewById(R.id.lv_listview);
        initViews();
        initRefreshLayout();
    }

    /**
     * Requests the current page of participation rows. A reply with result code "0" and a non-null
     * list is appended, so page 2 after page 1 gives up to 20 rows. Any other reply turns off
     * load-more and is treated as the end of the list. A failure ends the dialog and the refresh
     * and shows the message.
     */
    private void loadParticipationData() {
        showLoadingDialog();
        JjkApi.getInstance().queryGroupParticipation(activityId, groupId, String.valueOf(page), pageSize, this, new ApiCallback<AverageEntity>() {
            @Override
            public void onSuccess(AverageEntity data) {
                hideLoadingDialog();
                finishLoading();
                if (data.getJjk_result() != null && data.getJjk_resultCode().equals("0")) {
                    List<AverageEntity.JjkResultBean> result = data.getJjk_result();
                    dataList.addAll(result);
                    rankAdapter.refreshData(dataList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                finishLoading();
                loadFailed();
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Same flow as loadParticipationData, but it asks for the group's average steps; both methods
     * feed the same dataList and adapter.
     */
    private void loadAverageData() {
        showLoadingDialog();
        JjkApi.getInstance().queryGroupAverageSteps(activityId, groupId, String.valueOf(page), pageSize, this, new ApiCallback<AverageEntity>() {
            @Override
            public void onSuccess(AverageEntity data) {
                hideLoadingDialog();
                finishLoading();
                if (data.getJjk_result() != null && data.getJjk_resultCode().equals("0")) {
                    List<AverageEntity.JjkResultBean> result = data.getJjk_result();
                    dataList.addAll(result);
                    rankAdapter.refreshData(dataList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                finishLoading();
                loadFailed();
                ToastUtil.showShortToast(msg);
            }
        });
    }

    protected void initViews() {
        // "tag" chooses average mode and defaults to participation. "activityID" and "groupId" go
        // into every request.
        isAverageMode = getIntent().getBooleanExtra("tag", false);
        activityId = getIntent().getStringExtra("activityID");
        groupId = getIntent().getStringExtra("groupId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // dataList is still empty here; rows reach the adapter later through refreshData.
        rankAdapter = new GroupRankAdapter(this, dataList);
        recyclerView.setAdapter(rankAdapter);

        // The first page is requested here, with page still 1, before any pull-to-refresh.
        if (isAverageMode) {
            tvDetailsTitle.setText("本部门平均步数详情");
            loadAverageData();
        } else {
            tvDetailsTitle.setText("本部门参与度详情");
            loadParticipationData();
        }

        tvTopviewTitle.setText("团队排行榜");
        // The down arrow marks the menu as closed, and onClick swaps in the up arrow while it is
        // open. setBounds is required because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        Drawable drawable = getResources().getDrawable(R.mipmap.title_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTopviewTitle.setCompoundDrawables(null, null, drawable, null);
        tvTopviewTitle.setOnClickListener(this);
    }

    @Override
    protected void loadData(int currentPage) {
        page = currentPage;
        // Page 1 means a refresh: the old rows are dropped and load-more is turned back on,
        // because an earlier empty or failed reply may have turned it off. Any other page is
        // appended to the rows already loaded.
        if (currentPage == 1) {
            dataList.clear();
            refreshLayout.setEnableLoadMore(true);
        }
        if (isAverageMode){
            loadAverageData();
        }else {
            loadParticipationData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_topview_title) {
            // The menu is built on the first tap and reused after that; its listener is set again
            // on every tap.
            if (null == titlePopup){
                titlePopup = new PopupMenu(this);
            }
            View view = findViewById(R.id.v_view);
            titlePopup.show(view);
            Drawable drawableTop = getResources().getDrawable(R.mipmap.title_arrow_up);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvTopviewTitle.setCompoundDrawables(null, null, drawableTop, null);

            titlePopup.setOnItemListener(new PopupMenu.PopupMenuListener() {
                @Override
                public void onPersonalRankClick() {
                    Intent intent = new Intent(GroupDetailsActivity.this, PersonalListActivity.class);
                    intent.putExtra("activityID",activityId);
                    GroupDetailsActivity.this.startActivity(intent);
                    // Finishing here makes the personal ranking replace this screen instead of
                    // stacking on top of it.
                    GroupDetailsActivity.this.finish();
                }

                @Override
                public void onGroupRankClick() {
                    // The group ranking is already on screen, so choosing it only closes the menu.
                    titlePopup.onDismiss();
                }

                @Override
                public void onPopupDismiss() {
                    // Puts the down arrow back when the menu reports that it has closed.
                    Drawable drawableBottom = GroupDetailsActivity.this.getResources().getDrawable(R.mipmap.title_arrow_down);
                    drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                    tvTopviewTitle.setCompoundDrawables(null, null, drawableBottom, null);
                }
            });
        }
    }

    /**
     * Row adapter for both modes; it reads the enclosing activity's isAverageMode for every row it
     * binds.
     */
    class GroupRankAdapter extends BaseRecyclerAdapter<AverageEntity.JjkResultBean> {

        public GroupRankAdapter(Context context, List<AverageEntity.JjkResultBean> dataList) {
            setInflater(LayoutInflater.from(context));
            setContext(context);
            // Keeps its own copy of the starting list; later rows come in through refreshData.
            setDataList(new ArrayList<AverageEntity.JjkResultBean>(dataList));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.details_item, parent, false);
        }

        @Override
        public void bindItem(BaseViewHolder holder, AverageEntity.JjkResultBean bean, int position) {
            ImageView headIv = (ImageView) holder.getView(R.id.header_iv);
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            TextView countTv = (TextView) holder.getView(R.id.tv_data);
            if (isAverageMode) {
                // The placeholder face is set before the logo loads, so a reused row does not keep
                // showing the previous member's picture.
                headIv.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageLoader2.getOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(bean.getLogo(), headIv, options);
                nameTv.setText(bean.getNickName());
                // Average mode shows the nickname and the average step count with a unit suffix
                // appended.
                countTv.setText(bean.getAverageStepNumber() + "步");
            } else {
                headIv.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageLoader2.getOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(bean.getLogo(), headIv, options);
                nameTv.setText(bean.getUserName());
                // Participation is shown as all or nothing: a value of exactly 1 prints 100%, and
                // any other value prints 0%.
                if (bean.getAttendPercent() == 1){
                    countTv.setText("100%");
                }else {
                    countTv.setText("0%");
                }
            }
        }
    }
}
