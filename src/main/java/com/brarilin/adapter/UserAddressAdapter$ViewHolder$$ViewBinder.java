/*
 * Connects a UserAddressAdapter.ViewHolder to the nine views of one address row and releases them.
 * bind fetches each id through the Finder as a required view and casts it to the field's declared
 * type. So edit_layout and default_layout must be ViewGroups, and iv_default and iv_address_check
 * must be ImageViews. unbind sets all nine fields back to null.
 */
package com.brarilin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class UserAddressAdapter$ViewHolder$$ViewBinder<T extends UserAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name travels with each lookup, so a missing or mistyped view can be
        // reported against the field it was meant for.
        view = finder.findRequiredView(source, R.id.user_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.user_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.user_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.address_detail, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.address_detail, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.edit_layout, "field 'layoutEdit'");
        target.layoutEdit = finder.castView(view, R.id.edit_layout, "field 'layoutEdit'");
        view = finder.findRequiredView(source, R.id.default_layout, "field 'layoutDefault'");
        target.layoutDefault = finder.castView(view, R.id.default_layout, "field 'layoutDefault'");
        view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
        target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
        view = finder.findRequiredView(source, R.id.address_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.address_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.address_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.address_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.iv_address_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_address_check, "field 'ivCheck'");
    }

    /**
     * Clearing the fields drops the holder's references to the row views, and a holder used after
     * this would hit null fields.
     */
    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layoutEdit = null;
        target.layoutDefault = null;
        target.ivDefault = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.ivCheck = null;
    }
}
