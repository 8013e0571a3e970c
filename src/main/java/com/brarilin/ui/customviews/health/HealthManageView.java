/*
 * Drives a health home card. It inflates its layout, binds views through ButterKnife, and shows a
 * lecture title and play/stop icon kept in step with the shared MusicPlayerManager through local
 * broadcasts while attached. Taps open the lecture list, chronic disease management, an enterprise
 * activity or step-count screen, or an insurance web page. Callers must supply data through
 * setLectureList, setMemberEntity and setEnterpriseData before the matching taps: the member feeds
 * the user id extras, and the enterprise data decides which screen onMove opens. The receiver is
 * registered in onAttachedToWindow and removed in onDetachedFromWindow.
 */
package com.brarilin.ui.customviews.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.health.enterprise.HealthyMovesActivity;
import com.oblalix.jjk.health.ChronicDiseaseActivity;
import com.oblalix.jjk.health.HealthLectureActivity;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.health.HealthSelectDeviceActivity;
import com.brarilin.ui.step.launcher.StepActivityLauncher;

public class HealthManageView extends FrameLayout {
    /**
     * The constructor's context is used for inflation, the broadcast manager, analytics and every
     * startActivity call.
     */
    private Context context;
    private HealthLectureList lectureList;
    @Bind(R.id.iv_lecture_play)
    ImageView ivPlay;

    @Bind(R.id.tv_lecture_title)
    TextView tvTitle;
    /**
     * Holds the lecture shown in the title. setLectureList chooses it, updatePlayState replaces it
     * when the player reports one, and musicPlayClick plays it by id.
     */
    private HealthLecture lecture;
    /**
     * Created together with the view, so the same instance is registered on attach and
     * unregistered on detach.
     */
    ManageStateReceiver stateReceiver = new ManageStateReceiver();

