/*
 * Shows the company information screen with its title and a version label. Each of its two rows
 * opens the details screen with a different kind value under ApiUrls.infoKey: kindZero for the
 * introduction and kindOne for the user row.
 */
package com.oblalix.jjk.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.base.BaseActivity;

/**
 * 公司相关信息
 */
public class UserCenterCiMingInfoActivity extends BaseActivity {

    @BindView(R.id.textView_common_bar_title)
    TextView mTitleView;
    @BindView(R.id.user_ciming_version_tv)
    TextView mVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_ciming_infor);
        // Views must be bound before the next two lines, because the fields are null until then.
        ButterKnife.bind(this);
        mTitleView.setText(getString(R.string.user_center_ciming_title));
        mVersionName.setText("6.9.7");
    }

    @OnClick(R.id.cm_company_introduce)
    protected void onIntroduceClick() {
        Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
        // The details screen receives only this kind value; it uses it to decide which page to
        // show.
        intent.putExtra(ApiUrls.infoKey, ApiUrls.kindZero);
        startActivity(intent);
    }

    @OnClick(R.id.cm_company_user)
    protected void onCompanyClick() {
        Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
        intent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne);
        startActivity(intent);
    }

}
