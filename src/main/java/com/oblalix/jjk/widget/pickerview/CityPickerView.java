/*
 * Picker panel that inflates three NumberPicker wheels, attaches itself over the activity's
 * content view on show, and detaches on dismiss or confirm. setPicker fills the first wheel from
 * the items and, with linkage, fills the second wheel from options2 at the first wheel's index;
 * turning the first wheel then refills the second. setPicker hides the third wheel. Confirm
 * reports the three wheel values, which for filled wheels are list indexes because fill sets each
 * minimum to 0.
 */
package com.oblalix.jjk.widget.pickerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.pickerview.model.PickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel with up to three linked wheels (e.g. province and city), shown over the activity.
 * The first wheel shows the items' picker text; the second the list of the first wheel's item.
 */
public class CityPickerView<T> {

    private final Activity activity;
    private final View rootView;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1 = new ArrayList<>();
    /**
     * For each first-wheel index, the texts of the second wheel; read only while linkage is on.
     */
    private ArrayList<ArrayList<String>> options2;
    private boolean linkage;
    private OnCitySelectedListener listener;

    public CityPickerView(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_city_picker, null);
        wheels[0] = (NumberPicker) rootView.findViewById(R.id.picker_option1);
        wheels[1] = (NumberPicker) rootView.findViewById(R.id.picker_option2);
        wheels[2] = (NumberPicker) rootView.findViewById(R.id.picker_option3);
        for (NumberPicker wheel : wheels) {
            // Blocks focus on each wheel's text field so it cannot be edited from the keyboard;
            // values change only by scrolling.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Only user scrolling fires this listener, and the second wheel restarts at
                    // its first row for the new first-wheel item.
                    fillSecondWheel(newVal, 0);
                }
            }
        });
        rootView.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is detached before the listener runs, so the listener may call show
                // again.
                dismiss();
                if (listener != null) {
                    listener.onCitySelected(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
    }

    /** One wheel of the given items. */
    public void setItems(ArrayList<T> items) {
        setPicker(items, null, false);
    }

    /** The first wheel of items and, with linkage, a second wheel of each item's list. */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<String>> options2, boolean linkage) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        // Linkage without options2 would have no second lists, so it is turned off and the second
        // wheel is hidden.
        this.linkage = linkage && options2 != null;
        fill(wheels[0], texts(this.options1), 0);
        wheels[1].setVisibility(this.linkage ? View.VISIBLE : View.GONE);
        wheels[2].setVisibility(View.GONE);
        if (this.linkage) {
            fillSecondWheel(0, 0);
        }
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof PickerItem ? ((PickerItem) item).getPickerText() : String.valueOf(item));
        }
        return texts;
    }

    private void fillSecondWheel(int option1, int selected) {
        // A first-wheel index past the end of options2, or a null entry, gives an empty list,
        // which shows as one blank row.
        List<String> list = option1 < options2.size() ? options2.get(option1) : null;
        fill(wheels[1], list == null ? new ArrayList<String>() : list, selected);
    }

    private static void fill(NumberPicker wheel, List<String> texts, int selected) {
        // An empty list still shows one blank row so the wheel keeps its place.
        String[] values = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        // The labels are cleared before the range changes so the old labels never have to cover a
        // new, longer range; going from 5 labels to 8, for example, would otherwise ask for a
        // label past the fifth.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The value is clamped into the list, so selecting 7 on a 3-row wheel lands on row 2.
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.tv_picker_title)).setText(title);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectedIndex(int index) {
        setSelectOptions(index, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // setValue does not fire the change listener, so the linked second wheel is refilled
        // explicitly below.
        wheels[0].setValue(option1);
        if (linkage) {
            fillSecondWheel(option1, option2);
        }
        wheels[2].setValue(option3);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_picker_cancel).setOnClickListener(listener);
    }

    /** A tap above the panel. */
    public void setOnOutsideClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.picker_outside).setOnClickListener(listener);
    }

    public void show() {
        // Adding only when there is no parent means repeated show calls leave a single copy
        // attached.
        if (rootView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public interface OnCitySelectedListener {
        void onCitySelected(int options1, int options2, int options3);
    }
}