    /**
     * Ignores the intent's contents. Any matching broadcast just triggers a re-read of the player
     * singleton.
     */
    class ManageStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updatePlayState();
        }
    }

    public HealthManageView(Context context) {
        this(context, null);
    }

    public HealthManageView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the three-argument constructor.
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the fields are bound before any
     * setter or click can reach them.
     */
    public HealthManageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views to the FrameLayout, which
        // ButterKnife.bind(this) then searches by id.
        LayoutInflater.from(context).inflate(R.layout.health_health_manage, this);
        ButterKnife.bind(this);


    }

    private LoginEntity.MemberEntity memberEntity;

    /**
     * The family user id from this member goes into the onDiseaseManage and onMove intents.
     */
    public void setMemberEntity(LoginEntity.MemberEntity memberEntity) {
        this.memberEntity = memberEntity;
    }

    private EnterpriseActivityDataEntity enterpriseData;
    private String insuranceUrl;

    /**
     * The url is used only by onInsurance. A non-null entity sends onMove to the enterprise
     * screen, and null sends it to the step-count path.
     */
    public void setEnterpriseData(String url,EnterpriseActivityDataEntity entity) {
        this.enterpriseData = entity;
        this.insuranceUrl  = url;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both action strings must match what the music player broadcasts, or the card never
        // refreshes.
        IntentFilter filter = new IntentFilter();
        //音乐状态变化广播
        filter.addAction("ACTION_MUSIC_STATE");

        //音乐播放信息广播
        filter.addAction("MUSIC_PLAY_INFO_ACTION");

        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, filter);
    }

    /**
     * The list is always stored. The title changes only when the list is non-null and non-empty.
     * Example: if the player state is 5002 and the current music carries lecture L, L is shown.
     * Otherwise, when no lecture was chosen before, the list's first item is shown.
     */
    public void setLectureList(HealthLectureList lectureList) {
        this.lectureList = lectureList;

        if (lectureList != null && lectureList.getHealthLectureList() != null && lectureList.getHealthLectureList().size() > 0) {
            if (MusicPlayerManager.getInstance().getState() == 5002
                    || MusicPlayerManager.getInstance().getState() == 5003) {
                if(MusicPlayerManager.getInstance().getCurrentMusic()!=null) {
                    lecture = MusicPlayerManager.getInstance().getCurrentMusic().getLecture();
                }
            }
            // A lecture picked by an earlier call or broadcast is kept, so a new list falls back
            // to its first item only while none is set.
            if(lecture==null) {
                lecture = lectureList.getHealthLectureList().get(0);
            }
            tvTitle.setText((lecture).getName());
        }
    }

    /**
     * Reads the current music and state from the singleton. The title changes only when the
     * current music has a lecture.
     */
    private void updatePlayState() {
        MusicModel mediaItem = MusicPlayerManager.getInstance().getCurrentMusic();
        int state = MusicPlayerManager.getInstance().getState();

        if (mediaItem.getLecture() != null) {
            lecture = mediaItem.getLecture();

            tvTitle.setText(lecture.getName());
        }
        // pick the play/stop icon for the player state
        switch (state) {
            case 5002:
                ivPlay.setImageResource(R.drawable.stop);
                break;
            case 5003:
                ivPlay.setImageResource(R.drawable.play);
                break;
            case 5004:
                ivPlay.setImageResource(R.drawable.play);
                break;
            case 5005:
                ivPlay.setImageResource(R.drawable.stop);
                break;
            case 5006:
                ivPlay.setImageResource(R.drawable.stop);
                break;
            // States 5002, 5005 and 5006 show the stop drawable, while 5003 and 5004 show play.
            // Any other state leaves the icon unchanged.
            default:
                break;
        }
    }

    @OnClick(R.id.iv_lecture_play)
    public void musicPlayClick() {
        // Taps do nothing until a non-empty list has been set, and by then setLectureList has
        // chosen a lecture.
        if (lectureList != null && lectureList.getHealthLectureList() != null && lectureList.getHealthLectureList().size() > 0) {
            AnalyticsTracker.trackEvent("healthclass_play");
            EventTracker.onEvent(context, "health_home", "action", "healthclass_play");


            // When idle, starts the shown lecture by id. Otherwise sends command 6003 to the
            // player.
            if (!MusicPlayerManager.getInstance().isPlaying()) {
                MusicPlayerManager.play(context, lecture.getId());
            } else {
                MusicPlayerManager.sendCommand(6003);
            }
        }
    }

    @OnClick(R.id.ll_lecture)
    public void moreClick() {
        AnalyticsTracker.trackEvent("healthclass_playlist");
        EventTracker.onEvent(context, "health_home", "action", "healthclass_playlist");

        // Without a list the tap is only tracked. With one, the list goes to HealthLectureActivity
        // under "key_data".
        if(lectureList!=null) {
            Intent intent = new Intent(context, HealthLectureActivity.class);
            intent.putExtra("key_data", lectureList);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.health_disease_manage)
    public void onDiseaseManage() {
        Intent intent = new Intent(context, ChronicDiseaseActivity.class);
        intent.putExtra("key_userid", memberEntity.getFamilyUserId());
        context.startActivity(intent);
    }

    @OnClick(R.id.health_moves_ll)
    public void onMove() {
        // Enterprise data leads to HealthSelectDeviceActivity with the data and user id. Without
        // it, step-counter support decides between HealthyMovesActivity and a toast.
        if(enterpriseData!=null) {
            AnalyticsTracker.trackEvent("enterprise_activity");
            EventTracker.onEvent(context, "health_home", "action", "enterprise_activity");

            Intent intent = new Intent(context, HealthSelectDeviceActivity.class);
            intent.putExtra("key_data", enterpriseData);
            intent.putExtra("key_userid", memberEntity.getFamilyUserId());
            context.startActivity(intent);
        } else {
            if (StepActivityLauncher.isStepCounterSupported()) {
                Intent intent2 = new Intent(context, HealthyMovesActivity.class);
                intent2.putExtra("key_data", memberEntity);
                context.startActivity(intent2);
            } else {
                // The toast tells the user the device does not support step counting.
                ToastUtils.show(context, "设备暂不支持计步,请更换设备");
            }
        }
    }

    @OnClick(R.id.tv_health_insurance)
    public void onInsurance() {
        // Opens the web view on the url from setEnterpriseData, titled with the health_insure
        // string.
        context.startActivity(CommonWebviewActivity.newInsureIntent(context,
                insuranceUrl,
                getResources().getString(R.string.health_insure)));
    }
}
