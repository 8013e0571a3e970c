/*
 * Binds the title, pager and tab layout of a PersonalListActivity layout to its fields and nulls
 * them on unbind. A lookup fails at once when an id is missing or the view is of another type.
 * unbind throws if called a second time, because the first call has already cleared target.
 */
package com.oblalix.jjk.health.enterprise;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class PersonalListActivity_ViewBinding implements Unbinder {
  private PersonalListActivity target;

  public PersonalListActivity_ViewBinding(PersonalListActivity target, View source) {
    this.target = target;

    // Each requested class must match the field's declared type: TextView, then the
    // support-library ViewPager and TabLayout.
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.personVp = Utils.findRequiredViewAsType(source, R.id.person_vp, "field 'personVp'", ViewPager.class);
    target.personTab = Utils.findRequiredViewAsType(source, R.id.person_tab, "field 'personTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PersonalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.personVp = null;
    target.personTab = null;
  }
}
