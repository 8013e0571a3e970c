/*
 * Connects MusicPlayActivity's view fields to the views in its layout and sends clicks on five
 * views to its click methods, using ButterKnife's helpers. The constructor does all lookups at
 * once, so binding fails at once if any required id is missing. unbind reverses the work: it nulls
 * the activity's fields and removes each click listener, and it may be called only once.
 */
package com.oblalix.jjk.common.media;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that is what makes a second unbind call throw.
     */
    private MusicPlayActivity target;
    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View viewIvMusicPlay;
    private View viewIvMusicPre;
    private View viewIvMusicNext;
    private View viewLlPlayArticle;
    private View viewLlPlayShare;

    public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.ivMusicImg = Utils.findRequiredViewAsType(source, R.id.iv_music_img, "field 'ivMusicImg'", ImageView.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
        target.tvMusicCurrent = Utils.findRequiredViewAsType(source, R.id.tv_music_current, "field 'tvMusicCurrent'", TextView.class);
        target.seekbMusic = Utils.findRequiredViewAsType(source, R.id.seekb_music, "field 'seekbMusic'", SeekBar.class);
        target.tvMusicLength = Utils.findRequiredViewAsType(source, R.id.tv_music_length, "field 'tvMusicLength'", TextView.class);
        // This view is both a bound field and a click target, so it is found once and then cast,
        // and the description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_music_play, "field 'ivMusicPlay' and method 'musicPlayClick'");
        target.ivMusicPlay = Utils.castView(view, R.id.iv_music_play, "field 'ivMusicPlay'", ImageView.class);
        viewIvMusicPlay = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has handled the first, so quick double taps call musicPlayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.musicPlayClick();
            }
        });
        target.ivBlurImg = Utils.findRequiredViewAsType(source, R.id.iv_blur_img, "field 'ivBlurImg'", ImageView.class);
        target.rlBlurImg = Utils.findRequiredViewAsType(source, R.id.rl_blur_img, "field 'rlBlurImg'", RelativeLayout.class);
        target.tvMusicBuffering = Utils.findRequiredViewAsType(source, R.id.tv_music_buffering, "field 'tvMusicBuffering'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        // Previous, next, article and share have click handlers only; the activity keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_music_pre, "method 'musicPreClick'");
        viewIvMusicPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.musicPreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music_next, "method 'musicNextClick'");
        viewIvMusicNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.musicNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play_article, "method 'articleClick'");
        viewLlPlayArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.articleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play_share, "method 'shareClick'");
        viewLlPlayShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
    }

    @Override
    public void unbind() {
        MusicPlayActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivMusicImg = null;
        target.tvMusicName = null;
        target.tvMusicCurrent = null;
        target.seekbMusic = null;
        target.tvMusicLength = null;
        target.ivMusicPlay = null;
        target.ivBlurImg = null;
        target.rlBlurImg = null;
        target.tvMusicBuffering = null;
        target.mTitleView = null;
        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        viewIvMusicPlay.setOnClickListener(null);
        viewIvMusicPlay = null;
        viewIvMusicPre.setOnClickListener(null);
        viewIvMusicPre = null;
        viewIvMusicNext.setOnClickListener(null);
        viewIvMusicNext = null;
        viewLlPlayArticle.setOnClickListener(null);
        viewLlPlayArticle = null;
        viewLlPlayShare.setOnClickListener(null);
        viewLlPlayShare = null;
    }
}
