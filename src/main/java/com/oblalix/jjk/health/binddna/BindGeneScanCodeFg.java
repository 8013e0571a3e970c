/*
 * Runs the gene-code step of the binding flow. The code can be typed, passed in through the "code"
 * argument, taken from the shared entity, or read with a barcode scan, and the server checks it
 * before the flow moves on. onCreateView binds the views, syncs the step counter and entity from
 * BindGeneIVDActivity, fills the field, and adds a watcher that toggles the next button and clears
 * the error hints. Next sends the trimmed text to checkGeneCode. On success the code is stored in
 * the shared entity and BindGenePersonInfoFg is shown; on a rejection the server's message is
 * shown and the attempt counts toward the extended hint.
 */
package com.oblalix.jjk.health.binddna;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.library.zxing.ScanResultCallback;

import java.util.List;

public class BindGeneScanCodeFg extends BindGeneBaseFg {
    private Unbinder unbinder;
    @BindView(R.id.ed_scancode)
    EditText edScancode;
    @BindView(R.id.img_indication)
    ImageView imgScancode;
    @BindView(R.id.guide_nextstep)
    TextView guideNextstep;
    @BindView(R.id.wrong_ll)
    LinearLayout wrongLl;
    @BindView(R.id.wong_ll_ex)
    LinearLayout wongLlEx;
    @BindView(R.id.dial_underline)
    TextView dialUnderline;
    @BindView(R.id.wrong_txt)
    TextView wrongTxt;

    private String initialCode;
    /**
     * Counts rejected codes for this fragment instance; it is only raised, in showWrongTip, and
     * clearing the hints does not reset it.
     */
    private int wrongCount=0;
    private final int maxWrongCount=3;

    /**
     * Position of this screen in the step guide, shared by all instances because it is static; 0
     * makes it the first step.
     */
    public static int stepIndex = 0;

    /**
     * Built once in setupView and reused for every tap on the help icon.
     */
    private PopImageDialog helpDialog;

