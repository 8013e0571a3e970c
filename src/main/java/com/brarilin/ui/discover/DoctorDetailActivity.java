/*
 * Shows one doctor's profile from the DoctorListItem passed in the DOCTOR_ITEM extra. It lets the
 * user share the profile, favorite or unfavorite the doctor, expand the extra sections and request
 * the doctor's detail for health management. onCreate fills the views from that item once, and
 * later clicks start ApiClient requests whose replies go to callback objects built with this
 * activity. Favorite state lives in favInfo, which exists only when the doctor has an info id and
 * is posted on the EventBus when the activity is destroyed.
 */
package com.brarilin.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.model.FavoriteInfo;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.util.ShareHelper;
import com.brarilin.util.ToastUtil;
import com.brarilin.util.NetworkHelper;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = DoctorDetailActivity.class.getSimpleName();

    @Bind(R.id.iv_collect_button)
    ImageView iv_collect_button;
    @Bind(R.id.title_bar)
    View title_bar;
    @Bind(R.id.personal_ll)
    LinearLayout personalLl;
    @Bind(R.id.work_experience)
    LinearLayout workexperience;
    @Bind(R.id.iv_doc_head) ImageView iv_doc_head;
    @Bind(R.id.tv_doc_name) TextView tv_doc_name;
    @Bind(R.id.tv_doc_com_info)  TextView tv_doc_cominfo;
    @Bind(R.id.tv_doc_number_p) TextView tv_doc_numberp;
    @Bind(R.id.tv_doc_score_p) TextView tv_doc_scorep;
    @Bind(R.id.tv_doc_job) TextView tv_doc_job;
    @Bind(R.id.tv_doc_good_at_content)  TextView tv_doc_good_at_content;
    @Bind(R.id.tv_doc_work_experience_content) TextView tv_doc_work_experience_content;
    @Bind(R.id.tv_doc_personal_info_content) TextView tv_doc_personal_info_content;
    @Bind(R.id.doctordetail_status) ImageView doctordetail_s;
    @Bind(R.id.tv_doc_show_more_iv) ImageView showmore_im;
    @Bind(R.id.tv_doc_show_more) LinearLayout showmore_layout;
    
    /**
     * False means collapsed, and toggleExpand is the only code that flips it.
     */
    private boolean expanded = false;
    /**
     * Set once in onCreate and read by every click handler, so it must stay non-null for the
     * activity's lifetime.
     */
    DoctorListItem doctor;

    FavoriteInfo favInfo;
    long clickTime;
    Handler handler = new Handler(Looper.getMainLooper());

    private NetCallback doctorCallback = new DoctorCallback(this);

    /**
     * 启动Activity
     */
    public static void start(Context context, DoctorListItem doctorItem) {
        // Opening without a favorite flag only affects the first icon shown; when the doctor has
        // an info id, onCreate still asks the server for the real state.
        start(context, doctorItem, false);
    }

    public static void start(Context context, DoctorListItem doctorItem, boolean isFavorite) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        // These two keys are the ones onCreate reads back; onCreate uses getSerializableExtra, so
        // the item is expected to travel as a Serializable.
        intent.putExtra("DOCTOR_ITEM", doctorItem);
        intent.putExtra("is_fav", isFavorite);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail);
        // Binding must follow setContentView, since the binder looks the ids up in the inflated
        // layout and fails on any that is missing.
        ButterKnife.bind(this);

        TextView text = (TextView) findViewById(R.id.tv_topview_title);
        text.setText(R.string.doctor_detailpage_title);
        View shareBtn = findViewById(R.id.iv_share_button);
        shareBtn.setOnClickListener(this);
        shareBtn.setVisibility(View.VISIBLE);
        showmore_layout.setOnClickListener(this);
        
        // 解析医生信息，显示
        doctor = (DoctorListItem) getIntent().getSerializableExtra(
                "DOCTOR_ITEM");
        // doctor comes from the extra read just above; without that extra it is null and this
        // getter call throws, so start is the expected way in.
        ImageLoader2.display(doctor.getLogo(), iv_doc_head);
        
        tv_doc_name.setText(doctor.getDoctorName());
        tv_doc_cominfo.setText(doctor.getDoctorTitle());
        // Concatenating with "" passes text to setText; a bare int would pick the setText(int)
        // overload, which treats the number as a string resource id.
        tv_doc_numberp.setText(""+(doctor.getDoctorServiceCount()));
        tv_doc_scorep.setText(doctor.getAppraise());
        tv_doc_job.setText(doctor.getGrade());
        tv_doc_good_at_content.setText(doctor.getSpecialty());
        tv_doc_work_experience_content.setText(doctor.getWorkExpence());
        tv_doc_personal_info_content.setText(doctor.getRemarkApp());
        setStatusIcon(doctordetail_s);
        
        boolean favorite = getIntent().getBooleanExtra("is_fav", false);
        
        // With an empty or null info id the collect button gets no listener and favInfo stays
        // null, so favorite actions and the destroy-time event are skipped.
        if (!TextUtils.isEmpty(doctor.getDoctorInfoId())) {
            iv_collect_button.setVisibility(View.VISIBLE);
            iv_collect_button.setOnClickListener(this);
            favInfo = new FavoriteInfo(doctor.getDoctorInfoId(), favorite);
            // The icon first reflects the intent's flag and may change when the checkFavorite
            // reply reaches FavoriteCheckCallback.
            updateCollectIcon();
            ApiClient.getInstance()
                    .checkFavorite(favInfo.doctorInfoId, new FavoriteCheckCallback(this));
        } 
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Subscribers to FavoriteInfo on the default bus receive the favorite state held when the
        // page closes.
        if (favInfo != null) de.greenrobot.event.EventBus.getDefault().post(favInfo);
        super.onDestroy();
    }

    @OnClick(R.id.tv_health_manage)
    protected void onHealthManageClick() {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            ToastUtil.showMessage(this,
                    R.string.rc_notice_network_unavailable);
            return;
        }
        ToastUtil.showMessage(DoctorDetailActivity.this,
                getResources().getString(R.string.jjk_loading_doctor));
        clickTime = System.currentTimeMillis();
        ApiClient.getInstance().getDoctorDetail(doctor.getDoctorId(),
                doctorCallback);
    }
    
    @Override
    public void onClick(View v) {
        // 分享
        if (v.getId() == R.id.iv_share_button) {
            ShareHelper.share(DoctorDetailActivity.this, doctor.getDoctorInfoId());
            // 是否关注
        } else if (v.getId() == R.id.iv_collect_button) {
            toggleFavorite();
        } else if (v.getId() == R.id.tv_doc_show_more) {
            toggleExpand();
        }
    }

    /**
     * Example: collapsed with an empty remark, one tap shows only work experience and swaps in the
     * close icon. The next tap hides both sections and restores the open icon, whether or not the
     * personal section was shown.
     */
    private void toggleExpand() {
        if (expanded) {
            workexperience.setVisibility(View.GONE);
            personalLl.setVisibility(View.GONE);
            showmore_im.setImageResource(R.drawable.opendetail);
            expanded = false;
        } else {
            workexperience.setVisibility(View.VISIBLE);
            showmore_im.setImageResource(R.drawable.closedetail);
            expanded = true;
            if(!TextUtils.isEmpty(doctor.getRemarkApp())) {
                personalLl.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 关注/取消关注医生
     */
    private void toggleFavorite() {
        // The current favorited flag picks the request: unfavorited sends addFavorite and
        // favorited sends cancelFavorite. The flag itself is not changed here, so the icon changes
        // only if a callback updates favInfo and calls updateCollectIcon.
        if (favInfo != null && !TextUtils.isEmpty(favInfo.doctorInfoId)) {
            if (favInfo.favorited) {
                ToastUtil.showMessage(DoctorDetailActivity.this,
                        getString(R.string.dialog_collecting_cancel));
                ApiClient.getInstance()
                        .cancelFavorite(favInfo.doctorInfoId,
                                new CancelFavoriteCallback(this));
            } else {
                ToastUtil.showMessage(DoctorDetailActivity.this,
                        getString(R.string.dialog_collecting));
                ApiClient.getInstance()
                        .addFavorite(favInfo.doctorInfoId,
                                new AddFavoriteCallback(this));
            }
        }
    }

    /**
     * 更新收藏图标，当收藏状态改变时
     */
    final void updateCollectIcon() {
        // Package-visible and final, so classes in this package such as the favorite callbacks can
        // call it; it does nothing while favInfo is null or has an empty id.
        if (favInfo != null && !TextUtils.isEmpty(favInfo.doctorInfoId)) {
            if (favInfo.favorited) {
                iv_collect_button.setImageResource(R.drawable.titlebar_collected);
            } else {
                iv_collect_button.setImageResource(R.drawable.titlebar_collect);
            }
        }
    }

    private void setStatusIcon(ImageView imageView) {
        // The online code maps in pairs: "0" and "10" show offline, "1" and "20" online, "2" and
        // "30" busy, and any other value falls back to online. A null code makes the String switch
        // throw NullPointerException.
        switch (doctor.getOnline()) {
        case "10":
            imageView.setImageResource(R.drawable.doctordetail_offline);
            break;
        case "0":
            imageView.setImageResource(R.drawable.doctordetail_offline);
            break;
        case "1":
            imageView.setImageResource(R.drawable.doctordetail_online);
            break;
        case "20":
            imageView.setImageResource(R.drawable.doctordetail_online);
            break;
        case "2":
            imageView.setImageResource(R.drawable.doctordetail_busy);
            break;
        case "30":
            imageView.setImageResource(R.drawable.doctordetail_busy);
            break;
        default:
            imageView.setImageResource(R.drawable.doctordetail_online);
            break;
        }
    }
}
