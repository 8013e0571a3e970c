/*
 * Shows today's pedometer summary for the signed-in user, or a prompt to bind a pedometer when
 * none is bound. onCreate inflates the layout and binds the annotated views through ButterKnife,
 * then sets up the title and the enterprise entry, which needs those views bound first. onResume
 * picks the panel from the stored pedometer address each time the screen returns. refreshPedometer
 * fills that panel from values cached on UserEntity, not from the device. Business users also get
 * an enterprise entry whose image arrives in the background through EnterpriseImageCallback, and
 * views are unbound in onDestroy.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ImageDownloader;
import com.brarilin.middleware.widgets.CircleProgressBar;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.enterprise.EnterpriseWebViewActivity;
import com.brarilin.ui.healthhouse.HHSearchPedometerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthActivityActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView titleView;
    @Bind(R.id.enterprise_enter)
    ImageView enterprise_enter;

    @Bind(R.id.ll_bind_ble)
    LinearLayout ll_bind_ble;

    @Bind(R.id.ll_pedometer_data)
    LinearLayout ll_pedometer_data;
    @Bind(R.id.circleprogess)
    CircleProgressBar mPedometerProgress;
    @Bind(R.id.homepage_ped_date)
    TextView mPedDate;
    @Bind(R.id.tv_steps)
    TextView mSteps;
    @Bind(R.id.tv_calories)
    TextView mCalories;
    @Bind(R.id.tv_distance)
    TextView mDistance;
    @Bind(R.id.tv_complete)
    TextView mComplete;
    @Bind(R.id.homepage_ped_more)
    ImageView mPedometerMore;

    /**
     * Opens this screen from any context with a plain intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthActivityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_activity);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to titleView and enterprise_enter.
        setupEnterprise();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断用户是否已经绑定计步器,绑定之后再显示计步器界面，否则显示绑定按钮
        if (UserEntity.getInstance().getPedometerAddress() != null
                && !"".equals(UserEntity.getInstance().getPedometerAddress())) {
            ll_bind_ble.setVisibility(View.GONE);
            ll_pedometer_data.setVisibility(View.VISIBLE);
            // Runs on every resume rather than once in onCreate, so the panel reflects UserEntity
            // as it stands each time the screen returns.
            refreshPedometer();
        } else {
        	ll_pedometer_data.setVisibility(View.GONE);
            ll_bind_ble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新计步器页面
     */
    private void refreshPedometer() {
        // 获取当天日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date shown is the device's current date in year-month-day form.
        String dateText = sdf.format(new Date());
        mPedDate.setText(dateText);

        // A null or empty step count zeroes every figure, whatever the other stored values are.
        if (UserEntity.getInstance().getPedometerStep() != null
                && !"".equals(UserEntity.getInstance().getPedometerStep())) {
            mSteps.setText(UserEntity.getInstance().getPedometerStep());
            mCalories.setText(UserEntity.getInstance().getPedometerCalorie());
            mDistance.setText(UserEntity.getInstance().getPedometerDistance());
            // The stored completion string is shown with a percent sign, so a value of 75 reads
            // 75%.
            mComplete.setText(UserEntity.getInstance().getPedometerComplete() + "%");

            // The same string sets the progress ring; a value that is not a whole number, such as
            // 75.5, makes parseInt throw NumberFormatException.
            int mComplete = Integer.parseInt(UserEntity.getInstance().getPedometerComplete());
            mPedometerProgress.setProgress(mComplete);
            mPedometerProgress.setGapOffset(1); // 每块颜色间的间隙
            mPedometerProgress.setShowedValue(false); // 是否显示进度
            mPedometerProgress.setCricleProgressColor(getResources().getColor(R.color.record_health_pedometer_pg_color)); // 设置进度条颜色
            mPedometerProgress.setIsUseGradient(false); // 是否渐变
        } else {
            mSteps.setText("0");
            mCalories.setText("0");
            mDistance.setText("0");
            mComplete.setText("0%");

            mPedometerProgress.setProgress(0);
            mPedometerProgress.setGapOffset(1); // 每块颜色间的间隙
            mPedometerProgress.setShowedValue(false); // 是否显示进度
            mPedometerProgress.setCricleProgressColor(getResources().getColor(R.color.record_health_pedometer_pg_color)); // 设置进度条颜色
            mPedometerProgress.setIsUseGradient(false); // 是否渐变
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this every bound field is null, which EnterpriseImageCallback checks before
        // touching the entry.
        ButterKnife.unbind(this);
    }

    private void setupEnterprise() {

        titleView.setText(R.string.homepage_health_activity);
        if (UserEntity.getInstance().getIsBusiness()) {
            enterprise_enter.setVisibility(View.VISIBLE);

            // The logo is saved as enterprise.png in the app's cache directory, and that path is
            // passed on to the callback.
            String logoPath = getCacheDir() + "/enterprise.png";
            ImageDownloader.download(this, "http://203.0.113.10:8090/api-enterprise/qyhd/entry.png", logoPath,
                    new EnterpriseImageCallback(this, logoPath));
        } else {
            enterprise_enter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_bind_ble)
    void bindBleClick() {
        //jump to bind pedometer device
        Intent intent = new Intent(this, HHSearchPedometerActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the same search screen as the bind row.
     */
    @OnClick(R.id.homepage_ped_more)
    void pedometerMoreClick() {
        //jump to bind pedometer device
        Intent intent = new Intent(this, HHSearchPedometerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.enterprise_enter)
    void enterpriseEnterClick() {
        Intent intent = new Intent(this, EnterpriseWebViewActivity.class);
        startActivity(intent);
    }
}

/** Shows the downloaded enterprise logo on the enterprise entry. */
final class EnterpriseImageCallback implements ImageDownloader.DownloadCallback {
    private final HealthActivityActivity activity;

    EnterpriseImageCallback(HealthActivityActivity activity, String logoPath) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(String path) {
        // Shows the logo only while the entry view is still bound; after onDestroy the field is
        // null and the image is dropped.
        if (activity.enterprise_enter != null) {
            activity.enterprise_enter.setImageBitmap(android.graphics.BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void onFailed() {
    }
}
