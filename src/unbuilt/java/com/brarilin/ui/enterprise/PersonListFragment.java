/*
 * Shows one page of a personal ranking for an event as a paged, pull-to-refresh list, with a
 * sticky header for the current user's own entry. Loading starts lazily, once the view exists and
 * the page is visible. Each request asks for one page, and a successful reply appends its rows to
 * listItems, which the inner adapter reads directly. The first page also supplies personalBean,
 * which the header and each row's like control depend on. Refresh resets to page one, load-more
 * moves to the next page, and a failed request takes the page back. Rows let the user like other
 * people's entries through a second request that updates the row in place.
 */
package com.brarilin.ui.enterprise;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.entity.enterprise.PersonTotalEntity;
import com.brarilin.middleware.image.ImageOptionsFactory;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.enterprise.LikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself on smRefresh for both pull-down refresh and pull-up load-more in initViews.
 */
public class PersonListFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        OnRefreshListener {

    @Bind(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @Bind(R.id.ryclcer)
    RecyclerView ryclcer;
    /**
     * One-based page number sent with each request. Only onRefresh and onDestroyView set it back
     * to 1.
     */
    private int page = 1;
    /**
     * Sent unchanged as the page size of every rank request.
     */
    private String pageSize = "10";
    /**
     * Rows from every page loaded so far, in arrival order. The adapter reads this list itself, so
     * each change shows only after a notify call.
     */
    private List<PersonTotalEntity.JjkResultBean.ListBean> listItems = new ArrayList<>();
    private String activityId; //赛事id
    /**
     * Shown while a like request runs, and dismissed in each of that request's callbacks.
     */
    LoadingDialog loadingDialog;
    private boolean loading = false; //控制loadingDialog显示
    /**
     * The current user's own entry, taken only from a successful page-one reply. The header and
     * the own-row checks in the adapter read it, so they need that reply first.
     */
    private PersonTotalEntity.JjkResultBean.PersonalBean personalBean;
    /**
     * Null until the first page with rows arrives, and null again after onDestroyView. onSuccess
     * creates it when it is null and otherwise only notifies it.
     */
    private PersonAdapter adapter;

    /**
     * Set in onViewCreated and cleared after a load. Together with userVisible it gates tryLoad.
     */
    private boolean viewCreated;
    private boolean userVisible;
    private View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        // If the page was already made visible, this is the second condition, and the load starts
        // here.
        tryLoad();
    }

