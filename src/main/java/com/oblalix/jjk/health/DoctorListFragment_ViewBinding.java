/*
 * Binds the fragment's lv_doctor RecyclerView from its view tree into mListView, and throws if the
 * id is absent or is not a RecyclerView. unbind nulls the field and may run only once.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class DoctorListFragment_ViewBinding implements Unbinder {
    private DoctorListFragment target;

    public DoctorListFragment_ViewBinding(final DoctorListFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_doctor, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DoctorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListView = null;
    }
}
