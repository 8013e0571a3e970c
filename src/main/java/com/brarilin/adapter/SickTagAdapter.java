/*
 * Shows each SickResultEntity's tag text in a candidate_tv view. The list is kept by reference and
 * must be non-null, because getCount calls size on it; changes the caller makes to it appear once
 * the adapter is notified.
 */
package com.brarilin.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment.SickResultEntity;

import java.util.List;

/**
 * The disease tags of the home page's tag grid, each a tag text.
 */
public class SickTagAdapter extends BaseAdapter {

    private final Fragment fragment;
    private final List<SickResultEntity> tags;

    public SickTagAdapter(Fragment fragment, List<SickResultEntity> tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater comes from the fragment's activity, so rows can be built only while the
            // fragment is attached; the layout's root is itself the TextView that is cast below.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.candidate_tv, parent, false);
        }
        ((TextView) convertView).setText(tags.get(position).getTagValue());
        return convertView;
    }
}
