/*
 * Shows a message dialog in one of two button styles: confirm and cancel, or a single acknowledge
 * button. The public factories store the style in the arguments, and onCreateView shows the
 * matching button layout. The setters store text and a listener in fields that are applied later:
 * button texts in onCreateView, so they must be set before the view is created, and the message on
 * each onResume. Confirm runs its listener and then dismisses. Cancel runs the close listener if
 * one is set and then dismisses. Acknowledge only dismisses.
 */
package com.oblalix.jjk.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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

/**
 * 弹窗提示dialog
 */
public class PopTipsDialog extends DialogFragment {
    /**
     * Tag used by show when adding the dialog to the fragment manager.
     */
    public static String TAG = "PopTipsDialog";
    private static final String KEY_TYPE = "key_type";
    /**
     * Style values kept in the arguments under KEY_TYPE and read back in onCreateView.
     */
    private static final int TYPE_CONFIRM = 1;//确定取消
    private static final int TYPE_KNOW = 2;//知道了

    @BindView(R.id.pop_text)
    TextView popTv;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_known)
    TextView knownTv;
    @BindView(R.id.confirm_layout)
    ViewGroup confirmLayout;
    @BindView(R.id.know_layout)
    ViewGroup knowLayout;

    private Unbinder unbinder;
    private int width;
    private int height;

    private String message;
    private String confirmText;
    private String cancelText;
    private ConfirmListener confirmListener;
    private CloseListener closeListener;
    private int type;

    public PopTipsDialog() {
    }

    public void show(FragmentActivity fragment) {
        DialogUtils.showFragment(fragment.getSupportFragmentManager(), this, TAG);
    }

    public static PopTipsDialog newInstance() {
        // The plain factory gives the confirm and cancel style.
        return newInstance(TYPE_CONFIRM);
    }

    public static PopTipsDialog newKnowInstance() {
        return newInstance(TYPE_KNOW);
    }

    /**
     * Private, so callers can only get type 1 or type 2 through the two public factories.
     */
    private static PopTipsDialog newInstance(int type) {
        PopTipsDialog mDialog = new PopTipsDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        mDialog.setArguments(args);
        return mDialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String text) {
        // Null or empty text is ignored, so the layout's default label stays.
        if (!TextUtils.isEmpty(text))
            this.confirmText = text;
    }

    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text))
            this.cancelText = text;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tips_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // A missing or unknown type falls to the else branch, which shows the confirm layout
        // without the custom button texts.
        type = getArguments().getInt(KEY_TYPE);
        if (type == TYPE_CONFIRM) {
            confirmLayout.setVisibility(View.VISIBLE);
            // Custom button texts apply only to the confirm style; the acknowledge button always
            // keeps its layout text.
            if (!TextUtils.isEmpty(confirmText))
                confirmTv.setText(confirmText);
            if (!TextUtils.isEmpty(cancelText))
                cancelTv.setText(cancelText);
            knowLayout.setVisibility(View.GONE);
        } else if (type == TYPE_KNOW) {
            confirmLayout.setVisibility(View.GONE);
            knowLayout.setVisibility(View.VISIBLE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
            knowLayout.setVisibility(View.GONE);
        }
        // Nothing here assigns width or height, so the first view creation always uses 277 by 217
        // dp.
        if (width == 0 || height == 0) {
            //默认宽高
            width = ReportUtil.dpToPx(277.0F);
            height = ReportUtil.dpToPx(217.0F);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        // The message is applied on every resume, so it can be set after show as long as the
        // dialog has not yet resumed.
        if (!TextUtils.isEmpty(message))
            popTv.setText(message);
    }

    @OnClick(R.id.tv_cancel)
    public void close() {
        if (closeListener != null)
            closeListener.onClose();
        dismiss();
    }

    @OnClick(R.id.tv_known)
    public void iKnow() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // The listener runs before dismiss, while the dialog is still attached.
        if (confirmListener != null)
            confirmListener.onConfirm();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Callback for the confirm button, set through setConfirmListener.
     */
    public interface ConfirmListener {
        public void onConfirm();
    }
    public interface CloseListener {
        public void onClose();
    }
}
