/*
 * Binds the views and click handlers of UCenterFamilyEditFragment to a layout in ButterKnife's
 * style. The constructor looks up ten required views and writes them straight into the target's
 * fields. It then wires seven layout containers to target methods through debouncing click
 * listeners, keeping each container in a field. unbind may run once: it clears the target's
 * fields, detaches every listener and drops the stored views, and a second call throws.
 */
package com.oblalix.jjk.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

public class UCenterFamilyEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that the bindings
   * were already cleared.
   */
  private UCenterFamilyEditFragment target;

  /**
   * Each stored view is a clickable container, kept only so unbind can remove its listener.
   */
  private View viewNation;

  private View viewSickTag;

  private View viewHeader;

  private View viewSex;

  private View viewIdType;

  private View viewPhone;

  private View viewSave;

  public UCenterFamilyEditFragment_ViewBinding(final UCenterFamilyEditFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.ll_age_sex, "field 'llSexAge'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.idFlowlayoutSelected = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'", TagFlowLayout.class);
    target.tvIdtype = Utils.findRequiredViewAsType(source, R.id.tv_idtype, "field 'tvIdtype'", TextView.class);
    // Click targets are looked up as plain Views since only a listener is attached. Each one
    // passes through the shared local view before it is stored in its own field.
    view = Utils.findRequiredView(source, R.id.ll_nation, "method 'startSearchNation'");
    viewNation = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSearchNation();
      }
    });
    view = Utils.findRequiredView(source, R.id.sicktag_ll, "method 'selectSickTag'");
    viewSickTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSickTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_userface, "method 'selectHeaderImg'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectHeaderImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'selectSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'selectIdCardType'");
    viewIdType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIdCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phonenumber, "method 'verifyPhone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyPhone();
      }
    });
    // The save button is debounced like the others, which keeps a double tap from calling
    // saveMember twice in a row.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveMember'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveMember();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear its views while the binding already counts as cleared.
    UCenterFamilyEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.llSexAge = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvIdcard = null;
    target.tvNation = null;
    target.tvPhone = null;
    target.idFlowlayoutSelected = null;
    target.tvIdtype = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into a fragment whose bindings are gone.
    viewNation.setOnClickListener(null);
    viewNation = null;
    viewSickTag.setOnClickListener(null);
    viewSickTag = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewIdType.setOnClickListener(null);
    viewIdType = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
