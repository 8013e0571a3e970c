/*
 * A floating bar of buttons for doctor chat, a phone call and, for type 1, sharing. The type comes
 * from the ReportFloatView attribute, or later from setChatType or bind. It decides which buttons
 * show and which service number the dial button calls. The chat button reads a family's cached
 * home data to find its doctors. It opens a direct chat for exactly one doctor and a doctor list
 * screen for several.
 */
package com.oblalix.jjk.widget;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.health.DoctorListActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.im.RongManager;
import com.oblalix.jjk.utils.ConnectivityMonitor;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.MaShareDialog;

import java.io.Serializable;

public class FloatActionView extends FrameLayout{

    @BindView(R.id.float_root)
    ViewGroup rootLayout;
    @BindView(R.id.iv_view_im_consult)
    ImageView ivIM;
    @BindView(R.id.iv_view_dial_consult)
    ImageView ivDial;
    @BindView(R.id.iv_view_share_info)
    ImageView ivShare;

    /**
     * Types 0 and 1 call the checkup service, 2 the DNA service and 3 the tap service. Type 1 also
     * shows share, and type 4 hides dial.
     */
    private int type;
    public static boolean useV7Consult = false;
    /** Set when the page is a gene report; shouldShow is cleared by report lists that hide it. */
    public static boolean fromGeneReport = false;
    public static boolean shouldShow = true;
    /**
     * userId starts as the logged-in user's and falls back to it whenever an empty id is passed;
     * familyId stays null until bind.
     */
    private String userId, familyId;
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
            // The attribute at index 0 is the type, and a missing attribute leaves 0. recycle runs
            // even if reading throws.
            a = context.obtainStyledAttributes(attrs, R.styleable.ReportFloatView);
            type = a.getInteger(0, 0);
        }finally {
            if (a != null) {
                a.recycle();
            }
        }
        updateButtons(type);
    }

    public void setChatType(int type, String userId) {
        this.type = type;
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        } else {
            this.userId = UserEntity.getInstance().getUserId();
        }
        updateButtons(type);
    }

    /**
     * setChatType does not read familyId, so the new family only affects the next chat tap.
     */
    public void bind(int type, String userId, String familyId) {
        setChatType(type, userId);
        this.familyId = familyId;
    }

    private void updateButtons(int type) {
        // Every call starts from the default button set, so switching from type 1 to another type
        // hides share again.
        ivIM.setVisibility(View.VISIBLE);
        ivDial.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.GONE);
        if (1 == type) {
            ivShare.setVisibility(View.VISIBLE);
        }
        if (4 == type) {
            ivDial.setVisibility(View.GONE);
            // Only type 4 changes the root width, to 100 dp; other types leave the root width as
            // it already is.
            ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
            lp.width = ReportUtil.dpToPx(100.0F);
            rootLayout.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.iv_view_im_consult)
    public void onIMConsultClick() {
        EventUtil.onEventKeyValue(context, "user_contact", "action", "");
        // An offline tap stops after the analytics event, with a toast and no lookup.
        if (!ConnectivityMonitor.getInstance().isConnected()) {
            ToastUtil.showShortToastById(R.string.rc_notice_network_unavailable);
            return;
        }
        // The doctors are those of the family's cached home data; without a family id the owner's.
        String id = familyId;
        if (TextUtils.isEmpty(id)) {
            // An empty or null familyId falls back to the family of the owner member of the login.
            id = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId();
        }
        // Only stored data is read, so the doctors are whatever was last cached for that family.
        // Nothing cached leads to the network error toast.
        HealthHomeEntity healthHome = SpConfigManager.getInstance().getHealthHome(id);
        handleDoctorList(healthHome == null ? null : healthHome.getDoctorInfo());
    }

    private void handleDoctorList(DoctorInfoResultEntity doctorInfo) {
        if (doctorInfo != null && doctorInfo.getDoctorInfosData() != null && doctorInfo.getDoctorInfosData().size() > 0) {
            if (doctorInfo.getDoctorInfosData().size() == 1) {
                // A single doctor opens a chat only when the connection status is 8; any other
                // status ends the tap silently.
                int chatType = RongManager.getConnectionStatus();

                if (chatType == 8) {
                    DoctorListItem drEntity = doctorInfo.getDoctorInfosData().get(0);
                    SensorsTracker.trackDoctorChat(drEntity.getDoctorId(), drEntity.getDoctorName());
                    RongManager.startPrivateChat(context, drEntity.getDoctorId(), drEntity.getDoctorName(), "".equals(doctorInfo.getIsEnterpriseUser()));
                }
            }
            else {
                // Several doctors go to the list screen, which receives the list and the
                // enterprise flag under these keys.
                Intent i2 = new Intent(context, DoctorListActivity.class);
                i2.putExtra("key_doctorList",
                        (Serializable) doctorInfo.getDoctorInfosData());
                i2.putExtra("key_isEnterpriseUser",
                        doctorInfo.getIsEnterpriseUser());
                context.startActivity(i2);
            }
        } else {
            ToastUtil.showShortToastById(R.string.usercenter_net_exception);
        }
    }

    @OnClick(R.id.iv_view_dial_consult)
    public void onDialCousultClick() {
        EventUtil.onEventKeyValue(context, "user_contact", "action", "phone");
        // Type 4 and any other type only log the event.
        if (type == 1 || type == 0) {
            ReportUtil.callCheckupService(context);
        } else if (type == 3) {
            ReportUtil.callTapService(context);
        } else if (type == 2) {
            ReportUtil.callDnaService(context);
        }
    }

    @OnClick(R.id.iv_view_share_info)
    public void onShareClick() {
        // Sharing needs type 1 and a host that is a FragmentActivity, because the dialog is shown
        // through it; otherwise the tap is ignored.
        if (type == 1 && context instanceof FragmentActivity) {
            MaShareDialog.newInstance().show((FragmentActivity) context);
        }
    }

}
