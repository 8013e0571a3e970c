/*
 * Looks up the title, name, count, picture and avatar views of the first row layout and assigns
 * them to the holder's fields, clearing all five on unbind. The constructor does every lookup at
 * once, and unbind works only once because it nulls the target first.
 */
package com.oblalix.jjk.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

public class HomeColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeColumnAdapter.ViewHolder target;

  public HomeColumnAdapter$ViewHolder_ViewBinding(HomeColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_one_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_one_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_one_num, "field 'num'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.imageView_home_column_item_type_one, "field 'view'", ImageView.class);
    // The avatar must be a RoundImageView in the layout, matching the holder's field type, or this
    // lookup fails.
    target.photo = Utils.findRequiredViewAsType(source, R.id.imageView_home_column_item_type_one_photo, "field 'photo'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    HomeColumnAdapter.ViewHolder target = this.target;
    // Once unbind has run, the stored target is null and any later call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.num = null;
    target.view = null;
    target.photo = null;
  }
}
