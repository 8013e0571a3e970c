/*
 * Shows a fixed explanation screen: onCreate sets the layout, binds mTilteView and tvTip through
 * ButterKnife, then fills them, so binding has to come before initTexts.
 */
package com.oblalix.jjk.user.book;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;

public class CheckupIntroActivity extends BaseActivity {


    @BindView(R.id.tv_title_title)
    TextView mTilteView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_intro);

        ButterKnife.bind(this);
        initTexts();
    }

    private void initTexts() {
        mTilteView.setText(R.string.checkup_intro);

        String tip = getResources().getString(R.string.checkup_intro_tip);
        // The tip string is parsed as HTML, so markup in checkup_intro_tip is rendered as styled
        // text rather than shown literally.
        tvTip.setText(Html.fromHtml(tip));
    }


}
