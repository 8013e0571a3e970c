/*
 * Shows one tab of a paged list that holds either audio lectures or the articles of one category,
 * chosen by the "type" argument. Data loads lazily once the view exists and the tab is visible.
 * Refresh and load-more then ask HealthApi for page 1 or the next page, and the callbacks fill
 * shared lists and attach an adapter to the single RecyclerView. Lecture results become MusicModel
 * items that are also handed to MusicPlayerManager as its playlist. Local broadcasts about
 * playback, and EventBus like and play-count events, update rows in memory and redraw the list;
 * positon ties a click to those later events.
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
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.entity.healthscience.HealthScience;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.adapter.HealthScienceAdapter;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.TimeFormatUtil;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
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

public class SmallClassFragment extends BaseNewFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler;
    private MusicListAdapter adapter;
    private HealthScienceAdapter healthAdapter;
    /**
     * Created with the fragment so the same instances can be registered in initViews and
     * unregistered in onDestroy.
     */
    MusicStateReceiver musicStateReceiver = new MusicStateReceiver();
    MusicPlayReceiver musicPlayReceiver = new MusicPlayReceiver();
    private int musicState;
    /**
     * Latest playback info from MusicPlayReceiver; bindView draws progress from it on the playing
     * row and draws none while it is null.
     */
    private MusicModel musicModel;
    /**
     * Holds only the most recent lecture page; the play button does nothing while it is null or
     * empty.
     */
    private HealthLectureList lectureList;
    /**
     * Rebuilt from every loaded lecture, and used as the player's playlist, the adapter's data and
     * the list that positon indexes.
     */
    private List<MusicModel> musicModelList = new ArrayList<>();
    /**
     * Lectures from all loaded pages; cleared when a page-1 result arrives.
     */
    private List<HealthLecture> lectureLists = new ArrayList<>();
    /**
     * Articles from all loaded pages; cleared when a page-1 result arrives while page is 1.
     */
    private List<HealthScience.JjkResultBean> lists = new ArrayList<>();

    /**
     * Page size; a page returning fewer items than this turns load-more off, e.g. 7 items against
     * 10.
     */
    private int size = 10;
    private boolean isViewCreated;
    private boolean isUIVisible;
    /**
     * Starts at 1, is raised before each load-more request and is lowered again when that request
     * fails.
     */
    private int page = 1;
    private String titleType;
    /**
     * Row index of the last click; LikeEvent reads it against the articles and PlayCountEvent
     * against the lectures.
     */
    public int positon;
    /**
     * Category key, sent with each article request and with article tracking.
     */
    private String uniqueText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * Loads only when both flags are set, so the trigger can come from either onViewCreated or
     * setUserVisibleHint, whichever arrives second. Clearing both means that showing the tab again
     * does not fetch again until a new view is created.
     */
    private void lazyLoad() {
        if(isViewCreated && isUIVisible) {
            getData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_class_layout;
    }

    @Override
    protected void initViews(ViewFinder finder, View realContentView) {
        // Without arguments, titleType and uniqueText stay null.
        if (getArguments() != null) {
            page = 1;
            titleType = getArguments().getString("type");
            uniqueText = getArguments().getString("uniqueText");
        }
        // Registration lets the two onEventMainThread methods receive LikeEvent and
        // PlayCountEvent.
        EventBus.getDefault().register(this);
        // Playback-info broadcasts feed MusicPlayReceiver; state broadcasts below feed
        // MusicStateReceiver.
        IntentFilter playIntent = new IntentFilter();
        playIntent.addAction("music_play_info_action");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(musicPlayReceiver,playIntent);

        IntentFilter broadcastIntent = new IntentFilter();
        broadcastIntent.addAction("action_music_state");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(musicStateReceiver,broadcastIntent);
        smartRefreshLayout = (SmartRefreshLayout) finder.findView(R.id.smartRefresh);
        recycler = (RecyclerView) finder.findView(R.id.recycler);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes the callbacks replace the lists instead of appending to
                // them.
                page = 1;
                showLoadingDialog();
                if (titleType.equals("微课堂")) {
                    getHealthLecture(page);
                    // On the lecture tab, command 6004 is sent only when the player is playing in
                    // mode 2.
                    if (MusicPlayerManager.getInstance().isPlaying()&&MusicPlayerManager.getInstance().getPlayMode()==2){
                        MusicPlayerManager.sendCommand(6004);
                    }
                } else {
                    //获取单个分类的数据
                    HealthApi.getInstance().getCategoryArticles(uniqueText,page,size, getActivity(),listener);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoadingDialog();
                // The page is raised before the request; both failure callbacks undo it, so 3
                // becomes 4 and goes back to 3 if the request fails.
                page = page + 1;
                if (titleType.equals("微课堂")) {
                    getHealthLecture(page);
                } else {
                    HealthApi.getInstance().getCategoryArticles(uniqueText, page, size, getActivity(), listener);
                }
            }
        });

    }

    /**
     * Fetches whatever page currently holds, which is 1 on a first load.
     */
    private void getData() {
        showLoadingDialog();
        if (titleType.equals("微课堂")) {
            getHealthLecture(page);
        } else {
            HealthApi.getInstance().getCategoryArticles(uniqueText,page,size,getActivity(),listener);
        }
    }

    /**
     * Shared article callback. It reads the field page, not the page the request was made with.
     */
    ApiCallback listener = new ApiCallback() {

        @Override
        public void onSuccess(Object result) {
            handleResult((HealthScience) result);
        }

        public void handleResult(HealthScience healthScience) {
            hideLoadingDialog();
            // Both finish calls run so the spinner stops whichever gesture started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // A null result or a code other than "0" leaves the list as it was, though the
            // spinners have already stopped.
            if (healthScience.getJjk_result() == null || !healthScience.getJjk_resultCode().equals("0")) {
                return;
            }
            final List<HealthScience.JjkResultBean> list = healthScience.getJjk_result();
            if (page == 1) {
                lists.clear();
            }
            lists.addAll(list);
            // The first result creates and attaches the adapter; later results pass the same lists
            // object to setData.
            if (healthAdapter == null) {
                healthAdapter = new HealthScienceAdapter(getActivity(), lists);
                recycler.setAdapter(healthAdapter);
            } else {
                healthAdapter.setData(lists);
            }
            // The listener is set again on every result and reads lists at click time.
            healthAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BaseViewHolder holder, int position) {
                    // Stores the row for later LikeEvents, raises its read count in memory and
                    // redraws only that row.
                    positon = position;
                    lists.get(position).setReadCount(lists.get(position).getReadCount() + 1);
                    SensorsTracker.trackHealthHotSelect(lists.get(position).getTitle());
                    healthAdapter.notifyItemChanged(position);
                    // Channel "2" opens otherUrl directly. Any other channel builds a URL from the
                    // detail URL, the id and the current user, e.g. detail URL D, id 42 and user U
                    // give D?id=42&userId=U.
                    if (lists.get(position).getChannel().equals("2")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setClass(mContext, CommonWebviewActivity.class);
                        intent.putExtra("url", lists.get(position).getOtherUrl());
                        intent.putExtra("title", "健康热点");
                        intent.putExtra("extra_page_name", "INFO_RECORD");
                        intent.putExtra("extra_pagetype", 29);
                        intent.putExtra("shareId", String.valueOf(lists.get(position).getId()));
                        intent.putExtra("channel", "2");
                        mContext.startActivity(intent);
                    } else {
                        SensorsTracker.trackScienceHeadlineView(uniqueText, lists.get(position).getTitle(), String.valueOf(lists.get(position).getId()));
                        DeepLinkRouter.checkShareStatus(String.valueOf(lists.get(position).getId()), "article");
                        String url = lists.get(position).getDetailUrl() + "?id=" + lists.get(position).getId() + "&userId=" + HomeFragment.currentMember.getUserId();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setClass(mContext, CommonWebviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "健康热点");
                        intent.putExtra("extra_page_name", "INFO_RECORD");
                        intent.putExtra("extra_pagetype", 29);
                        intent.putExtra("shareId", String.valueOf(lists.get(position).getId()));
                        intent.putExtra("channel", "");
                        mContext.startActivity(intent);
                    }

                }
            });
            // Load-more stays on only while pages come back full; with size 10, a page of 10 keeps
            // it on and a page of 9 turns it off.
            if (list.size() < size) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            hideLoadingDialog();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Page 1 is never lowered, so a failed first load or refresh retries page 1.
            if (page > 1) {
                page = page - 1;
            }
            ToastUtil.showShortToast("网络错误");
        }
    };

    /**
     * Type 1 adds a like and type 2 removes one on the row at positon; any other type only
     * redraws. Nothing happens before articles have loaded.
     */
    public void onEventMainThread(LikeEvent event) {
        if (event == null || lists.size() <= 0) return;
        if (event.type == 1) {
            lists.get(positon).setLikeCount(lists.get(positon).getLikeCount() + 1);
        } else if (event.type == 2) {
            lists.get(positon).setLikeCount(lists.get(positon).getLikeCount() - 1);
        }
        healthAdapter.notifyDataSetChanged();
    }

    /**
     * Only type 1 counts. remark3 holds the play count as a decimal string: null becomes "1", and
     * otherwise it is parsed and raised, so "9999" becomes "10000", which bindView then shows as
     * 1.0 with the 万 suffix.
     */
    public void onEventMainThread(PlayCountEvent event) {
        if (event == null || event.type != 1 || musicModelList.size() <= 0) {
            return;
        }
        String amountOfPlay = musicModelList.get(positon).getLecture().getRemark3();
        if (amountOfPlay == null) {
            musicModelList.get(positon).getLecture().setRemark3("1");
        } else {
            musicModelList.get(positon).getLecture().setRemark3(String.valueOf(Integer.parseInt(amountOfPlay) + 1));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the three registrations made in initViews.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(musicStateReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(musicPlayReceiver);
        EventBus.getDefault().unregister(this);
    }

    //微课堂列表
    private void getHealthLecture(final int pageNumber) {
        // pageNumber is captured so this callback can tell the page it asked for apart from the
        // current page field.
        HealthApi.getInstance().getHealthLectures(pageNumber, mContext, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLectureResult((HealthLectureList.HealthLectureListResult) result);
            }

            public void handleLectureResult(HealthLectureList.HealthLectureListResult result) {
                hideLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // An unsuccessful result returns before any list is touched.
                if (!result.isSuccess()) {
                    return;
                }
                if (pageNumber == 1) {
                    lectureLists.clear();
                }
                // Only this page's result is kept in lectureList, while lectureLists keeps
                // accumulating.
                lectureList = result.getJjk_result();
                if (lectureList != null && lectureList.getHealthLectureList() != null) {
                    lectureLists.addAll(lectureList.getHealthLectureList());
                    if (lectureLists != null && lectureLists.size() > 0) {
                        // lectureLists holds every loaded page, so rebuild the models from it
                        musicModelList.clear();
                        for (HealthLecture bean : lectureLists) {
                            MusicModel model = MusicModel.fromLecture(bean);
                            musicModelList.add(model);
                        }
                        // The player gets the full list, so its index lines up with adapter
                        // positions, which bindView relies on when it compares getIndex() with
                        // position. Event 2001 is posted after the playlist is replaced.
                        MusicPlayerManager.getInstance().setPlaylist(musicModelList);
                        EventBus.getDefault().post(new MusicPlayerManager.MusicPlayerEvent(2001));
                        if (adapter == null) {
                            adapter = new MusicListAdapter(getActivity(), musicModelList);
                            recycler.setAdapter(adapter);
                        } else {
                            adapter.setData(musicModelList);
                        }
                        // A row click opens the player screen, switches to mode 2, plays that
                        // row's id and sets state 5004.
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, BaseViewHolder holder, int postion) {
                                SensorsTracker.trackHealthLectureDetail(musicModelList.get(postion).getName());
                                SensorsTracker.trackHealthLecturePlay("微课堂详情页",musicModelList.get(postion).getName());
                                mContext.startActivity(new Intent(mContext,MusicPlayActivity.class));
                                MusicPlayerManager.getInstance().setPlayMode(2);
                                MusicPlayerManager.play(mContext, musicModelList.get(postion).getId());
                                MusicPlayerManager.getInstance().setState(5004);
                            }
                        });
                    }
                    // Load-more is decided by the size of this page alone, not by the accumulated
                    // total.
                    if (lectureList.getHealthLectureList().size() < size) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Page is lowered only if no other request has changed it meanwhile: a failed page
                // 4 takes page from 4 to 3, but if a refresh has already reset page to 1, it stays
                // 1.
                if (pageNumber > 1 && page == pageNumber) {
                    page = pageNumber - 1;
                }
            }
        });
    }

    /**
     * Copies the given items into its own dataList, so the fragment's list can be cleared and
     * rebuilt without changing rows until setData is called.
     */
    class MusicListAdapter extends BaseRecyclerAdapter<MusicModel> {
        /**
         * Kept for the adapter's lifetime, which spans refreshes because the adapter is created
         * only once.
         */
        int lastClickedPosition = -1;

        public MusicListAdapter(Context context, List<MusicModel> items) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.dataList = new ArrayList<MusicModel>(items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.small_class_item, parent, false);
        }

        @Override
        public void bindView(BaseViewHolder viewHolder, final MusicModel model, final int position) {
            TextView textView = (TextView) viewHolder.getView(R.id.tv_title);
            FlowLayout flowLayout = (FlowLayout) viewHolder.getView(R.id.flowLayout);
            TextView timeText = (TextView) viewHolder.getView(R.id.audio_data);
            TextView amount = (TextView) viewHolder.getView(R.id.amount_of_play);
            RelativeLayout audio = (RelativeLayout) viewHolder.getView(R.id.audio);
            ImageView iconImage = (ImageView) viewHolder.getView(R.id.iv_product);
            final ImageView playImage = (ImageView) viewHolder.getView(R.id.iv_player);
            final ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.progressbar);
            final View view = viewHolder.getView(R.id.view_item_shop_cart);
            final View topView = viewHolder.getView(R.id.view_shop_cart_top);
            // The first row gets a 10dp top spacer and the others 5dp; only the row at the last
            // index of musicModelList shows a 10dp bottom spacer.
            if (position == 0) {
                android.view.ViewGroup.LayoutParams params = topView.getLayoutParams();
                params.height = ReportUtil.dpToPx(10.0F);
                topView.setLayoutParams(params);
            } else {
                android.view.ViewGroup.LayoutParams params = topView.getLayoutParams();
                params.height = ReportUtil.dpToPx(5.0F);
                topView.setLayoutParams(params);
            }

            if (position == musicModelList.size() - 1) {
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ReportUtil.dpToPx(10.0F);
                view.setLayoutParams(params);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            textView.setText(model.getName());

            // A missing count shows "0" with no prefix. Counts under 10000 are shown whole; larger
            // ones are divided by 10000 and given one decimal place, so 123456 gives 12.3456 and
            // shows as 12.3 with the 万 suffix.
            final DecimalFormat df = new DecimalFormat("0.0");
            if(model.getLecture().getRemark3()==null){
                amount.setText("0");
            }else {
                int number =  Integer.parseInt(model.getLecture().getRemark3());
                if(number<10000){
                    amount.setText("播放"+String.valueOf(number));
                }else {
                    double doubleNum = (double)number;
                    double giveupLast = doubleNum/10000;
                    String str = df.format(giveupLast)+"万";
                    amount.setText("播放"+str);
                }
            }

            // publishTime must be a numeric string: it is parsed as a long, normalized and shown
            // as a relative time.
            timeText.setText(TimeFormatUtil.formatTimeAgo(DateUtil.normalizeDateTime(Long.parseLong(model.getLecture().getPublishTime()))));
            // The tag records the cover URL last loaded into this recycled ImageView, so the image
            // is reloaded only when the row's cover differs.
            final String url = (String) iconImage.getTag();
            if (!model.getCoverUrl().equals(url)) {
                iconImage.setTag(model.getCoverUrl());
                ImageLoader2.loadRoundImage(model.getCoverUrl(), ReportUtil.dpToPx(5.0F), 5, R.mipmap.health_default_icon, iconImage);
            }
            playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Recording the row lets PlayCountEvent raise the play count of the item that
                    // was played.
                    positon = position;
                    if (lectureList != null && lectureList.getHealthLectureList() != null
                            && lectureList.getHealthLectureList().size() > 0) {
                        SensorsTracker.trackHealthHome("healthclass_play");
                        SensorsTracker.trackHealthLecturePlay("微课堂列表",musicModelList.get(positon).getName());
                        EventUtil.onEventKeyValue(context,"health_home","action","healthclass_play");
                        // A different row starts its own audio. On the same row, audio of play
                        // type 1 is replaced, type 2 that is not playing is started again, and
                        // type 2 that is playing gets a command instead. lastClickedPosition
                        // starts at -1, so a first click always takes the different-row branch.
                        if (position != lastClickedPosition) {
                            MusicPlayerManager.getInstance().setPlayMode(2);
                            MusicPlayerManager.play(context, model.getId());
                        } else if (position == lastClickedPosition) {
                            int musicType = MusicPlayerManager.getInstance().getPlayMode();
                            if (musicType == 1) {
                                MusicPlayerManager.getInstance().setPlayMode(2);
                                MusicPlayerManager.play(context, model.getId());
                            } else if (musicType == 2) {
                                if (!MusicPlayerManager.getInstance().isPlaying()) {
                                    MusicPlayerManager.getInstance().setPlayMode(2);
                                    MusicPlayerManager.play(context, model.getId());
                                } else {
                                    MusicPlayerManager.getInstance().setPlayMode(2);
                                    MusicPlayerManager.sendCommand(6003);
                                }
                            }
                        }
                        MusicPlayerManager.getInstance().setState(5004);
                        lastClickedPosition = position;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Only the row at the player's current index, and only in mode 2, shows progress and a
            // state icon; other rows are reset to zero progress and the play icon.
            if (MusicPlayerManager.getInstance().getIndex() == position&&MusicPlayerManager.getInstance().getPlayMode()==2) {
                if (musicModel != null) {
                    if (MusicPlayerManager.getInstance().getState() == 5004) {
                        progressBar.setProgress(0);
                    } else {
                        // Progress is a percentage, e.g. position 30000 of duration 120000 gives
                        // 25; state 5004 shows 0 instead.
                        float percent = ((float) musicModel.getCurrentPosition()) / musicModel.getDuration() * 100;
                        progressBar.setMax(100);
                        progressBar.setProgress((int) percent);
                    }
                }
                int stateType = MusicPlayerManager.getInstance().getState();
                // States 5002, 5005 and 5006 show the stop image, and 5003 and 5004 show the play
                // image; any other state keeps whatever icon the recycled view had.
                switch (stateType) {
                    case 5002:
                        playImage.setImageResource(R.mipmap.small_class_stop);
                        break;
                    case 5003:
                        playImage.setImageResource(R.mipmap.small_class_player);
                        break;
                    case 5004:
                        playImage.setImageResource(R.mipmap.small_class_player);
                        break;
                    case 5005:
                        playImage.setImageResource(R.mipmap.small_class_stop);
                        break;
                    case 5006:
                        playImage.setImageResource(R.mipmap.small_class_stop);
                        break;
                }
            } else {
                progressBar.setProgress(0);
                playImage.setImageResource(R.mipmap.small_class_player);
            }
        }

    }

    /**
     * Stores the latest playback info and redraws every row so the progress bar moves; broadcasts
     * that arrive before the lecture adapter exists are ignored.
     */
    class MusicPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) return;
            musicModel = (MusicModel) intent.getSerializableExtra("key_music_play_info");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the state value and redraws the rows, while bindView itself reads the state from
     * MusicPlayerManager. It is ignored until the lecture adapter exists.
     */
    class MusicStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) return;
            MusicState playState = (MusicState) intent.getSerializableExtra("key_music_state");
            musicState = playState.state;
            adapter.notifyDataSetChanged();
        }
    }

}
