/*
 * Shows a list of doctors in a vertical RecyclerView. newInstance packs the list under the "data"
 * key and the flag under DoctorListActivity.KEY_ENTERPRISEUSER into the arguments bundle.
 * onCreateView reads both back and builds a DoctorListAdapter, passing true only when the flag
 * equals "1". Create the fragment through newInstance, because onCreateView calls getArguments()
 * without a null check.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.health.adapter.DoctorListAdapter;
import com.oblalix.jjk.entity.DoctorListItem;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生列表Fragment 用于展示医生信息
 */
public class DoctorListFragment extends BaseFragment {

  /**
   * 传递的医生列表
   */
  private ArrayList<DoctorListItem> doctorList;
  /**是否是企业用户，"1"表示是**/
  private String enterpriseUser;

  /**
   * 医生列表的Adapter
   */
  private DoctorListAdapter adapter;

  /**
   * Butter knife绑定
   */
  @BindView(R.id.lv_doctor) protected RecyclerView mListView;

  @Override public void onResume() {
    super.onResume();
  }

  public static DoctorListFragment newInstance(List<DoctorListItem> doctorList,String isEnterpriseUser) {
    Bundle args = new Bundle();
    // The list is cast to Serializable here and to ArrayList in onCreateView, so callers must pass
    // an ArrayList.
    args.putSerializable("data", (Serializable) doctorList);
    args.putString(DoctorListActivity.KEY_ENTERPRISEUSER,isEnterpriseUser);

    DoctorListFragment fragment = new DoctorListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.health_manager_view, container, false);
    ButterKnife.bind(this, v);
    doctorList = (ArrayList<DoctorListItem>) getArguments().getSerializable("data");
    enterpriseUser = getArguments().getString(DoctorListActivity.KEY_ENTERPRISEUSER);
    // The whole list is supplied up front, so there is no paging or pull-to-refresh.
    mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // "1".equals turns a null, missing or other flag into false. For example, "0" gives a
    // non-enterprise adapter.
    adapter = new DoctorListAdapter(getActivity(), doctorList,"1".equals(enterpriseUser));
    mListView.setAdapter(adapter);
    return v;
  }
}
