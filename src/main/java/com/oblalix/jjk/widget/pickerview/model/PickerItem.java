package com.oblalix.jjk.widget.pickerview.model;

/**
 * An item of a picker wheel; the wheel shows its picker text.
 */
public interface PickerItem {

    String getPickerText();
}
