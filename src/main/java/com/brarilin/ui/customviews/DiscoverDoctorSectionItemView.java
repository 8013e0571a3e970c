/*
 * Compound list-row view that inflates its own layout into this LinearLayout and shows one doctor
 * department's image and title. Every constructor runs initView, so the image and title views
 * exist before bindSection is called. bindSection hands the image URL to the shared ImageLoader
 * and sets the title text.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilin.entity.DiscoverResultEntity;

public class DiscoverDoctorSectionItemView extends LinearLayout  {
    private ImageView imageView; 
    private TextView titleView;
    
    private Context context;

    public DiscoverDoctorSectionItemView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverDoctorSectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverDoctorSectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_discover_doctor_section_item, this);
        imageView = (ImageView) findViewById(R.id.iv_section_img);
        titleView = (TextView) findViewById(R.id.tv_section_title);
    }

    /**
     * Expects a non-null section; calling it again on the same row replaces both the image request
     * and the title.
     */
    public void bindSection(DiscoverResultEntity.DoctorDepartmentEntity section) {
        ImageLoader.getInstance().displayImage(section.getImgUrl(), imageView);
        titleView.setText(section.getTitle());
    }
}
