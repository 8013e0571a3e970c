/*
 * Requests Android runtime permissions from a FragmentActivity and reports the outcome through
 * Action callbacks. requestPermissions drops granted and repeated permissions. If none remain it
 * reports at once; otherwise it adds a headless RequestFragment that asks the system in onCreate.
 * The fragment's result callback hands the answer to deliver, which splits the permissions into
 * granted and denied lists, and then the fragment removes itself.
 */
package com.oblalix.jjk.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";
    /**
     * The fragment ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x5a;

    /**
     * Asks for the permissions not yet granted. granted receives the granted ones and denied the
     * refused ones once the user has answered (at once when nothing is left to ask); rationale,
     * when not null, first receives those the system says need an explanation.
     */
    public static void requestPermissions(FragmentActivity activity, Action<List<String>> rationale,
                                          Action<List<String>> granted, Action<List<String>> denied,
                                          String... permissions) {
        List<String> missing = new ArrayList<>();
        List<String> explain = new ArrayList<>();
        for (String permission : permissions) {
            // A repeated name is asked for once, and only a permission that is still missing can
            // be flagged for a rationale.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    explain.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // deliver treats a permission with no matching result as granted, so an empty results
            // array sends the whole array to granted. For two permissions that are both held,
            // granted gets both and denied is not called.
            deliver(permissions, new int[0], granted, denied);
            return;
        }
        if (rationale != null && !explain.isEmpty()) {
            rationale.onAction(explain);
        }
        // The callbacks go into plain fields, while the missing permissions travel in the
        // arguments Bundle that the fragment reads in onCreate.
        RequestFragment fragment = new RequestFragment();
        fragment.granted = granted;
        fragment.denied = denied;
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        // Added without a view under TAG. commitAllowingStateLoss lets the add go through even
        // after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static void deliver(String[] permissions, int[] results, Action<List<String>> granted,
                                Action<List<String>> denied) {
        List<String> yes = new ArrayList<>();
        List<String> no = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // With results {GRANTED, DENIED} for permissions A and B, A goes to yes and B to no.
            boolean ok = i >= results.length || results[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? yes : no).add(permissions[i]);
        }
        // Each callback runs only when its list is non-empty and the callback is not null.
        if (!yes.isEmpty() && granted != null) {
            granted.onAction(yes);
        }
        if (!no.isEmpty() && denied != null) {
            denied.onAction(no);
        }
    }

    /**
     * Headless fragment that asks once and hands the answer on.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by requestPermissions just before the fragment is added, and read when the result
         * arrives.
         */
        Action<List<String>> granted;
        Action<List<String>> denied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                deliver(permissions, grantResults, granted, denied);
                // The fragment removes itself once it has passed on a result for its request code.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
