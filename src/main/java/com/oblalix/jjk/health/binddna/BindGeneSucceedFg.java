/*
 * Shows a summary of the shared binding entity in one of two modes, chosen by the "key_type"
 * argument. The value 1000 shows the step-1 block with the gene code, and any other value shows
 * the step-2 block with the personal details. The factories set that argument, onCreateView reads
 * it along with BindGeneIVDActivity.currentEntity, and refreshViews fills every field in either
 * mode. The next button first switches step-1 mode to step-2 in place, and from step-2 it moves on
 * to BindGeneQuestionFg.
 */
package com.oblalix.jjk.health.binddna;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;

public class BindGeneSucceedFg extends BindGeneBaseFg {
    private Unbinder unbinder;

    @BindView(R.id.step2_layout)
    ViewGroup step2Layout;
    @BindView(R.id.gene_name)
    TextView geneName;
    @BindView(R.id.gene_nation_value)
    TextView geneNationValue;
    @BindView(R.id.gene_sexvalue)
    TextView geneSexvalue;
    @BindView(R.id.gene_agevalue)
    TextView geneAgevalue;
    @BindView(R.id.gene_idtype)
    TextView geneIdtype;
    @BindView(R.id.gene_idvalue)
    TextView geneIdvalue;
    @BindView(R.id.gene_phonenumber)
    TextView genePhonenumber;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;

    @BindView(R.id.genecode)
    TextView genecodeTv;
    @BindView(R.id.step1_layout)
    LinearLayout step1Layout;
    @BindView(R.id.guide_nextstep)
    TextView guideNextstep;

    /**
     * Set from the arguments in onCreateView and cleared by the first next click; true means only
     * the gene-code block is visible.
     */
    private boolean step1Mode = false;

    public BindGeneSucceedFg(){

    }

    public static BindGeneBaseFg newStep1Instance(){
        return createInstance(1000);
    }

    public static BindGeneBaseFg newStep2Instance(){
        return createInstance(1001);
    }

    /**
     * Stores the mode in "key_type": newStep1Instance passes 1000 and newStep2Instance passes
     * 1001, and only 1000 counts as step-1.
     */
    private static BindGeneBaseFg createInstance(int type){
        BindGeneSucceedFg fg = new BindGeneSucceedFg();
        Bundle args = new Bundle();
        args.putInt("key_type",type);
        fg.setArguments(args);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gene_bind_succeed_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments must be present, as the factories ensure; getInt returns 0 for a missing key,
        // which selects step-2 mode.
        step1Mode = this.getArguments().getInt("key_type") == 1000;
        entity = BindGeneIVDActivity.currentEntity;
        refreshViews();

        return view;
    }

    private void refreshViews() {
        if (step1Mode) {
            step2Layout.setVisibility(View.GONE);
            step1Layout.setVisibility(View.VISIBLE);
        } else {
            step2Layout.setVisibility(View.VISIBLE);
            step1Layout.setVisibility(View.GONE);
        }
        // Both blocks are filled on every refresh, so switching modes needs only the visibility
        // change above.
        genecodeTv.setText(entity.getGensCode());
        geneName.setText(entity.getUserName());
        geneNationValue.setText(entity.getUserNation());
        geneSexvalue.setText(ReportUtil.getGenderNameZeroBased(entity.getUserSex()));
        geneAgevalue.setText(entity.getUserAge());
        geneIdvalue.setText(entity.getIdNo());
        genePhonenumber.setText(entity.getPhoneNumber());
        // Converted to a string because both ReportUtil lookups take the string form.
        String idType= entity.getIdType() + "";
        geneIdtype.setText(ReportUtil.getReportIdType(idType));
        // otherLl is hidden when isMaleReportType is true for the id type and shown otherwise.
        if (ReportUtil.isMaleReportType(idType)) {
            otherLl.setVisibility(View.GONE);
        } else {
            otherLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.guide_nextstep)
    public void goToNextStep() {
        // The first click redraws this fragment in step-2 mode and the next click navigates, so a
        // step-1 instance needs two clicks and a step-2 instance needs one.
        if (step1Mode) {
            step1Mode = false;
            refreshViews();
        } else {
            goToFragment(new BindGeneQuestionFg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
