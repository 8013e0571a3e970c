/*
 * Presents one of two preset screens, chosen by the "type" extra as "dna" or "tap". onCreate
 * inflates the layout, binds the views through ButterKnife, fills titles, buttons and images for
 * the chosen type, then turns on swipe detection. An upward swipe that starts on llSwitch, or a
 * tap on it, animates the entry panel out and the report panel in. The buy and import buttons, in
 * the body and the header alike, open the first configured service URL or start the booking or
 * gene-binding screen.
 */
package com.brarilin.ui.medicalrecord;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ServiceConfigItemEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ServiceConfigManager;
import com.brarilin.middleware.utils.UrlRouter;
import com.brarilin.ui.bindgeneivd.BindGeneIVDActivity;
import com.brarilin.ui.jjkproduct.JJKProductActivity;

public class CheckupShowDemoActivity extends BaseActivity {
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.tv_import)
    TextView tvImport;
    @Bind(R.id.rl_entry)
    RelativeLayout rlEntry;
    @Bind(R.id.sv_report)
    LinearLayout llReportImage;
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.header_buy)
    TextView headerBuy;
    @Bind(R.id.header_import)
    TextView headerImport;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.demo_img)
    ImageView demoImg;
    @Bind(R.id.ll_switch)
    LinearLayout llSwitch;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.demo_header_ll)
    LinearLayout demoHeaderLl;
    /**
     * Gates the swipe check in onTouchEvent: it becomes true once onCreate finishes setup, and
     * false for good after the first swipe that reveals the report.
     */
    private boolean swipeEnabled;
    @Bind(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * The "type" extra. Only "dna" and "tap" select texts, images and button actions; any other
     * non-null value leaves the layout defaults and makes the buttons do nothing.
     */
    private String demoType;
    /**
     * Y of the latest ACTION_DOWN. Moves are measured against it, not against the previous move,
     * so the swipe distance counts from where the finger landed.
     */
    private float lastTouchY = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in that
        // content, and bind must come before initViews, which uses the fields. Swipe is enabled
        // last, so if any step throws, swipe stays off.
        try {
            setContentView(R.layout.activity_show_demo);
            ButterKnife.bind(this);
            initViews();
            enableSwipe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableSwipe() {
        swipeEnabled = true;
    }

    private void initViews() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.dark_29));
        demoHeaderLl.setBackgroundColor(getResources().getColor(R.color.dark_29));
        if (getIntent() != null) {
            demoType = getIntent().getStringExtra("type");
            // With no "type" extra, demoType is null and the string switch throws; the empty catch
            // absorbs this and leaves the layout's default texts and images.
            try {
                switch (demoType) {
                    case "dna":
                        tvTopviewTitle.setText(R.string.data_dna_default_title);
                        tvImport.setText(R.string.dna_demo_collect);
                        // The dna screen pushes the button row down by LoadingUtils.dp2px(180.0F)
                        // and the tap screen by dp2px(210.0F). The params object is set back on
                        // llBtn so the new margin takes effect.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBtn.getLayoutParams();
                        params.topMargin = LoadingUtils.dp2px(180.0F);
                        llBtn.setLayoutParams(params);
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
                        tapParams.topMargin = LoadingUtils.dp2px(210.0F);
                        llBtn.setLayoutParams(tapParams);
                        headerImport.setText(R.string.tap_appoint);
                        headerImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        tvImport.setBackgroundResource(R.drawable.shape_rect_demo_btn_green_bg);
                        imgBg.setImageResource(R.drawable.tap_bg);
                        demoImg.setImageResource(R.drawable.tapdemo);
                        break;
                }
            } catch (Exception e) {
            }
        }

        // ACTION_DOWN and ACTION_MOVE are routed to the activity's swipe check. Down and up also go
        // to the view's own handler, which keeps the tap on llSwitch working as a click.
        llSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onTouchEvent(event);
                        return v.onTouchEvent(event);
                    case MotionEvent.ACTION_MOVE:
                        return onTouchEvent(event);
                    default:
                        return v.onTouchEvent(event);

                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setup finishes, and after the first accepted swipe, events go straight to the
        // default handling.
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.debug("+++++++ACTION_MOVE++++" + lastTouchY + "Move+++++" + event.getY() + "slop is " + ViewConfiguration.get(this).getScaledTouchSlop());
                // an upward swipe beyond the touch slop reveals the report
                if (lastTouchY - event.getY() > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    // With a down at Y 800 and a move to 770, 800 − 770 = 30 exceeds a slop of,
                    // say, 24, so this runs. A move to 790 gives 10 and does nothing, and a
                    // downward move gives a negative value.
                    showReportView();
                    // Clearing the flag makes the swipe fire once; later moves in the same gesture
                    // skip this block.
                    swipeEnabled = false;
                    switch (demoType) {
                        case "dna":
                            tvTopviewTitle.setText(getString(R.string.data_dna_default_title) + getString(R.string.demo_append_prefix));
                            break;
                        case "tap":
                            tvTopviewTitle.setText(getString(R.string.data_check_defalt_title) + getString(R.string.demo_append_prefix));
                            break;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.ll_switch)
    public void onSwitchView() {
        showReportView();
    }

    private void showReportView() {
        // Both animations start before the visibilities change, so the end state is always report
        // visible and entry gone.
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.medical_scale_anim_out);
        rlEntry.startAnimation(animOut);
        llReportImage.startAnimation(animIn);
        llReportImage.setVisibility(View.VISIBLE);
        rlEntry.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_buy)
    public void onActionBuy() {
        switch (demoType) {
            case "tap":
                // Opens the URL of the first configured tap service; when the list is null or
                // empty, the tap does nothing.
                if (ServiceConfigManager.getInstance().getTapServices() != null && ServiceConfigManager.getInstance().getTapServices().size() > 0) {
                    UrlRouter.openUrl(this, ((ServiceConfigItemEntity) ServiceConfigManager.getInstance().getTapServices().get(0)).getServiceUrl(), "");
                }
                break;
            case "dna":
                if (ServiceConfigManager.getInstance().getDnaServices() != null && ServiceConfigManager.getInstance().getDnaServices().size() > 0) {
                    UrlRouter.openUrl(this, ((ServiceConfigItemEntity) ServiceConfigManager.getInstance().getDnaServices().get(0)).getServiceUrl(), "");
                }
                break;
        }
    }

    @OnClick(R.id.tv_import)
    public void onActionImport() {
        // The tap type opens the booking flow with an empty appointcode. The dna type records
        // binding_gene_step0 before starting the binding screen with bind_cmd 0.
        switch (demoType) {
            case "tap":
                Intent intent = new Intent(this, JJKProductActivity.class);
                intent.putExtra("open_intent", "booking");
                intent.putExtra("appointcode", "");
                startActivity(intent);
                break;
            case "dna":
                EventTracker.onEvent(this, "binding_gene_step0", "state", "success");
                Intent bind = new Intent(this, BindGeneIVDActivity.class);
                bind.putExtra("bind_cmd", 0);
                startActivity(bind);
                break;
        }
    }

    @OnClick(R.id.header_buy)
    public void onActionHeaderBuy() {
        // The header buttons delegate to the body buttons' handlers, so both pairs behave the same
        // for each type.
        onActionBuy();
    }

    @OnClick(R.id.header_import)
    public void onActionHeaderImport() {
        onActionImport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
