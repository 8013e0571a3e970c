/*
 * Shows a red packet amount in a transparent dialog whose button opens the coupon screen.
 * newInstance stores the amount in the arguments, and show records the host activity before
 * showing the dialog under TAG. onCreateView binds the views and reads the amount and screen size.
 * onResume then sizes the window and paints the amount in gradient text. The button needs the
 * activity that show stored, so showing the dialog any other way leaves the button able only to
 * dismiss.
 */
package com.brarilin.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.middleware.utils.ScreenUtils;
import com.oblalix.jjk.user.coupon.CouponActivity;

/**
 * 红包弹窗
 */
public class RedPacketDialog extends BaseDialog {
    /**
     * Tag under which show adds the dialog to the fragment manager.
     */
    public static String TAG = RedPacketDialog.class.getSimpleName();

    @Bind(R.id.num_tv)
    TextView num_tv;
    @Bind(R.id.button)
    TextView button;
    @Bind(R.id.close_iv)
    ImageView close_iv;

    private int width;
    private int height;
    private String redPacketNum;
    /**
     * Set only by show and used by startActivity to launch the coupon screen.
     */
    private FragmentActivity activity;
    public RedPacketDialog() {
    }

    @Override
    public void show(FragmentActivity fragment) {
        this.activity = fragment;
        DialogUtils.showDialog(fragment.getSupportFragmentManager(), this, TAG);
    }

    public static RedPacketDialog newInstance(String redPacketNum) {
        RedPacketDialog mDialog = new RedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putString("red_packet_num", redPacketNum);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not dismiss; only the button or the close icon ends the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        // Arguments are read without a null check, so the dialog has to be built with newInstance.
        redPacketNum = getArguments().getString("red_packet_num");
        width = ScreenUtils.getScreenWidth();
        height = ScreenUtils.getScreenHeight();
        if (width != 0 && height == 0) {
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // The window takes the full screen size read in onCreateView, and the layout's transparent
        // background shows through around the content.
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        // The vertical gradient runs from y 0 to the text size, for example 0 to 48 px for 48 px
        // text. CLAMP keeps the end colours past that range, so taller glyphs still get the second
        // colour at the bottom.
        Shader mShader = new LinearGradient(0, 0, 0, num_tv.getPaint().getTextSize(), Color.parseColor("#dabf8c"), Color.parseColor("#e5b062"),Shader.TileMode.CLAMP);
        num_tv.getPaint().setShader(mShader);
        // A null or empty amount leaves the layout's own text in place.
        if (!TextUtils.isEmpty(redPacketNum))
            num_tv.setText(redPacketNum);
    }

    @OnClick(R.id.button)
    public void startActivity() {
        // With no stored activity, navigation is skipped but the dialog still dismisses.
        if(activity!=null) {
            Intent intent = new Intent(activity, CouponActivity.class);
            intent.putExtra("open_intent", "all_coupon");
            activity.startActivity(intent);
        }
        dismiss();
    }
    @OnClick(R.id.close_iv)
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so they are not held after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
