/*
 * Shows one of two paged lists in a fragment, picked by the "type" argument: audio lectures when
 * it equals "微课堂", otherwise health-science articles. The first load waits until the view exists
 * and the fragment is visible. After that, pull-to-refresh resets pageIndex to 1 and load-more
 * increments it, and the callbacks either replace or append rows. Lecture pages become MusicModel
 * items that are handed to MusicPlayerManager as its playlist. Local broadcasts about play state
 * and play info, plus EventBus like and play-count events, redraw rows. Receivers and EventBus are
 * registered in onContentViewReady and released in onDestroy.
 */
package com.oblalix.jjk.smallclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.action.MusicState;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.player.MusicPlayerManager.MusicPlayerEvent;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.entity.healthscience.HealthScience;
import com.oblalix.jjk.event.LikeEvent;
import com.oblalix.jjk.event.PlayCountEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.main.adapter.HealthScienceAdapter;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.TimeFormatUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the page cursor, the adapters and the backing lists as fields, so the refresh, load-more
 * and callback code for both modes can share them.
 */
public class SmallClassFragment extends BaseFragment2 {

    private String pageType;//fragment区别（健康热点或者微课堂）的标识
    private int playState;//音乐播放状态
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SmallClassAdapter lectureAdapter;
    private HealthScienceAdapter scienceAdapter;
    /**
     * Holds the last play info received by MusicInfoReceiver; bindItem reads it to draw the
     * progress of the row that is playing.
     */
    private MusicModel currentMusic;
    /**
     * Rebuilt from every accumulated lecture after each successful lecture load. The same contents
     * are given to the player as its playlist, so row positions line up with the player's index.
     */
    private List<MusicModel> musicModels = new ArrayList<>();
    private HealthLectureList lectureList;//微课堂返回的数据
    private List<HealthLecture> lectures = new ArrayList<>();//微课堂播放列表
    private List<HealthScience.JjkResultBean> scienceList = new ArrayList<>();//健康热点列表
    /**
     * Shared by both modes: the like and play-count event handlers use it to find the row to
     * update.
     */
    public int selectedIndex;//当前点击的索引
    /**
     * A page returning fewer items than this disables load-more. The lecture request does not send
     * it, so it only serves as that threshold there.
     */
    private int pageSize = 10;//微课流默认为10
    /**
     * Shared by refresh, load-more and both callbacks; the callbacks read it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;//页码，默认从第一页开始加载
    /**
     * Read from the arguments and passed to the health-science query and to article tracking.
     */
    private String uniqueText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready, then loads only if the fragment is already visible.
        viewCreated = true;
        loadDataIfReady();
    }

    /**
     * Both flags must be true for the first load; loadDataIfReady resets both afterwards.
     */
    private boolean viewCreated;
    private boolean userVisible;


    /**
     * Reloads once when both flags are set. For example, a visible hint before the view exists
     * sets userVisible only, and the later onViewCreated triggers the load. Because viewCreated is
     * then false, further visible hints do not reload until the view is created again.
     */
    private void loadDataIfReady() {
        if (viewCreated && userVisible) {
            reload();
            viewCreated = false;
            userVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadDataIfReady();
        } else {
            userVisible = false;
        }
    }

    MusicStateReceiver musicStateReceiver = new MusicStateReceiver();
    MusicInfoReceiver musicInfoReceiver = new MusicInfoReceiver();

    @Override
    protected void onContentViewReady(ViewFinder finder, View parent) {
        if (getArguments() != null) {
            // Makes the first load request page 1, so the callbacks clear any old rows.
            pageIndex=1;
            pageType = getArguments().getString("type");
            uniqueText = getArguments().getString("uniqueText");
        }
        // Needed for the onEventMainThread handlers to receive LikeEvent and PlayCountEvent.
        EventBus.getDefault().register(this);
        IntentFilter infoFilter = new IntentFilter();
        // The action strings must match what the player broadcasts; MusicInfoReceiver only sees
        // this action.
        infoFilter.addAction("music_play_info_action");
        //注册本地广播
        android.support.v4.content.LocalBroadcastManager.getInstance(getMContext()).registerReceiver(musicInfoReceiver, infoFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_music_state");
        android.support.v4.content.LocalBroadcastManager.getInstance(getMContext()).registerReceiver(musicStateReceiver, intentFilter);
        refreshLayout = (SmartRefreshLayout) finder.findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) finder.findView(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            // Refresh starts again from page 1, so the success callback clears the list before
            // adding rows.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;//重新加载数据，置为1
                showLoading();
                if (pageType.equals("微课堂")) {//微课堂
                    loadLectures(pageIndex);
                    // When audio is playing in play mode 2, which this fragment sets before every
                    // lecture playback, command 6004 is also sent to the player alongside the
                    // reload.
                    if (MusicPlayerManager.getInstance().isPlaying()) {
                        //当前音频处于播放状态
                        if (MusicPlayerManager.getInstance().getPlayMode() == 2) {
                            MusicPlayerManager.sendCommand(6004);
                        }
                    }
                } else {
                    JjkApi.getInstance().queryHealthScience(uniqueText, pageIndex, pageSize, getActivity(), scienceCallback);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                pageIndex++;
                if (pageType.equals("微课堂")) {//微课堂
                    loadLectures(pageIndex);
                } else {
                    JjkApi.getInstance().queryHealthScience(uniqueText, pageIndex, pageSize, getActivity(), scienceCallback);
                }
            }
        });

    }

    /**
     * Loads the current pageIndex without resetting it; used only for the first visible load.
     */
    private void reload() {
        showLoading();
        if (pageType.equals("微课堂")) {//微课堂
            loadLectures(pageIndex);
        } else {
            JjkApi.getInstance().queryHealthScience(uniqueText, pageIndex, pageSize, getActivity(), scienceCallback);
        }
    }

    /**
     * One callback shared by reload, refresh and load-more. It reads the field pageIndex when the
     * response arrives to decide between clear and append.
     */
    ApiCallback<HealthScience> scienceCallback = new ApiCallback<HealthScience>() {
        @Override
        public void onSuccess(HealthScience result) {
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load-more started it.
            hideLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Only a non-null list with result code "0" changes the rows; any other response
            // leaves the list and the load-more setting untouched.
            if (result.getJjk_result() != null && result.getJjk_resultCode().equals("0")) {
                List<HealthScience.JjkResultBean> scienceResult = result.getJjk_result();
                if (pageIndex == 1) {//加载第一页
                    scienceList.clear();
                }
                scienceList.addAll(scienceResult);
                // The adapter is created on the first success; later pages pass the whole
                // accumulated list to updateItems.
                if (scienceAdapter == null) {
                    scienceAdapter = new HealthScienceAdapter(getActivity(), scienceList);
                    recyclerView.setAdapter(scienceAdapter);
                } else {
                    scienceAdapter.updateItems(scienceList);
                }
                // The listener is set again on every success. A click bumps the read count locally
                // and redraws only that row before opening the web view.
                scienceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, BaseViewHolder holder, int position) {
                        selectedIndex = position;
                        scienceList.get(position).setReadCount(scienceList.get(position).getReadCount() + 1);
                        SensorsTracker.trackHealthHotSelect(scienceList.get(position).getTitle());
                        scienceAdapter.notifyItemChanged(position);
                        // Channel "2" opens the item's otherUrl as is. Other channels build the
                        // detail URL from detailUrl, the id and the current member's user id:
                        // detailUrl D, id 42 and user U give D?id=42&userId=U.
                        if (scienceList.get(position).getChannel().equals("2")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClass(getMContext(), CommonWebviewActivity.class);
                            intent.putExtra("url", scienceList.get(position).getOtherUrl());
                            intent.putExtra("title", "健康热点");
                            intent.putExtra("extra_page_name", "INFO_RECORD");
                            intent.putExtra("extra_pagetype", 29);
                            intent.putExtra("shareId", String.valueOf(scienceList.get(position).getId()));
                            intent.putExtra("channel", "2");
                            getMContext().startActivity(intent);
                        } else {
                            SensorsTracker.trackScienceHeadlineView(uniqueText, scienceList.get(position).getTitle(), String.valueOf(scienceList.get(position).getId()));
                            //跳转检查
                            DeepLinkRouter.checkShareStatus(String.valueOf(scienceList.get(position).getId()), "article");
                            String url = scienceList.get(position).getDetailUrl() + "?id=" + scienceList.get(position).getId() + "&userId=" + HomeFragment.currentMember.getUserId();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClass(getMContext(), CommonWebviewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "健康热点");
                            intent.putExtra("extra_page_name", "INFO_RECORD");
                            intent.putExtra("extra_pagetype", 29);
                            intent.putExtra("shareId", String.valueOf(scienceList.get(position).getId()));
                            intent.putExtra("channel", "");
                            getMContext().startActivity(intent);
                        }
                    }
                });
                // A short page ends paging: with pageSize 10, a page of 7 disables load-more. A
                // page of exactly 10 keeps it enabled, and if the next page returns 0 items,
                // load-more is disabled then.
                if (scienceResult.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }

        @Override
        public void onFailure(String error) {
            hideLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.showShortToast("未知错误");
        }
    };

    /**
     * Type 1 adds one like and type 2 removes one from the article at selectedIndex. Any other
     * type changes nothing but still redraws, and nothing happens while the article list is empty.
     */
    public void onEventMainThread(LikeEvent event) {
        if (event != null) {
            if (scienceList.size() > 0) {
                if (event.type == 1) {
                    scienceList.get(selectedIndex).setLikeCount(scienceList.get(selectedIndex).getLikeCount() + 1);
                } else if (event.type == 2) {
                    scienceList.get(selectedIndex).setLikeCount(scienceList.get(selectedIndex).getLikeCount() - 1);
                }
                scienceAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * For type 1, the lecture's remark3 holds its play count as text. Null counts as 0 and becomes
     * "1", and "9" becomes "10". The whole lecture list is then redrawn.
     */
    public void onEventMainThread(PlayCountEvent event) {
        if (event != null) {
            if (event.type == 1 && musicModels.size() > 0) {
                String playCount = musicModels.get(selectedIndex).getLecture().getRemark3();
                if (playCount == null) {
                    musicModels.get(selectedIndex).getLecture().setRemark3("1");
                } else {
                    musicModels.get(selectedIndex).getLecture().setRemark3(String.valueOf(Integer.parseInt(playCount) + 1));
                }
                lectureAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_class_layout;
    }

    /**
     * 加载微课堂数据
     */
    private void loadLectures(final int pageIndex) {
        JjkApi.getInstance().queryHealthLectures(pageIndex, getMContext(), new ApiCallback<HealthLectureList.HealthLectureListResult>() {
            @Override
            public void onSuccess(HealthLectureList.HealthLectureListResult result) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An unsuccessful result stops the indicators and keeps the current rows,
                // pageIndex and load-more setting.
                if (!result.isSuccess()) {
                    return;
                }
                if (pageIndex == 1) {//加载第一页
                    lectures.clear();
                }
                lectureList = result.getJjk_result();
                if (lectureList == null || lectureList.getHealthLectureList() == null) {
                    return;
                }
                lectures.addAll(lectureList.getHealthLectureList());
                // The playlist is rebuilt from all accumulated lectures rather than just the new
                // page, so MusicModel positions match row positions and the player's index.
                if (lectures != null && lectures.size() > 0) {
                    // 播放列表按当前全部课程重建
                    musicModels.clear();
                    for (HealthLecture healthLecture : lectures) {
                        MusicModel musicModel = MusicModel.fromLecture(healthLecture);
                        musicModels.add(musicModel);
                    }
                    // The player gets the new playlist first, and only then is event 2001 posted
                    // on EventBus.
                    MusicPlayerManager.getInstance().setPlaylist(musicModels);
                    EventBus.getDefault().post(new MusicPlayerEvent(2001));
                    // The adapter keeps its own copy of the list, so after each rebuild
                    // updateItems must be called to show the new models.
                    if (lectureAdapter == null) {
                        lectureAdapter = new SmallClassAdapter(getActivity(), musicModels);
                        recyclerView.setAdapter(lectureAdapter);
                    } else {
                        lectureAdapter.updateItems(musicModels);
                    }
                    lectureAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, BaseViewHolder holder, int position) {
                            selectedIndex = position;
                            SensorsTracker.trackHealthLectureDetail(musicModels.get(position).getName());
                            SensorsTracker.trackHealthLecturePlay("微课堂详情页",musicModels.get(position).getName());
                            getMContext().startActivity(new Intent(getMContext(), MusicPlayActivity.class));
                            MusicPlayerManager.getInstance().setPlayMode(2);
                            MusicPlayerManager.play(getMContext(), musicModels.get(position).getId());
                            MusicPlayerManager.getInstance().setState(5004);
                        }
                    });
                }
                // lectureList cannot be null here because of the earlier return; the page-size
                // rule is the same as for articles.
                if (lectureList.getHealthLectureList().size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Rolls back only if the field still holds the failed page. If page 3 fails while
                // the field is 3, it becomes 2; if a refresh has set the field to 1 in the
                // meantime, it is left alone.
                if (pageIndex > 1 && SmallClassFragment.this.pageIndex == pageIndex) {
                    SmallClassFragment.this.pageIndex = pageIndex - 1;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        android.support.v4.content.LocalBroadcastManager.getInstance(getMContext()).unregisterReceiver(musicStateReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(getMContext()).unregisterReceiver(musicInfoReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds MusicModel rows and reads the fragment's musicModels, currentMusic and selectedIndex
     * directly, so it relies on musicModels matching its own copy.
     */
    class SmallClassAdapter extends BaseRecyclerAdapter<MusicModel> {
        /**
         * Starts at 0 and is updated after each play-button tap; together with the player's index
         * it decides between playing by id and sending command 6003.
         */
        int lastPosition;//记录上一次的位置

        public SmallClassAdapter(Context context, List<MusicModel> items) {
            super();
            setInflater(LayoutInflater.from(context));
            setContext(context);
            // Stores a copy, so later changes to musicModels reach the rows only through
            // updateItems.
            setItems(new ArrayList<>(items));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.small_class_item, parent, false);
        }

        @Override
        public void bindItem(BaseViewHolder holder, MusicModel item, final int position) {
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowLayout);
            TextView audio_data = (TextView) holder.getView(R.id.audio_data);
            TextView amount_of_play = (TextView) holder.getView(R.id.amount_of_play);
            RelativeLayout audio = (RelativeLayout) holder.getView(R.id.audio);
            final ImageView iv_product = (ImageView) holder.getView(R.id.iv_product);
            final ImageView iv_player = (ImageView) holder.getView(R.id.iv_player);
            final ProgressBar progressbar = (ProgressBar) holder.getView(R.id.progressbar);
            View viewShopCart = holder.getView(R.id.view_item_shop_cart);
            View viewShopCartTop = holder.getView(R.id.view_shop_cart_top);

            // The top spacer is 10dp for the first row and 5dp for every other row.
            if (position == 0) {
                ViewGroup.LayoutParams layoutParams = viewShopCartTop.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(10.0F);
                viewShopCartTop.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = viewShopCartTop.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(5.0F);
                viewShopCartTop.setLayoutParams(layoutParams);
            }
            // The bottom spacer shows only on the last row, measured against the size of
            // musicModels.
            if (position == musicModels.size() - 1) {
                ViewGroup.LayoutParams layoutParams = viewShopCart.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(10.0F);
                viewShopCart.setLayoutParams(layoutParams);
                viewShopCart.setVisibility(View.VISIBLE);
            } else {
                viewShopCart.setVisibility(View.GONE);
            }

            tv_title.setText(item.getName());
            DecimalFormat df = new DecimalFormat("0.0");
            // The play count comes from remark3. Null shows "0", and values below 10000 show as
            // is. Larger values are divided by 10000, shown with one decimal and suffixed with 万,
            // so 15000 shows as 1.5万.
            if (item.getLecture().getRemark3() == null) {
                amount_of_play.setText("0");
            } else {
                int amount = Integer.parseInt(item.getLecture().getRemark3());
                if (amount < 10000) {
                    amount_of_play.setText("播放" + String.valueOf(amount));
                } else {
                    String str = df.format(amount / 10000.0) + "万";
                    amount_of_play.setText("播放" + str);
                }
            }
            // publishTime is parsed as a long number, normalised by DateUtil, then shown as a
            // relative time.
            audio_data.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(Long.parseLong(item.getLecture().getPublishTime()))));
            // The view's tag remembers which cover URL was loaded into this recycled ImageView;
            // binding the same URL again skips the reload, and an empty or null tag counts as "".
            String img = (String) iv_product.getTag();
            if (TextUtils.isEmpty(img)) {
                img = "";
            }
            if (!item.getCoverUrl().equals(img)) {
                iv_product.setTag(item.getCoverUrl());
                ImageLoader2.load(item.getCoverUrl(), ReportUtil.dpToPx(5.0F), 5, R.mipmap.health_default_icon, iv_product);
            }
            // Acts only when the last lecture response has items. After choosing between playing
            // and command 6003, it sets state 5004 and records this row in lastPosition; click
            // tracking runs either way.
            iv_player.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectedIndex = position;
                    if (lectureList != null && lectureList.getHealthLectureList() != null && lectureList.getHealthLectureList().size() > 0) {
                        SensorsTracker.trackHealthHome("healthclass_play");
                        SensorsTracker.trackHealthLecturePlay("微课堂列表",musicModels.get(selectedIndex).getName());
                        EventUtil.onEventKeyValue(getContext(), "health_home", "action", "healthclass_play");
                        // A row other than the last one tapped, or than the player's current one,
                        // plays from its URL. On the same row, any state but 2 plays, and state 2
                        // plays when stopped or sends 6003 when playing.
                        if (position != lastPosition || MusicPlayerManager.getInstance().getIndex() != position) {
                            MusicPlayerManager.getInstance().setPlayMode(2);
                            MusicPlayerManager.play(getContext(), item.getId());
                        } else if (position == lastPosition && MusicPlayerManager.getInstance().getPlayMode() != 2) {
                            MusicPlayerManager.getInstance().setPlayMode(2);
                            MusicPlayerManager.play(getContext(), item.getId());
                        } else if (position == lastPosition && MusicPlayerManager.getInstance().getPlayMode() == 2) {
                            if (!MusicPlayerManager.getInstance().isPlaying()) {
                                MusicPlayerManager.getInstance().setPlayMode(2);
                                MusicPlayerManager.play(getContext(), item.getId());
                            } else {
                                MusicPlayerManager.getInstance().setPlayMode(2);
                                MusicPlayerManager.sendCommand(6003);
                            }
                        }
                        MusicPlayerManager.getInstance().setState(5004);
                        lastPosition = position;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Only the row at the player's index, while in play mode 2, shows live progress and a
            // state-based icon; every other row is reset.
            if (MusicPlayerManager.getInstance().getIndex() == position && MusicPlayerManager.getInstance().getPlayMode() == 2) {
                if (currentMusic != null) {
                    // State 5004 shows zero progress. Otherwise progress is position over duration
                    // scaled to 100, so 30000 of 120000 gives 25.
                    if (MusicPlayerManager.getInstance().getState() == 5004) {
                        progressbar.setProgress(0);
                    } else {
                        float progress = (float) currentMusic.getCurrentPosition() / (float) currentMusic.getDuration();
                        progressbar.setMax(100);
                        progressbar.setProgress((int) (progress * 100));
                    }
                }
                // States 5002, 5005 and 5006 show the stop icon, and 5003 and 5004 show the play
                // icon; any other state leaves the icon the recycled view already had.
                switch (MusicPlayerManager.getInstance().getState()) {
                    case 5002:
                        iv_player.setImageResource(R.mipmap.small_class_stop);
                        break;
                    case 5003:
                        iv_player.setImageResource(R.mipmap.small_class_player);
                        break;
                    case 5004:
                        iv_player.setImageResource(R.mipmap.small_class_player);
                        break;
                    case 5005:
                        iv_player.setImageResource(R.mipmap.small_class_stop);
                        break;
                    case 5006:
                        iv_player.setImageResource(R.mipmap.small_class_stop);
                        break;
                }
            } else {
                progressbar.setProgress(0);
                iv_player.setImageResource(R.mipmap.small_class_player);
            }
        }
    }

    /**
     * Stores the broadcast play state and redraws every lecture row; broadcasts that arrive before
     * the lecture adapter exists are ignored.
     */
    class MusicStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lectureAdapter != null) {
                final MusicState state = (MusicState) intent.getSerializableExtra("key_music_state");
                playState = state.state;
                lectureAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Stores the broadcast MusicModel as currentMusic and redraws the rows, which updates the
     * progress bar of the row that is playing.
     */
    class MusicInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lectureAdapter != null) {
                currentMusic = (MusicModel) intent.getSerializableExtra("key_music_play_info");
                lectureAdapter.notifyDataChanged();
            }
        }
    }

}
