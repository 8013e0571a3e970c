/*
 * Shows photographed reports in platform multiple-choice rows and records which rows are selected
 * in a map from position to flag. setEditMode, selectAll and deselectAll change that map, and
 * getSelectedItems expands it into one entry for every position. getView shows the check mark and
 * handles taps only in edit mode. Because selections are keyed by position, a selection belongs to
 * whatever report sits at that index.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.brarilin.entity.PhotoReportResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the user's own (photographed) reports: title and date. In edit mode each row has a
 * check mark, and a tap on the row selects or deselects it.
 */
public class PhotoReportAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PhotoReportResult> reports;
    /**
     * Only positions that were selected or toggled have entries; a missing key means not selected.
     */
    private final Map<Integer, Boolean> selectedItems = new HashMap<>();
    private boolean editMode;

    public PhotoReportAdapter(Context context, List<PhotoReportResult> reports) {
        inflater = LayoutInflater.from(context);
        this.reports = reports;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode forgets every selection, so entering it again starts with none.
        if (!editMode) {
            selectedItems.clear();
        }
    }

    public void selectAll() {
        for (int i = 0; i < reports.size(); i++) {
            selectedItems.put(i, true);
        }
    }

    public void deselectAll() {
        selectedItems.clear();
    }

    /** Each row's selection, by position (false for every row of the list not selected). */
    public Map<Integer, Boolean> getSelectedItems() {
        Map<Integer, Boolean> all = new HashMap<>();
        for (int i = 0; i < reports.size(); i++) {
            // Boolean.TRUE.equals turns both missing and false entries into false. For three
            // reports with only position 1 selected, the result is {0=false, 1=true, 2=false}.
            all.put(i, Boolean.TRUE.equals(selectedItems.get(i)));
        }
        return all;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final CheckedTextView row = (CheckedTextView) convertView;
        PhotoReportResult report = reports.get(position);
        row.setText(report.title + "  " + report.getCheckFormatTime());
        // Zero clears the check mark drawable, so outside edit mode a recycled row shows no mark.
        int checkMark = 0;
        if (editMode) {
            // Reads the theme's standard multiple-choice indicator to use as the check mark, then
            // recycles the TypedArray right away.
            TypedArray a = row.getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.listChoiceIndicatorMultiple});
            checkMark = a.getResourceId(0, 0);
            a.recycle();
        }
        row.setCheckMarkDrawable(checkMark);
        // Outside edit mode every row is shown unchecked, whatever the map holds.
        row.setChecked(editMode && Boolean.TRUE.equals(selectedItems.get(position)));
        if (editMode) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this position's map entry and the row's own check state together, so
                    // the two stay in step until the next bind.
                    boolean selected = !Boolean.TRUE.equals(selectedItems.get(position));
                    selectedItems.put(position, selected);
                    row.setChecked(selected);
                }
            });
        } else {
            // setOnClickListener(null) does not by itself make a view unclickable, so clickable is
            // also turned off; a row reused from edit mode then stops toggling.
            row.setOnClickListener(null);
            row.setClickable(false);
        }
        return convertView;
    }
}
