/*
 * Shows a paged ranking of groups for one activity, fetched with getGroupRank using type "2",
 * where each row has a rank badge, a group name and an average step count. The first page is
 * requested only once the view exists and the page is visible. Pull-to-refresh then restarts from
 * page 1, and load-more appends the next page to the shared items list. A page-1 response also
 * supplies the user's own group, which a sticky header draws above the list and which that
 * header's click opens in GroupDetailsActivity.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;
import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupEntity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.health.enterprise.GroupDetailsActivity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener. pageNo, items and userBelongGroup are shared
 * between those callbacks, loadData's response handler and the nested adapter.
 */
public class GroupListFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.ryclcer)
    RecyclerView ryclcer;

    private View rootView;
    private String activityId;

    /**
     * A 1-based page index sent with each request. Refresh sets it to 1, load-more increments it,
     * and a failed request above page 1 steps it back.
     */
    private int pageNo = 1;
    /**
     * Passed to the API as a string, unchanged.
     */
    private String pageSize = "10";
    /**
     * Taken only from a page-1 response. Both the sticky header view and its click handler read
     * it.
     */
    private EnterPriseGroupEntity.JjkResultBean.UserBelongGroupBean userBelongGroup;
    /**
     * Stays null until the first successful non-empty page, which creates and installs a new
     * adapter. Later pages only notify it.
     */
    private GroupListAdapter adapter;
    /**
     * Holds every row loaded so far, in the order pages arrived. The adapter reads it by position,
     * and refresh clears it.
     */
    private List<EnterPriseGroupEntity.JjkResultBean.ListBean> items = new ArrayList<EnterPriseGroupEntity.JjkResultBean.ListBean>();
    /**
     * Lets the loading dialog appear only on the first loadData call of this fragment instance.
     * Later refreshes and load-more calls still hide the dialog but never show it.
     */
    private boolean loadingShown = false;

    // Data is loaded once both the view exists and the page is visible to the user
    private boolean viewReady;
    private boolean visibleToUser;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint can arrive before or after the view exists, so each side sets its own
        // flag and tries to load.
        viewReady = true;
        tryLoadData();
    }

    /**
     * Loads only when both flags are set, then clears both, so the first page is fetched once per
     * created view. A later visible hint alone finds viewReady false and does nothing until
     * onViewCreated runs again.
     */
    private void tryLoadData() {
        if (viewReady && visibleToUser) {
            loadData();
            viewReady = false;
            visibleToUser = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            // Clearing the flag means a view created while the page is hidden waits for the next
            // visible hint.
            visibleToUser = false;
        }
    }


    /**
     * Stores the id under "activity_id" for onCreateView to read back. Without these arguments,
     * activityId stays null.
     */
    public static Fragment newInstance(String activityId) {
        GroupListFragment fragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putString("activity_id", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then binds smRefresh and ryclcer from this root.
        rootView = View.inflate(getActivity(), R.layout.grouplistfragment_layout, null);
        if (getArguments() != null)
            activityId = getArguments().getString("activity_id");

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so ryclcer and smRefresh are set by now.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // getGroupName returns an empty string for every position. getGroupView builds its view from
        // userBelongGroup alone, whatever the position.
        PowerfulStickyDecoration itemDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // A fresh view is inflated on every call, so no visibility needs resetting here.
                View view = View.inflate(getActivity(), R.layout.group_belong, null);
                TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvPrise = (TextView) view.findViewById(R.id.tv_temp);
                ImageView ivHeader = (ImageView) view.findViewById(R.id.header_iv);
                ImageView ivLift = (ImageView) view.findViewById(R.id.iv_lift);
                ImageView ivRank = (ImageView) view.findViewById(R.id.iv_rank);

                RelativeLayout ivEnter = (RelativeLayout) view.findViewById(R.id.iv_enter);
                ivEnter.setVisibility(View.VISIBLE);

                // The medal here is chosen by the rank value itself, unlike the rows, which go by
                // position. Ranks 1 to 3 show an image, and any other rank, e.g. 7, shows "7" as
                // text.
                if (userBelongGroup.getRank() == 1) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.enterprise_event_score_first);
                } else if (userBelongGroup.getRank() == 2) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.enterprise_event_score_second);
                } else if (userBelongGroup.getRank() == 3) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.enterprise_event_score_third);
                } else {
                    tvRank.setVisibility(View.VISIBLE);
                    ivRank.setVisibility(View.GONE);
                    tvRank.setText(String.valueOf((int) userBelongGroup.getRank()));
                }

                tvName.setText(userBelongGroup.getGroupName());
                tvPrise.setText(userBelongGroup.getAverageStepNumber() + "步");
                ivHeader.setImageResource(R.drawable.prise_group_defalut);

                // 判断升降级图表显示与隐藏
                if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                    ivLift.setVisibility(View.INVISIBLE);
                }
                // An empty keyType has already hidden the icon, and the image set below does not
                // change visibility. Any compareResult other than up, down or equal also hides it.
                String compareResult = userBelongGroup.getCompareResult();
                if ("up".equals(compareResult)) {
                    ivLift.setImageResource(R.drawable.rank_up);
                } else if ("down".equals(compareResult)) {
                    ivLift.setImageResource(R.drawable.rank_down);
                } else if ("equal".equals(compareResult)) {
                    ivLift.setImageResource(R.drawable.rank_nomal);
                } else {
                    ivLift.setVisibility(View.INVISIBLE);
                }

                return view;
            }
        }).setGroupHeight(160).setGroupBackground(Color.parseColor("#ECECEC")).setOnClickListener(new OnGroupClickListener() {
            // Ignores position and id. Every header click opens details for userBelongGroup, with
            // tag set to true.
            @Override
            public void onClick(int position, int id) {
                Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                intent.putExtra("activityID", activityId);
                intent.putExtra("tag", true);
                intent.putExtra("groupId", String.valueOf(userBelongGroup.getGroupId()));
                startActivity(intent);
            }
        }).build();

        ryclcer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryclcer.addItemDecoration(itemDecoration);
        // This adapter is not stored in the adapter field, so loadData's first successful page
        // replaces it with a new one.
        ryclcer.setAdapter(new GroupListAdapter());

        // This fragment is both the refresh and the load-more listener.
        smRefresh.setOnRefreshListener(this);
        smRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Requests page pageNo with type "2". The same callback serves the initial load, refresh and
     * load-more, so it always ends both animations.
     */
    public void loadData() {
        if (!loadingShown) {
            showLoadingDialog();
            loadingShown = true;
        }
        JjkApi.getInstance().getGroupRank(activityId, "2", String.valueOf(pageNo), pageSize, getActivity(), new ApiCallback<EnterPriseGroupEntity>() {

            @Override
            public void onSuccess(EnterPriseGroupEntity responseEntity) {
                hideLoadingDialog();
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                // A code other than "0" and an empty list both disable load-more, so paging stops
                // at the first empty page until refresh enables it again.
                if (responseEntity.getJjk_resultCode().equals("0") && responseEntity.getJjk_result().getList().size() > 0) {
                    List<EnterPriseGroupEntity.JjkResultBean.ListBean> list = responseEntity.getJjk_result().getList();
                    // Later pages leave the header's group unchanged.
                    if (pageNo == 1) {
                        userBelongGroup = responseEntity.getJjk_result().getUserBelongGroup();
                    }
                    // Appends rather than replaces, because refresh has already cleared items
                    // before asking for page 1.
                    for (int i = 0; i < list.size(); i++)
                        items.add(list.get(i));

                    if (adapter == null) {
                        adapter = new GroupListAdapter();
                        ryclcer.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoadingDialog();
                ToastUtil.showShortToast(errMsg);
                // Undoes onLoadMore's increment so the next load-more asks for the same page.
                // Example: pageNo 2 becomes 3, the request fails, and it returns to 2. Page 1 is
                // never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which an earlier empty page or non-"0" code may have turned off.
        smRefresh.setEnableLoadMore(true);
        pageNo = 1;
        items.clear();
        // Notifying right after clearing keeps the RecyclerView's item count in step with the now
        // empty list while the new page loads.
        if (ryclcer.getAdapter() != null) {
            ryclcer.getAdapter().notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request, and onFailure steps it back.
        pageNo++;
        loadData();
    }

    /**
     * Binds group_rank_item rows from items, with one row per entry.
     */
    class GroupListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GroupListViewHolder) holder, position);
        }

        public GroupListViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.group_rank_item, null);
            return new GroupListViewHolder(view);
        }

        public void bindItem(GroupListViewHolder holder, int position) {
            // Medals go by list position, not by the row's rank value: rows 0, 1 and 2 get the
            // first, second and third images, and later rows show getRank cast to int as text.
            // Both views' visibility is set in every branch because holders are reused.
            if (position == 0) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(R.drawable.enterprise_event_score_first);
            } else if (position == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(R.drawable.enterprise_event_score_second);
            } else if (position == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(R.drawable.enterprise_event_score_third);
            } else {
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setText(String.valueOf((int) items.get(position).getRank()));
            }

            holder.nameText.setText(items.get(position).getGroupName());
            // Shows the average step number followed by "步".
            holder.tempText.setText(items.get(position).getAverageStepNumber() + "步");
            holder.headerImage.setImageResource(R.drawable.prise_group_defalut);

            // 判断升降级图表显示与隐藏
            holder.liftImage.setVisibility(View.VISIBLE);
            // The icon was first reset to VISIBLE because a recycled holder may have been hidden.
            // An empty keyType then hides it, even if an image is set below.
            if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                holder.liftImage.setVisibility(View.INVISIBLE);
            }
            // Example: with a non-empty keyType, "down" gives a visible rank_down icon, while a
            // null or unknown value hides it.
            String compareResult = items.get(position).getCompareResult();
            if ("up".equals(compareResult)) {
                holder.liftImage.setImageResource(R.drawable.rank_up);
            } else if ("down".equals(compareResult)) {
                holder.liftImage.setImageResource(R.drawable.rank_down);
            } else if ("equal".equals(compareResult)) {
                holder.liftImage.setImageResource(R.drawable.rank_nomal);
            } else {
                holder.liftImage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the six child views once per holder so that bindItem does no lookups.
         */
        class GroupListViewHolder extends RecyclerView.ViewHolder {
            TextView rankText;
            TextView nameText;
            TextView tempText;
            ImageView headerImage;
            ImageView liftImage;
            ImageView rankImage;

            public GroupListViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.tv_rank);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                tempText = (TextView) itemView.findViewById(R.id.tv_temp);
                headerImage = (ImageView) itemView.findViewById(R.id.header_iv);
                liftImage = (ImageView) itemView.findViewById(R.id.iv_lift);
                rankImage = (ImageView) itemView.findViewById(R.id.iv_rank);
            }
        }
    }
}
