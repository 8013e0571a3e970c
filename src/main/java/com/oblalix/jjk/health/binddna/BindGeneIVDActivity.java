/*
 * Runs a multi-step gene kit binding flow. It puts one fragment per step into
 * R.id.bind_gene_container and keeps the step guide view in sync with it. On creation it either
 * fetches bind info for a "gene_id" extra and jumps to the step mapped from its bind status, or
 * shows the step given by the "bind_cmd" extra. The static currentEntity and currentStep are
 * shared with the step fragments, which read them and raise currentStep; onDestroy resets both. A
 * back press asks for confirmation while no entity exists or its bind status is 0 to 4.
 */
package com.oblalix.jjk.health.binddna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.GeneIDEntity;
import com.oblalix.jjk.entity.GeneIDResultEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import java.util.List;

/**
 *
 * 新绑定IVD流程
 */
public class BindGeneIVDActivity extends BaseActivity implements BindGeneBaseFg.StepSwitchListener {
    private Unbinder unbinder;
    /**
     * Shared with the step fragments. It starts as a blank entity in initEntity, is replaced by
     * the server result in loadGeneId, and is nulled in onDestroy.
     */
    public static GeneIDEntity currentEntity;
    /**
     * Highest step reached so far. Guide taps can only go back to steps up to this value, and
     * fragments raise it when they open.
     */
    public static int currentStep = 0;
    @BindView(R.id.tv_topview_title)
    protected TextView mTilteView;
    @BindView(R.id.tv_finish)
    protected TextView finishTxt;
    @BindView(R.id.gene_guide)
    BindGuideStepView geneGuide;
    private String geneId;
    private PopTipsDialog quitDialog;

    /**
     * Taken from the "code" extra and handed to the scan fragment's arguments when step 0 is
     * shown.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_geneivd);
        // Registered as a StepSwitchListener with BindGeneBaseFg and removed again in onDestroy.
        BindGeneBaseFg.addStepSwitchListener(this);
        unbinder = ButterKnife.bind(this);
        // The order matters. ButterKnife must bind first because setTitle and showStep touch the
        // bound views. initEntity must run before handleIntent because showStep calls isBound,
        // which reads currentEntity.
        initEntity();
        initGuide();
        handleIntent(getIntent());
    }


    private void initEntity(){
        currentEntity = new GeneIDEntity();
    }

    private void initGuide(){
        geneGuide.setOnAttachFragment(new BindGuideStepView.StepListener() {
            @Override
            public void onStepSelected(int step) {
                // Only steps already reached can be revisited. For example, with currentStep 2,
                // taps on 0, 1 or 2 switch the step and a tap on 3 is ignored.
                if(step <= currentStep){
                    showStep(step);
                }
            }
        });
        geneGuide.setVisibility(View.VISIBLE);
        // Confirming the dialog finishes the activity; it is shown from onBackPressed.
        quitDialog = PopTipsDialog.newInstance();
        quitDialog.setMessage(getResources().getString(R.string.gene_bind_quit_tips));

        quitDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    public void hideGuide(){
        geneGuide.setVisibility(View.GONE);
    }

    private void handleIntent(Intent intent){
        // loadGeneId returns false only when the intent has no non-empty "gene_id". In that case
        // the step comes from "bind_cmd", which defaults to 0.
        if(!loadGeneId(intent)){
            int cmd = intent.getIntExtra("bind_cmd", 0);
            code = intent.getStringExtra("code");
            setTitle(cmd);
            showStep(cmd);
        }
    }

    @Override
    public void swapFragment(BindGeneBaseFg last, BindGeneBaseFg choice) {
        // The last argument is not used here. choice replaces whatever fragment occupies the
        // container.
        IMEController.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.bind_gene_container, choice);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        BindGeneBaseFg.removeStepSwitchListener(this);

        // Resetting the statics lets the next launch start from a blank entity and step 0.
        currentEntity = null;
        currentStep = 0;
    }

    @Override
    public void onBackPressed() {
        // For example, status 3 shows the quit dialog, while status 5 or a negative status leaves
        // normally.
        if(currentEntity == null || (currentEntity.getBindStatus() >= 0 && currentEntity.getBindStatus() < 5)){
            quitDialog.show(this);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Statuses 2, 3 and 4 map to the step of the same number. Every other value, such as 0, 1 or
     * 5, maps to step 0.
     */
    private int mapBindStatus(int status){
        int back = 0;
        switch (status){
            case 4:
                back = 4;
                break;
            case 2:
                back = 2;
                break;
            case 3:
                back = 3;
                break;

        }
        return back;
    }

