/*
 * Shows a paged list of articles and audio lessons in a pull-to-refresh RecyclerView, and loads
 * the first request only once the view exists and the fragment is visible. Each response goes
 * through one callback. It resets or extends topList, rebuilds the player's playlist from the
 * items that carry an audio URL, and rebinds the adapter. Tapping a row opens a web page for
 * articles or starts playback for audio. Audio rows are drawn from the player singleton plus the
 * state and play info last stored by the two local receivers. EventBus like and play-count events
 * change the item at the last tapped index, and all these registrations are made in initViews and
 * removed in onDestroy.
 */
package com.oblalix.jjk.healthscience;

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
import com.oblalix.jjk.event.LikeEvent;
import com.oblalix.jjk.event.PlayCountEvent;
import com.oblalix.jjk.base.BaseNewFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.action.MusicState;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.healthscience.ScenceTopEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.TimeFormatUtil;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.widget.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopLineFragment extends BaseNewFragment {

    private RecyclerView recycler;
    /**
     * Holds every loaded page in order. It is cleared when page 1 arrives and appended to
     * otherwise, and clicks and events index it by adapter position.
     */
    private List<ScenceTopEntity.JjkResultBean> topList = new ArrayList<>();
    /**
     * Page size sent to the API; a response with fewer items than this turns load-more off.
     */
    private int size = 10;
    /**
     * 1-based page number. Refresh resets it to 1, load-more raises it before the request, and a
     * failure lowers it again while it is above 1.
     */
    private int page = 1;
    /**
     * Created on the first accepted response, so the receivers do nothing before then.
     */
    private TopLineAdapter topAdaper;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * isUIVisible and isViewCreated must both be true for lazyLoad to fire, and lazyLoad clears
     * both once it does.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;
    /**
     * Last play info from MusicPlayReceiver. It is null until the first broadcast, and onBindItem
     * reads its current position and duration for the playing row's progress bar.
     */
    private MusicModel musicModel;
    private int musicState;
    /**
     * Index in topList of the last tapped row or play button; the like and play-count handlers
     * change the item at this index.
     */
    public int positon;
    /**
     * Rebuilt on each accepted response from audio items only. Its indexes therefore skip article
     * rows, which is why each lecture also stores its own topList index.
     */
    private List<MusicModel> musicModelListTop;

    /**
     * Fragment初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets lazyLoad run if setUserVisibleHint already reported the page visible; otherwise the
        // load waits for the visible hint.
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * Runs only when both flags are set, whichever arrives last. Example: a visible hint before
     * the view exists sets isUIVisible, but lazyLoad skips; onViewCreated then sets isViewCreated,
     * and the request for the current page goes out.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            showLoadingDialog();
            HealthApi.getInstance().getTopLineList(page, size, getActivity(), topListener);
            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before or after onViewCreated, so both paths call lazyLoad and the
        // flags decide which one actually loads.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    protected void initViews(ViewFinder finder, View rootView) {
        // Registering here lets the onEventMainThread methods receive LikeEvent and
        // PlayCountEvent; onDestroy undoes this and both receiver registrations.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("music_play_info_action");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(musicPlayReceiver, intentFilter);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_music_state");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(musicStateReceiver, filter);
        smartRefreshLayout = finder.findView(R.id.smartRefresh);
        recycler = finder.findView(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        //刷新和加载的监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled because a short last page may have turned it off
                // earlier.
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(true);
                // Going back to page 1 makes handleTopList clear the list instead of appending to
                // it.
                page = 1;
                showLoadingDialog();
                // Mode 1 is the mode this list sets before it starts playback. Playback started
                // from here is therefore stopped before the playlist is rebuilt from fresh data.
                if (MusicPlayerManager.getInstance().isPlaying() && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                    //关闭列表播放发送的信息
                    MusicPlayerManager.sendCommand(6004);
                }
                HealthApi.getInstance().getTopLineList(page, size, getActivity(), topListener);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                // The page is raised before the request; onFailure lowers it again so a retry asks
                // for the same page.
                page = page + 1;
                showLoadingDialog();
                HealthApi.getInstance().getTopLineList(page, size, getActivity(), topListener);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topline_fragment;
    }

    /**
     * Shared by the first load, refresh and load-more. On failure the loading dialog and spinners
     * are hidden, a raised page number is lowered again, and the list stays as it was.
     */
    ApiCallback topListener = new ApiCallback<ScenceTopEntity>() {

        @Override
        public void onSuccess(ScenceTopEntity scenceTopListEntity) {
            // Spinners and the loading dialog are stopped inside handleTopList, including for
            // responses it rejects.
            handleTopList(scenceTopListEntity);
        }

        @Override
        public void onFailure(String msg) {
            hideLoadingDialog();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Example: a load-more for page 3 fails, page drops back to 2, and the next pull asks
            // for page 3 again. Page 1 is never lowered.
            if (page > 1) {
                page = page - 1;
            }
        }


    };

    /**
     * Stops the refresh, load-more and dialog first, so they close whatever the response holds.
     * Only a non-null result with code "0" changes the list; otherwise everything stays as it was.
     */
    private void handleTopList(ScenceTopEntity scenceTopListEntity) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        hideLoadingDialog();
        if (scenceTopListEntity.getJjk_result() != null && scenceTopListEntity.getJjk_resultCode().equals("0") ) {
            List<ScenceTopEntity.JjkResultBean> top_list = scenceTopListEntity.getJjk_result();
            if (top_list != null) {
                // Page 1 replaces the contents, while later pages are appended after the rows
                // already loaded.
                if (page == 1) {
                    topList.clear();
                }
                //添加音频到音频管理
                topList.addAll(top_list);
                // Built from the whole of topList, not just the new page, so the playlist covers
                // every loaded page. Example: rows 0 article, 1 audio, 2 audio give two models
                // whose lectures carry indexes 1 and 2.
                musicModelListTop = new ArrayList<MusicModel>();
                for (int i = 0; i < topList.size(); i++) {
                    ScenceTopEntity.JjkResultBean jjkResultBean = topList.get(i);
                    if (!TextUtils.isEmpty(jjkResultBean.getAudio_url())) {
                        HealthLecture healthLecture = new HealthLecture();
                        healthLecture.setAudioUrl(jjkResultBean.getAudio_url());
                        healthLecture.setCreateTime(String.valueOf(jjkResultBean.getTime()));
                        healthLecture.setId(String.valueOf(jjkResultBean.getId()));
                        healthLecture.setName(jjkResultBean.getTitle());
                        healthLecture.setRemark3(jjkResultBean.getPlay_count());
                        healthLecture.setImgUrl(jjkResultBean.getImage_url());
                        // Stores the row's index in topList rather than in the playlist; the
                        // adapter compares the current music's position with its own row position.
                        healthLecture.setPositon(i);
                        MusicModel musicModel = MusicModel.fromLecture(healthLecture);
                        musicModelListTop.add(musicModel);
                    }
                }
                MusicPlayerManager.getInstance().setPlaylist(musicModelListTop);
                EventBus.getDefault().post(new MusicPlayerManager.MusicPlayerEvent(2001));
                // The adapter is created once, and later responses reuse it.
                if (topAdaper == null) {
                    topAdaper = new TopLineAdapter(getActivity(), topList);
                    recycler.setAdapter(topAdaper);
                }
                // The constructor copies the list it is given, so topList is passed again here to
                // pick up each new page.
                topAdaper.setDataList(topList);
                // The listener reads topList at click time, so it always sees the current contents
                // even though it is set again on every response.
                topAdaper.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, BaseViewHolder holder, int position) {
                        //统计健康热点事件
                        SensorsTracker.trackHealthHotSelect(topList.get(position).getTitle());
                        // Remembered so that a like or play-count event coming back from the
                        // opened page updates this row.
                        positon = position;
                        // Channel "2" items open their otherUrl as is, with channel "2" passed on
                        // to the web page.
                        if (topList.get(position).getChannel().equals("2")) {
                            int amountReading = topList.get(position).getRead_count();
                            // The read count is raised locally and the row redrawn before the page
                            // opens, so the list shows the new count without a reload.
                            amountReading = amountReading + 1;
                            //更改阅读数
                            topList.get(position).setRead_count(amountReading);
                            //刷新数据
                            topAdaper.notifyItemChanged(position);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClass(mContext, CommonWebviewActivity.class);
                            intent.putExtra("url",
                                    topList.get(position).getOtherUrl());
                            intent.putExtra("title", "健康热点");
                            //代表文章
                            intent.putExtra("extra_page_name", "INFO_RECORD");
                            intent.putExtra("extra_pagetype", 29);
                            intent.putExtra("shareId", String.valueOf(topList.get(position).getId()));
                            intent.putExtra("channel", "2");
                            mContext.startActivity(intent);
                        } else {

                            // Items without audio open their detail URL with the id and user id
                            // appended. Example: id 42 gives detailUrl + "?id=42&userId=" + the
                            // current member's id. This assumes HomeFragment.currentMember is set.
                            if (TextUtils.isEmpty(topList.get(position).getAudio_url())) {
                                //统计（事件）
                                SensorsTracker.trackScienceHeadlineView("头条", topList.get(position).getTitle(), String.valueOf(topList.get(position).getId()));
                                int amountReading = topList.get(position).getRead_count();
                                amountReading = amountReading + 1;
                                topList.get(position).setRead_count(amountReading);
                                topAdaper.notifyItemChanged(position);
                                String url = topList.get(position).getDetailUrl();
                                DeepLinkRouter.checkShareStatus(String.valueOf(topList.get(position).getId()), "article");
                                String healthDescUrl = url + "?id=" + topList.get(position).getId() + "&userId=" + HomeFragment.currentMember.getUserId();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setClass(mContext, CommonWebviewActivity.class);
                                intent.putExtra("url", healthDescUrl);
                                intent.putExtra("title", "健康热点");
                                //代表文章
                                intent.putExtra("extra_page_name", "INFO_RECORD");
                                intent.putExtra("extra_pagetype", 29);
                                intent.putExtra("shareId", String.valueOf(topList.get(position).getId()));
                                //区分健康热点和头条
                                intent.putExtra("channel", "");
                                mContext.startActivity(intent);
                            } else {
                                //微课堂统计
                                SensorsTracker.trackHealthLectureDetail(topList.get(position).getTitle());
                                SensorsTracker.trackHealthLecturePlay("微课堂详情页",topList.get(position).getTitle());
                                //打开微课堂详情
                                mContext.startActivity(new Intent(mContext, MusicPlayActivity.class));
                                MusicPlayerManager.getInstance().setPlayMode(1);
                                MusicPlayerManager.play(mContext, String.valueOf(topList.get(position).getId()));
                                MusicPlayerManager.getInstance().setState(5004);
                            }

                        }
                    }
                });
                // A short page means no more data. Example: with size 10, a page of 7 (or 0) items
                // turns load-more off until the next refresh turns it on again.
                if (top_list.size() < size) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * 自定义头条adapter
     */
    class TopLineAdapter extends BaseRecyclerAdapter<ScenceTopEntity.JjkResultBean> {

        /**
         * Copies the given list, so later changes to topList reach the adapter only through
         * setDataList.
         */
        public TopLineAdapter(Context context, List<ScenceTopEntity.JjkResultBean> datas) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.dataList = new ArrayList<>(datas);
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.small_class_item, parent, false);
        }

        /**
         * Binds one item layout two ways. Rows without an audio URL hide the player controls and
         * show tags and a read count; audio rows show a play button and progress tied to the
         * player state.
         */
        @Override
        public void onBindItem(BaseViewHolder holder, final ScenceTopEntity.JjkResultBean jjkResultBean, final int position) {
            TextView tv_title = holder.getView(R.id.tv_title);
            FlowLayout flowLayout = holder.getView(R.id.flowLayout);
            TextView audio_data = holder.getView(R.id.audio_data);
            TextView amount_of_play = holder.getView(R.id.amount_of_play);
            RelativeLayout layout_audio = holder.getView(R.id.audio);
            ImageView iv_product = holder.getView(R.id.iv_product);
            ImageView iv_player = holder.getView(R.id.iv_player);
            ProgressBar progressBar = holder.getView(R.id.progressbar);
            View item_shopCart = holder.getView(R.id.view_item_shop_cart);//分割线
            View view_shopCart_top = holder.getView(R.id.view_shop_cart_top);//分割线
            boolean isEmpty = TextUtils.isEmpty(jjkResultBean.getAudio_url());
            if (isEmpty) {
                // The top divider is 10dp on the first row and 5dp elsewhere. The bottom divider
                // shows only on the last row, at 10dp.
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = view_shopCart_top.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(10);
                    view_shopCart_top.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = view_shopCart_top.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(5);
                    view_shopCart_top.setLayoutParams(layoutParams);
                }
                if (position == getDataList().size() - 1) {
                    ViewGroup.LayoutParams layoutParams = item_shopCart.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(10);
                    item_shopCart.setLayoutParams(layoutParams);
                    item_shopCart.setVisibility(View.VISIBLE);
                } else {
                    item_shopCart.setVisibility(View.GONE);
                }
                iv_player.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // The ImageView's tag holds the URL already loaded into this recycled view, so the
                // same image is not loaded twice. The item's image URL must be non-null here.
                String imgUrl = (String) iv_product.getTag();
                if (!jjkResultBean.getImage_url().equals(imgUrl)) {
                    iv_product.setTag(jjkResultBean.getImage_url());
                    ImageLoader2.loadRoundedImage(jjkResultBean.getImage_url(),
                            ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, iv_product);
                }
                tv_title.setText(jjkResultBean.getTitle());
                // One LayoutParams object is shared by every tag view, since all tags get the same
                // margins.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                //设置边距
                flowLayout.removeAllViews();
                List<ScenceTopEntity.JjkResultBean.TagListBean> tagList = jjkResultBean.getTagList();
                for (int i = 0; i < tagList.size(); i++) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tv.setTextColor(context.getResources().getColor(R.color.red_ff));
                    tv.setBackgroundResource(R.drawable.boder_rect_green_half_circle);
                    tv.setPadding(ReportUtil.dpToPx(8)
                            , ReportUtil.dpToPx(2), ReportUtil.dpToPx(8), ReportUtil.dpToPx(2));
                    tv.setText(tagList.get(i).getTagName());
                    layoutParams.rightMargin = ReportUtil.dpToPx(5);
                    layoutParams.topMargin = ReportUtil.dpToPx(2);
                    flowLayout.addView(tv, layoutParams);
                }
                DecimalFormat df = new DecimalFormat("0.0");
                int amountReading = jjkResultBean.getRead_count();
                // Counts under 10000 are shown in full. Larger counts are divided by 10000 and
                // shown with one decimal plus 万. Example: 12345 gives 1.2345, which is formatted
                // as "1.2", so the row shows "阅读1.2万".
                if (amountReading < 10000) {
                    amount_of_play.setText("阅读" + String.valueOf(amountReading));
                } else {
                    double reading = Double.valueOf(amountReading);
                    reading = reading / 10000;
                    String reading1 = df.format(reading) + "万";
                    amount_of_play.setText("阅读" + reading1);
                }
                //音频日期
                audio_data.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(jjkResultBean.getTime())));
            } else {
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = view_shopCart_top.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(10);
                    view_shopCart_top.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = view_shopCart_top.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(5);
                    view_shopCart_top.setLayoutParams(layoutParams);
                }
                //最后一个是分割线为10,中间为5,第一个为10
                if (position == topList.size() - 1) {
                    ViewGroup.LayoutParams layoutParams = item_shopCart.getLayoutParams();
                    layoutParams.height = ReportUtil.dpToPx(10);
                    item_shopCart.setLayoutParams(layoutParams);
                    item_shopCart.setVisibility(View.VISIBLE);
                } else {
                    item_shopCart.setVisibility(View.GONE);
                }
                iv_player.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tv_title.setText(jjkResultBean.getTitle());
                DecimalFormat df = new DecimalFormat("0.0");
                // A null play count shows a bare "0" with no prefix. Otherwise the string is
                // parsed as an int, so a non-numeric count throws here; the same 万 rule as the
                // read count applies.
                if (jjkResultBean.getPlay_count() == null) {
                    amount_of_play.setText("0");
                } else {
                    int reading = Integer.parseInt(jjkResultBean.getPlay_count());
                    if (reading < 10000) {
                        amount_of_play.setText("播放" + String.valueOf(reading));
                    } else {
                        double readings = Double.valueOf(reading);
                        readings = readings / 10000;
                        String reading1 = df.format(readings) + "万";
                        amount_of_play.setText("播放" + reading1);
                    }
                }
                //音频日期
                audio_data.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(jjkResultBean.getTime())));
                String imgUrl = (String) iv_product.getTag();
                if (!jjkResultBean.getImage_url().equals(imgUrl)) {
                    iv_product.setTag(jjkResultBean.getImage_url());
                    ImageLoader2.loadRoundedImage(jjkResultBean.getImage_url(),
                            ReportUtil.dpToPx(5), 5, R.mipmap.health_default_icon, iv_product);
                }
                iv_player.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // Records this row so that a later PlayCountEvent increments its count.
                        positon = position;
                        //统计
                        SensorsTracker.trackHealthHome("healthclass_play");
                        SensorsTracker.trackHealthLecturePlay("微课堂列表",topList.get(positon).getTitle());
                        EventUtil.onEventKeyValue(context, "health_home", "action", "healthclass_play");
                        // getCurrentMusic must return non-null. A different row, or the same row
                        // in mode 2, starts this id in mode 1. The same row in mode 1 starts again
                        // if stopped, or sends command 6003 if playing. In any other mode, only
                        // the state is set.
                        MusicModel musicModel = MusicPlayerManager.getInstance().getCurrentMusic();
                        if (position != musicModel.getPosition()) {
                            MusicPlayerManager.getInstance().setPlayMode(1);
                            MusicPlayerManager.play(context, String.valueOf(jjkResultBean.getId()));
                        } else if (position == musicModel.getPosition() && MusicPlayerManager.getInstance().getPlayMode() == 2) {
                            MusicPlayerManager.getInstance().setPlayMode(1);
                            MusicPlayerManager.play(context, String.valueOf(jjkResultBean.getId()));
                        } else if (position == musicModel.getPosition() && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                            if (!MusicPlayerManager.getInstance().isPlaying()) {
                                MusicPlayerManager.getInstance().setPlayMode(1);
                                MusicPlayerManager.play(context, String.valueOf(jjkResultBean.getId()));
                            } else {
                                MusicPlayerManager.getInstance().setPlayMode(1);
                                MusicPlayerManager.sendCommand(6003);
                            }
                        }
                        // Every tap leaves the state at 5004 until the player broadcasts a new
                        // state.
                        MusicPlayerManager.getInstance().setState(5004);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                //当前音频是否播放
                if (MusicPlayerManager.getInstance().getCurrentMusic().getPosition() == position && MusicPlayerManager.getInstance().getPlayMode() == 1) {
                    if (musicModel != null) {
                        if (MusicPlayerManager.getInstance().getState() == 5004) {
                            progressBar.setProgress(0);
                        } else {
                            // Progress is a percentage of the duration. Example: 30000 of 120000
                            // gives 25.
                            float progress = musicModel.getCurrentPosition() / (float) musicModel.getDuration() * 100;
                            progressBar.setMax(100);
                            progressBar.setProgress((int) progress);
                        }
                    }
                    // States 5002, 5005 and 5006 show the stop icon, and 5003 and 5004 show the
                    // play icon. Any other state leaves whatever icon the view already had.
                    switch (MusicPlayerManager.getInstance().getState()) {
                        //开始
                        case 5002:
                            iv_player.setImageResource(R.mipmap.small_class_stop);
                            break;
                        //暂停
                        case 5003:
                            iv_player.setImageResource(R.mipmap.small_class_player);
                            break;
                        case 5004:
                            //第一次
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
                    //让状态全部是默认状态
                    progressBar.setProgress(0);
                    iv_player.setImageResource(R.mipmap.small_class_player);
                }
            }
        }
    }

    /**
     * Kept as fields so that the same instances registered in initViews are the ones unregistered
     * in onDestroy.
     */
    MusicStateReceiver musicStateReceiver = new MusicStateReceiver();
    MusicPlayReceiver musicPlayReceiver = new MusicPlayReceiver();

    /**
     * Stores each "action_music_state" broadcast's state and redraws every row. It reads the
     * "key_music_state" extra as non-null.
     */
    class MusicStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (topAdaper != null) {
                MusicState musicState = (MusicState) intent.getSerializableExtra("key_music_state");
                TopLineFragment.this.musicState = musicState.state;
                topAdaper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores each "music_play_info_action" broadcast's play info, which onBindItem uses for the
     * progress bar, then redraws every row.
     */
    class MusicPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (topAdaper != null) {
                MusicModel musicModel = (MusicModel) intent.getSerializableExtra("key_music_play_info");
                TopLineFragment.this.musicModel = musicModel;
                topAdaper.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the three registrations made in initViews, so neither the bus nor the receivers
        // keep this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(musicStateReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(musicPlayReceiver);
    }

    /**
     * 点赞的返回
     *
     * @param likeEvent
     */
    public void onEventMainThread(LikeEvent likeEvent) {
        // topList gains items only in handleTopList, which also creates the adapter, so a
        // non-empty list means topAdaper exists. Type 1 adds a like, type 2 removes one, and any
        // other type only redraws the row at positon.
        if (likeEvent!=null&&topList.size()>0) {
            if (likeEvent.type == 1) {
                //代表点赞数加1
                int likeCount = topList.get(positon).getLike_count();
                topList.get(positon).setLike_count(likeCount + 1);
            } else if (likeEvent.type == 2) {
                //代表取消点赞
                int likeCount = topList.get(positon).getLike_count();
                topList.get(positon).setLike_count(likeCount - 1);
            }
            topAdaper.notifyItemChanged(positon);
        }
    }

    /**
     * 微课堂播放量返回
     * @param musicPlayEvent
     */
    public void onEventMainThread(PlayCountEvent musicPlayEvent) {
        if (musicPlayEvent != null) {
            // Only type 1 is handled. A null count becomes "1", and otherwise the number is parsed
            // and raised, for example "9" becomes "10", which the row then shows as "播放10".
            if (musicPlayEvent.type == 1&&topList.size()>0) {
                //播放数加1
                String playCount = topList.get(positon).getPlay_count();
                if (playCount==null){
                    playCount="1";
                    topList.get(positon).setPlay_count(playCount);
                }else{
                    playCount=String.valueOf(Integer.parseInt(playCount)+1);
                    topList.get(positon).setPlay_count(playCount);
                }
                topAdaper.notifyItemChanged(positon);
            }
        }
    }

}
