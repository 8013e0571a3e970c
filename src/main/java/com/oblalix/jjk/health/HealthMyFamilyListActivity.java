/*
 * Shows the logged-in user's family members in a vertical list with the owner first, and hands the
 * tapped member back through an EventBus event before closing. The caller's "from" extra decides
 * which event is posted and which tracking label the add button reports. The add icon opens the
 * family edit screen. A FamilyDeletedEvent rebuilds the list from UserEntity and pushes it into
 * the adapter.
 */
package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.FamilyDeletedEvent;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.health.adapter.FamilyMemberAdapter;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 家人列表
 */
public class HealthMyFamilyListActivity extends BaseActivity {

  private FamilyMemberAdapter adapter;

  /**
   * Holds the "from" extra, which is 1 when absent. A value of 2 posts a MemberEvent on item
   * click, and any other value posts HomeFragment.MemberChangeEvent.
   */
  private int sourceFrom;

  /**
   * The list is shared with the adapter and rebuilt in place by loadFamilyMembers(), so the same
   * instance stays in use.
   */
  private List<LoginEntity.MemberEntity> familyMembers = new ArrayList<>();

  @BindView(R.id.listview) RecyclerViewForEmpty mRecyclerView;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_tools) ImageView ivAdd;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_familylist);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    sourceFrom = getIntent().getIntExtra("from",1);
    // Members are loaded before setupViews() so the adapter is created with the filled list.
    loadFamilyMembers();
    setupViews();
  }

  private void setupViews() {
    tvTitle.setText("家人列表");
    ivAdd.setVisibility(View.VISIBLE);
    ivAdd.setImageResource(R.mipmap.report_add);

    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(OrientationHelper.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    adapter = new FamilyMemberAdapter(this,familyMembers);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, BaseViewHolder vh, int position) {
        if (familyMembers == null || familyMembers.size() < 1) {
          return;
        }

        // Example: opened with from=2, tapping row 0 posts a MemberEvent carrying the owner entry.
        // Opened with no extra, the same tap posts a MemberChangeEvent with refreshRequired set.
        if (sourceFrom == 2){
          MemberEvent event = new MemberEvent();
          event.member = familyMembers.get(position);
          EventBus.getDefault().post(event);
        }else {
          HomeFragment.MemberChangeEvent event = new HomeFragment.MemberChangeEvent();
          event.member = familyMembers.get(position);
          event.refreshRequired = true;
          EventBus.getDefault().post(event);
        }

        finish();
      }
    });

  }

  /**
   * Copies the cached members and drops every entry whose isOwner() is true. It then inserts the
   * owner (or local owner) record at index 0, so one owner row heads the list even if the cache
   * held none or several.
   */
  private void loadFamilyMembers() {
    familyMembers.clear();
    familyMembers.addAll(UserEntity.getInstance().getFamilyMembers());
    //去掉自己的数据
    Iterator<LoginEntity.MemberEntity> it = familyMembers.iterator();
    while (it.hasNext()) {
      LoginEntity.MemberEntity member = it.next();
      if (member.isOwner()) {
        it.remove();
      }
    }
    LoginEntity.MemberEntity loginMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
    familyMembers.add(0, loginMember);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.iv_tools) void add() {
    SensorsTracker.onAddFamilyClick();
    // Only sourceFrom 1 reports the first label. Every other value, including 2, reports the
    // second.
    if (1 == sourceFrom){
      SensorsTracker.trackPeiZhenAddFamily("左上角头像按钮加号");
    }else {
      SensorsTracker.trackPeiZhenAddFamily("陪诊预约");
    }
    Intent intent = new Intent();
    intent.putExtra(UCenterFamilyEditActivity.Companion.getExtraMemberOperation(), UCenterFamilyEditActivity.Companion.getOpFamilyEdit());
    intent.setClass(this, UCenterFamilyEditActivity.class);
    startActivity(intent);
  }

  /**
   * Called on the main thread after a family member is removed. It rebuilds the list and hands it
   * to the adapter again so the rows redraw.
   */
  public void onEventMainThread(FamilyDeletedEvent event) {
    loadFamilyMembers();
    adapter.setData(familyMembers);
  }
}
