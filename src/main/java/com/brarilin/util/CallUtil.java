package com.brarilin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls of the older screens (customer service numbers): both open the dialler with the
 * number filled in, and the user places the call.
 */
public class CallUtil {

    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void call(Context context, String number) {
        dial(context, number);
    }
}
