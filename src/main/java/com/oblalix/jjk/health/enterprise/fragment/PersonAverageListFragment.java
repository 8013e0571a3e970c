/*
 * Shows a paged list of people with their average step counts for one activity, fetched from
 * JjkApi and appended to rankList, with a pinned header for the current user's own entry. The
 * first fetch waits until the view exists and the page is visible. Pull-to-refresh resets to page
 * 1, and load-more moves to the next page. RankAdapter draws the rankList rows and sends like
 * toggles back through JjkApi, then updates the row from the reply. The static
 * EnterpriseEventActivity.keyType controls liking and the rank-change arrow in both the header and
 * the rows.
 */
package com.oblalix.jjk.health.enterprise.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.oblalix.jjk.R;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.enterprise.PersonTotalEntity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.widget.dialog.LoadingDialog;
import com.oblalix.jjk.health.enterprise.view.LikeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;


public class PersonAverageListFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener {
    private Unbinder unbinder;

    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    private View rootView;
    @BindView(R.id.ryclcer)
    RecyclerView ryclcer;
    private List<String> titles = new ArrayList<>();
    private PersonAverageListFragment.RankAdapter adapter;
    private String activityId;
    /**
     * One-based page number sent with each request. Load-more raises it before fetching, and a
     * failed fetch lowers it again.
     */
    private int page = 1;
    /**
     * Page size, passed to the API as a string.
     */
    private String pageSize = "10";

    /**
     * visible and viewCreated are the two conditions tryLoad waits for. Both are cleared after the
     * first load, so later visibility changes do not fetch again.
     */
    private boolean visible;
    private boolean viewCreated;

    /**
     * Holds every page fetched since the last refresh, and the adapter reads it by position.
     */
    private List<PersonTotalEntity.JjkResultBean.ListBean> rankList = new ArrayList<>();
    /**
     * The current user's own entry, taken only from the page-1 reply. The sticky header reads it,
     * and bindRank uses it to find the user's own row.
     */
    private PersonTotalEntity.JjkResultBean.PersonalBean personal;
    LoadingDialog loadingDialog;

