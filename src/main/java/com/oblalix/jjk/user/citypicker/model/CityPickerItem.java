/*
 * Picker entry for city selection that pairs a code with display text; the picker shows only the
 * text, and any part not given defaults to an empty string.
 */
package com.oblalix.jjk.user.citypicker.model;

import com.oblalix.jjk.widget.pickerview.model.PickerItem;

/**
 * 用于市级选择器
 */
public class CityPickerItem implements PickerItem {
    private String code;
    private String text;

    public CityPickerItem() {
        this("", "");
    }

    public CityPickerItem(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public CityPickerItem(String text) {
        this("", text);
    }

    @Override
    public String getPickerText() {
        return text;
    }
}