    private void showStep(int step){
        geneGuide.setStep(step, currentStep);
        // Step 6 is the resend page and hides the guide; every other step shows it.
        if(step == 6){
            hideGuide();
        }else{
            geneGuide.setVisibility(View.VISIBLE);
        }

        Bundle params;
        // Steps 0 and 1 show a success fragment instead of scanning or person info when the entity
        // is bound (status 2 or above). Step 5 and values outside the cases leave the container
        // unchanged.
        switch (step){
            case 0:
                if(isBound()){
                    swapFragment(null, BindGeneSucceedFg.newStep1Instance());
                }else{
                    params = new Bundle();
                    params.putString("code", code);
                    BindGeneScanCodeFg fg = new BindGeneScanCodeFg();
                    fg.setArguments(params);
                    swapFragment(null, fg);
                }
                break;
            case 1:
                if(isBound()){
                    swapFragment(null, BindGeneSucceedFg.newStep2Instance());

                }else{
                    swapFragment(null, new BindGenePersonInfoFg());
                }
                break;
            case 2:
                swapFragment(null, new BindGeneQuestionFg());
                break;
            case 3:
                swapFragment(null, new BindGeneCollectGuideFg());
                break;
            case 4:
                // Steps 4 and 6 also refresh the title; for 6 this hides the help link.
                setTitle(4);
                swapFragment(null, new BindGeneExpressFg());
                break;
            case 6:
                setTitle(6);
                swapFragment(null, new BindGeneReSendFg());
                break;
        }
    }

    /**
     *
     * @return 为 true 时已处理，无需再按 bind_cmd 切换步骤
     */
    private boolean loadGeneId(Intent intent){
        // The result is also true when the intent is null or when a fetch has started. The fetch
        // result is then handled asynchronously in the callbacks below.
        boolean findGene = true;
        setTitle(0);
        if(intent == null){
            swapFragment(null, new BindGeneScanCodeFg());
        }else{
            geneId = intent.getStringExtra("gene_id");
            if(!TextUtils.isEmpty(geneId)){
                // Both callbacks hide the loading dialog again.
                showLoadingDialog();
                JjkApi.getInstance().getGeneBindInfo(geneId, this, new ApiCallback<GeneIDResultEntity>() {
                    @Override
                    public void onSuccess(GeneIDResultEntity result) {
                        hideLoadingDialog();
                        if(result != null){
                            try{
                                if(result.isSuccess()){
                                    if(result.getResult() != null){
                                        // The server entity replaces the blank one, so isBound and
                                        // the fragments see its real bind status.
                                        currentEntity = result.getResult();

                                        int step = mapBindStatus(result.getResult().getBindStatus());
                                        showStep(step);
                                        // Returning here skips the error path. A null result, an
                                        // unsuccessful result, a null payload or an exception all
                                        // reach the toast and the scan fragment below.
                                        return;
                                    }

                                }
                            }catch (Exception e){
                                // A malformed response, or any failure while mapping it, falls
                                // through to scanning from scratch below.
                            }

                        }
                        Toast.makeText(getBaseContext(), "获取绑定信息失败", Toast.LENGTH_SHORT).show();
                        swapFragment(null, new BindGeneScanCodeFg());
                    }

                    @Override
                    public void onFailure(String reason) {
                        hideLoadingDialog();
                        Toast.makeText(getBaseContext(), "获取绑定信息失败", Toast.LENGTH_SHORT).show();
                        swapFragment(null, new BindGeneScanCodeFg());
                    }
                });
            }else{
                findGene = false;
            }
        }
        return findGene;
    }

    @Override
    public void setTitle(int cmd) {
        // This overrides Activity.setTitle(int), so the argument is a step command, not a string
        // resource id. Only 6 gets the resend title; every other value gets the guide title and
        // the help link.
        if(cmd == 6){
            finishTxt.setVisibility(View.GONE);
            mTilteView.setText(R.string.gene_resend_tv);
        }else{
            mTilteView.setText(R.string.guide_gene_tv);
            mTilteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

            finishTxt.setText(R.string.guide_help_tv);
            finishTxt.setVisibility(View.VISIBLE);
            finishTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ServiceConfigItemEntity> list
                            = ServiceConfigManager.getInstance().getGensQuestion();
                    // With no configured question entry, tapping help does nothing.
                    if (list == null || list.size() == 0) {
                        return;
                    }

                    // Only the first entry is used, and only when its URL is non-empty.
                    ServiceConfigItemEntity entity = list.get(0);
                    if (!TextUtils.isEmpty(entity.getServiceUrl())) {
                        Intent intent = new Intent(BindGeneIVDActivity.this, CommonWebviewActivity.class);
                        intent.putExtra("url", entity.getServiceUrl());
                        intent.putExtra("title", getResources().getString(R.string.guide_help_tv));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * currentEntity must be non-null here. Bound means a bind status of 2 or above.
     */
    public boolean isBound(){
        return currentEntity.getBindStatus() >= 2;
    }
}
