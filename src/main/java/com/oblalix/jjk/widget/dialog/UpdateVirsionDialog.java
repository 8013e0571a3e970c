/*
 * Shows the release notes for a new version with an update button and, unless the update is
 * forced, a close button. newInstance packs the notes, version and force flag into arguments.
 * onCreateView binds the views, applies the force rules, adds one bulleted row per note and picks
 * a width, which onResume applies. The update button runs the listener passed to
 * setOnUpdateClickListener, if there is one, and then dismisses the dialog.
 */
package com.oblalix.jjk.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.DeviceUtils;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.ReportUtil;

public class UpdateVirsionDialog extends DialogFragment {
    public static String tag = UpdateVirsionDialog.class.getSimpleName();

    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.left_tv)
    TextView   left_tv;
    @BindView(R.id.pop_title)
    TextView   pop_title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;


    private Unbinder unbinder;
    private int              width;
    private int              height;
    private View.OnClickListener clickListener;
    public void show(FragmentActivity manager) {
        DialogUtils.showFragment(manager.getSupportFragmentManager(), this, tag);
    }

    /**
     * The tag parameter shadows the static field and is stored as the version. A forceUpdate of
     * "1" makes the update mandatory.
     */
    public static UpdateVirsionDialog newInstance(String[] description, String tag, String forceUpdate) {
        UpdateVirsionDialog dialog = new UpdateVirsionDialog();
        Bundle args = new Bundle();
        args.putStringArray("description", description);
        args.putString("version", tag);
        args.putString("forceUpdate", forceUpdate);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener lives only in this field, not in the arguments. A dialog recreated by the
     * framework therefore starts with none, and its update button just dismisses.
     */
    public void setOnUpdateClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_update_version_layout, container, false);


        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);

        String version = getArguments().getString("version");
        String[] description = getArguments().getStringArray("description");
        String forceUpdate = getArguments().getString("forceUpdate");

        // Only the exact string "1" forces the update. Null or any other value leaves both the
        // back key and the close button working.
        if ("1".equals(forceUpdate)) {

            // Consuming the first back press, together with setCancelable(false), keeps the back
            // key from closing the dialog.
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            };
            getDialog().setOnKeyListener(keyListener);
            setCancelable(false);//把点击返回键禁用了
            // With the close button gone, the update button is the only one left to tap.
            left_tv.setVisibility(View.GONE);
        }
        pop_title.setText("新版本" + version);

        // Rows are added in array order, and an empty array adds none. If the description argument
        // is missing, description is null and this loop throws.
        for (int i = 0; i < description.length; i++) {
            addDescriptionView(content_ll, description[i]);
        }


        // Zero means unset. On a 1080px-wide screen the width becomes (int)(1080 * 0.9) = 972.
        if (width == 0 || height == 0) {

            width = (int)(DeviceUtils.getScreenWidth() * 0.9F);
            height = (int)(DeviceUtils.getScreenWidth() * 1.2F);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // Only the width is fixed; the height follows the content, and the window sits at the top
        // of the screen.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);

    }

    @OnClick(R.id.right_tv)
    public void click(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();

    }

    @OnClick(R.id.left_tv)
    public void close(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each row is a 16sp TextView with an 8dp top margin and an 8dp blue dot placed 8dp to the
     * left of the text.
     */
    private void addDescriptionView(LinearLayout content_ll, String description) {
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ReportUtil.dpToPx(8), 0, 0);//4个参数按顺序分别是左上右下
        textView.setLayoutParams(layoutParams);
        textView.setText(description);
        textView.setTextColor(getActivity().getResources().getColor(R.color.v6_font_black_1d));
        textView.setTextSize(16);
        Drawable drawable= getResources().getDrawable(R.drawable.shape_circle_blue);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // dot would have no size.
        drawable.setBounds(0, 0, ReportUtil.dpToPx(8), ReportUtil.dpToPx(8));//第一0是距左边距离，第二0是距上边距离，后两个分别是宽高
        textView.setCompoundDrawables(drawable, null, null, null);//只放左边
        textView.setCompoundDrawablePadding(ReportUtil.dpToPx(8));
        content_ll.addView(textView);
    }
}
