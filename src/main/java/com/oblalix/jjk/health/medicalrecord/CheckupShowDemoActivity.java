/*
 * A demo screen whose content depends on the "type" extra, either "dna" or "tap". setupDemo sets
 * the title, button texts and backgrounds, the images and the button row's margin. An upward swipe
 * on the switch area, or a tap on it, reveals the report image once. The buy buttons open the
 * first configured service URL in a webview, and the import buttons start gene binding or a
 * booking screen. The switchEnabled flag is shared by the touch and click paths so the reveal
 * happens at most once.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.binddna.BindGeneIVDActivity;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;

public class CheckupShowDemoActivity extends BaseActivity {
    @BindView(R.id.rl_entry)
    RelativeLayout rlEntry;
    @BindView(R.id.sv_report)
    LinearLayout llReportImage;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_import)
    TextView tvImport;
    @BindView(R.id.topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.header_import)
    TextView headerImport;
    @BindView(R.id.header_buy)
    TextView headerBuy;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.demo_img)
    ImageView demoImg;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.topview)
    RelativeLayout titleBar;
    @BindView(R.id.demo_header_ll)
    LinearLayout demoHeaderLl;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    private String demoType;
    /**
     * Y position from the last ACTION_DOWN. A later move is measured against it to detect an
     * upward swipe.
     */
    private float touchStartY = 0;
    /**
     * False until onCreate finishes setup, and set false again after the reveal so neither the
     * swipe nor the tap repeats it.
     */
    private boolean switchEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here is only printed. If setupDemo throws, enableSwitch is skipped and the
        // swipe and tap reveal stay off.
        try {
            setContentView(R.layout.activity_show_demo);
            ButterKnife.bind(this);
            setupDemo();
            enableSwitch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableSwitch() {
        switchEnabled = true;
    }

    private void setupDemo() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.dark_29));
        demoHeaderLl.setBackgroundColor(getResources().getColor(R.color.dark_29));
        if (getIntent() != null) {
            // With no extra, demoType is null. A switch on a null String throws
            // NullPointerException, which the empty catch swallows, leaving the layout's own texts
            // and images.
            demoType = getIntent().getStringExtra("type");
            try {
                switch (demoType) {
                    case "dna":
                        tvTopviewTitle.setText(R.string.data_dna_default_title);
                        tvImport.setText(R.string.dna_demo_collect);
                        LinearLayout.LayoutParams dnaParams = (LinearLayout.LayoutParams) llBtn.getLayoutParams();
                        // The button row is pushed down by 180 dp for dna and by 210 dp for tap,
                        // converted to pixels for the layout params.
                        dnaParams.topMargin = ReportUtil.dpToPx(180.0F);
                        llBtn.setLayoutParams(dnaParams);
                        tvImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        headerImport.setText(R.string.dna_demo_collect);
                        headerImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        imgBg.setImageResource(R.drawable.dna_bg);
                        demoImg.setImageResource(R.drawable.dnademo);
                        break;
                    case "tap":
                        tvTopviewTitle.setText(R.string.data_check_defalt_title);
                        tvImport.setText(R.string.tap_appoint);
                        LinearLayout.LayoutParams tapParams = (LinearLayout.LayoutParams) llBtn.getLayoutParams();
                        tapParams.topMargin = ReportUtil.dpToPx(210.0F);
                        llBtn.setLayoutParams(tapParams);
                        headerImport.setText(R.string.tap_appoint);
                        headerImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        tvImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        imgBg.setImageResource(R.drawable.tap_bg);
                        demoImg.setImageResource(R.drawable.tapdemo);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
        // Records the start Y on press. Every event except a move is passed to the view's own
        // handling, so the tap still reaches onSwitchView. Moves go to the activity's onTouchEvent
        // for swipe detection.
        llSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getY();
                }
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return v.onTouchEvent(event);
                }
                return onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After the reveal, or before setup has finished, touches get only the default handling.
        if (!switchEnabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("+++++++ACTION_MOVE++++" + touchStartY + "Move+++++" + event.getY() + "slop is " + ViewConfiguration.get(this).getScaledTouchSlop());
                // An upward swipe has a start Y greater than the current Y. For example, a start
                // of 500 and a current Y of 470 give 30; with a slop of 24 px, 30 > 24 triggers
                // the reveal, while a 10 px drift does not.
                if ((touchStartY - event.getY()) > android.view.ViewConfiguration.get(this).getScaledTouchSlop()) {
                    showReportImage();
                    switchEnabled = false;
                    // After a swipe the title also gets the demo suffix appended. The tap path in
                    // onSwitchView leaves the title unchanged.
                    switch (demoType) {
                        case "dna":
                            tvTopviewTitle.setText(getString(R.string.data_dna_default_title) + getString(R.string.demo_append_prefix));
                            break;
                        case "tap":
                            tvTopviewTitle.setText(getString(R.string.data_check_defalt_title) + getString(R.string.demo_append_prefix));
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.ll_switch)
    public void onSwitchView() {
        // A swipe already revealed the report; its release still clicks here.
        if (!switchEnabled) {
            return;
        }
        showReportImage();
        switchEnabled = false;
    }

    private void showReportImage() {
        // The entry area scales out while the report slides in from the bottom. The visibility
        // changes that follow set the final state.
        Animation slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.medical_scale_anim_out);
        rlEntry.startAnimation(scaleAnim);
        llReportImage.startAnimation(slideInAnim);
        llReportImage.setVisibility(View.VISIBLE);
        rlEntry.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_buy)
    public void onActionBuy() {
        switch (demoType) {
            case "dna":
                // Only the first configured URL is used. When the list is null or empty, the tap
                // does nothing.
                if (ServiceConfigManager.getInstance().getDnaUrl() != null && ServiceConfigManager.getInstance().getDnaUrl().size() > 0) {
                    DeepLinkRouter.openCommonWebview(this, ServiceConfigManager.getInstance().getDnaUrl().get(0).getServiceUrl(), "");
                }
                break;
            case "tap":
                if (ServiceConfigManager.getInstance().getTapUrl() != null && ServiceConfigManager.getInstance().getTapUrl().size() > 0) {
                    DeepLinkRouter.openCommonWebview(this, ServiceConfigManager.getInstance().getTapUrl().get(0).getServiceUrl(), "");
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_import)
    public void onActionImport() {
        switch (demoType) {
            case "dna":
                // The analytics event is recorded before the gene-binding screen is started.
                EventUtil.onEventKeyValue(this, "binding_gene_step0", "state", "success");
                Intent intent = new Intent(this, BindGeneIVDActivity.class);
                intent.putExtra("bind_cmd", 0);
                startActivity(intent);
                break;
            case "tap":
                Intent intentTap = new Intent(this, JJKProductActivity.class);
                intentTap.putExtra("open_intent", "booking");
                // Opens the product screen in booking mode with an empty appointment code.
                intentTap.putExtra("appointcode","");
                startActivity(intentTap);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.header_buy)
    public void onActionHeaderBuy() {
        // The header buttons reuse the body buttons' handlers, so both sets behave the same.
        onActionBuy();
    }

    @OnClick(R.id.header_import)
    public void onActionHeaderImport() {
        onActionImport();
    }


    /**
     * Only delegates. There is nothing of this screen's own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
