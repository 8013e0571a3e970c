/*
 * Shows a paged, pull-to-refresh list of health headline rows, some plain articles and some audio
 * lectures, and ties the audio rows to the shared MusicPlayerManager. The first page loads once
 * the view exists and the fragment is visible. Refresh and load-more both go through
 * lectureCallback, which merges pages into articles, rebuilds the player playlist from rows with
 * audio URLs and pushes the list into TopLineAdapter. Taps open a web page or the player screen
 * and record the row in currentIndex, which later LikeEvent and PlayCountEvent adjust. Two local
 * broadcast receivers redraw the rows so play icons and progress follow the player.
 */
package com.oblalix.jjk.smallclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.healthscience.ScenceTopEntity;
import com.oblalix.jjk.event.LikeEvent;
import com.oblalix.jjk.event.PlayCountEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.TimeFormatUtil;
import com.oblalix.jjk.widget.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopLineFragment extends BaseFragment2{

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TopLineAdapter adapter;
    /**
     * Latest track info from MusicInfoReceiver; null until the first broadcast, and bindItem draws
     * progress only when it is set.
     */
    private MusicModel currentMusic;
    /**
     * Last state value carried by a MusicStateReceiver broadcast.
     */
    private int musicState;
    /**
     * Set when the fragment becomes visible; together with viewCreated it gates the first request
     * in loadIfReady.
     */
    private boolean visibleLoaded;
    /**
     * Set in onViewCreated and cleared again once loadIfReady has issued a request.
     */
    private boolean viewCreated;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        // Visibility may arrive before or after the view exists, so both entry points call
        // loadIfReady and whichever comes second starts the load.
        loadIfReady();
    }

    //视图已创建且页面可见时才加载
    private void loadIfReady() {
        // Both flags are cleared after the request, so going hidden and then visible again on the
        // same view issues no second request; viewCreated becomes true again only when the view is
        // recreated.
        if (viewCreated && visibleLoaded) {
            showLoading();
            JjkApi.getInstance().getTopLineList(pageIndex, pageSize, getActivity(), this.lectureCallback);
            viewCreated = false;
            visibleLoaded = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleLoaded = true;
            loadIfReady();
        } else {
            // Clearing on hide makes a view created while off screen wait until the page is shown
            // again.
            visibleLoaded = false;
        }
    }

    /**
     * Row index of the last row or play icon tapped. Like and play-count events update this row.
     */
    public int currentIndex;

    /**
     * Both receivers live as long as the fragment, are registered in onContentViewReady and redraw
     * every row when the player broadcasts.
     */
    MusicStateReceiver musicStateReceiver=new MusicStateReceiver();
    MusicInfoReceiver musicInfoReceiver=new MusicInfoReceiver();

    /**
     * Playlist handed to MusicPlayerManager, rebuilt from scratch on each successful page.
     */
    private List<MusicModel> musicModels;
    /**
     * Every row loaded so far across pages; its indexes are the adapter positions that
     * currentIndex and the click handlers use.
     */
    private List<ScenceTopEntity.JjkResultBean> articles = new ArrayList<>();

    @Override
    protected void onContentViewReady(ViewFinder viewFinder, View rootView) {

        // Needed for the onEventMainThread handlers below; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter intentFilterFromService=new IntentFilter();
        intentFilterFromService.addAction("music_play_info_action");
        // Track-info broadcasts feed currentMusic for the progress bars.
        LocalBroadcastManager.getInstance(getMContext()).registerReceiver(musicInfoReceiver, intentFilterFromService);


        IntentFilter intentFilterFromServiceMusicState=new IntentFilter();
        intentFilterFromServiceMusicState.addAction("action_music_state");
        // State broadcasts trigger a redraw so play and stop icons follow the player.
        LocalBroadcastManager.getInstance(getMContext()).registerReceiver(musicStateReceiver, intentFilterFromServiceMusicState);

        refreshLayout = viewFinder.findView(R.id.smartRefresh);
        recyclerView = viewFinder.findView(R.id.recycler);

        LinearLayoutManager manager = new LinearLayoutManager(getMContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Load-more is switched back on because a short final page turns it off in
                // onSuccess.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);

                // Going back to page 1 makes onSuccess clear articles before adding the fresh
                // page.
                pageIndex = 1;
                showLoading();

                // When audio is playing in play mode 1, command 6004 is sent to the player before
                // the list is reloaded and the playlist replaced.
                if (MusicPlayerManager.getInstance().isPlaying() && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                    MusicPlayerManager.sendCommand(6004);
                }
                JjkApi.getInstance().getTopLineList(pageIndex, pageSize, getActivity(), lectureCallback);

            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshLayout.setEnableLoadMore(true);
                // The page number moves forward before the request; onFailure steps it back, so if
                // page 3 fails pageIndex returns to 2 and the next pull asks for 3 again.
                pageIndex++;
                showLoading();

                JjkApi.getInstance().getTopLineList(pageIndex, pageSize, getActivity(), lectureCallback);

            }
        });
    }

    private int pageSize = 10;
    private int pageIndex = 1;

    /**
     * Shared by the first load, refresh and load-more; which page it applies is decided by the
     * current pageIndex.
     */
    ApiCallback lectureCallback = new ApiCallback<ScenceTopEntity>() {
        @Override
        public void onSuccess(ScenceTopEntity scenceTopEntity) {

            // Both finish calls run on every response because this callback cannot tell a refresh
            // from a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideLoading();
            //隐藏加载状态

            if (scenceTopEntity.getJjk_result() != null && scenceTopEntity.getJjk_resultCode().equals("0")) {
                // Reached only for result code "0" with a non-null list; any other response ends
                // the spinners and leaves articles as they were.
                List<ScenceTopEntity.JjkResultBean> articlesUrls = scenceTopEntity.getJjk_result();

                if (articlesUrls == null) {
                    return;
                }
                // Page 1 replaces the list, later pages append to it.
                if (pageIndex == 1) {
                    articles.clear();
                }
                //重新下拉初始化清空
                articles.addAll(articlesUrls);

                //add MusicModel,list
                musicModels =new ArrayList<>();

                // The playlist covers every loaded row with an audio URL, not only the new page.
                // Each lecture gets its row index i through setPositon, and bindItem compares row
                // positions with the player's current model position. Example: rows 0 article, 1
                // audio, 2 audio yield two models for positions 1 and 2.
                for (int i = 0; i < articles.size(); i++) {
                    ScenceTopEntity.JjkResultBean healthLecture = articles.get(i);
                    if (!TextUtils.isEmpty(healthLecture.getAudio_url())) {
                        HealthLecture lecture = new HealthLecture();
                        lecture.setAudioUrl(healthLecture.getAudio_url());
                        lecture.setCreateTime(String.valueOf(healthLecture.getTime()));
                        lecture.setId(String.valueOf(healthLecture.getId()));
                        lecture.setName(healthLecture.getTitle());
                        lecture.setRemark3(healthLecture.getPlay_count());
                        lecture.setImgUrl(healthLecture.getImage_url());
                        lecture.setPositon(i);
                        MusicModel model = MusicModel.fromLecture(lecture);
                        musicModels.add(model);

                    }

                }
                // The player receives the new list first, then event 2001 is posted on EventBus.
                MusicPlayerManager.getInstance().setPlaylist(musicModels);

                EventBus.getDefault().post(new MusicPlayerManager.MusicPlayerEvent(2001));



                // The adapter is built once; later pages are passed in through updateItems.
                if (adapter == null) {
                    adapter = new TopLineAdapter(getActivity(), articles);
                    recyclerView.setAdapter(adapter);
                }

                adapter.updateItems(articles);

                // The listener is set again on each successful page and reads articles at click
                // time.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                        // Recorded so LikeEvent and PlayCountEvent raised from the opened page
                        // update this row.
                        currentIndex = position;
                        SensorsTracker.trackHealthHotSelect(articles.get(position).getTitle());

                        // Three routes: channel "2" opens getOtherUrl as given; other rows without
                        // audio open the detail URL with query parameters added; rows with audio
                        // open the player screen.
                        if(articles.get(position).getChannel().equals("2")){
                            // The read count rises locally and the row is redrawn, so the visit
                            // shows without reloading the list.
                            articles.get(position).setRead_count(articles.get(position).getRead_count() + 1);
                            adapter.refreshItem(position);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClass(getMContext(), CommonWebviewActivity.class);
                            intent.putExtra("url", articles.get(position).getOtherUrl());
                            intent.putExtra("title", "健康热点");
                            intent.putExtra("extra_page_name", "INFO_RECORD");
                            intent.putExtra("extra_pagetype", 29);
                            intent.putExtra("shareId", String.valueOf(articles.get(position).getId()));
                            intent.putExtra("channel", "2");
                            getMContext().startActivity(intent);

                    }else{
                            if (TextUtils.isEmpty(articles.get(position).getAudio_url())) {

                                SensorsTracker.trackScienceHeadlineView("头条", articles.get(position).getTitle(), String.valueOf(articles.get(position).getId()));

                                articles.get(position).setRead_count(articles.get(position).getRead_count() + 1);
                                adapter.refreshItem(position);
                                String url = articles.get(position).getDetailUrl();

                                DeepLinkRouter.checkShareStatus(String.valueOf(articles.get(position).getId()), "article");

                                // Example: detail URL u and id 42 give u?id=42&userId= followed by
                                // the current member's id; HomeFragment.currentMember must be set
                                // by this point.
                                String webViewUrl = url + "?id=" + articles.get(position).getId() + "&userId=" + HomeFragment.currentMember.getUserId();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setClass(getMContext(), CommonWebviewActivity.class);
                                intent.putExtra("url", webViewUrl);
                                intent.putExtra("title", "健康热点");
                                intent.putExtra("extra_page_name", "INFO_RECORD");
                                intent.putExtra("extra_pagetype", 29);
                                intent.putExtra("shareId", String.valueOf(articles.get(position).getId()));
                                intent.putExtra("channel", "");
                                getMContext().startActivity(intent);

                            } else {
                                SensorsTracker.trackHealthLectureDetail(articles.get(position).getTitle());
                                SensorsTracker.trackHealthLecturePlay("微课堂详情页", articles.get(position).getTitle());
                                // The player screen starts first, then play mode 1 is set,
                                // playback of this article id is requested and the state is set to
                                // 5004.
                                getMContext().startActivity(new Intent(getMContext(), MusicPlayActivity.class));
                                MusicPlayerManager.getInstance().setPlayMode(1);

                                MusicPlayerManager.play(getMContext(), String.valueOf(articles.get(position).getId()));
                                MusicPlayerManager.getInstance().setState(5004);

                            }
                        }
                    }
                });

                // A page shorter than pageSize means the end of the data; for example 7 rows out
                // of 10 switches load-more off until the next refresh.
                if (articlesUrls.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);

                }
            }

        }

        @Override
        public void onFailure(String s) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore; page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            hideLoading();

        }
    };


    /**
     * Applies a like (type 1) or an unlike (type 2) to the row at currentIndex, and any other type
     * only redraws that row. The empty-list check keeps get(currentIndex) from running before a
     * page has loaded.
     */
    public void onEventMainThread(LikeEvent event) {
        if (event != null && articles.size() > 0) {
            if (event.type == 1) {
                articles.get(currentIndex).setLike_count(articles.get(currentIndex).getLike_count() + 1);
            } else if (event.type == 2) {
                articles.get(currentIndex).setLike_count(articles.get(currentIndex).getLike_count() - 1);
            }
            adapter.refreshItem(currentIndex);
        }
    }

    /**
     * Adds one play to the row at currentIndex for type 1 events. play_count is a string, so null
     * becomes "1" and "9" becomes "10".
     */
    public void onEventMainThread(PlayCountEvent event) {
        if (event != null && event.type == 1 && articles.size() > 0) {
            String playCount = articles.get(currentIndex).getPlay_count();
            if (playCount == null) {
                articles.get(currentIndex).setPlay_count("1");
            } else {
                int count = Integer.parseInt(playCount);
                int newPlayCount = count + 1;
                articles.get(currentIndex).setPlay_count(String.valueOf(newPlayCount));
            }
            adapter.refreshItem(currentIndex);
        }
    }

    /**
     * Reverses the three registrations made in onContentViewReady.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getMContext()).unregisterReceiver(musicStateReceiver);
        LocalBroadcastManager.getInstance(getMContext()).unregisterReceiver(musicInfoReceiver);
    }

    /**
     * This layout must contain R.id.smartRefresh and R.id.recycler, which onContentViewReady looks
     * up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.topline_fragment;
    }

    /**
     * Binds ScenceTopEntity rows into small_class_item views in two forms: article rows show tag
     * chips and a read count, while audio rows show a play icon, a progress bar and a play count.
     */
    class TopLineAdapter extends BaseRecyclerAdapter<ScenceTopEntity.JjkResultBean> {

        public TopLineAdapter(Context mContext, List<ScenceTopEntity.JjkResultBean> mData) {
            setInflater(LayoutInflater.from(mContext));
            setContext(mContext);
            // The adapter keeps its own copy of the initial list rather than the list passed in.
            this.setItems(new ArrayList<ScenceTopEntity.JjkResultBean>(mData));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.small_class_item, parent, false);
        }

        @Override
        public void bindItem(BaseViewHolder viewHolder, final ScenceTopEntity.JjkResultBean item, final int position) {
            TextView tv_title = viewHolder.getView(R.id.tv_title);
            FlowLayout flowLayout = viewHolder.getView(R.id.flowLayout);
            TextView audioData = viewHolder.getView(R.id.audio_data);
            TextView amountOfPlay = viewHolder.getView(R.id.amount_of_play);
            RelativeLayout audio = viewHolder.getView(R.id.audio);
            ImageView productimage = viewHolder.getView(R.id.iv_product);
            ImageView playIcon = viewHolder.getView(R.id.iv_player);
            ProgressBar progressBar = viewHolder.getView(R.id.progressbar);
            final View view_item_shop_cart = viewHolder.getView(R.id.view_item_shop_cart);
            View view_shop_cart_top = viewHolder.getView(R.id.view_shop_cart_top);

            // Rows without an audio URL are drawn as articles. Views are recycled, so each branch
            // sets every visibility and height it relies on.
            if (TextUtils.isEmpty(item.getAudio_url())) {

                // The first row gets a 10dp top spacer and all others 5dp.
                if(position == 0){
                    ViewGroup.LayoutParams params = view_shop_cart_top.getLayoutParams();
                    params.height = ReportUtil.dpToPx(10);
                    view_shop_cart_top.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = view_shop_cart_top.getLayoutParams();
                    params.height = ReportUtil.dpToPx(5);
                    view_shop_cart_top.setLayoutParams(params);
                }

                // Only the last row shows the 10dp bottom spacer; every other row hides it.
                if(position == getItems().size()-1){
                    ViewGroup.LayoutParams params = view_item_shop_cart.getLayoutParams();
                    params.height = ReportUtil.dpToPx(10);
                    view_item_shop_cart.setLayoutParams(params);
                    view_item_shop_cart.setVisibility(View.VISIBLE);
                }
                else
                    view_item_shop_cart.setVisibility(View.GONE);

                playIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                // The tag holds the URL last loaded into this ImageView, so rebinding with the
                // same URL skips the reload; a new view has a null tag and loads.
                String url = (String) productimage.getTag();
                if (!item.getImage_url().equals(url)) {
                    productimage.setTag(item.getImage_url());
                    ImageLoader2.loadRoundImage(item.getImage_url(), ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, productimage);
                }
                tv_title.setText(item.getTitle());

                //添加头签
                FlowLayout.LayoutParams flowLayoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Chips left from an earlier item bound to this recycled holder are removed first.
                // One LayoutParams with a 5dp right and 2dp top margin is shared by every chip.
                flowLayout.removeAllViews();
                List<ScenceTopEntity.JjkResultBean.TagListBean> titledatas = item.getTagList();
                TextView tvTag;
                for (int j = 0; j < titledatas.size(); j++) {

                    tvTag = new TextView(getContext());
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tvTag.setTextColor(getContext().getResources().getColor(R.color.red_ff));
                    tvTag.setBackgroundResource(R.drawable.boder_rect_green_half_circle);
                    tvTag.setPadding(ReportUtil.dpToPx(8), ReportUtil.dpToPx(2), ReportUtil.dpToPx(8), ReportUtil.dpToPx(2));
                    tvTag.setText(titledatas.get(j).getTagName());
                    flowLayoutParams.rightMargin = ReportUtil.dpToPx(5);
                    flowLayoutParams.topMargin = ReportUtil.dpToPx(2);
                    flowLayout.addView(tvTag, flowLayoutParams);
                }

                DecimalFormat df = new DecimalFormat("0.0");

                // Counts of 10000 or more are shown in units of ten thousand with one decimal:
                // 12345 becomes 1.2345, shown as "阅读1.2万", while 9999 stays "阅读9999".
                int readCount = item.getRead_count();
                String readcount;
                if (readCount < 10000) {
                    readcount = String.valueOf(readCount);
                    amountOfPlay.setText("阅读" + readcount);
                } else {
                    double count1 = (double) readCount;
                    double count = count1 / 10000;
                    readcount = df.format(count) + "万";
                    amountOfPlay.setText("阅读" + readcount);
                }
                audioData.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(item.getTime())));
            } else {
                if(position == 0){
                    ViewGroup.LayoutParams params = view_shop_cart_top.getLayoutParams();
                    params.height = ReportUtil.dpToPx(10);
                    view_shop_cart_top.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = view_shop_cart_top.getLayoutParams();
                    params.height = ReportUtil.dpToPx(5);
                    view_shop_cart_top.setLayoutParams(params);
                }

                if(position == articles.size()-1){
                    ViewGroup.LayoutParams params = view_item_shop_cart.getLayoutParams();
                    params.height = ReportUtil.dpToPx(10);
                    view_item_shop_cart.setLayoutParams(params);
                    view_item_shop_cart.setVisibility(View.VISIBLE);
                }
                else
                    view_item_shop_cart.setVisibility(View.GONE);

                playIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                tv_title.setText(item.getTitle());

                DecimalFormat df = new DecimalFormat("0.0");

                // play_count is a string: null shows a bare "0", and any other value is parsed and
                // formatted like read counts, so "25000" shows "播放2.5万".
                if (item.getPlay_count() == null) {
                    amountOfPlay.setText("0");
                } else {

                    int playCount = Integer.parseInt(item.getPlay_count());

                    String playcount;
                    if (playCount < 10000) {
                        playcount = String.valueOf(playCount);
                        amountOfPlay.setText("播放" + playcount);
                    } else {
                        double count1 = (double) playCount;
                        double count = count1 / 10000;
                        playcount = df.format(count) + "万";
                        amountOfPlay.setText("播放" + playcount);
                    }
                }

                audioData.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(item.getTime())));

                String url = (String) productimage.getTag();
                if (!item.getImage_url().equals(url)) {
                    productimage.setTag(item.getImage_url());
                    ImageLoader2.loadRoundImage(item.getImage_url(), ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, productimage);

                }

                // Branches on whether this row is the player's current track and on play mode.
                // Another track, or the same track in mode 2, starts this id in mode 1. The same
                // track in mode 1 sends command 6003 if playing and otherwise plays it again.
                // State 5004 is set afterwards on every path.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        currentIndex = position;
                        SensorsTracker.trackHealthHome("healthclass_play");

                        SensorsTracker.trackHealthLecturePlay("微课堂列表", articles.get(currentIndex).getTitle());
                        EventUtil.onEventKeyValue(getContext(), "health_home", "action", "healthclass_play");
                        MusicModel aCurrentModel = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (position != aCurrentModel.getPosition()) {
                            MusicPlayerManager.getInstance().setPlayMode(1);
                            MusicPlayerManager.play(getContext(), String.valueOf(item.getId()));
                        } else if (position == aCurrentModel.getPosition() && MusicPlayerManager.getInstance().getPlayMode() == 2) {
                            MusicPlayerManager.getInstance().setPlayMode(1);
                            MusicPlayerManager.play(getContext(), String.valueOf(item.getId()));
                        } else if (position == aCurrentModel.getPosition() && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                            if (MusicPlayerManager.getInstance().isPlaying()) {
                                MusicPlayerManager.getInstance().setPlayMode(1);
                                MusicPlayerManager.sendCommand(6003);
                            } else {
                                MusicPlayerManager.getInstance().setPlayMode(1);
                                MusicPlayerManager.play(getContext(), String.valueOf(item.getId()));
                            }

                        }
                        MusicPlayerManager.getInstance().setState(5004);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Only the row matching the current track in play mode 1 gets progress and a
                // state-based icon; every other row resets to zero progress and the player icon.
                if (MusicPlayerManager.getInstance().getCurrentMusic().getPosition() == position && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                    if(currentMusic!=null) {
                        // In state 5004 the bar shows 0; otherwise it shows the percent played, so
                        // 30000 of 120000 gives 25.
                        if (MusicPlayerManager.getInstance().getState() == 5004) {
                            progressBar.setProgress(0);

                        } else {
                            float progressf = ((float) currentMusic.getCurrentPosition() / currentMusic.getDuration()) * 100;
                            progressBar.setMax(100);
                            progressBar.setProgress((int) progressf);
                        }
                    }
                    // States 5002, 5005 and 5006 show small_class_stop, and 5003 and 5004 show
                    // small_class_player; any other state keeps the icon from the previous bind.
                    switch (MusicPlayerManager.getInstance().getState()) {
                        case 5002:
                            playIcon.setImageResource(R.mipmap.small_class_stop);
                            break;
                        case 5003:
                            playIcon.setImageResource(R.mipmap.small_class_player);
                            break;
                        case 5004:
                            playIcon.setImageResource(R.mipmap.small_class_player);
                            break;
                        case 5005:
                            playIcon.setImageResource(R.mipmap.small_class_stop);
                            break;
                        case 5006:
                            playIcon.setImageResource(R.mipmap.small_class_stop);
                            break;
                    }

                } else {
                    progressBar.setProgress(0);
                    playIcon.setImageResource(R.mipmap.small_class_player);
                }

            }
        }
    }


    /**
     * Stores the state from the key_music_state extra and redraws every row; broadcasts that
     * arrive before the first page has built the adapter are ignored.
     */
    class MusicStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                MusicState musicState1 = (MusicState) intent.getSerializableExtra("key_music_state");
                musicState = musicState1.state;
                adapter.refreshAll();
            }
        }
    }

    /**
     * Keeps the latest track info from key_music_play_info for the progress bars and redraws every
     * row; ignored until the adapter exists.
     */
    class MusicInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                currentMusic = (MusicModel) intent.getSerializableExtra("key_music_play_info");
                adapter.refreshAll();
            }
        }
    }

}
