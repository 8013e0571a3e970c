/*
 * A title-less guide overlay, shown as a dialog fragment at full screen size, that dismisses
 * itself when its content area is tapped. onCreateView inflates the layout, sets up the dialog
 * window, binds views and records the screen size. onResume applies that size to the window each
 * time the fragment resumes. show hands the fragment to DialogUtils under TAG, and onDestroyView
 * unbinds the views.
 */
package com.brarilin.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.middleware.utils.ScreenUtils;

public class HomeGuideDialog extends BaseDialog {
    public static String TAG = HomeGuideDialog.class.getSimpleName();

    private int width, height;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_guide, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not cancel the dialog; the shown way to close it is tapping
        // rl_content, which calls close.
        getDialog().setCanceledOnTouchOutside(false);
        // The transparent background lets the layout's own background show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(HomeGuideDialog.this, view);
        // Stored here and applied in onResume; for example, a 1080x1920 screen gives a 1080x1920
        // window.
        width = ScreenUtils.getScreenWidth();
        height = ScreenUtils.getScreenHeight();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.rl_content)
    public void close() {
        dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rl_content through the binder's unbind, so the view is not kept after the
        // hierarchy is destroyed.
        ButterKnife.unbind(HomeGuideDialog.this);
    }

    @Override
    public void show(FragmentActivity t) {
        DialogUtils.showDialog(t.getSupportFragmentManager(), HomeGuideDialog.this, TAG);
    }
}
