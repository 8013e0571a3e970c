/*
 * A frame that inflates a title image, title text and content text, with setters that write
 * straight into those views. Every constructor reaches the three-argument one. That constructor
 * inflates the layout and binds the fields, so the setters can use the views as soon as
 * construction finishes.
 */
package com.oblalix.jjk.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;

public class MealRecomDetailView extends FrameLayout {
    @BindView(R.id.titile_iv)
    ImageView titileIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    private Context context;

    public MealRecomDetailView(Context context) {
        this(context, null);
    }

    public MealRecomDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MealRecomDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_meal_recom_detail, this);
        ButterKnife.bind(this);
    }

    public void setContent(String content){
        contentTv.setText(content);
    }

    public void setTitle(String title){
        titleTv.setText(title);
    }

    /**
     * id is a drawable resource id, passed unchanged to setImageResource.
     */
    public void setTitleSrc(int id){
        titileIv.setImageResource(id);
    }
}
