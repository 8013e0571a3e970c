/*
 * Stores the single image view of the third row layout in the holder's field and clears it on
 * unbind; the first unbind nulls the target, so a second call throws IllegalStateException.
 */
package com.oblalix.jjk.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HomeColumnAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private HomeColumnAdapter.ViewHolder2 target;

  public HomeColumnAdapter$ViewHolder2_ViewBinding(HomeColumnAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.imageView_home_column_item_type_three, "field 'view'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeColumnAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
