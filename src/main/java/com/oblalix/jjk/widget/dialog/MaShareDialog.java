/*
 * A share card dialog that shows an age summary and sends a snapshot of its content area to a
 * friend or to the timeline. show stores the activity that sharing needs and adds the fragment.
 * onCreateView binds views and fixes the card size. onResume sizes the window and resets the
 * footer to the share buttons. Tapping a share option swaps the footer for the QR code and waits
 * 50 ms. It then captures rl_content's drawing cache as a bitmap, passes it to
 * ShareHelper.shareToWeixin and dismisses the dialog.
 */
package com.oblalix.jjk.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.MediageReportEntity;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ShareHelper;

/**
 * 分享给好友弹出框
 */
public class MaShareDialog extends DialogFragment {
    public static String TAG = "MaShareDialog";
    private int width;
    private int height;
    /**
     * Set only by show; sharing is skipped while it is null, so a fragment added without show
     * cannot share.
     */
    private FragmentActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    @BindView(R.id.bottom_share)
    ViewGroup bottomShare;
    @BindView(R.id.bottom_qrcode)
    ViewGroup bottomQrcode;

    @BindView(R.id.tv_medi_age)
    TextView mTvMediage;
    @BindView(R.id.tv_actual_age)
    TextView mTvActualage;
    @BindView(R.id.tv_diff_age)
    TextView mTvDiffage;

    /**
     * Tied to the creating thread's looper, so the delayed capture runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public void show(FragmentActivity t) {
        activity = t;
        DialogUtils.showFragment(t.getSupportFragmentManager(), MaShareDialog.this, TAG);
    }

    public static MaShareDialog newInstance() {

        MaShareDialog dialog = new MaShareDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mashare_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(MaShareDialog.this, view);
        // A fixed card of 287.33 x 330.67 dp, turned into pixels here and applied in onResume.
        width = ReportUtil.dpToPx(287.33f);
        height = ReportUtil.dpToPx(330.67f);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        // Each resume brings back the share-button footer, undoing the QR-code footer that
        // shareRlContent may have shown.
        bottomShare.setVisibility(View.VISIBLE);
        bottomQrcode.setVisibility(View.GONE);
        // The age fields are filled only when json is non-empty and parses to a non-null entity.
        String json = "";
        if (!TextUtils.isEmpty(json)) {
            MediageReportEntity entity = new Gson().fromJson(json, MediageReportEntity.class);
            if (entity != null) {
                mTvActualage.setText(String.valueOf(entity.getActualAge()));

                // The difference keeps its sign: -2.5 shows as "-2.5" and 3 shows as "+3.0". The
                // medi-age text is actual age plus this difference, so 40 and 3.0 give 43.0.
                float age = entity.getMediAge();
                if (age < 0) {
                    mTvDiffage.setText(String.valueOf(age));
                } else {
                    mTvDiffage.setText("+" + age);
                }
                mTvMediage.setText(String.valueOf(entity.getActualAge() + age));
            }
        }
    }

    @OnClick(R.id.ll_shareto_firends)
    public void sharetoFirends() {
        shareRlContent(false);
    }

    @OnClick(R.id.ll_shareto_timeline)
    public void sharetoTimeline() {
        shareRlContent(true);
    }

    /**
     * isTimeline is passed to ShareHelper to choose timeline (true) or a single friend (false).
     */
    private void shareRlContent(final boolean isTimeline) {
        bottomShare.setVisibility(View.GONE);
        bottomQrcode.setVisibility(View.VISIBLE);
        // Without activity or rlContent, the footer is still swapped, but nothing is captured,
        // shared or dismissed.
        if (activity != null && rlContent != null) {

            // wait briefly so the QR code footer is laid out before capturing the content
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // buildDrawingCache renders the view's current look into the bitmap that
                        // getDrawingCache returns; a null bitmap skips sharing.
                        rlContent.buildDrawingCache();
                        Bitmap b = rlContent.getDrawingCache();
                        if (b != null)
                            ShareHelper.shareToWeixin(activity, isTimeline, b);
                    } catch (Exception e) {

                    } finally {
                        // Every run of the runnable dismisses the dialog, whether the share
                        // succeeded, was skipped or threw.
                        dismiss();
                    }
                }
            }, 50);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
