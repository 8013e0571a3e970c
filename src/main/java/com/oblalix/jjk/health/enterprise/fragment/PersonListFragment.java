/*
 * Shows a paged ranking of people for one activity, with a pinned header row for the current user,
 * pull-to-refresh and load-more. The activity id arrives in the arguments from newInstance, and
 * data loads lazily once the view exists and the fragment is visible to the user. loadData
 * requests page pageNo, appends the rows to rankList and keeps the page-one personal entry in
 * personalBean, which both the sticky header and RankAdapter read. onRefresh resets to page one
 * and clears the list, onLoadMore advances the page, and a failed call rolls the page back.
 * Tapping a like toggles it on the server and updates the row from the returned count.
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

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.enterprise.PersonTotalEntity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.health.enterprise.view.LikeView;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PersonListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.ryclcer)
    RecyclerView ryclcer;
    private String activityId;
    /**
     * Page to request next: starts at 1, goes up by one per load-more and returns to 1 on refresh.
     */
    private int pageNo = 1;
    /**
     * Page size, sent to the server as a string.
     */
    private String pageSize = "10";
    /**
     * Rows from every page loaded since the last refresh; the adapter reads positions directly
     * from this list.
     */
    private List<PersonTotalEntity.JjkResultBean.ListBean> rankList = new ArrayList<>();
    /**
     * The current user's own entry, taken only from the page-one response; the header and the like
     * checks read it.
     */
    private PersonTotalEntity.JjkResultBean.PersonalBean personalBean;
    /**
     * Stays null until the first successful load that returns rows, which creates and installs it.
     */
    private RankAdapter adapter;
    /**
     * Lazy-load flags: visible is set by setUserVisibleHint and viewCreated by onViewCreated;
     * loadIfVisible needs both and clears both after loading.
     */
    private boolean visible;
    private boolean viewCreated;
    private View rootView;//缓存view
    /**
     * Set on the first loadData call, so the loading dialog appears only for the first request and
     * not for refreshes or later pages.
     */
    private boolean loaded = false;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The fragment may have been made visible before its view existed, so the check runs here
        // as well as in setUserVisibleHint.
        loadIfVisible();
    }

    /**
     * Loads when the second of the two events arrives; clearing both flags means another load
     * needs both a new view and a new visible hint.
     */
    private void loadIfVisible() {
        if (viewCreated && visible) {
            loadData();
            viewCreated = false;
            visible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            loadIfVisible();
        } else {
            // Clearing the flag on hide means a later onViewCreated alone won't load.
            visible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; when no argument bundle is present, activityId stays null.
        rootView = View.inflate(getActivity(), R.layout.personlistfragment_layout, null);
        if (getArguments() != null) {
            activityId = getArguments().getString("activity_id");

        }
        // Assigns smRefresh and ryclcer through PersonListFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so smRefresh and ryclcer are set here.
        initRecycler();
    }

    private void initRecycler() {
        // Sticky decoration whose header shows the current user's own row from personalBean.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new com.gavin.com.library.listener.PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // Reuses the row layout so the header matches the list rows.
                View headerView = View.inflate(getActivity(), R.layout.rank_item, null);
                final TextView tvRank = (TextView) headerView.findViewById(R.id.tv_rank);
                final TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
                TextView scoreText = (TextView) headerView.findViewById(R.id.tv_score);
                ImageView headerIv = (ImageView) headerView.findViewById(R.id.header_iv);
                ImageView liftImage = (ImageView) headerView.findViewById(R.id.iv_lift);
                ImageView rankImage = (ImageView) headerView.findViewById(R.id.iv_rank);
                LikeView likeView = (LikeView) headerView.findViewById(R.id.likeView);
                // Ranks 1 to 3 show a medal image instead of a number; any other rank is cast to
                // int, so the text prints a whole number such as 5.
                if (personalBean.getRank() == 1) {
                    tvRank.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.enterprise_event_score_first);
                } else if (personalBean.getRank() == 2) {
                    tvRank.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.enterprise_event_score_second);
                } else if (personalBean.getRank() == 3) {
                    tvRank.setVisibility(View.GONE);
                    rankImage.setVisibility(View.VISIBLE);
                    rankImage.setImageResource(R.drawable.enterprise_event_score_third);
                } else {
                    tvRank.setVisibility(View.VISIBLE);
                    rankImage.setVisibility(View.GONE);
                    tvRank.setText(String.valueOf((int) personalBean.getRank()));
                }
                tvName.setText(personalBean.getNickName());
                scoreText.setText(personalBean.getTotalScore() + "分");
                // A positive like count shows state 1, otherwise 0; the header always passes false
                // as the last argument.
                if (personalBean.getLikeCount() > 0) {
                    likeView.setLikeState(personalBean.getLikeCount(), 1, false);
                } else {
                    likeView.setLikeState(personalBean.getLikeCount(), 0, false);
                }

                headerIv.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageLoader2.getDisplayOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(personalBean.getLogo(), headerIv, options);
                // With no keyType the arrow is hidden; the branches below only change its image,
                // so they don't undo this.
                if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                    liftImage.setVisibility(View.INVISIBLE);
                }
                // Any comparison value other than up, down or equal, including null, hides the
                // arrow.
                String result = personalBean.getCompareResult();
                if ("up".equals(result)) {
                    liftImage.setImageResource(R.drawable.rank_up);
                } else if ("down".equals(result)) {
                    liftImage.setImageResource(R.drawable.rank_down);
                } else if ("equal".equals(result)) {
                    liftImage.setImageResource(R.drawable.rank_nomal);
                } else {
                    liftImage.setVisibility(View.INVISIBLE);
                }
                return headerView;
            }
        }).setGroupHeight(ReportUtil.dpToPx(60.0F)).setGroupBackground(Color.parseColor("#ECECEC")).build();
        ryclcer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryclcer.addItemDecoration(decoration);
        // This adapter is not stored in the adapter field; the first successful load replaces it
        // with a new one.
        ryclcer.setAdapter(new RankAdapter());
        // The casts pick the listener-specific setter overloads.
        smRefresh.setOnRefreshListener((OnRefreshListener) this);
        smRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    /**
     * Stores the id under activity_id, which onCreateView reads back.
     */
    public static Fragment newInstance(String id) {
        PersonListFragment fragment = new PersonListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadData() {
        if (!loaded) {
            showLoadingDialog();
            loaded = true;
        }
        // The second argument is always the string "1"; page and size are also sent as strings.
        JjkApi.getInstance().getPersonRankList(activityId, "1", String.valueOf(pageNo), pageSize, getActivity(), new ApiCallback<PersonTotalEntity>() {

            @Override
            public void onSuccess(PersonTotalEntity data) {
                hideLoadingDialog();
                // Both finish calls run whichever gesture started the load, ending any running
                // animation.
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                // A code other than "0" or an empty page counts as the end of data: load-more is
                // turned off until the next refresh, and rows already shown stay.
                if (data.getJjk_resultCode().equals("0") && data.getJjk_result().getList().size() > 0) {
                    List<PersonTotalEntity.JjkResultBean.ListBean> list = data.getJjk_result().getList();
                    // Only page one carries the personal entry used by the header.
                    if (pageNo == 1) {
                        personalBean = data.getJjk_result().getPersonal();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        rankList.add(list.get(i));
                    }
                    // On the first success the adapter is null, so one is created and set; later
                    // pages only notify.
                    if (adapter == null) {
                        adapter = new RankAdapter();
                        ryclcer.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: a failure on page 3 leaves pageNo at 2, and the next pull requests
                // 3.
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more in case an empty page turned it off.
        smRefresh.setEnableLoadMore(true);
        pageNo = 1;
        // Clears the list before the request so the new page one isn't appended to old rows;
        // notifying right away keeps the recycler from binding removed positions.
        rankList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // onFailure lowers this again if the request fails.
        pageNo++;
        loadData();
    }

    class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

        @Override
        public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.rank_item, null);
            return new RankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RankViewHolder holder, final int position) {
            // Medals go by position, so the first three rows get them; later rows show the
            // server's rank. Each branch sets the visibility of both views because holders are
            // recycled.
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
                holder.rankText.setText(String.valueOf((int) (rankList.get(position).getRank())));

            }
            // Without keyType, the like view loses focus, and the click handler also returns
            // early.
            if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                holder.likeView.setFocusable(false);
            }
            holder.nameText.setText(rankList.get(position).getNickName());
            holder.scoreText.setText(rankList.get(position).getTotalScore() + "分");
            // The user's own row shows state 1 for a positive count, like the header, and passes
            // false; other rows use their server liked flag and pass true.
            if (personalBean.getUserId() == rankList.get(position).getUserId()) {

                if (rankList.get(position).getLikeCount() > 0) {
                    holder.likeView.setLikeState(rankList.get(position).getLikeCount(), 1, false);
                } else {
                    holder.likeView.setLikeState(rankList.get(position).getLikeCount(), 0, false);
                }

            } else {
                holder.likeView.setLikeState(rankList.get(position).getLikeCount(), rankList.get(position).getIsLiked(), true);
            }

            // The listener captures this position and holder, and it is replaced on every bind.
            holder.likeView.setOnImageViewClickListener(new LikeView.OnImageViewClickListener() {
                @Override
                public void onLike() {

                    // Tapping your own row, or tapping with no keyType, does nothing.
                    if (personalBean.getUserId() == rankList.get(position).getUserId() || TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        return;
                    }
                    // Blocks repeat taps while the request runs; onFailure turns clicks back on.
                    holder.likeView.setClickable(false);
                    showLoadingDialog();
                    JjkApi.getInstance().likePerson(activityId, String.valueOf(rankList.get(position).getUserId()), "1", EnterpriseEventActivity.enterpriseId, getActivity(), new ApiCallback<CommonResult>() {
                        @Override
                        public void onSuccess(CommonResult data) {
                            hideLoadingDialog();
                            // The result string is the new like count; a non-numeric value makes
                            // parseInt throw NumberFormatException.
                            String code = data.getJjk_result();
                            int co = Integer.parseInt(code);

                            // Toggles the local liked flag between 0 and 1 and stores the server
                            // count; a flag other than 0 or 1 changes nothing here.
                            if (rankList.get(position).getIsLiked() == 0) {
                                rankList.get(position).setIsLiked(1);
                                rankList.get(position).setLikeCount(co);
                                holder.likeView.setLikeState(co, 1, true);
                            } else if (rankList.get(position).getIsLiked() == 1) {
                                rankList.get(position).setIsLiked(0);
                                rankList.get(position).setLikeCount(co);
                                holder.likeView.setLikeState(co, 0, true);
                            }
                            // No payload-aware onBindViewHolder is overridden, so this rebinds the
                            // whole row from rankList.
                            notifyItemChanged(position, "ivpayload");
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.showShortToast("点赞失败");
                            holder.likeView.setClickable(true);
                            hideLoadingDialog();
                        }
                    });
                }
            });

            // The placeholder goes in first so a recycled holder doesn't show the previous row's
            // avatar while the image loads.
            holder.headerImage.setImageResource(R.drawable.usercenter_setting_userface);
            DisplayImageOptions options = ImageLoader2.getDisplayOptions(true, R.drawable.usercenter_setting_userface);
            ImageLoader.getInstance().displayImage(rankList.get(position).getLogo(), holder.headerImage, options);
            String result = rankList.get(position).getCompareResult();
            // Visibility is reset both ways on each bind, because a recycled holder may still be
            // INVISIBLE from an earlier row.
            if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                holder.liftImage.setVisibility(View.INVISIBLE);
            } else {
                holder.liftImage.setVisibility(View.VISIBLE);
            }
            if ("up".equals(result)) {
                holder.liftImage.setImageResource(R.drawable.rank_up);
            } else if ("down".equals(result)) {
                holder.liftImage.setImageResource(R.drawable.rank_down);
            } else if ("equal".equals(result)) {
                holder.liftImage.setImageResource(R.drawable.rank_nomal);
            } else {
                holder.liftImage.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            // Counts only list rows; the personal header is drawn by the decoration, not as an
            // item.
            return rankList.size();
        }


        /**
         * Holds the views of one inflated rank_item, looked up once and reused across binds.
         */
        class RankViewHolder extends RecyclerView.ViewHolder {


            TextView rankText;
            TextView nameText;
            TextView scoreText;
            ImageView headerImage;
            ImageView liftImage;
            LikeView likeView;
            ImageView rankImage;

            public RankViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.tv_rank);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                scoreText = (TextView) itemView.findViewById(R.id.tv_score);
                headerImage = (ImageView) itemView.findViewById(R.id.header_iv);
                liftImage = (ImageView) itemView.findViewById(R.id.iv_lift);
                likeView = (LikeView) itemView.findViewById(R.id.likeView);
                rankImage = (ImageView) itemView.findViewById(R.id.iv_rank);
            }
        }

    }
}