    // Loads only once both the view exists and the page is visible to the user.
    private void tryLoad() {
        // Both flags are cleared after loading. Switching away and back then only sets userVisible
        // again and loads nothing, so a new load also needs a new view, as after onDestroyView and
        // recreation.
        if (viewCreated && userVisible) {
            loadData();
            viewCreated = false;
            userVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // The hint can come before or after onViewCreated; whichever of the two comes second calls
        // loadData through tryLoad.
        if (isVisibleToUser) {
            userVisible = true;
            tryLoad();
        } else {
            userVisible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. The arguments are read here, so activityId is set before any
        // load, because a load waits at least for onViewCreated.
        rootView = View.inflate(getActivity(), R.layout.personlistfragment_layout, null);

        if (getArguments() != null) {
            activityId = getArguments().getString("activity_id");
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Stores the event ID under "activity_id", the key onCreateView reads back. The arguments stay
     * with the fragment if the system recreates it.
     */
    public static Fragment newInstance(String activityID) {
        PersonListFragment personFragment = new PersonListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activityID);
        personFragment.setArguments(bundle);
        return personFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Afterwards smRefresh and ryclcer are null until the view is bound again, and the next
        // view loads from page 1 into an empty list with an adapter of its own.
        ButterKnife.unbind(this);
        adapter = null;
        page = 1;
        listItems.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound smRefresh and ryclcer, which initViews uses.
        initViews();
    }

    private void initViews() {


        // Used only by the like request in the adapter.
        loadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage("加载中...")
                .setShowMessage(true)
                .setCancelable(false)
                .create();

        // getGroupName gives every position the same name, so all rows fall in one group and a
        // single header, built from personalBean, is drawn above them.
        PowerfulStickyDecoration divider = PowerfulStickyDecoration.Builder.init(new com.gavin.com.library.listener.PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // Builds the header from the row layout rank_item. personalBean must already be
                // set by a page-one reply, since every field below is read from it.
                View header = View.inflate(getActivity(), R.layout.rank_item, null);
                TextView rank = (TextView) header.findViewById(R.id.tv_rank);
                TextView name = (TextView) header.findViewById(R.id.tv_name);
                TextView score = (TextView) header.findViewById(R.id.tv_score);
                ImageView header_iv = (ImageView) header.findViewById(R.id.header_iv);
                ImageView iv_lift = (ImageView) header.findViewById(R.id.iv_lift);
                ImageView iv_rank = (ImageView) header.findViewById(R.id.iv_rank);
                LikeView likeView = (LikeView) header.findViewById(R.id.likeView);

                // Ranks 1 to 3 show a medal image in place of the number. Any other rank shows its
                // value cast to int, e.g. a rank of 7 shows "7".
                if (personalBean.getRank() == 1) {
                    rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageResource(R.drawable.enterprise_event_score_first);
                } else if (personalBean.getRank() == 2) {
                    rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageResource(R.drawable.enterprise_event_score_second);
                } else if (personalBean.getRank() == 3) {
                    rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageResource(R.drawable.enterprise_event_score_third);
                } else {
                    rank.setVisibility(View.VISIBLE);
                    iv_rank.setVisibility(View.GONE);
                    rank.setText(String.valueOf((int) personalBean.getRank()));
                }
                name.setText(personalBean.getNickName());
                score.setText(personalBean.getTotalScore() + "分");
                //点赞量
                if (personalBean.getLikeCount() > 0) {
                    // The own entry passes false as the last argument, as own rows in the list do,
                    // and passes 1 only when its count is above zero, otherwise 0.
                    likeView.setLikeData(personalBean.getLikeCount(), 1, false);
                } else {
                    likeView.setLikeData(personalBean.getLikeCount(), 0, false);
                }
                // The default face shows until the loader replaces it with the logo.
                header_iv.setImageResource(R.drawable.usercenter_setting_userface);
                com.nostra13.universalimageloader.core.DisplayImageOptions options = ImageOptionsFactory.create(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(personalBean.getLogo(), header_iv, options);

                // With no event type the trend icon is hidden, and an image set below does not
                // make it visible again.
                if (TextUtils.isEmpty(EnterpriseEventActivity.eventType)) {
                    iv_lift.setVisibility(View.INVISIBLE);
                }
                String CompareResult = personalBean.getCompareResult();
                // "up", "down" and "equal" pick a trend icon; any other value, null included,
                // hides it.
                if ("up".equals(CompareResult)) {
                    iv_lift.setImageResource(R.drawable.rank_up);
                } else if ("down".equals(CompareResult)) {
                    iv_lift.setImageResource(R.drawable.rank_down);
                } else if ("equal".equals(CompareResult)) {
                    iv_lift.setImageResource(R.drawable.rank_nomal);
                } else {
                    iv_lift.setVisibility(View.INVISIBLE);
                }
                return header;
            }
        })
                .setGroupHeight(160)
                .setGroupBackground(Color.parseColor("#ECECEC"))
                .build();
        ryclcer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ryclcer.addItemDecoration(divider);
        // This adapter is not stored in the adapter field, so the first page with rows replaces it
        // with a new one that is.
        ryclcer.setAdapter(new PersonAdapter());

        smRefresh.setOnRefreshListener((OnRefreshListener) this);
        smRefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is switched back on because an empty page or a non-zero result code turns it
        // off.
        smRefresh.setEnableLoadMore(true);
        page = 1;
        // Emptied, and shown empty, before the request, so page-1 rows are not appended after the
        // old ones.
        listItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advanced before the request. finishFailedLoad takes it back if the request fails, but an
        // empty page leaves it advanced.
        page++;
        loadData();
    }

    public void loadData() {
        // loading is never set back to false, so only the first call shows the indicator; every
        // reply still dismisses it.
        if (!loading) {
            LoadingUtils.showLoading(getActivity(), "数据加载中...");
            loading = true;
        }
        // Asks for page number page with pageSize rows, with the literal "1" as the second
        // argument. The reply arrives in a callback, by which time the view may be gone.
        ApiClient.getInstance().getPersonRankList(activityId, "1", String.valueOf(page), pageSize, new ResponseCallback2() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismissLoading();
                // A reply after onDestroyView is dropped; the next view loads from page 1 again.
                if (smRefresh == null) {
                    return;
                }
                // Both are ended because the reply may answer either a refresh or a load-more.
                smRefresh.finishRefresh();
                smRefresh.finishLoadMore();
                Gson gson = new Gson();
                PersonTotalEntity groupInfoBean = gson.fromJson(result, PersonTotalEntity.class);
                // A page counts as data only with result code "0" and at least one row; otherwise
                // load-more is turned off. For example, if pages 1 and 2 each bring 10 rows and
                // page 3 brings none, load-more stops and page stays 3 until onRefresh sets it to
                // 1.
                if (groupInfoBean.getJjk_resultCode().equals("0") && groupInfoBean.getJjk_result().getList().size() > 0) {
                    List<PersonTotalEntity.JjkResultBean.ListBean> list = groupInfoBean.getJjk_result().getList();
                    // Only page 1 supplies the user's own entry used by the header and the own-row
                    // checks.
                    if (page == 1) {
                        personalBean = groupInfoBean.getJjk_result().getPersonal();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        listItems.add(list.get(i));
                    }
                    // The first page with rows creates the adapter the field keeps; later pages
                    // only notify it of the appended rows.
                    if (adapter == null) {
                        adapter = new PersonAdapter();
                        ryclcer.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    smRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                LoadingUtils.dismissLoading();
                // Shows the message only while the view is still bound.
                if (finishFailedLoad()) {
                    ToastUtils.showMessage(getActivity(), errorMessage);
                }
            }

            @Override
            public void onNetError() {
                LoadingUtils.dismissLoading();
                if (finishFailedLoad()) {
                    ToastUtils.showMessageRes(getActivity(), R.string.usercenter_net_exception);
                }
            }
        });
    }

    /**
     * Takes back the page that failed and ends the refresh or load-more; false once the view is gone.
     */
    private boolean finishFailedLoad() {
        // Never goes below 1. A failed load-more from page 2 to 3 leaves page at 2, so the next
        // load-more asks for 3 again, while a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        // Checked after the page is taken back, so the page count is restored even when the view
        // is gone.
        if (smRefresh == null) {
            return false;
        }
        smRefresh.finishRefresh();
        smRefresh.finishLoadMore();
        return true;
    }


    /**
     * Holds no data of its own: it reads listItems and personalBean from the fragment. Every row
     * uses the same layout and holder type.
     */
    class PersonAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createItemHolder, so each one is a PersonViewHolder.
            PersonViewHolder personViewHolder = (PersonViewHolder) holder;
            bindPersonHolder(personViewHolder, position);
        }

        public PersonViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(getActivity(), R.layout.rank_item, null);
            PersonViewHolder personViewHolder = new PersonViewHolder(v);
            return personViewHolder;
        }

