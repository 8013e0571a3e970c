package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.adapter.DataManager;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseFragment;
import com.brarilin.ui.im.ImHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorConsultedListFragment extends BaseFragment implements NetCallback, XListView.XListViewListener,
        RongIMClient.OnReceiveMessageListener {

    @Bind(R.id.lv_doctor)
    protected XListView mListView;
    DataManager adapter;
    ArrayList<DoctorListItem> doctors;
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean loading;
    private Handler handler;

    /**
     * Doctors with unread messages get the "x0" online codes, the others get the plain ones back.
     */
    private void syncOnlineStatus(List<DoctorListItem> doctors) {
        if (doctors.size() > 0) {
            for (DoctorListItem doctor : doctors) {
                if (ImHelper.getUnreadIds().contains(doctor.getDoctorId())) {
                    switch (doctor.getOnline()) {
                        case "2":
                            doctor.setOnline("30");
                            break;
                        case "0":
                            doctor.setOnline("10");
                            break;
                        case "1":
                            doctor.setOnline("20");
                            break;
                    }
                } else {
                    switch (doctor.getOnline()) {
                        case "30":
                            doctor.setOnline("2");
                            break;
                        case "10":
                            doctor.setOnline("0");
                            break;
                        case "20":
                            doctor.setOnline("1");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        syncOnlineStatus(doctors);
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_manager_view, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler(Looper.getMainLooper());
        doctors = new ArrayList<DoctorListItem>();
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        adapter = new DataManager(getActivity(), doctors);
        mListView.setAdapter(adapter);
        RongIM.setOnReceiveMessageListener(this);
        pageIndex = 0;
        loadDoctors();
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            List<Conversation> conversationList = RongIM.getInstance().getRongIMClient().getConversationList();
            if (conversationList != null) {
                for (int i = 0; i < conversationList.size(); i++) {
                    if (conversationList.get(i).getUnreadMessageCount() > 0) {
                        ImHelper.addUnreadId(conversationList.get(i).getTargetId());
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        mListView.setPullLoadEnable(true);
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        loadDoctors();
    }

    private void loadDoctors() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getConsultedDoctors(pageIndex, this, pageSize);
        }
    }

    private void finishLoading() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(dateFormat.format(new Date()));
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        DoctorListItem[] obj = null;
        try {
            com.google.gson.Gson mapper = new com.google.gson.Gson();
            obj = mapper.fromJson(response, DoctorListItem[].class);
            if (obj == null || obj.length <= 0) {
                finishLoading();
                return;
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            finishLoading();
            return;
        }
        if (pageIndex == 0) {
            doctors.clear();
        }
        int count = obj.length;
        List<DoctorListItem> list = new ArrayList<DoctorListItem>();
        for (int i = 0; i < count; i++) {
            list.add(obj[i]);
        }
        syncOnlineStatus(list);
        doctors.addAll(list);
        adapter.notifyDataSetChanged();
        pageIndex++;
        finishLoading();
    }

    @Override
    public void onFailure(String message) {
        loading = false;
    }

    @Override
    public void onError() {
        loading = false;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        String senderUserId = message.getSenderUserId();
        if (senderUserId != null && ImHelper.addUnreadId(senderUserId)) {
            handler.post(new RefreshRunnable(this));
        }
        return false;
    }

    /** A new unread message came: the doctors' online codes and rows are shown again. */
    static final class RefreshRunnable implements Runnable {
        private final DoctorConsultedListFragment fragment;

        RefreshRunnable(DoctorConsultedListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.adapter != null) {
                fragment.syncOnlineStatus(fragment.doctors);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
