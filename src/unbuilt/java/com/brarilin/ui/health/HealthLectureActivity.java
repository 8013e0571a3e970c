/*
 * Lists health lectures as a banner image followed by one row per item of the shared
 * MediaPlaylist, and marks the row whose lecture is currently playing. refreshList rebuilds the
 * shared items list from the intent's HealthLectureList and the playlist; it runs on onStart and
 * on a playlist event of type 2001. Local broadcasts of the two music actions only redraw the
 * rows, so the playing marker follows the player. LectureAdapter renders String items as the
 * banner and HealthLecture items as media rows, and each row's holder wires the share, article and
 * play actions. The EventBus and broadcast registrations made in onCreate are undone in onDestroy.
 */
package com.brarilin.ui.health;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.health.HealthLecture;
import com.brarilin.entity.health.HealthLectureList;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.ui.media.MusicPlayActivity;
import com.brarilin.ui.media.model.MediaItem;
import com.brarilin.ui.media.player.MediaPlaylist;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthLectureActivity extends BaseActivity{

    @Bind(R.id.tv_topview_title)
    TextView tvTitle;
    @Bind(R.id.lv_lecture)ListView lvLecture;

    //数据
    private HealthLectureList lectureList;
    /**
     * Shared by reference with the adapter, so refreshList changes this list in place and only
     * needs notifyDataSetChanged; assigning a new list object here would leave the adapter showing
     * the old one.
     */
    private List<Object> items = new ArrayList<>();

    //适配器
    private LectureAdapter adapter;
    /**
     * Created along with the activity so the same instance can be registered in onCreate and
     * unregistered in onDestroy.
     */
    HealthLectureReceiver receiver = new HealthLectureReceiver();

    int normalTextColor;//普通字颜色
    int playingTextColor;//播放字颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_lecture);
        ButterKnife.bind(this);
        // The onEventMainThread handler below is delivered on the main thread, so refreshList can
        // touch the adapter there.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_MUSIC_STATE");
        filter.addAction("MUSIC_PLAY_INFO_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        initView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MediaPlaylist.MusicPlayEvent event) {
        // Only event type 2001 rebuilds the list; other playlist events are ignored here, and the
        // broadcasts handled by the receiver only redraw rows.
        if (2001 == event.type) {
            refreshList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilding on every start picks up playlist changes made while another screen was in
        // front; initView has already created the adapter by this point.
        refreshList();
    }

    private void initView() {
        tvTitle.setText(R.string.health_lecture);

        // May be null, in which case refreshList leaves the list empty and no rows are shown.
        lectureList = (HealthLectureList) getIntent().getSerializableExtra("key_data");

        // Both colours are read once here and used by every ViewHolder through the outer instance
        // when it marks a row as playing or not.
        normalTextColor = getResources().getColor(R.color.v6_font_black_1d);
        playingTextColor = getResources().getColor(R.color.v6_blue_5c);

        adapter = new LectureAdapter(this, items);
        lvLecture.setAdapter(adapter);
    }

    private void refreshList() {
        // Clearing first means each call rebuilds from scratch, so repeated calls from onStart and
        // events never duplicate rows.
        items.clear();

        List<MediaItem> musicPlaylist = null;
        // The banner entry goes in first even when its URL is empty, as an empty String, so
        // position 0 is the banner whenever lectureList is set. The rows then follow the playlist
        // order, not the lecture list. For example, a banner plus a three-item playlist gives 4
        // items, with lectures at positions 1 to 3.
        if (null != lectureList) {
            //取图片
            items.add(TextUtils.isEmpty(lectureList.getBannerImageUrl()) ? "" : lectureList.getBannerImageUrl());
            //取audio
            musicPlaylist = MediaPlaylist.getInstance().getMediaList();
            for (MediaItem mediaItem : musicPlaylist) {
                items.add(mediaItem.getLecture());
            }
        }

        // Guards calls made before initView has created the adapter.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering both listeners before super.onDestroy keeps events and
        // broadcasts from reaching the destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }


    class LectureAdapter extends BaseAdapter {
        private List<Object> items;
        private LayoutInflater inflater;
        private Context context;

        public LectureAdapter(Context context, List<Object> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Any String, including the empty banner placeholder, is type 0; every other item is
            // type 1, which getView casts to HealthLecture.
            return items.get(position) instanceof String ? 0 : 1;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);

            // The banner row ignores convertView and inflates a fresh layout on every call, then
            // hides the image when the URL is empty.
            if (0 == viewType) {
                convertView = inflater.inflate(R.layout.item_lecture_img, parent, false);
                final ImageView imageView = (ImageView) convertView.findViewById(R.id.lecture_img);
                imageView.setImageDrawable(null);
                String imgstr = (String) items.get(position);
                if (!TextUtils.isEmpty(imgstr)) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(imgstr, imageView, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The bitmap is applied only when the callback's view is the ImageView
                            // captured for this call.
                            if (view == imageView) {
                                imageView.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else if (1 == viewType) {
                HealthLecture lecture = (HealthLecture) items.get(position);
                ViewHolder holder;
                // Because the list declares two view types, a convertView passed here came from a
                // type-1 row, so its tag is a ViewHolder.
                if (null == convertView) {
                    convertView = inflater.inflate(R.layout.item_lecture_media, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.bindData(lecture);
            }

            return convertView;
        }


        class ViewHolder {
            @Bind(R.id.rl_root)     RelativeLayout rlRoot;
            @Bind(R.id.iv_lecture_share)   ImageView ivShare;
            @Bind(R.id.iv_lecture_article)     ImageView ivArticle;
            @Bind(R.id.iv_lecture_playing)     ImageView ivPlaying;
            @Bind(R.id.tv_lecture_title)    TextView tvTitle;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }

            /**
             * True only when the play state is 5002 or 5003, a current media exists, and that
             * media's id equals this lecture's id.
             */
            private boolean isPlaying(HealthLecture lecture) {
                int playstate = MediaPlaylist.getInstance().getPlayState();
                return (((5002 == playstate) || (5003 == playstate))
                        && (null != MediaPlaylist.getInstance().getCurrentMedia()) && (MediaPlaylist.getInstance().getCurrentMedia().getId().equals(lecture.getId())));
            }

            public void bindData(final HealthLecture lecture) {
                // Both branches set the visibility and colour because holders are reused for other
                // lectures, and a stale playing marker would otherwise remain.
                if (isPlaying(lecture)) {
                    ivPlaying.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(playingTextColor);
                } else {
                    ivPlaying.setVisibility(View.GONE);
                    tvTitle.setTextColor(normalTextColor);
                }

                tvTitle.setText(lecture.getName());
                // Listeners are replaced on each bind and capture this lecture, so a recycled row
                // acts on the lecture it currently shows.
                ivShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShareUtils.share(HealthLectureActivity.this, lecture.getId());
                    }
                });

                ivArticle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HealthLectureArticleActivity.class);
                        // The lecture travels as an extra under "key_data", the key the article
                        // screen reads it from.
                        intent.putExtra("key_data", lecture);
                        context.startActivity(intent);
                    }
                });

                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player screen is started before playback of this lecture's id is
                        // requested.
                        context.startActivity(new Intent(context,MusicPlayActivity.class));
                        MediaPlaylist.play(context, lecture.getId());
                    }
                });
            }
        }
    }

    class HealthLectureReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Either registered action triggers a redraw, which re-runs bindData and so
            // re-evaluates isPlaying for each visible row; the items list itself is not rebuilt.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