        public void bindPersonHolder(final PersonViewHolder holder, final int position) {
            // The top three list positions get medal images whatever their rank value. From
            // position 3 on, the rank value is shown as a number cast to int.
            if (position == 0) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.enterprise_event_score_first);
            } else if (position == 1) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.enterprise_event_score_second);
            } else if (position == 2) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.enterprise_event_score_third);
            } else {
                holder.rankView.setVisibility(View.VISIBLE);
                holder.rankIconView.setVisibility(View.GONE);
                holder.rankView.setText(String.valueOf((int) listItems.get(position).getRank()));
            }
            // With no event type, the like control is made not focusable.
            if (TextUtils.isEmpty(EnterpriseEventActivity.eventType)) {
                holder.likeView.setFocusable(false);
            }
            holder.nameView.setText(listItems.get(position).getNickName());
            holder.scoreView.setText(listItems.get(position).getTotalScore() + "分");
            // The user's own row passes false as the last argument, and a liked state of 1 only
            // when its count is above zero. Every other row passes its own isLiked flag and true.
            if (personalBean.getUserId() == listItems.get(position).getUserId()) {
                if (listItems.get(position).getLikeCount() > 0) {
                    holder.likeView.setLikeData(listItems.get(position).getLikeCount(), 1, false);
                } else {
                    holder.likeView.setLikeData(listItems.get(position).getLikeCount(), 0, false);
                }
            } else {
                holder.likeView.setLikeData(listItems.get(position).getLikeCount(), listItems.get(position).getIsLiked(), true);
            }
            holder.likeView.setOnImageViewClickListener(new LikeView.OnImageViewClickListener() {
                @Override
                public void onImageClick() {
                    // Tapping one's own row does nothing. Other rows send a like only when an
                    // event type is set.
                    if (personalBean.getUserId() == listItems.get(position).getUserId()) {
                        return;
                    } else {
                        if (!TextUtils.isEmpty(EnterpriseEventActivity.eventType)) {
                            // Made unclickable until a reply comes, so repeated taps send no more
                            // requests. The failure and network-error callbacks make it clickable
                            // again.
                            holder.likeView.setClickable(false);
                            loadingDialog.show();
                            // Sends the row's user ID, the fixed type "1" and the enterprise ID
                            // kept on EnterpriseEventActivity.
                            ApiClient.getInstance().likePerson(activityId, String.valueOf(listItems.get(position).getUserId()), "1", EnterpriseEventActivity.enterpriseId, new ResponseCallback2() {
                                @Override
                                public void onSuccess(String result) {
                                    loadingDialog.dismiss();
                                    // The reply's jjk_result is taken as the new like count. If
                                    // the reply is not JSON, or the key is missing, the count
                                    // becomes 0.
                                    int jjk_result = 0;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        jjk_result = jsonObject.optInt("jjk_result");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Toggles the row's liked flag and stores the new count. For
                                    // example, isLiked 0 with a reply count of 8 becomes liked
                                    // with 8 likes. Flags other than 0 or 1 are left as they are.
                                    if (listItems.get(position).getIsLiked() == 0) {
                                        listItems.get(position).setIsLiked(1);
                                        listItems.get(position).setLikeCount(jjk_result);
                                        holder.likeView.setLikeData(jjk_result, 1, true);
                                    } else if (listItems.get(position).getIsLiked() == 1) {
                                        listItems.get(position).setIsLiked(0);
                                        listItems.get(position).setLikeCount(jjk_result);
                                        holder.likeView.setLikeData(jjk_result, 0, true);
                                    }
                                    // This adapter does not read the payload, so the row is fully
                                    // bound again through onBindViewHolder.
                                    PersonAdapter.this.notifyItemChanged(position, "ivzhangsan");
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    ToastUtils.showMessage(getActivity(), "点赞失败");
                                    holder.likeView.setClickable(true);
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onNetError() {
                                    // Unlike onFailure, no message is shown here.
                                    holder.likeView.setClickable(true);
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                    }

                }
            });
            // Reset first because holders are reused; the loader then replaces the image with the
            // row's logo.
            holder.headerView.setImageResource(R.drawable.usercenter_setting_userface);
            com.nostra13.universalimageloader.core.DisplayImageOptions options = ImageOptionsFactory.create(true, R.drawable.usercenter_setting_userface);
            ImageLoader.getInstance().displayImage(listItems.get(position).getLogo(), holder.headerView, options);

            String CompareResult = listItems.get(position).getCompareResult();
            // Visibility is set on every bind because a recycled holder may still carry INVISIBLE
            // from an earlier row.
            if (TextUtils.isEmpty(EnterpriseEventActivity.eventType)) {
                holder.liftView.setVisibility(View.INVISIBLE);
            } else {
                holder.liftView.setVisibility(View.VISIBLE);
            }
            // Same mapping as the header: "up", "down" and "equal" choose an icon, and anything
            // else hides it.
            if ("up".equals(CompareResult)) {
                holder.liftView.setImageResource(R.drawable.rank_up);
            } else if ("down".equals(CompareResult)) {
                holder.liftView.setImageResource(R.drawable.rank_down);
            } else if ("equal".equals(CompareResult)) {
                holder.liftView.setImageResource(R.drawable.rank_nomal);
            } else {
                holder.liftView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Follows listItems, so rows the fragment appends or clears show after a notify call.
            return listItems.size();
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding does not search
         * the layout each time.
         */
        class PersonViewHolder extends RecyclerView.ViewHolder {

            TextView rankView;
            TextView nameView;
            TextView scoreView;
            ImageView headerView;
            ImageView liftView;
            LikeView likeView;
            ImageView rankIconView;

            public PersonViewHolder(View itemView) {
                super(itemView);
                rankView = (TextView) itemView.findViewById(R.id.tv_rank);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                scoreView = (TextView) itemView.findViewById(R.id.tv_score);
                headerView = (ImageView) itemView.findViewById(R.id.header_iv);
                liftView = (ImageView) itemView.findViewById(R.id.iv_lift);
                likeView = (LikeView) itemView.findViewById(R.id.likeView);
                rankIconView = (ImageView) itemView.findViewById(R.id.iv_rank);
            }
        }
    }
}
