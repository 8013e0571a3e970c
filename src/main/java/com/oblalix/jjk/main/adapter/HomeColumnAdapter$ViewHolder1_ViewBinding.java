/*
 * Looks up the five views of the second row layout in the inflated source view and stores them in
 * the holder's fields, then sets those fields back to null on unbind. All lookups happen in the
 * constructor, and unbind can succeed only once.
 */
package com.oblalix.jjk.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HomeColumnAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private HomeColumnAdapter.ViewHolder1 target;

  public HomeColumnAdapter$ViewHolder1_ViewBinding(HomeColumnAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name is used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_two_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_two_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.textView_home_column_item_type_two_num, "field 'num'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.imageView_home_column_item_type_two, "field 'view'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.imageView_home_column_item_type_two_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeColumnAdapter.ViewHolder1 target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.num = null;
    target.view = null;
    target.photo = null;
  }
}
