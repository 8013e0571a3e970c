/*
 * Shows a live camera preview and turns each decoded barcode into an action chosen by the
 * "show_type" extra. onResume opens the camera through initCamera as soon as the preview surface
 * exists. If the surface does not exist yet, surfaceCreated opens it later, and hasSurface links
 * the two paths. initCamera opens the CameraManager driver and creates the CaptureActivityHandler.
 * onPause stops that handler and closes the driver, so every resume opens both again.
 * handleDecodeResult takes a decoded Result and passes its text to handleResult. With "2", the
 * checked tab decides which screen receives the code. Otherwise the text goes to
 * ZxingScanner.resultListener and the screen closes.
 */
package com.oblalix.jjk.library.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.library.zxing.camera.CameraManager;
import com.oblalix.jjk.library.zxing.decoding.CaptureActivityHandler;
import com.oblalix.jjk.library.zxing.decoding.InactivityTimer;
import com.oblalix.jjk.library.zxing.view.ViewfinderView;
import com.oblalix.jjk.health.binddna.BindGeneIVDActivity;
import com.oblalix.jjk.user.book.BookScanCodeActivity;
import com.oblalix.jjk.shop.JJKProductActivity;

import java.io.IOException;
import java.util.Vector;

/**
 * Camera barcode scanner. When showType is "2" a tab bar picks what a scan does (book a check-up
 * or bind DNA). Otherwise the decoded text goes once to ZxingScanner.resultListener and the
 * screen closes.
 */
public class ZxingCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, RadioGroup.OnCheckedChangeListener {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, after which the bound views
     * must not be touched.
     */
    private Unbinder unbinder;


