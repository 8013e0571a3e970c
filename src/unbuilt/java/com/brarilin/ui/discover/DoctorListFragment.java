package com.brarilin.ui.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.adapter.DoctorListAdapter;
import com.brarilin.entity.DoctorListItem;
import com.brarilin.middleware.widgets.xlistview.XListView;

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
  @Bind(R.id.lv_doctor) protected XListView mListView;

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Stores the data in the arguments Bundle so it can be restored when the fragment is recreated.
   * The list must be Serializable, or the cast throws.
   */
  public static DoctorListFragment newInstance(List<DoctorListItem> doctorList,String isEnterpriseUser) {
    Bundle args = new Bundle();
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
    // The stored list is cast to ArrayList, so newInstance must be given an ArrayList.
    doctorList = (ArrayList<DoctorListItem>) getArguments().getSerializable("data");
    enterpriseUser = getArguments().getString(DoctorListActivity.KEY_ENTERPRISEUSER);
    // Paging and pull-to-refresh are both off because the whole list is supplied up front.
    mListView.setPullLoadEnable(false);
    mListView.setPullRefreshEnable(false);
    // Only the exact string "1" marks an enterprise user. Null or any other value means not.
    adapter = new DoctorListAdapter(getActivity(), doctorList,"1".equals(enterpriseUser));
    mListView.setAdapter(adapter);
    return v;
  }
}
