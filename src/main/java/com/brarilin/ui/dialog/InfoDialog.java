/*
 * A dialog fragment that shows one news item's text and image at full screen size and closes from
 * its button. newInstance stores the NewsEntity as the serializable "data" argument. After binding
 * views, onCreateView reads the entity back, puts its content in mTextView and loads its image
 * into mImageView. It also records the screen size that onResume applies to the window. show adds
 * the fragment through DialogUtils under TAG, and onDestroyView unbinds the views.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.entity.NewsEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ScreenUtils;

public class InfoDialog extends BaseDialog {

    public static String TAG = InfoDialog.class.getSimpleName();

    private int width, height;

    @Bind(R.id.imageView)
    ImageView mImageView;

    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.button)
    ImageButton button;

    private NewsEntity news;

    /**
     * Keeping the entity in the arguments lets the fragment framework restore it if the fragment
     * is recreated. news must be non-null, or getContent fails in onCreateView.
     */
    public static InfoDialog newInstance(NewsEntity news) {
        InfoDialog dialog = new InfoDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", news);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must happen before the setText and image load below, because both use the bound
        // fields.
        ButterKnife.bind(InfoDialog.this, view);
        // The key "data" must match the one used in newInstance.
        news = (NewsEntity) getArguments().getSerializable("data");
        width = ScreenUtils.getScreenWidth();
        height = ScreenUtils.getScreenHeight();
        mTextView.setText(news.getContent());
        ImageLoader2.load(news.getImgUrl(), LoadingUtils.dp2px(4), 1, R.drawable.info_icon, mImageView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Uses the full screen size recorded in onCreateView.
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.button)
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls button, mTextView and mImageView through the binder's unbind.
        ButterKnife.unbind(InfoDialog.this);
    }

    @Override
    public void show(FragmentActivity t) {
        DialogUtils.showDialog(t.getSupportFragmentManager(), InfoDialog.this, TAG);
    }
}
