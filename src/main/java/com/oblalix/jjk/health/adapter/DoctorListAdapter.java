/*
 * Lists doctors with photo, name, specialty and grade, and routes taps on each row to either the
 * doctor detail page or a private chat. The isEnterprise flag given at construction is carried
 * into both the detail page intent and the chat call. Taps on the info area or the photo open the
 * detail page; the consult icon starts a chat only when the IM connection status is 8, and
 * otherwise a network error toast is shown. Each tap is also reported to the analytics tracker.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.health.MyDoctorActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.im.RongManager;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RoundImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生列表
 */
public class DoctorListAdapter extends BaseRecyclerAdapter<DoctorListItem> {
    /**
     * Fixed at construction; forwarded as key_is_enterprise to the detail page and as the last
     * argument of startPrivateChat.
     */
    private boolean isEnterprise;

    public DoctorListAdapter(Context context, List<DoctorListItem> data, boolean isEnterprise) {
        super(context);
        setData(new ArrayList<>(data));
        this.isEnterprise = isEnterprise;
    }

    /**
     * Records a doctor-detail analytics event, then starts MyDoctorActivity with the item under
     * key_data; since the item goes in as an intent extra, its type must be Parcelable or
     * Serializable.
     */
    private void openDoctorPage(final DoctorListItem item) {
        SensorsTracker.trackDoctorDetail("私人医生", item.getDoctorName());
        Intent intent = new Intent(getContext(), MyDoctorActivity.class);
        intent.putExtra("key_data", item);
        intent.putExtra("key_is_enterprise", isEnterprise);
        getContext().startActivity(intent);
    }

    /**
     * 发起与医生的咨询会话
     */
    private void consultDoctor(DoctorListItem doctorListItem) {
        //连接状态为 8 时才可发起会话
        if (doctorListItem != null && RongManager.getConnectionStatus() == 8) {
            //记录会话
            SensorsTracker.trackIm(doctorListItem.getDoctorId(), doctorListItem.getDoctorName());
            SensorsTracker.trackDoctorChat("医生列表", doctorListItem.getDoctorName());
            RongManager.startPrivateChat(getContext(), doctorListItem.getDoctorId(), doctorListItem.getDoctorName(), isEnterprise);
        } else {
            // A null item also reaches this branch, so it shows the network error toast too.
            ToastUtil.showShortToastById(R.string.usercenter_net_exception);
        }
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_doctor, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, final DoctorListItem item, int position) {
        RelativeLayout rlDoctorInfo = (RelativeLayout) helper.getView(R.id.rl_doctor_info);
        final RoundImageView ivDoctorPhoto = (RoundImageView) helper.getView(R.id.iv_doctor_photo);
        TextView txtDoctorName = (TextView) helper.getView(R.id.tv_doctor_name);
        TextView txtDoctorNote = (TextView) helper.getView(R.id.tv_doctor_note);
        ImageView ivDoctorConsult = (ImageView) helper.getView(R.id.iv_doctor_consult);
        TextView txtGrade = (TextView) helper.getView(R.id.tv_grade);
        // The placeholder is set before any load so a reused row never keeps the previous doctor's
        // photo, including when the new item has no logo.
        ivDoctorPhoto.setImageResource(R.mipmap.logo_doctor);
        if (item.getLogo() != null) {
            ImageLoader2.displayImage(item.getLogo(), ivDoctorPhoto, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The bitmap is applied only when the callback's view is this row's photo
                    // view.
                    if (view == ivDoctorPhoto) {
                        ivDoctorPhoto.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        txtGrade.setText(item.getGrade());
        txtDoctorName.setText(item.getDoctorName());
        txtDoctorNote.setText(item.getSpecialty());
        // Listeners are reattached on every bind so each one captures the item currently bound to
        // the row; the info area and the photo both lead to openDoctorPage.
        rlDoctorInfo.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                openDoctorPage(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivDoctorPhoto.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                openDoctorPage(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivDoctorConsult.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                consultDoctor(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
