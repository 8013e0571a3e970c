/*
 * A fixed-size dialog fragment for a failed checkup import. Its three clickable controls
 * (call_expert, img_exit and changeinfo) all forward their clicks to one listener supplied from
 * outside. The caller sets that listener with setOnClickListener, then show adds the fragment
 * through DialogUtils under TAG. onCreateView binds the views and underlines tvContact, and
 * onResume sizes and centres the window. These clicks never dismiss the dialog themselves, so the
 * listener decides what each view id does.
 */
package com.oblalix.jjk.widget.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.ReportUtil;

public class CheckupImportFailDialog extends DialogFragment {

    public static String TAG = "CheckupImportFailDialog";

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView, so onDestroyView
     * relies on onCreateView having run.
     */
    private Unbinder unbinder;
    private int width, height;

    /**
     * May be null; in that case click ignores presses.
     */
    private View.OnClickListener clickListener;

    @BindView(R.id.tv_contact)
    TextView tvContact;

    public void show(FragmentActivity t) {
        DialogUtils.showFragment(t.getSupportFragmentManager(), CheckupImportFailDialog.this, TAG);
    }

    public static CheckupImportFailDialog newInstance() {
        return new CheckupImportFailDialog();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_import_fail_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(CheckupImportFailDialog.this, view);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        tvContact.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvContact.getPaint().setAntiAlias(true);

        // The 300x250 dp default is used only when either size is still zero, so a non-zero pair
        // already held is kept; ReportUtil.dpToPx turns the values into pixels.
        if (width == 0 || height == 0) {
            width = ReportUtil.dpToPx(300);
            height = ReportUtil.dpToPx(250);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * All three ids share this handler; the listener can tell them apart by v.getId().
     */
    @OnClick({R.id.call_expert, R.id.img_exit, R.id.changeinfo})
    public void click(final View v) {

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
