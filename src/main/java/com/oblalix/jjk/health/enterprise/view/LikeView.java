/*
 * Shows a like icon with a count and forwards icon taps to an optional listener. setLikeState
 * stores the state and redraws both the count label and the icon. onClick, wired through the
 * ButterKnife binding, reads that stored state to decide whether to call onLike.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;

/**
 * Like icon with a count. Clicks do nothing until setLikeState sets liked to true, since it
 * defaults to false.
 */
public class LikeView extends FrameLayout {

    private Context context;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.num_tv)
    TextView mNumTV;

    /**
     * Both hold the last values passed to setLikeState and start at zero.
     */
    private int  likeCount, favourState;
    private boolean liked;
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_like, this);
        ButterKnife.bind(this);

    }

    public void setLikeState(int likeCount, int favourState, boolean liked){
        this.likeCount = likeCount;
        this.favourState = favourState;
        this.liked = liked;
        // A zero or negative count hides the label with GONE; a count of 3 shows "3".
        if (likeCount>0){
            mNumTV.setVisibility(VISIBLE);
            mNumTV.setText(likeCount+"");
        }else{
            mNumTV.setVisibility(GONE);
        }

        // Any positive favourState picks the filled icon, so 1 and 2 look the same here even
        // though onClick treats them differently.
        if (favourState>0){
            mImageView.setImageResource(R.drawable.ic_favour);
        }else{
            mImageView.setImageResource(R.drawable.ic_unfavour);
        }
    }

    @OnClick(R.id.imageView)
    public void onClick() {
        // Fires only when liked is true, favourState is at most 1 and a listener is set; for
        // example, setLikeState(5, 2, true) shows the favour icon but taps are ignored.
        if (liked &&favourState<=1 && clickListener!=null){
            clickListener.onLike();
        }
    }

    public void setTextColor(int mainColor) {
        mNumTV.setTextColor(mainColor);
    }

    public interface OnImageViewClickListener {
        void onLike();
    }

    /**
     * Stays null until setOnImageViewClickListener is called, and onClick checks for that.
     */
    private OnImageViewClickListener clickListener;

    public void setOnImageViewClickListener(OnImageViewClickListener listener) {
        clickListener = listener;
    }
}
