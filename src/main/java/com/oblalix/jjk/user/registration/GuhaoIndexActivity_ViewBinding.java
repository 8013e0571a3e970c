/*
 * Looks up each annotated view field of GuhaoIndexActivity in the source view, checks its class
 * and stores it in the field, and unbind clears them all once. The lookups use the layout ids, so
 * renaming an id or changing a view's class has to be matched here or the constructor throws.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuhaoIndexActivity_ViewBinding implements Unbinder {
  private GuhaoIndexActivity target;

  public GuhaoIndexActivity_ViewBinding(GuhaoIndexActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, with the quoted field name in the
    // message.
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'actionSearch'", TextView.class);
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTilteView'", TextView.class);
    target.selectCity = Utils.findRequiredViewAsType(source, R.id.select_city, "field 'selectCity'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_lv, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_guhao_index, "field 'scRefresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_guahao_index, "field 'emptyView'", EmptyView.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuhaoIndexActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSearch = null;
    target.mTilteView = null;
    target.selectCity = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.scRefresh = null;
    target.emptyView = null;
    target.ivSearchClear = null;
  }
}
