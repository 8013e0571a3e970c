/*
 * Like widget: updateLike stores the count, status and clickability, then redraws the count text
 * and icon. A tap on the icon calls the registered listener when the stored state allows it. The
 * view never changes its own count or status on a tap; new values reach it only through another
 * updateLike call.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;

public class LikeView extends FrameLayout{

    private Context context;

    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.num_tv)
    TextView mNumTV;

    private int likeStatus;// 0未点赞  1已点赞
    private int likeNum;
    private boolean clickable;// 是否可点击

    private OnImageViewClickListener imageClickListener;

    public interface OnImageViewClickListener{
        void onImageClick();
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one, and passing null turns
     * tap forwarding off.
     */
    public void setOnImageViewClickListener(OnImageViewClickListener listener){
        imageClickListener = listener;
    }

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

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_like, this);
        ButterKnife.bind(this);
    }

    /**
     * Example: updateLike(12, 1, true) shows "12" with ic_favour and forwards taps; updateLike(0,
     * 0, false) hides the count, shows ic_unfavour and ignores taps.
     */
    public void updateLike(int num, int status, boolean clickable) {
        this.likeNum = num;
        this.likeStatus = status;
        this.clickable = clickable;
        if (likeNum > 0) {
            mNumTV.setVisibility(VISIBLE);
            mNumTV.setText(num + "");
        } else {
            mNumTV.setVisibility(GONE);
        }

        // Any status above 0 gets the liked icon, not only 1.
        if (status > 0) {
            mImageView.setImageResource(R.drawable.ic_favour);
        } else {
            mImageView.setImageResource(R.drawable.ic_unfavour);
        }
    }

    @OnClick(R.id.imageView)
    public void onClick() {
        // Taps are forwarded only when clickable is true and likeStatus is at most 1; before the
        // first updateLike, clickable is false, so taps are dropped.
        if(clickable) {
            if (likeStatus <= 1) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick();
                }
            }
        }
    }
    
    /**
     * Changes only the count text color; the icon is not affected.
     */
    public void setTextColor(int color){
        mNumTV.setTextColor(color);
    }
}