    /**
     * The hint can arrive before or after the view exists. Whichever of this and onViewCreated
     * comes second starts the load through tryLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            tryLoad();
        } else {
            visible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.person_average_fragment, null);
        // activityId comes from the bundle filled by newInstance. Without arguments it stays null
        // and is passed to the API unchanged.
        if (getArguments() != null) {
            activityId = getArguments().getString("activity_id");
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    // Loads once, only after the view exists and the page has become visible.
    private void tryLoad() {
        if (viewCreated && visible) {
            loadData();
            viewCreated = false;
            visible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onViewCreated, so the decoration, layout manager and refresh
        // listeners may be attached after the first request has started. Its reply arrives through
        // the asynchronous callback.
        initView();
    }

    private void initView() {

        loadingDialog = new LoadingDialog(getActivity());
        // The pinned header shows the current user's own ranking row.
        PowerfulStickyDecoration build = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Every position returns the same empty group name, so the decoration treats the
                // whole list as one group and draws a single header above it.
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // Each call inflates a fresh header view and fills it from personal.
                View view = View.inflate(getActivity(), R.layout.rank_item, null);
                TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
                ImageView iv = (ImageView) view.findViewById(R.id.header_iv);
                ImageView ivLift = (ImageView) view.findViewById(R.id.iv_lift);
                ImageView rankIv = (ImageView) view.findViewById(R.id.iv_rank);
                LikeView likeView = (LikeView) view.findViewById(R.id.likeView);

                // The header picks a podium icon from the server's rank value 1 to 3. List rows
                // pick it by adapter position instead.
                if (personal.getRank() == 1) {
                    tvRank.setVisibility(View.GONE);
                    rankIv.setVisibility(View.VISIBLE);
                    rankIv.setImageResource(R.drawable.enterprise_event_score_first);
                } else if (personal.getRank() == 2) {
                    tvRank.setVisibility(View.GONE);
                    rankIv.setVisibility(View.VISIBLE);
                    rankIv.setImageResource(R.drawable.enterprise_event_score_second);
                } else if (personal.getRank() == 3) {
                    tvRank.setVisibility(View.GONE);
                    rankIv.setVisibility(View.VISIBLE);
                    rankIv.setImageResource(R.drawable.enterprise_event_score_third);
                } else {
                    tvRank.setVisibility(View.VISIBLE);
                    rankIv.setVisibility(View.GONE);
                    tvRank.setText(String.valueOf((int) personal.getRank()));
                }
                tvName.setText(personal.getNickName());
                tvScore.setText(personal.getAverageStepNumber() + "步");
                // The like is shown as set whenever the count is above zero. The final false
                // differs from other users' rows, which pass true.
                if (personal.getLikeCount() > 0){
                    likeView.setLikeState(personal.getLikeCount(),1,false);
                }else {
                    likeView.setLikeState(personal.getLikeCount(),0,false);
                }
                iv.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
                // With no keyType the arrow is hidden. The compareResult branch below may still
                // set its image, but nothing there makes it visible again.
                if(TextUtils.isEmpty(EnterpriseEventActivity.keyType)){
                    ivLift.setVisibility(View.INVISIBLE);
                }
                ImageLoader.getInstance().displayImage(personal.getLogo(), iv, options);
                String compareResult = personal.getCompareResult();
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
        }).setGroupHeight(160).setGroupBackground(Color.parseColor("#ECECEC")).build();
        ryclcer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryclcer.addItemDecoration(build);
        // This adapter instance is not stored in the adapter field, so the first successful load
        // replaces it with a new one.
        ryclcer.setAdapter(new PersonAverageListFragment.RankAdapter());
        smRefresh.setOnRefreshListener(this);
        smRefresh.setOnLoadMoreListener(this);

    }

    /**
     * Stores activityId under the key that onCreateView reads back.
     */
    public static Fragment newInstance(String activityId) {
        PersonAverageListFragment fragment = new PersonAverageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Set on the first loadData call and never cleared in this class, so the loading dialog is
     * shown only for the first request.
     */
    private boolean loading = false;

    public void loadData() {
        if (!loading) {
            showLoadingDialog();
            loading = true;
        }
        // Requests the current page at pageSize rows for activityId. Both callbacks end the
        // refresh and load-more animations, whichever of the two started the call.
        JjkApi.getInstance().getPersonRankList(activityId, "2", String.valueOf(page), pageSize, getActivity(), new ApiCallback<PersonTotalEntity>() {
            @Override
            public void onSuccess(PersonTotalEntity personTotalEntity) {
                hideLoadingDialog();
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                // A result code other than "0" and an empty list are handled the same way:
                // load-more is switched off until the next refresh. For example, if page 4 comes
                // back empty, pulling up stops fetching, and onRefresh turns it back on.
                if (personTotalEntity.getJjk_resultCode().equals("0") && personTotalEntity.getJjk_result().getList().size() > 0) {
                    List<PersonTotalEntity.JjkResultBean.ListBean> list = personTotalEntity.getJjk_result().getList();
                    if (page == 1) {
                        // Later pages keep the personal entry taken from page 1.
                        personal = personTotalEntity.getJjk_result().getPersonal();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        rankList.add(list.get(i));
                    }

                    // adapter stays null until the first non-empty reply, which installs a new
                    // RankAdapter. Later pages only notify it.
                    if (adapter == null) {
                        adapter = new PersonAverageListFragment.RankAdapter();
                        ryclcer.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String jjk_result) {
                hideLoadingDialog();
                // Lowering the page makes the next load-more ask for the same page again. For
                // example, load-more moves page from 2 to 3, the call fails, page returns to 2,
                // and the next pull requests 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                ToastUtil.showShortToast(jjk_result);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Turns load-more back on, since an empty reply or a failing result code may have switched
        // it off.
        smRefresh.setEnableLoadMore(true);
        page = 1;
        // The list is cleared and the adapter notified before fetching, so old rows do not stay on
        // screen while page 1 loads.
        rankList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, and onFailure undoes it.
        page++;
        loadData();
    }

    /**
     * Binds rankList items into rank_item rows. It reads the outer fragment's rankList, personal,
     * activityId and loadingDialog.
     */
    class RankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRank((RankViewHolder) holder, position);
        }

        public RankViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.rank_item, null);
            return new RankViewHolder(view);
        }

        public void bindRank(final RankViewHolder holder, final int position) {

            // The first three positions get podium icons whatever their rank field says. Later
            // rows show getRank() cut down to an int.
            if (position == 0) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.enterprise_event_score_first);
            } else if (position == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.enterprise_event_score_second);
            } else if (position == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.enterprise_event_score_third);
            } else {
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setText(String.valueOf((int) rankList.get(position).getRank()));
            }
            if(TextUtils.isEmpty(EnterpriseEventActivity.keyType)){
                holder.likeView.setFocusable(false);
            }
            holder.nameText.setText(rankList.get(position).getNickName());
            holder.scoreText.setText(rankList.get(position).getAverageStepNumber() + "步");
            // The current user's own row shows its like count but is not likeable.
            if(personal.getUserId() == rankList.get(position).getUserId()){
                if (rankList.get(position).getLikeCount() > 0){
                    holder.likeView.setLikeState(rankList.get(position).getLikeCount(),1,false);
                }else {
                    holder.likeView.setLikeState(rankList.get(position).getLikeCount(),0,false);
                }
            }else {
                // Other users' rows take isLiked from the server and pass true, unlike the user's
                // own row.
                holder.likeView.setLikeState(rankList.get(position).getLikeCount(),rankList.get(position).getIsLiked(),true);
            }
            // Each bind sets a new listener that captures this position and holder.
            holder.likeView.setOnImageViewClickListener(new LikeView.OnImageViewClickListener() {
                @Override
                public void onLike() {
                    // Clicks do nothing on the user's own row, and on every row when keyType is
                    // empty.
                    if (!(personal.getUserId() == rankList.get(position).getUserId())) {
                        if(TextUtils.isEmpty(EnterpriseEventActivity.keyType)){
                            return;
                        }
                        // The like view stays unclickable while the request is in flight. Only the
                        // failure path makes it clickable again here.
                        holder.likeView.setClickable(false);
                        loadingDialog.show();
                        JjkApi.getInstance().likePerson(activityId, String.valueOf(rankList.get(position).getUserId()), "2", EnterpriseEventActivity.enterpriseId, getActivity(), new ApiCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult response) {
                                loadingDialog.dismiss();

                                // The response's jjk_result is taken as the new like count. It
                                // stays 0 if it is not a number.
                                int result = 0;
                                try {
                                    result = Integer.parseInt(response.getJjk_result());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // isLiked is flipped between 0 and 1, and the count is replaced by
                                // the server's value. Any other isLiked value leaves the entry
                                // unchanged.
                                if (rankList.get(position).getIsLiked() == 0){
                                    rankList.get(position).setIsLiked(1);
                                    rankList.get(position).setLikeCount(result);
                                    holder.likeView.setLikeState(result,1,true);
                                }else if (rankList.get(position).getIsLiked() == 1){
                                    rankList.get(position).setIsLiked(0);
                                    rankList.get(position).setLikeCount(result);
                                    holder.likeView.setLikeState(result,0,true);
                                }
                                // This adapter never reads the payload, because the payload
                                // overload of onBindViewHolder is not overridden. RecyclerView
                                // therefore falls back to a full bindRank of the row.
                                notifyItemChanged(position, "ivluowei");
                            }

                            @Override
                            public void onFailure(String response) {
                                loadingDialog.dismiss();
                                holder.likeView.setClickable(true);
                                ToastUtil.showShortToast("点赞失败");
                            }
                        });
                    }
                }
            });
            // The default avatar is set before the asynchronous image load, so a recycled holder
            // does not show the previous row's picture in the meantime.
            holder.avatarView.setImageResource(R.drawable.usercenter_setting_userface);
            DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
            ImageLoader.getInstance().displayImage(rankList.get(position).getLogo(), holder.avatarView, options);
            // Reset to visible because a recycled holder may still be hidden from an earlier row.
            // It is hidden again when keyType is empty or compareResult is not recognised.
            holder.liftIcon.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(EnterpriseEventActivity.keyType)){
                holder.liftIcon.setVisibility(View.INVISIBLE);
            }
            String compareResult = rankList.get(position).getCompareResult();
            if ("up".equals(compareResult)) {
                holder.liftIcon.setImageResource(R.drawable.rank_up);
            } else if ("down".equals(compareResult)) {
                holder.liftIcon.setImageResource(R.drawable.rank_down);
            } else if ("equal".equals(compareResult)) {
                holder.liftIcon.setImageResource(R.drawable.rank_nomal);
            } else {
                holder.liftIcon.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return rankList.size();
        }

        /**
         * Keeps the child views of one rank_item row, so binding does not search the view tree
         * each time.
         */
        class RankViewHolder extends RecyclerView.ViewHolder {
            TextView rankText;
            TextView nameText;
            TextView scoreText;
            ImageView avatarView;
            ImageView liftIcon;
            ImageView rankIcon;
            LikeView likeView;

            public RankViewHolder(View view) {
                super(view);
                rankText = (TextView) view.findViewById(R.id.tv_rank);
                nameText = (TextView) view.findViewById(R.id.tv_name);
                scoreText = (TextView) view.findViewById(R.id.tv_score);
                avatarView = (ImageView) view.findViewById(R.id.header_iv);
                liftIcon = (ImageView) view.findViewById(R.id.iv_lift);
                rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
                likeView = (LikeView) view.findViewById(R.id.likeView);
            }
        }
    }
}
