/*
 * Shows one family member screen. onCreate reads the member and an operation code from the
 * launching intent and binds the views. It then puts a fragment into family_edit_container, chosen
 * by that code. Code 0 gives the edit fragment and code 1 the member info fragment, and each gets
 * the member under "edit_member".
 */
package com.brarilin.ui.usercenterex;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.base.BaseFragment;
import com.brarilin.entity.LoginEntity;

/**
 * 家人管理Activity
 */
public class UCenterFamilyEditActivity extends BaseActivity {
    
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_finish)
    TextView tvFinish;

    private LoginEntity.MemberEntity member; // 家人信息
    private int memberOperation; //家人操作
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_activity_family_edit);
        // With no intent the member stays null and the operation stays 0, so the edit fragment
        // opens with no member.
        if (getIntent() != null) {
            member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("edit_member");
            memberOperation = getIntent().getIntExtra("member_operation",0);
        }
        // Binding has to come before initFragment, because showFragment writes to tvFinish and
        // mTilteView.
        ButterKnife.bind(this);

        initFragment();
    }

    /**
     * A type other than 0 or 1 matches no case, so no fragment is added and only the finish button
     * is hidden.
     */
    public void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        tvFinish.setVisibility(View.GONE);
        switch (type) {
        //编辑信息
        case 0:
            mTilteView.setText("家人信息");
            BaseFragment fragment = new UCenterFamilyEditFg();
            Bundle bundle = new Bundle();
            bundle.putSerializable("edit_member", member);
            fragment.setArguments(bundle);
            transaction.b(R.id.family_edit_container, fragment);
            transaction.c();
            break;

        //查看"我"或"家人"信息
        case 1:
            // The null check keeps a missing member from throwing and falls back to the family
            // title. A member that passes either owner check is titled "我".
            if (null != member && (member.isOwner() || member.isOwnerLocal())) {
                mTilteView.setText("我");
            } else {
                mTilteView.setText("家人信息");
            }
            BaseFragment fragment2 = new UCenterFamilyMemberInfoFg();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("edit_member", member);
            fragment2.setArguments(bundle2);
            transaction.b(R.id.family_edit_container, fragment2);
            transaction.c();
            break;
        }
    }

    private void initFragment() {
        showFragment(memberOperation);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
