/*
 * Looks up the title and version-name text views of a UserCenterCiMingInfoActivity and sends
 * clicks on the two company rows to onIntroduceClick and onCompanyClick. The row views are kept
 * only so unbind can detach their listeners after clearing the activity's fields. The binding can
 * be used once; a second unbind throws IllegalStateException.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterCiMingInfoActivity_ViewBinding implements Unbinder {
  private UserCenterCiMingInfoActivity target;

  private View viewCompanyIntroduce;

  private View viewCompanyUser;

  public UserCenterCiMingInfoActivity_ViewBinding(final UserCenterCiMingInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTitleView'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.user_ciming_version_tv, "field 'mVersionName'", TextView.class);
    // Neither row is stored on the target, so the fields in this binder are the only references
    // kept to them.
    view = Utils.findRequiredView(source, R.id.cm_company_introduce, "method 'onIntroduceClick'");
    viewCompanyIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntroduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_company_user, "method 'onCompanyClick'");
    viewCompanyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompanyClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterCiMingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mVersionName = null;

    // The listeners are removed so the rows no longer call into an activity whose fields are now
    // null.
    viewCompanyIntroduce.setOnClickListener(null);
    viewCompanyIntroduce = null;
    viewCompanyUser.setOnClickListener(null);
    viewCompanyUser = null;
  }
}
