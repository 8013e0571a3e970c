package com.brarilin.ui.customviews;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.DoctorInfoResultEntity;
import com.brarilin.entity.DoctorListItem;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.dialog.MaShareDialog;
import com.brarilin.ui.discover.DoctorListActivity;
import com.brarilin.ui.im.ChatHelper;

import java.io.Serializable;

public class FloatActionView extends FrameLayout{

    @Bind(R.id.float_root)
    ViewGroup rootLayout;
    @Bind(R.id.iv_view_im_consult)
    ImageView ivIM;
    @Bind(R.id.iv_view_dial_consult)
    ImageView ivDial;
    @Bind(R.id.iv_view_share_info)
    ImageView ivShare;

    private int type;
    public static boolean useV7Consult = false;
    private String userId, entrance;
    private Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FloatActionView(Context context) {
        this(context, null);
    }

    public FloatActionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.view_float_action, this);
        ButterKnife.bind(this);
        type = 0;
        userId = UserEntity.getInstance().getUserId();
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ReportFloatView);
            type = a.getInteger(0, 0);
        }finally {
            if (a != null) {
                a.recycle();
            }
        }
        updateButtons(type);
    }

    public void setTypeAndUserId(int type, String userId) {
        this.type = type;
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        } else {
            this.userId = UserEntity.getInstance().getUserId();
        }
        updateButtons(type);
    }

    public void setTypeUserIdAndEntrance(int type, String userId, String entrance) {
        setTypeAndUserId(type, userId);
        this.entrance = entrance;
    }

    private void updateButtons(int type) {
        ivIM.setVisibility(View.VISIBLE);
        ivDial.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.GONE);
        if (1 == type) {
            ivShare.setVisibility(View.VISIBLE);
        }
        if (4 == type) {
            ivDial.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
            lp.width = LoadingUtils.dpToPx(100.0F);
            rootLayout.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.iv_view_im_consult)
    public void onIMConsultClick() {
        EventTracker.track(context, "user_contact", "action", "");
        if (!ConnectivityMonitor.getInstance().isNetworkAvailable()) {
            ToastUtils.show(context, R.string.rc_notice_network_unavailable);
        }
        if (useV7Consult) {
            ApiClient.getInstance().requestV7ConsultDoctors(new ResponseCallback2() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    DoctorListItem.DoctorListV7Result doctorListV7Result = gson.fromJson(result, DoctorListItem.DoctorListV7Result.class);

                    if (doctorListV7Result.isSuccess()) {
                        if (doctorListV7Result.getJjk_result() != null) {
                            handleDoctorList(doctorListV7Result.getJjk_result());
                        }
                    }
                }

                @Override
                public void onFailure(String result) {

                }
            });
        } else {
            ApiClient.getInstance().requestConsultDoctors(userId, entrance, new ResponseCallback2() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    DoctorListItem.DoctorListV7Result doctorListV7Result = gson.fromJson(result, DoctorListItem.DoctorListV7Result.class);
                    if (doctorListV7Result.isSuccess()) {
                        if (doctorListV7Result.getJjk_result() != null) {
                            handleDoctorList(doctorListV7Result.getJjk_result());
                        }
                    }
                }

                @Override
                public void onFailure(String result) {
                    handleDoctorList(null);
                }

                @Override
                public void onError() {
                    handleDoctorList(null);
                }
            });
        }
    }

    private void handleDoctorList(DoctorInfoResultEntity doctorInfo) {
        if (doctorInfo != null && doctorInfo.getDoctorInfosData() != null && doctorInfo.getDoctorInfosData().size() > 0) {
            if (doctorInfo.getDoctorInfosData().size() == 1) {
                int chatType = ChatHelper.getChatState();

                if (chatType == 8) {
                    DoctorListItem drEntity = (DoctorListItem) doctorInfo.getDoctorInfosData().get(0);
                    AnalyticsTracker.trackDoctorChat(drEntity.getDoctorId(), drEntity.getDoctorName());
                    ChatHelper.startDoctorChat(context, drEntity.getDoctorId(), drEntity.getDoctorName(), "".equals(doctorInfo.getIsEnterpriseUser()));
                }
            }
            else {
                Intent i2 = new Intent(context, DoctorListActivity.class);
                i2.putExtra("key_doctorList",
                        (Serializable) doctorInfo.getDoctorInfosData());
                i2.putExtra("key_isEnterpriseUser",
                        doctorInfo.getIsEnterpriseUser());
                context.startActivity(i2);
            }
        } else {
            ToastUtils.show(context, R.string.usercenter_net_exception);
        }
    }

    @OnClick(R.id.iv_view_dial_consult)
    public void onDialCousultClick() {
        EventTracker.track(context, "user_contact", "action", "phone");
        if (type == 1 || type == 0) {
            LoadingUtils.dialDefaultHotline(context);
        } else if (type == 3) {
            LoadingUtils.dialHotlineForTypeThree(context);
        } else if (type == 2) {
            LoadingUtils.dialHotlineForTypeTwo(context);
        }
    }

    @OnClick(R.id.iv_view_share_info)
    public void onShareClick() {
        if (type == 1 && context instanceof FragmentActivity) {
            MaShareDialog.newInstance().show((FragmentActivity) context);
        }
    }

}