    /**
     * Looked up with findViewById rather than bound; setupTabMenu and onCheckedChanged change its
     * prompt text, and drawViewfinder clears its result bitmap.
     */
    private ViewfinderView viewfinderView;
    /**
     * Of the four tabs, only book and dna stay selected; choosing idcard or tap opens another
     * screen and puts the selection back on book.
     */
    @BindView(R.id.scan_tab_menu_book)
    RadioButton scanTabMenuBook;
    @BindView(R.id.scan_tab_menu_idcard)
    RadioButton scanTabMenuIdcard;
    @BindView(R.id.scan_tab_menu_tap)
    RadioButton scanTabMenuTap;
    @BindView(R.id.scan_tab_menu_dna)
    RadioButton scanTabMenuDna;
    @BindView(R.id.rd_group)
    RadioGroup rdGroup;
    @BindView(R.id.ll_indicate)
    LinearLayout llIndicate;
    @BindView(R.id.light_iv)
    ImageView lightIv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.rl_menu_tab)
    RelativeLayout rlMenuTab;
    @BindView(R.id.tv_topview_title)
    protected
    TextView mTilteView;
    /**
     * onResume sets this back to true, so it is on again after every resume.
     */
    private boolean vibrateEnabled;//是否需要震动，默认开启


    /**
     * Null until initCamera succeeds and again after onPause, so getHandler returns null whenever
     * the camera is not open.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; if the surface outlived a pause,
     * onResume can open the camera at once without waiting for a callback.
     */
    private boolean hasSurface;
    /**
     * This field and characterSet are only assigned null in this class, in onResume, before being
     * passed to the handler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Created in onCreate, told of each decode in handleDecodeResult, and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;

    /**
     * Tab mode only when exactly "2"; ZxingScanner.scan passes "1", and a missing extra gives
     * null, both of which choose callback mode.
     */
    private String showType;

    /**
     * Uses the same "show_type" extra key that onCreate reads.
     */
    public static Intent createIntent(final Context context, final String showType) {
        final Intent i = new Intent(context, ZxingCaptureActivity.class);
        i.putExtra("show_type", showType);
        return i;
    }

    @Override
    public void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        // setContentView and ButterKnife.bind must come before setupTabMenu, which writes to the
        // bound views and to viewfinderView.
        setContentView(R.layout.activity_zxing_capture);
        unbinder = ButterKnife.bind(this);
        this.showType = getIntent().getStringExtra("show_type");
        // CameraManager.init must run before the CameraManager.get calls made in onResume, onPause
        // and onClick.
        CameraManager.init(this.getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        setupTabMenu();
    }


    private void setupTabMenu() {
        mTilteView.setText(R.string.scan_zxing_title);
        // Calling equals on the literal avoids a NullPointerException when the extra is absent.
        if ("2".equals(showType)) {
            viewfinderView.setDrawText("扫描条形码，马上预约体检");
            rlMenuTab.setVisibility(View.VISIBLE);
            // The listener is attached before check, so if check changes the selection the book
            // branch of onCheckedChanged sets the prompt and title.
            rdGroup.setOnCheckedChangeListener(this);
            rdGroup.check(R.id.scan_tab_menu_book);
        } else {
            rlMenuTab.setVisibility(View.GONE);
        }
    }

    protected void onResume() {
        super.onResume();
        SurfaceView localSurfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder localSurfaceHolder = localSurfaceView.getHolder();
        // If the surface is already there, the camera is opened now; otherwise this activity
        // registers for surface callbacks and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(localSurfaceHolder);
        } else {
            localSurfaceHolder.addCallback(this);
            localSurfaceHolder.setType(3);
        }

        decodeFormats = null;
        characterSet = null;
        vibrateEnabled = true;
    }

    /**
     * The handler is stopped before the driver closes, and it is set to null so that initCamera
     * builds a new one on the next resume.
     */
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();

        // The torch icon is reset to off when the driver closes.
        lightIv.setImageResource(R.drawable.light_off);
    }

    protected void onDestroy() {
        inactivityTimer.shutdown();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Example: a result whose text is empty shows a toast and closes the screen; any other text is
     * routed through handleResult.
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        vibrateIfEnabled();
        String resultString = result.getText();
        if (resultString.equals("")) {
            Toast.makeText(ZxingCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            handleResult(resultString);
        }
    }

    /**
     * If openDriver throws, a toast is shown and no handler is created, so no decoding starts and
     * getHandler stays null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            Toast.makeText(ZxingCaptureActivity.this, "Unable to open the camera", Toast.LENGTH_LONG).show();
            return;
        }
        // Creates a handler only when none exists, so repeated calls keep the existing one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * The guard makes sure only the first creation after a destroy opens the camera.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Only clears the flag; onPause is what closes the camera.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    private void vibrateIfEnabled() {
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * The light button flips the CameraManager torch and swaps the icon. code_tv opens the screen
     * of the checked tab without a scanned code; with any other tab checked it does nothing.
     */
    @OnClick({R.id.light_iv, R.id.code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.light_iv:
                if (CameraManager.get().isLightOn()) {
                    CameraManager.get().turnLightOff();
                    lightIv.setImageResource(R.drawable.light_off);
                } else {
                    CameraManager.get().turnLightOn();
                    lightIv.setImageResource(R.drawable.light_on);
                }
                break;
            case R.id.code_tv:
                switch (rdGroup.getCheckedRadioButtonId()) {
                    case R.id.scan_tab_menu_book:
                        Intent intent = new Intent(this, BookScanCodeActivity.class);
                        intent.putExtra("show_type", true);
                        startActivity(intent);
                        break;
                    case R.id.scan_tab_menu_dna:
                        Intent intent1 = new Intent(this, BindGeneIVDActivity.class);
                        intent1.putExtra("bind_cmd", 0);
                        startActivity(intent1);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calling rdGroup.check inside this listener can call the listener again. Example: tapping
     * idcard checks book, whose branch sets the book prompt and title, and then
     * BookScanCodeActivity opens with show_type false.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent;
        switch (checkedId) {
            case R.id.scan_tab_menu_book:
                rdGroup.check(R.id.scan_tab_menu_book);
                viewfinderView.setDrawText("扫描条形码，马上预约体检");
                mTilteView.setText("体检预约");
                break;
            case R.id.scan_tab_menu_idcard:
                rdGroup.check(R.id.scan_tab_menu_book);
                intent = new Intent(this, BookScanCodeActivity.class);
                intent.putExtra("show_type", false);
                startActivity(intent);

                break;
            case R.id.scan_tab_menu_tap:
                rdGroup.check(R.id.scan_tab_menu_book);
                EventUtil.onEventKeyValue(this, "homepage", "action", "tap_reserve");
                intent = new Intent(this, JJKProductActivity.class);
                intent.putExtra("open_intent","booking");
                // An empty appointment code is passed with the booking intent.
                intent.putExtra("appointcode","");
                startActivity(intent);
                break;
            case R.id.scan_tab_menu_dna:
                rdGroup.check(R.id.scan_tab_menu_dna);
                viewfinderView.setDrawText("扫描条形码，绑定DNA");
                mTilteView.setText("绑定DNA");
                break;
        }
    }

    /**
     * 根据解码结果处理项目逻辑
     */
    private void handleResult(String resultString) {
        // In tab mode the screen stays open after handing the code on, and a checked tab other
        // than book or dna does nothing.
        if ("2".equals(this.showType)) {
            Intent intent;
            switch (rdGroup.getCheckedRadioButtonId()) {
                case R.id.scan_tab_menu_book:
                    intent = new Intent();
                    intent.setClass(this, BookScanCodeActivity.class);
                    intent.putExtra("show_type", true);
                    intent.putExtra("key_code", resultString);
                    startActivity(intent);
                    break;
                case R.id.scan_tab_menu_dna:
                    Intent intent1 = new Intent(this, BindGeneIVDActivity.class);
                    intent1.putExtra("bind_cmd", 0);
                    intent1.putExtra("code", resultString);
                    startActivity(intent1);
                    break;
            }
        } else {
            //解码结果返回到外部
            if (ZxingScanner.resultListener != null) {
                ZxingScanner.resultListener.onScanResult(resultString);
                // The listener is cleared after one use, so later scans reach it only if
                // ZxingScanner.scan sets it again; finish runs even when there is no listener.
                ZxingScanner.resultListener = null;
            }
            finish();
        }
    }


}
