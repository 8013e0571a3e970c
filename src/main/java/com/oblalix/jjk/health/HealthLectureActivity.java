/*
 * Lists health lectures as a banner row followed by one row per track in the MusicPlayerManager
 * playlist, and highlights the track that is playing. The HealthLectureList from the intent
 * supplies only the banner URL, and without it the list stays empty. refreshList rebuilds the
 * shared items list on onStart and on EventBus code 2001, while the local broadcasts only make the
 * adapter redraw the existing rows. Each row can share its lecture, open its article, or open the
 * player and start that lecture. The registrations made in onCreate are undone in onDestroy.
 */
package com.oblalix.jjk.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ShareHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthLectureActivity extends BaseActivity {

    @BindView(R.id.textView_common_bar_title)
    TextView tvTitle;
    @BindView(R.id.lv_lecture)
    ListView lvLecture;

    private LectureAdapter adapter;
    /**
     * Shared by reference with LectureAdapter. Index 0 holds the banner URL as a String, the rest
     * hold HealthLecture objects, and each element's class picks its row type.
     */
    private List<Object> items = new ArrayList<>();
    private HealthLectureList lectureList;
    /**
     * Title colors read in setupViews and applied by ViewHolder.bind, one for the playing row and
     * one for the others.
     */
    int normalTitleColor;
    int playingTitleColor;

    /**
     * Registered for both local actions in onCreate and unregistered in onDestroy.
     */
    RefreshReceiver refreshReceiver = new RefreshReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_lecture);
        ButterKnife.bind(this);

        //注册eventBus
        EventBus.getDefault().register(this);

        //动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_music_state");
        filter.addAction("music_play_info_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        // Runs after both registrations; items stays empty until onStart calls refreshList.
        setupViews();
    }

    public void onEventMainThread(MusicPlayerManager.MusicPlayerEvent event) {
        int code = event.code;
        // Only code 2001 rebuilds the list; other codes are ignored.
        switch (code) {
            case 2001:
                refreshList();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilding on every start shows playlist changes made while another screen was in front.
        refreshList();
    }

    private void setupViews() {
        tvTitle.setText(R.string.health_lecture);

        // Null when the extra is missing, and refreshList then adds no rows at all.
        lectureList = (HealthLectureList) getIntent().getSerializableExtra("key_data");
        normalTitleColor = getResources().getColor(R.color.black_2c);
        playingTitleColor = getResources().getColor(R.color.v6_blue_5c);

        // The adapter gets this same list, so refreshList changes its data directly and only has
        // to call notifyDataSetChanged.
        adapter = new LectureAdapter(this, items);
        lvLecture.setAdapter(adapter);
    }

    private void refreshList() {
        items.clear();
        if (lectureList != null) {
            //插入bannerImg
            items.add(TextUtils.isEmpty(lectureList.getBannerImageUrl()) ? "" : lectureList.getBannerImageUrl());
            //插入媒体列表
            List<MusicModel> list = MusicPlayerManager.getInstance().getPlaylist();
            for (MusicModel healthLecture : list) {
                items.add(healthLecture.getLecture());
            }
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表adapter
     */
    class LectureAdapter extends BaseAdapter {

        private List<Object> items;
        private LayoutInflater inflater;
        private Context context;

        public LectureAdapter(Context context, List<Object> items) {
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getViewTypeCount() {
            // Must match getItemViewType: 0 for the banner String and 1 for a lecture. ListView
            // keeps a separate recycle pool for each type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof String) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            View view = convertView;
            ViewHolder holder;
            // The banner row ignores convertView and is inflated on every call, so it never reuses
            // a view.
            if (type == 0) {
                view = inflater.inflate(R.layout.item_lecture_img, parent, false);
                final ImageView lectureImg = (ImageView) view.findViewById(R.id.lecture_img);
                // Clears any earlier image before the asynchronous load.
                lectureImg.setImageDrawable(null);
                String imgUrl = (String) items.get(position);
                if (!TextUtils.isEmpty(imgUrl)) {
                    lectureImg.setVisibility(View.VISIBLE);
                    ImageLoader2.display(imgUrl, lectureImg, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Sets the bitmap only when the loader reports the same ImageView that
                            // this call created.
                            if (view == lectureImg) {
                                lectureImg.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    lectureImg.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                final HealthLecture lecture = (HealthLecture) items.get(position);
                // Lecture rows reuse convertView. ListView only passes a view created for the same
                // view type, so its tag is a ViewHolder.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_lecture_media, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.bind(lecture);
            }
            return view;
        }

        class ViewHolder {

            @BindView(R.id.rl_root)
            RelativeLayout rlRoot;
            @BindView(R.id.iv_lecture_share)
            ImageView ivShare;
            @BindView(R.id.iv_lecture_article)
            ImageView ivArticle;
            @BindView(R.id.iv_lecture_playing)
            ImageView ivPlaying;
            @BindView(R.id.tv_lecture_title)
            TextView tvTitle;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * True only when the player state is 5002 or 5003, a current track exists, and its id
             * equals the lecture's id. A null current track gives false before getId is called.
             */
            private boolean isPlaying(HealthLecture lecture) {
                int state = MusicPlayerManager.getInstance().getState();
                return (state == 5002 ||
                        state == 5003)
                        && MusicPlayerManager.getInstance().getCurrentMusic() != null
                        && MusicPlayerManager.getInstance().getCurrentMusic().getId().equals(lecture.getId());
            }

            public void bind(final HealthLecture lecture) {
                // Both branches set visibility and color because a recycled holder still carries
                // the previous lecture's state.
                if (isPlaying(lecture)) {
                    ivPlaying.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(playingTitleColor);
                } else {
                    ivPlaying.setVisibility(View.GONE);
                    tvTitle.setTextColor(normalTitleColor);
                }
                tvTitle.setText(lecture.getName());

                // Listeners are replaced on each bind so they capture this row's lecture, not the
                // one the holder showed before.
                ivShare.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        ShareHelper.shareLecture(HealthLectureActivity.this, lecture.getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ivArticle.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthLectureArticleActivity.class);
                        // The article screen receives the lecture under "key_data", the same key
                        // this activity reads its HealthLectureList from.
                        intent.putExtra("key_data", lecture);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Opens the player screen first, then asks MusicPlayerManager to play this
                        // lecture by id.
                        context.startActivity(new Intent(context,MusicPlayActivity.class));
                        MusicPlayerManager.play(context, lecture.getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * 刷新ui广播
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the rows so the playing highlight follows the player; items is not
            // rebuilt.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations from onCreate are removed before super.onDestroy.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
