/*
 * Keeps one pending listener in a static field and opens the picker. A second launch before a pick
 * replaces the first listener, which then never hears back.
 */
package com.oblalix.jjk.user.citypicker;

import android.content.Context;
import android.content.Intent;

public class CityPickerLauncher {

    public static CityPickedListener callback;

    public static void launch(Context context, CityPickedListener listener) {
        callback = listener;
        context.startActivity(new Intent(context, CityPickerActivity.class));
    }

}
