/*
 * Hosts one of two detail fragments, chosen by the integer extra menu_act. With 1 it shows the
 * titled sick-tag fragment and passes the sick_tag_data list on to it. With 2 it hides the title
 * bar and shows the nation fragment. Any other value, including the -1 default, leaves the
 * container empty. Results go back with code -1 under menu_result: a tag list from onFinish for
 * type 1, or a string from finishWithResult for type 2.
 */
package com.brarilin.ui.usercenterex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.base.BaseFragment;
import com.brarilin.entity.LoginEntity;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class UCenterFamilyDetailAct extends BaseActivity {

    /**
     * Static and shared across instances, and set back to null in onDestroy.
     */
    public static LoginEntity.MemberEntity selectedMember;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar; //外部顶栏，作为fg的title，某些复杂情况可以选择隐藏
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Assigned only for type 1, and onFinish casts it to the sick-tag fragment to read its
     * selectedTags.
     */
    private BaseFragment currentFragment;
    private ArrayList<String> sickTags;



    private int menuType;//fg类型
    private static JoinPoint.StaticPart onFinishJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UCenterFamilyDetailAct.java", UCenterFamilyDetailAct.class);
        onFinishJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFinish", "com.brarilin.ui.usercenterex.UCenterFamilyDetailAct", "", "", "", "void"), 85);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_activity_family_edit_details);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // When the extra is absent this stays at -1, which matches no case below and shows no
            // fragment.
            menuType = getIntent().getIntExtra("menu_act", -1);
            sickTags = getIntent().getStringArrayListExtra("sick_tag_data");
        }
        // Must run after ButterKnife.bind, because it uses the bound title views.
        showFragmentForType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedMember = null;
        ButterKnife.unbind(this);
    }

    /**
     * 根据type决定显示那个fragment（目前仅做了病史和选择民族）
     */
    private void showFragmentForType() {
        FragmentTransaction transaction = getSupportFragmentManager().a();
        switch (menuType){
            case 1:
                titleBar.setVisibility(View.VISIBLE);
                tvTopviewTitle.setText(getText(R.string.family_sick));
                tvFinish.setVisibility(View.VISIBLE);
                currentFragment = new UCenterFamilyDetailActSickTagFg();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("sick_tag_data",sickTags);
                currentFragment.setArguments(bundle);
                transaction.b(R.id.family_detail_container,currentFragment);
                transaction.c();
                break;
            case 2:
                titleBar.setVisibility(View.GONE);
                transaction.b(R.id.family_detail_container,new UCenterFamilyDetailActNationFg());
                transaction.c();
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.tv_finish)
    public void onFinish() {
        // the click aspect may throw checked exceptions, passed on unchanged
        try {
            JoinPoint joinPoint = Factory.makeJP(onFinishJoinPoint, this, this);

            try {
                // Only type 1 has a sick-tag fragment to read from. For other types the click
                // still reaches the aspect in the finally block, and the screen stays open.
                if (this.menuType == 1) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra("menu_result", ((UCenterFamilyDetailActSickTagFg) this.currentFragment).selectedTags);
                    this.setResult(-1, data);
                    this.finish();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void finishWithResult(String result) {
        // Only the nation screen (type 2) returns a string result, and calls made in any other
        // mode do nothing.
        if (this.menuType == 2) {
            Intent data = new Intent();
            data.putExtra("menu_result", result);
            this.setResult(-1, data);
            this.finish();
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