    public BindGeneScanCodeFg() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.genetic_scancode_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // No arguments (the activity's fallbacks to scanning) or a missing "code" key give null,
        // and then the entity's code is shown.
        initialCode = this.getArguments() == null ? null : this.getArguments().getString("code");
        // Must run before setupView, which reads both the entity and the updated currentStep.
        loadBindState();
        setupView(container);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }


    private void loadBindState(){
        // Only raises the activity's furthest step, never lowers it, so coming back keeps
        // progress: with currentStep 2 and stepIndex 0 it stays 2.
        if (BindGeneIVDActivity.currentStep < stepIndex) {
            BindGeneIVDActivity.currentStep = stepIndex;
        }
        // Shares the activity's entity object, so the code stored on success is visible to the
        // later screens.
        this.entity = BindGeneIVDActivity.currentEntity;
    }

    private void setupView(View container) {
        // The step guide is looked up in the container's parent rather than in this layout, so the
        // container must have a parent holding R.id.gene_guide.
        BindGuideStepView geneStepGuide = (BindGuideStepView) ((View) container.getParent()).findViewById(R.id.gene_guide);
        geneStepGuide.setStep(stepIndex, BindGeneIVDActivity.currentStep);

        guideNextstep.setEnabled(false);

        // A non-empty argument wins over the entity's code; an empty string is treated like a
        // missing one.
        if(!TextUtils.isEmpty(initialCode)){
            edScancode.setText(initialCode);
        }else{
            edScancode.setText(entity.getGensCode());
        }
        edScancode.setSelection(edScancode.length());
        // The watcher is added only afterwards, so the button and icon state for the prefilled
        // text has to be set by hand here.
        updateNextButton(edScancode.length() > 0);

        edScancode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateNextButton(count > 0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton(count > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs last with the whole text, so its length decides the final
                // button state, and any edit hides a shown error hint.
                updateNextButton(s.length() > 0);
                hideWrongTip();
            }
        });

        // setFlags replaces every paint flag, including anti-aliasing, which is why anti-aliasing
        // is switched back on next.
        dialUnderline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dialUnderline.getPaint().setAntiAlias(true);

        helpDialog = PopImageDialog.newInstance();
        List<ServiceConfigItemEntity> items = ServiceConfigManager.getInstance().getGensCodeLoc();
        // Only the first config entry is used, and only when its URL is non-empty; otherwise the
        // dialog is shown without an image URL set.
        if (items != null && items.size() > 0) {
            ServiceConfigItemEntity serviceConfigItemEntity = items.get(0);
            if(!TextUtils.isEmpty(serviceConfigItemEntity.getServiceUrl())){
                helpDialog.setImageUrl(serviceConfigItemEntity.getServiceUrl());
            }
        }
    }

    /**
     * The help icon is visible exactly while the button is disabled, that is, while the field is
     * empty.
     */
    private void updateNextButton(boolean enable) {
        if (enable) {
            guideNextstep.setEnabled(true);
            imgScancode.setVisibility(View.INVISIBLE);
        } else {
            imgScancode.setVisibility(View.VISIBLE);
            guideNextstep.setEnabled(false);
        }
    }

    @OnClick(R.id.dial_underline)
    public void dialtoCustomService(){
        // The call is placed only when checkCallPermission returns true; otherwise the tap does
        // nothing.
        if(checkCallPermission())
            ReportUtil.callDnaService(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.img_startscan)
    public void scanBarCode() {
        // A null or empty scan is ignored; otherwise the trimmed result replaces the text, which
        // fires the watcher and enables next.
        ZxingScanner.scan(getActivity(), new ScanResultCallback() {
            @Override
            public void onScanResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    result = result.trim();
                    edScancode.setText(result);
                    edScancode.setSelection(result.length());
                    imgScancode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.img_indication)
    public void showHelpDialogue(){
        helpDialog.show(getActivity());
    }

    @OnClick(R.id.guide_nextstep)
    public void goToNext() {
        // The request carries the trimmed text, so surrounding spaces never reach the server.
        JjkApi.getInstance().checkGeneCode(edScancode.getText().toString().trim(), getActivity(), new ApiCallback<BaseCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult result) {
                // A null result leaves the screen as it is and logs no event.
                if(result != null){
                    try{
                        if(result.isSuccess()) {
                            EventUtil.onEventKeyValue(getActivity(),"binding_gene_step1","state","success");

                            // The text is read again here, trimmed the same way, and saved to the
                            // shared entity before the next screen is created.
                            BindGeneIVDActivity.currentEntity.setGensCode(edScancode.getText().toString().trim());
                            goToFragment(new BindGenePersonInfoFg());
                        }else{
                            // The server's message is set before showWrongTip makes the hint row
                            // visible.
                            wrongTxt.setText(result.jjk_resultMsg);
                            EventUtil.onEventKeyValue(getActivity(),"binding_gene_step1","state","fail");
                            showWrongTip();
                        }

                    }catch (Exception e){
                        EventUtil.onEventKeyValue(getActivity(),"binding_gene_step1","state","fail");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request logs the same event but shows no hint and leaves wrongCount
                // unchanged.
                EventUtil.onEventKeyValue(getActivity(),"binding_gene_step1","state","fail");
            }
        });
    }

    // After more than maxWrongCount failed attempts the extended hint replaces the simple one
    private void showWrongTip(){
        // With maxWrongCount 3, rejections 1 to 3 show wrongLl, and from the 4th on wongLlEx is
        // shown instead.
        this.wrongCount++;
        if(wrongCount>maxWrongCount){
            wongLlEx.setVisibility(View.VISIBLE);
            wrongLl.setVisibility(View.GONE);

        }else {
            wongLlEx.setVisibility(View.GONE);
            wrongLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only visibility changes here, so the next rejection continues the count where it left off.
     */
    private void hideWrongTip(){
        wrongLl.setVisibility(View.GONE);
        wongLlEx.setVisibility(View.GONE);
    }
}
