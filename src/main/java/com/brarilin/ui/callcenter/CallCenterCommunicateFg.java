/*
 * Shows the doctor while a call-center task is in its communication stage, polling the server
 * every 10 seconds until the status moves on. onStart begins polling by posting a Handler message.
 * Each reply or error then either queues the next poll or switches to the next fragment. onStop
 * ends the loop by clearing pageVisible and removing the queued message. Parsed tasks are stored
 * on the host activity for later fragments.
 */
package com.brarilin.ui.callcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilin.entity.CallCenterTask;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;

public class CallCenterCommunicateFg extends BaseFragment implements NetCallback {
    
    private CallCenterTask task;
    private CallCenterActivity activity;
    
    @Bind(R.id.doctor_img)
    ImageView doctorImg;
    @Bind(R.id.doctor_info)
    TextView  doctorInfo;
    @Bind(R.id.hospital_info)
    TextView  hospitalInfo;
    @Bind(R.id.callcenter_status)
    ImageView  callcenterStatus;
    
    /**
     * Created with the fragment, so its messages run on the looper of the thread that constructs
     * it. Message 1 means "poll now".
     */
    private Handler              handler = new CommunicateHandler();
    /**
     * True between onStart and onStop. It gates both sending requests and acting on their replies.
     */
    private boolean pageVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.callcenter_communicate_layout, container, false);
        ButterKnife.bind(this, layout);
        
        activity = (CallCenterActivity)getActivity();
        
        if(CallCenterActivity.isFollowUpSection())
            callcenterStatus.setImageResource(R.drawable.callcenter_communicate_pay);
        else
            callcenterStatus.setImageResource(R.drawable.callcenter_communicate);
        this.setTitle(R.string.callcenter_title_communicate);
        
        doctorInfo.setText("");
        hospitalInfo.setText("");
        return layout;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        pageVisible = true;
        
        requestStatusNow();
    }
    
    @Override
    public void onStop() {
        pageVisible = false;
        // Drops a queued poll. A request already in flight still calls back, and onTaskLoaded then
        // only requeues; that message finds pageVisible false and sends nothing, which ends the
        // loop.
        handler.removeMessages(1);
        super.onStop();
    }
    
    class CommunicateHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
            case 1:
                if (pageVisible) {
                    ApiClient.getInstance().requestCallCenterStatus(CallCenterCommunicateFg.this);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    }
    
    private void requestStatusNow() {
        handler.sendEmptyMessageDelayed(1, 0);
    }
    
    private void requestStatusDelayed() {
        // Clears any queued poll before queuing the next one 10000 ms later, so repeated errors
        // don't stack requests.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 10000);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag isn't checked, so both hiding and showing reset the header to back-only.
        super.onHiddenChanged(hidden);
        
        setShowTitleBar(false);
        
        setFinishVisible(false);
        setBackVisible(true);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // By this point onStop has cleared pageVisible, so late replies don't reach the nulled
        // views.
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onTaskLoaded(String json) {
        // If a reply arrives while not visible, it only queues another poll, and that poll's
        // handler skips the request.
        if (!pageVisible) {
            requestStatusDelayed();
            return;
        }
        Gson jsonMapper = new Gson();
        if (!TextUtils.isEmpty(json)) {
            try {
                task = jsonMapper.fromJson(json, CallCenterTask.class);
            } catch (JsonParseException e) {
                task = null;
            }
            // Unparseable JSON is treated like a transient error and retried.
            if (task == null) {
                requestStatusDelayed();
                return;
            }
            
            // 沟通阶段医生基本信息。
            activity.task = task;
            if (task.getDoctorInfo() != null) {
                DoctorListItem doctor = activity.task.getDoctorInfo();
                ImageLoader.getInstance().displayImage(doctor.getLogo(),doctorImg);
                doctorInfo.setText(doctor.getDoctorName() + " " + doctor.getGrade());
                hospitalInfo.setText("");
            }
            // 状态切换.
            if (task.getStatus() == 2) {
                if(CallCenterActivity.isFollowUpSection())
                    switchFragment(new CallCenterPayFg());
                else
                    switchFragment(new CallCenterEvaluteFg());
            } else if(task.getStatus() == -1) {
                Toast.makeText(getActivity(), R.string.callcenter_taskcanceled, Toast.LENGTH_SHORT).show();
                switchFragment(new CallCenterSelReportFg());
            }else if(task.getStatus() == -3) {
                Toast.makeText(getActivity(), R.string.callcenter_tasktimeout, Toast.LENGTH_SHORT).show();
                switchFragment(new CallCenterSelReportFg());
            } else {
                requestStatusDelayed();
            }
        } else {
            // An empty reply ends polling and returns to report selection.
            switchFragment(new CallCenterSelReportFg());
        }
    }
    
    @Override
    public void onTaskError(String errmsg) {
        // Errors retry after 10 s instead of closing the screen, unlike the activity's first
        // request.
        requestStatusDelayed();
    }
    
    @Override
    public void onNetworkError() {
        requestStatusDelayed();
    }
}
