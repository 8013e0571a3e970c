package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.config.AppConfig;

/**
 * 公司相关信息
 */
public class UserCenterCiMingInfoActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView mTitleView;
    @Bind(R.id.user_ciming_version_tv)
    TextView mVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_ciming_infor);
        ButterKnife.bind(this);
        mTitleView.setText(getString(R.string.user_center_ciming_title));
        // Version text is a fixed literal, not read from the package, so it does not follow the
        // installed version.
        mVersionName.setText("6.9.7");
    }

    /**
     * Both rows open the same details screen. Only the EXTRA_INFO_TYPE value decides which page it
     * loads.
     */
    @OnClick(R.id.cm_company_introduce)
    protected void onIntroduceClick() {
        Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
        intent.putExtra(AppConfig.EXTRA_INFO_TYPE, AppConfig.INFO_TYPE_COMPANY_INTRODUCE);
        startActivity(intent);
    }

    @OnClick(R.id.cm_company_user)
    protected void onCompanyClick() {
        Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
        intent.putExtra(AppConfig.EXTRA_INFO_TYPE, AppConfig.INFO_TYPE_USER_AGREEMENT);
        startActivity(intent);
    }

}
