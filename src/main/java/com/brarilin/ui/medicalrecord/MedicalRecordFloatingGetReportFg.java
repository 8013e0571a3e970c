/*
 * Shows a medical-record guide as a dialog with a transparent window. Both buttons and the back
 * key dismiss it and clear the home-guide flag in UserEntity. Only the get-report button then
 * opens MedicalRecordFillInfoActivity. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.utils.DialogUtils;

public class MedicalRecordFloatingGetReportFg extends DialogFragment implements View.OnClickListener {

    public static final String TAG = MedicalRecordFloatingGetReportFg.class.getSimpleName();

    /**
     * Takes no arguments, so the dialog needs no state from the caller.
     */
    public static DialogFragment newInstance() {
        return new MedicalRecordFloatingGetReportFg();
    }

    //底图
    @Bind(R.id.guide_bg)
    ImageView guideBg;
    //关闭
    @Bind(R.id.guide_bg_close)
    ImageView guideBgClose;
    //获取报告
    @Bind(R.id.guide_getreport)
    TextView guideGetreport;

    private SharedPreferences preferences;

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, for any clicked view, before the guide flag is cleared or
        // the form is opened.
        dismissDialog();
        switch (view.getId()) {
            //去获取
            case R.id.guide_getreport:
                UserEntity.getInstance().setHomeGuideStatus(false);
                MedicalRecordFillInfoActivity.start(getActivity());
                break;
            case R.id.guide_bg_close:
                UserEntity.getInstance().setHomeGuideStatus(false);
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //设置背景透明
         getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.guide_medicalrecord_layout, container, false);

        // Binding has to come before the listener calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, view);
        preferences = getActivity().getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);

        guideBgClose.setOnClickListener(this);
        guideGetreport.setOnClickListener(this);
        // The key listener keeps a reference to this fragment so that the back key can dismiss it.
        getDialog().setOnKeyListener(new DialogKeyListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone.
        ButterKnife.unbind(this);
    }


    /**
     * Package-private so that DialogKeyListener can close the dialog; DialogUtils is given the
     * fragment manager and TAG.
     */
    final void dismissDialog() {
        DialogUtils.dismiss(getFragmentManager(), TAG);
    }

}

/** The back key closes the guide, as its close button does. */
final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {
    private final MedicalRecordFloatingGetReportFg fragment;

    DialogKeyListener(MedicalRecordFloatingGetReportFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        // Only the key release is handled, so one back press acts once. Returning true consumes
        // that press, while other keys fall through to the dialog's default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            UserEntity.getInstance().setHomeGuideStatus(false);
            fragment.dismissDialog();
            return true;
        }
        return false;
    }
}
