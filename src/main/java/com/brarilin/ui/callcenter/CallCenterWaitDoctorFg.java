/*
 * Shows the waiting screen of a call-center task and polls the server for the task's status while
 * the fragment is started, then moves to the next fragment once the status changes. onStart posts
 * an immediate message to PollHandler, which calls requestStatus with this fragment as the
 * NetCallback. Replies and failures come back through onTaskLoaded, onTaskError and
 * onNetworkError, which either switch fragments or queue the next poll ten seconds later. The
 * started flag and the message removal in onStop end the loop when the fragment stops. The parsed
 * task is shared with the host CallCenterActivity through its task field.
 */
package com.brarilin.ui.callcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.CallCenterTask;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.RippleView;

/**呼救中心等待医生fragment*/
public class CallCenterWaitDoctorFg extends BaseFragment implements NetCallback {
    /**
     * Last task parsed from a status reply. It is null until one arrives, and again after a reply
     * fails to parse; onClickCancel does nothing while it is null or has an empty id.
     */
    CallCenterTask task;
    @Bind(R.id.wait_infor) TextView waitInfor;
    @Bind(R.id.waitdoctor_cancel) TextView cancel_btn;
    @Bind(R.id.rippleview) RippleView rippleview;
    @Bind(R.id.waitcall_img) ImageView waitcallImg;
    @Bind(R.id.callcenter_status) ImageView callcenterStatus;
    private CallCenterActivity activity;
    
    /**
     * True only between onStart and onStop; PollHandler checks it, so a poll message handled after
     * onStop sends no request.
     */
    private boolean started = false;
    private PollHandler pollHandler = new PollHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mFrameLayout = inflater.inflate(R.layout.callcenter_waitdoctor_layout, container, false);
        ButterKnife.bind(this, mFrameLayout);
        // The cast requires the host to be a CallCenterActivity, because onTaskLoaded writes each
        // parsed task into it.
        activity = (CallCenterActivity) getActivity();
        updateStatusView();
        return mFrameLayout;
    }
    
    private void updateStatusView() {
        if(CallCenterActivity.isFollowUpSection()) {
            callcenterStatus.setImageResource(R.drawable.callcenter_waitdoctor_pay);
            setTitle(R.string.callcenter_waitdoctor_appoint);
        } else {
            callcenterStatus.setImageResource(R.drawable.callcenter_waitdoctor);
            setTitle(R.string.callcenter_title_wait);
        }
        // Hands this fragment to a LayoutListener that the image's view tree calls on each global
        // layout.
        ViewTreeObserver vto = waitcallImg.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        startPolling();
    }

    @Override
    public void onStop() {
        started = false;
        pollHandler.removeMessages(1);
        super.onStop();
    }
    
    private void startPolling() {
        // Removing first keeps at most one poll message queued, so repeated starts or replies
        // cannot run parallel polling loops.
        pollHandler.removeMessages(1);
        pollHandler.sendEmptyMessageDelayed(1, 0);
    }
    
    private void schedulePoll() {
        pollHandler.removeMessages(1);
        // The next poll runs 10 s (10*1000 ms) after the current reply rather than on a fixed
        // clock, so a slow request stretches the interval.
        pollHandler.sendEmptyMessageDelayed(1, 10*1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setShowTitleBar(false);
        setFinishVisible(false);
        setBackVisible(true);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
    @OnClick(R.id.waitdoctor_cancel)
    public void onClickCancel() {
        // Ignored while the fragment is hidden or detached, or before a task with an id has
        // loaded. The cancel result goes to a CancelCallback that holds this fragment.
        if(isVisible()) {
            if(task != null && !TextUtils.isEmpty(task.getId())) {
                //取消任务
                ToastUtil.showToast(getActivity(), "取消中");
                ApiClient.getInstance().cancelTask(task.getId(), new CancelCallback(this));
            }
        }
    }
    
    @Override
    public void onTaskLoaded(String result) {
        Gson jp = new Gson();
        // A null or empty body sends the user back to report selection, while a body that fails to
        // parse only waits for the next poll.
        if(!TextUtils.isEmpty(result)) {
            try {
                task = jp.fromJson(result, CallCenterTask.class);
            } catch (JsonParseException e) {
                task = null;
            }
            if(task != null) {
                activity.task = task;
                String number = task.getTotalDoctor();
                String doctorTips = JJKApplication.getInstance().getResources().getString(R.string.callcenter_waitdoctor_tips);
                if(waitInfor != null) {
                    // The tip resource is a format pattern filled with the doctor total exactly as
                    // the server sent it.
                    waitInfor.setText(String.format(doctorTips, number));
                }
                // Status 1 opens the communicate screen and -1 shows a canceled toast, then
                // returns to report selection. -3 shows a busy confirmation, and 2 opens payment
                // in the follow-up section or evaluation otherwise. No poll is scheduled for these
                // four values, so polling stops; any other status polls again.
                if(task.getStatus() == 1) {
                    switchFragment(new CallCenterCommunicateFg());
                } else if (task.getStatus() == -1) {
                    Toast.makeText(getActivity(), R.string.callcenter_taskcanceled, Toast.LENGTH_SHORT).show();
                    switchFragment(new CallCenterSelReportFg());
                } else if(task.getStatus() == -3){
                    ToastUtil.showConfirm(getActivity(), getString(R.string.doctor_busy_failcall), new BusyCallback(this));
                }else if(task.getStatus() == 2) {
                    if(CallCenterActivity.isFollowUpSection()) {
                        switchFragment(new CallCenterPayFg());
                    }else {
                        switchFragment(new CallCenterEvaluteFg());
                    }
                }else {
                    schedulePoll();
                }
            }else {
                schedulePoll();
            }
        }else {
            switchFragment(new CallCenterSelReportFg());
        }
    }
    
    @Override
    public void onTaskError(String code) {
        // Server errors and network errors never end the loop; both retry after the same
        // ten-second delay.
        schedulePoll();
    }
    
    @Override
    public void onNetworkError() {
        schedulePoll();
    }
    
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that built the fragment. Message 1 is the only poll message.
     */
    class PollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                if(started) {
                    ApiClient.getInstance().requestStatus(CallCenterWaitDoctorFg.this);
                }
                break;
            default:
                super.handleMessage(msg);
            }
        }
    }
}
