/*
 * A phone number field that groups digits as 3, 4 and the rest, with spaces, as the user types.
 * The watcher records the kind of edit in beforeTextChanged. afterTextChanged then trims to the
 * length filter, reformats with formatPhone, writes the result back without re-entering itself,
 * and places the cursor. formatPhone is static so callers can format numbers outside the field.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.lang.reflect.Field;

public class PhoneView extends EditText {

    public PhoneView(Context context) {
        super(context);
        addFormatWatcher();
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFormatWatcher();
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addFormatWatcher();
    }


    private void addFormatWatcher() {
        addTextChangedListener(new PhoneTextWatcher(this));
    }

    private class PhoneTextWatcher implements TextWatcher {

        private final EditText editText;
        private int cursorPosition;
        private boolean isDeletion;
        private boolean isMultiCharChange;
        private String lastText;

        public PhoneTextWatcher(final EditText editText) {
            this.editText = editText;
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Adding or removing more than one character, as with paste, sends the cursor to the
            // end instead of computing it.
            isMultiCharChange = after > 1 || count > 1;
            cursorPosition = start;
            // Only a single-character removal counts as a deletion for cursor placement.
            isDeletion = count == 1 && after == 0;
            lastText = s.toString();
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                int maxLength = getMaxLength();
                // An edit that leaves the text unchanged is left alone, cursor included.
                if (s.toString().equals(lastText))
                    return;
                String newString;
                // With maxLength 13 and 14 characters, the first 12 are kept. A maxLength of 0
                // means no LengthFilter was found, and nothing is cut.
                if (maxLength > 0 && editText.getText().toString().length() > maxLength) {
                    newString = (editText.getText().toString().substring(0, maxLength - 1));
                } else {
                    newString = (editText.getText().toString());
                }
                String newStr = formatPhone(newString);
                if (!newStr.equals(s.toString())) {
                    replaceTextSilently(newStr);
                }
                if (isMultiCharChange) {
                    editText.setSelection(newStr.length());
                } else {
                    editText.setSelection(computeCursorPosition(newStr));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Set the text to the editText field without re notifying
         *
         * @param newText
         */
        private void replaceTextSilently(final String newText) {
            // Removing the watcher first keeps setText from calling afterTextChanged again on its
            // own output.
            editText.removeTextChangedListener(this);
            editText.setText(newText);
            editText.addTextChangedListener(this);
        }

        private int computeCursorPosition(final String newText) {
            int newPosition = cursorPosition;
            if (isDeletion) {
                // Positions 4 and 9 are just past the spaces, and deleting there steps back one.
                // Deleting the space at 3 in "138 1" gives "1381", which reformats to "138 1" with
                // the cursor at 3, so the space comes back.
                if (newPosition == 4 || newPosition == 9) newPosition = newPosition - 1;
            } else {
                // Typing at 3 or 8 makes formatting insert a space before the new digit. A digit
                // typed at 3 in "138" gives "138 1", and the cursor goes to 3 + 1 + 1 = 5.
                if (newPosition == 3 || newPosition == 8)
                    newPosition = newPosition + 1; // compensate the extra space
                newPosition = newPosition + 1;
            }
            // Clamp value
            newPosition = Math.max(0, newPosition); // >= 0
            // Keeps the cursor within the new text, which can be shorter than the computed spot.
            newPosition = Math.min(newPosition, newText.length());
            return newPosition;
        }
    }

    public static String formatPhone(String source) {

        String newString;
        // Stripping spaces first lets already formatted input be regrouped from scratch.
        if (source.contains(" "))
            newString = source.replace(" ", "");
        else
            newString = source;

        // Up to 3 characters stay as they are. "12345" becomes "123 45", and "13812345678" becomes
        // "138 1234 5678".
        if (newString.length() > 3) {
            if (newString.length() > 3 && newString.length() <= 7) {
                newString = String.format("%s %s"
                        , newString.substring(0, 3), newString.substring(3, newString.length()));
            } else {
                newString = String.format("%s %s %s"
                        , newString.substring(0, 3), newString.substring(3, 7),
                        newString.substring(7, newString.length()));
            }
        }
        return newString;
    }

    public int getMaxLength() {
        // Reads the mMax field of each InputFilter.LengthFilter by reflection. With several
        // filters the last wins; with none, or on any failure, the result is 0.
        int maxLength = 0;
        try {
            InputFilter[] filters = getFilters();
            for (InputFilter filter : filters) {
                Class<?> clazz = filter.getClass();
                if (clazz.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field field : fields) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            maxLength = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return maxLength;
    }

}
