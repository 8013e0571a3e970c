/*
 * A full-width dialog that shows a tip text and an optional name line, and reports taps on its
 * cancel icon to a CancelListener. The one-argument constructor applies R.style.MyDialog and
 * stores the context. setupWindow later reads the screen width from that context. onCreate
 * inflates the layout, binds the views, then sizes the window. setContent touches bound views, so
 * call it only after onCreate has run, for example after show().
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;

public class Custom extends Dialog implements View.OnClickListener{

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_dress)
    TextView tvDress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_newKnow)
    TextView tvNewKnow;
private Context context;

    public Custom(Context context) {
        this(context, R.style.MyDialog);
        // Stored for setupWindow, which takes the display width in pixels from this context.
        this.context = context;
    }

    public Custom(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customdialog_layout);
        // The window first fills its parent. setupWindow then overrides the width with the
        // screen's pixel width.
        getWindow()
            .setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        ButterKnife.bind(this);
        setupWindow();
    }

    private void setupWindow() {

        ivCancel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = context.getResources()
            .getDisplayMetrics().widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
    }

    public void setContent(String name, String tips) {
        tvNewKnow.setSelected(true);
        tvNewKnow.setText(tips);
        // An empty or null name hides the name line but keeps its space (INVISIBLE, not GONE), so
        // the layout does not shift. Otherwise the name is shown after a fixed prefix.
        if (TextUtils.isEmpty(name)){
            tvDress.setVisibility(View.INVISIBLE);
        }else {
            tvDress.setVisibility(View.VISIBLE);
            tvDress.setText("\u2014\u2014"+name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                // The dialog is not dismissed here, so closing it is left to the CancelListener.
                cancelListener.onCancel();
                break;
        }
    }

    public interface CancelListener{
        void onCancel();
    }
    /**
     * Supplied through setCancelListener. It must be set before the cancel icon is tapped.
     */
    private CancelListener cancelListener;
    public void setCancelListener(CancelListener cancelListener){
        this.cancelListener = cancelListener;
    }
}
