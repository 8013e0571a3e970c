/*
 * Hosts the all-doctors screen. It reads a serializable list of DoctorListItem and an
 * enterprise-user flag string from the launching Intent, then sets the title. It passes both to a
 * DoctorListFragment placed in R.id.container. The ButterKnife binding made in onCreate is
 * released in onDestroy.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.DoctorListItem;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorListActivity extends BaseActivity {
    private Unbinder unbinder;

  /**
   * Intent extra keys the launcher must use. DoctorListFragment also reuses KEY_ENTERPRISEUSER as
   * its own argument key.
   */
  protected static final String KEY_ENTERPRISEUSER = "key_isEnterpriseUser";
  protected static final String KEY_DOCTORLIST = "key_doctorList";

  /**
   * 医生列表
   */
  private List<DoctorListItem> doctorList;
  /**是否是企业用户，"1"表示是**/
  private String enterpriseUser;

  @BindView(R.id.tv_topview_title) protected TextView mTopTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_doctor_list);
    unbinder = ButterKnife.bind(this);
    // Unchecked cast. A missing extra yields null, which is passed to the fragment unchanged.
    doctorList = (List<DoctorListItem>) getIntent().getSerializableExtra(KEY_DOCTORLIST);
    enterpriseUser = getIntent().getStringExtra(KEY_ENTERPRISEUSER);
    initTitle();

    DoctorListFragment fragment = DoctorListFragment.newInstance(doctorList,enterpriseUser);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, fragment)
        .commit();
  }



  private void initTitle() {
    mTopTitle.setText(R.string.discover_alldoctor_title);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the bound views after super.onDestroy, so mTopTitle must not be touched afterwards.
    unbinder.unbind();
  }
}
