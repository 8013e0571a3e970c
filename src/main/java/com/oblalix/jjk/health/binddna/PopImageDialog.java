/*
 * Shows one image, loaded from a URL, in a centred dialog with a close icon. The caller creates
 * the dialog with newInstance, sets the URL, then calls show. onCreateView binds the views and
 * picks a default size. onResume applies that size and starts the image load. The Unbinder from
 * onCreateView is kept until onDestroyView releases the bindings.
 */
package com.oblalix.jjk.health.binddna;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.DialogUtils;

/**
 * 弹出图片弹窗
 */
public class PopImageDialog extends DialogFragment {
    private Unbinder unbinder;
    public static String TAG = "PopImageDialog";
    @BindView(R.id.pop_img)
    ImageView popImg;
    @BindView(R.id.image_close)
    ImageView imageClose;
    private int width;
    private int height;

    /**
     * Held in a plain field, not in the arguments, so setImageUrl must be called on the same
     * instance that is shown.
     */
    private String imageUrl;

    public PopImageDialog() {
    }

    public void show(FragmentActivity fragment) {
        DialogUtils.showFragment(fragment.getSupportFragmentManager(), this, TAG);
    }

    public static PopImageDialog newInstance() {
        return new PopImageDialog();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the tips and red packet dialogs, a tap outside dismisses this one.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // Nothing here assigns width or height, so both start at 0 and the 250 by 300 dp default
        // is applied on the first view creation.
        if (width == 0 || height == 0) {
            //默认宽高

            width = ReportUtil.dpToPx(250.0F);
            height = ReportUtil.dpToPx(300.0F);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        // The load runs on every resume, so an image returning from the background is requested
        // again. An empty URL leaves the view as the layout set it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.load(imageUrl, popImg);
        }
    }

    @OnClick(R.id.image_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Valid only after onCreateView has assigned unbinder.
        unbinder.unbind();
    }
}
