/*
 * Fills eleven view fields of RegistrationGuahaoAppointActivity from its content view and nulls
 * them again in unbind. It sets no listeners; it only stores references.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RegistrationGuahaoAppointActivity_ViewBinding implements Unbinder {
  private RegistrationGuahaoAppointActivity target;

  public RegistrationGuahaoAppointActivity_ViewBinding(RegistrationGuahaoAppointActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // absent or the view has another class.
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTilteView'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.accurateGuahaoNameRl = Utils.findRequiredViewAsType(source, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'", RelativeLayout.class);
    target.accurateGuahaoDescEt = Utils.findRequiredViewAsType(source, R.id.accurate_guahao_desc_et, "field 'accurateGuahaoDescEt'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // submit_tv is bound as a Button, not a TextView, so the layout must declare a Button or a
    // subclass with that id.
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", Button.class);
    target.dateTv1 = Utils.findRequiredViewAsType(source, R.id.date_tv1, "field 'dateTv1'", TextView.class);
    target.dateTv2 = Utils.findRequiredViewAsType(source, R.id.date_tv2, "field 'dateTv2'", TextView.class);
    // rb_cz and rb_fz are stored alongside their RadioGroup; the checks happen per view, so each
    // id needs its own entry in the layout.
    target.rbCz = Utils.findRequiredViewAsType(source, R.id.rb_cz, "field 'rbCz'", RadioButton.class);
    target.rbFz = Utils.findRequiredViewAsType(source, R.id.rb_fz, "field 'rbFz'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RegistrationGuahaoAppointActivity target = this.target;
    // Once target is null, a second unbind throws here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.nameTv = null;
    target.accurateGuahaoNameRl = null;
    target.accurateGuahaoDescEt = null;
    target.scrollView = null;
    target.submitTv = null;
    target.dateTv1 = null;
    target.dateTv2 = null;
    target.rbCz = null;
    target.rbFz = null;
    target.rgGroup = null;
  }
}
