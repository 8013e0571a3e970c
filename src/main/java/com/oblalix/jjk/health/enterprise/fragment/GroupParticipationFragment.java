/*
 * Shows a paged ranking of groups for one activity by participation percentage, fetched with
 * getGroupRank using type "1", where each row has a rank badge, a group name and a percent. The
 * first page is requested only once the view exists and the page is visible. Pull-to-refresh
 * restarts at page 1, and load-more appends the next page to the shared items list. A page-1
 * response also sets the user's own group, which a sticky header draws above the list and which
 * that header's click opens in GroupDetailsActivity with tag false. The trend icon stays hidden in
 * the header and in every row.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Acts as its own refresh and load-more listener. pageNo, items and userBelongGroup are shared by
 * those callbacks, the response handler and the adapter.
 */
public class GroupParticipationFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.ryclcer)
    RecyclerView ryclcer;

    private View rootView;
    private String activityId;
    /**
     * A 1-based page index that is reset by refresh, raised by load-more and stepped back after a
     * failed load-more.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    /**
     * Replaced only by a page-1 response. It feeds the sticky header and its click.
     */
    private EnterPriseGroupEntity.JjkResultBean.UserBelongGroupBean userBelongGroup;

    /**
     * Stays null until the first non-empty successful page installs a new adapter. After that,
     * pages only notify it.
     */
    private GroupParticipationAdapter adapter;
    /**
     * Accumulates rows across pages in arrival order and is cleared by refresh.
     */
    private List<EnterPriseGroupEntity.JjkResultBean.ListBean> items = new ArrayList<EnterPriseGroupEntity.JjkResultBean.ListBean>();
    /**
     * Makes only the first loadData call show the dialog. Every response still hides it.
     */
    private boolean loadingShown = false;

    // Data is loaded once both the view exists and the page is visible to the user
    private boolean viewReady;
    private boolean visibleToUser;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint may come before or after this, so whichever sets the second flag
        // triggers the load.
        viewReady = true;
        tryLoadData();
    }

    /**
     * Fires once both flags are set and then clears both. A later visible hint does nothing until
     * a new view is created.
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
            // A view created while hidden therefore waits for the next visible hint.
            visibleToUser = false;
        }
    }


    /**
     * onCreateView reads the id back from "activity_id". Without these arguments, activityId stays
     * null.
     */
    public static Fragment newInstance(String activityId) {
        GroupParticipationFragment fragment = new GroupParticipationFragment();
        Bundle args = new Bundle();
        args.putString("activity_id", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent before ButterKnife binds the two list views from it.
        rootView = View.inflate(getActivity(), R.layout.group_participation, null);
        if (getArguments() != null)
            activityId = getArguments().getString("activity_id");

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bound views exist by now because onCreateView ran first.
        initRecyclerView();
    }


    private void initRecyclerView() {

        PowerfulStickyDecoration itemDecoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            // Every position returns the same empty name, so the decoration sees all rows as one
            // group. getGroupView ignores position and builds from userBelongGroup.
            @Override
            public String getGroupName(int position) {
                return "";
            }

            @Override
            public View getGroupView(int position) {
                View view = View.inflate(getActivity(), R.layout.group_belong, null);
                TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvTemp = (TextView) view.findViewById(R.id.tv_temp);
                ImageView ivHeader = (ImageView) view.findViewById(R.id.header_iv);
                ImageView ivLift = (ImageView) view.findViewById(R.id.iv_lift);
                ImageView ivRank = (ImageView) view.findViewById(R.id.iv_rank);

                RelativeLayout ivEnter = (RelativeLayout) view.findViewById(R.id.iv_enter);
                ivEnter.setVisibility(View.VISIBLE);

                // Ranks 1 to 3 by value get a medal image. Others show the rank as text, e.g. 5
                // shows "5".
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
                // Scales the fraction by 100 and truncates, e.g. 0.456 becomes "45%".
                tvTemp.setText((int) (userBelongGroup.getPercent() * 100) + "%");
                ivHeader.setImageResource(R.drawable.prise_group_defalut);
                ivLift.setVisibility(View.INVISIBLE);

                return view;
            }
        }).setGroupHeight(160).setGroupBackground(Color.parseColor("#ECECEC")).setOnClickListener(new OnGroupClickListener() {
            // Position and id are ignored. Every click opens the user's own group, with tag false.
            @Override
            public void onClick(int position, int id) {
                Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                intent.putExtra("activityID", activityId);
                intent.putExtra("tag", false);
                intent.putExtra("groupId", String.valueOf(userBelongGroup.getGroupId()));
                startActivity(intent);

            }
        }).build();

        ryclcer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryclcer.addItemDecoration(itemDecoration);
        // Not kept in the adapter field, so the first successful page replaces it with a new
        // adapter.
        ryclcer.setAdapter(new GroupParticipationAdapter());

        smRefresh.setOnRefreshListener(this);
        smRefresh.setOnLoadMoreListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings from onCreateView.
        unbinder.unbind();
    }

    /**
     * Requests page pageNo with type "1". The callback serves the first load, refresh and
     * load-more alike.
     */
    public void loadData() {
        if (!loadingShown) {
            showLoadingDialog();
            loadingShown = true;
        }
        JjkApi.getInstance().getGroupRank(activityId, "1", String.valueOf(pageNo), pageSize, getActivity(), new ApiCallback<EnterPriseGroupEntity>() {

            @Override
            public void onSuccess(EnterPriseGroupEntity responseEntity) {
                hideLoadingDialog();
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                // A non-"0" code or an empty list turns load-more off, so paging stops at the
                // first empty page until refresh turns it back on.
                if (responseEntity.getJjk_resultCode().equals("0") && responseEntity.getJjk_result().getList().size() > 0) {
                    List<EnterPriseGroupEntity.JjkResultBean.ListBean> list = responseEntity.getJjk_result().getList();
                    // Load-more pages never replace the header's group.
                    if (pageNo == 1) {
                        userBelongGroup = responseEntity.getJjk_result().getUserBelongGroup();
                    }
                    // Appends, since refresh empties items before page 1 is requested.
                    for (int i = 0; i < list.size(); i++)
                        items.add(list.get(i));

                    if (adapter == null) {
                        adapter = new GroupParticipationAdapter();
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
                // Reverses onLoadMore's increment so a retry asks for the same page: 3 fails and
                // becomes 2 again. Page 1 stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                ToastUtil.showShortToast(errMsg);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Undoes any earlier disable caused by an empty page.
        smRefresh.setEnableLoadMore(true);
        pageNo = 1;
        items.clear();
        // Notifies the adapter set in initRecyclerView right after clearing, so the list's item
        // count matches the empty items before the new page arrives.
        ryclcer.getAdapter().notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, and onFailure lowers it again.
        pageNo++;
        loadData();
    }

    /**
     * Binds group_rank_item rows from items, one per entry.
     */
    class GroupParticipationAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GroupParticipationViewHolder) holder, position);
        }

        public GroupParticipationViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.group_rank_item, null);
            return new GroupParticipationViewHolder(view);
        }

        public void bindItem(GroupParticipationViewHolder holder, int position) {
            // Medals follow position, not rank value. Rows 0 to 2 get images, and later rows show
            // getRank cast to int. Both views are set in every branch because holders are reused.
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
            // Truncates rather than rounds, e.g. 0.999 shows "99%".
            int percent = (int) (items.get(position).getPercent() * 100);
            holder.tempText.setText(percent + "%");
            holder.headerImage.setImageResource(R.drawable.prise_group_defalut);
            // Set on every bind so a reused holder never shows the trend icon.
            holder.liftImage.setVisibility(View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the six child views once per holder.
         */
        class GroupParticipationViewHolder extends RecyclerView.ViewHolder {
            TextView rankText;
            TextView nameText;
            TextView tempText;
            ImageView headerImage;
            ImageView liftImage;
            ImageView rankImage;

            public GroupParticipationViewHolder(View itemView) {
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
