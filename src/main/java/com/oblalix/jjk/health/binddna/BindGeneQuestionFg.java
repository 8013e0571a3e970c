/*
 * Shows the questionnaire step (step 2) as a web page whose URL comes from the first configured QA
 * entry. It passes the user token, the entity id and a revisit flag to that page. On creation it
 * raises the shared currentStep, copies the shared entity and updates the activity's guide. When
 * EventBus delivers JJKWebGenesCollectGuide, it records a success event and moves on to the
 * collect guide fragment.
 */
package com.oblalix.jjk.health.binddna;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.oblalix.jjk.utils.js.JJKJsParams;
import com.oblalix.jjk.utils.js.JJKWebGenesCollectGuide;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.utils.EventUtil;

import io.rong.eventbus.EventBus;

import java.util.List;

public class BindGeneQuestionFg extends BindGeneBaseFg {
    private Unbinder unbinder;
    /**
     * Matches case 2 in the activity's showStep.
     */
    public static int QUESTION_STEP = 2;

    @BindView(R.id.question_webview)
    JJKWebView questionWebview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.genetic_question_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Needed for onEventMainThread to receive JJKWebGenesCollectGuide. It is unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // Keeps the keyboard hidden at first and resizes the window for it while the web page is
        // shown; onHiddenChanged resets this.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // syncEntity must run first because setupWebView reads geneEntity and currentStep.
        syncEntity();
        setupWebView(container);
        return view;
    }

    /**
     * 页面隐藏时恢复 soft input 模式
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }
    }

    private void syncEntity(){
        // The step is only ever raised. If the user returns here from step 4, currentStep stays 4.
        if(BindGeneIVDActivity.currentStep < QUESTION_STEP){
            BindGeneIVDActivity.currentStep = QUESTION_STEP;
        }
        this.geneEntity = BindGeneIVDActivity.currentEntity;
    }

    private void setupWebView(View view){
        // The argument is the container passed to onCreateView, so it must be non-null, and its
        // parent must hold the gene_guide view.
        BindGuideStepView guide = ((BindGuideStepView) ((View) view.getParent()).findViewById(R.id.gene_guide));

        guide.setStep(QUESTION_STEP, BindGeneIVDActivity.currentStep);

        String questionUrl = "";
        List<ServiceConfigItemEntity> list = ServiceConfigManager.getInstance().getGensBindStep1QA();
        ServiceConfigItemEntity entity;
        // questionUrl stays empty unless the first config entry has a non-empty URL.
        if (list != null && list.size() > 0) {
            entity = list.get(0);
            if(!TextUtils.isEmpty(entity.getServiceUrl())){
                questionUrl = entity.getServiceUrl();
            }
        } else {
            questionUrl = "";
        }

        JJKJsParams params = new JJKJsParams();
        params.token = UserEntity.getInstance().getmToken();
        params.sid = geneEntity.getId();
        // The flag is 1 when the user has already passed this step (for example currentStep 3 or
        // 4), otherwise 0.
        params.iflag = BindGeneIVDActivity.currentStep > QUESTION_STEP ? 1 : 0;
        questionWebview.setParams(params);
        questionWebview.loadUrl(questionUrl);
    }

    /**
     * EventBus calls this on the main thread because of its method name.
     */
    public void onEventMainThread(JJKWebGenesCollectGuide event){
        onSubmitSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Balances the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public void onSubmitSuccess() {
        EventUtil.onEventKeyValue(getActivity(), "binding_gene_step3", "state", "success");

        BindGeneCollectGuideFg fg = new BindGeneCollectGuideFg();
        // Goes to the collect guide, which is step 3 in the activity's showStep.
        goToFragment(fg);
    }
}
