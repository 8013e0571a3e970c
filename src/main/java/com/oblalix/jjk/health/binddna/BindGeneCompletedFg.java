/*
 * Final screen of the gene binding flow, showing the courier chosen earlier and a phone number the
 * user can tap to dial. The courier entity arrives through the arguments set by newInstance, and
 * the host's step guide is hidden when the view is created. The finish button closes the whole
 * host activity.
 */
package com.oblalix.jjk.health.binddna;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.FormatUtil;

public class BindGeneCompletedFg extends BindGeneBaseFg {
    private Unbinder unbinder;

    @BindView(R.id.express_name)
    TextView expressName;

    @BindView(R.id.express_phonenumber)
    TextView expressPhonenumber;

    @BindView(R.id.dial_layout)
    ViewGroup dialLayout;

    private GeneticExpressEntity expressEntity = null;

    /**
     * Use this factory so the entity sits in the arguments under the key onCreateView reads;
     * bindExpressInfo expects a non-null entity there.
     */
    public static BindGeneCompletedFg newInstance(GeneticExpressEntity entity) {
        BindGeneCompletedFg fg = new BindGeneCompletedFg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_EXPRESS_ENTITY", entity);
        fg.setArguments(bundle);

        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments().getSerializable("KEY_EXPRESS_ENTITY") != null) {
            expressEntity = (GeneticExpressEntity) (getArguments().getSerializable("KEY_EXPRESS_ENTITY"));
        }
        // Only a BindGeneIVDActivity host has a step guide to hide; other hosts skip this.
        if (getActivity() instanceof BindGeneIVDActivity) {
            ((BindGeneIVDActivity) getActivity()).hideGuide();
        }

        View view = inflater.inflate(R.layout.gene_bind_completed_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        entity = BindGeneIVDActivity.currentEntity;

        bindExpressInfo();

        return view;
    }

    private void bindExpressInfo() {

        // 下划线
        expressPhonenumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 消除锯齿
        expressPhonenumber.getPaint().setAntiAlias(true);

        expressName.setText(expressEntity.getZhName());
        expressPhonenumber.setText(expressEntity.getPhoneNumber());
        // For the entity with id "1000" the dial area is made INVISIBLE, which keeps its space in
        // the layout, unlike GONE.
        if ("1000".equals(expressEntity.getId())) {
            dialLayout.setVisibility(View.INVISIBLE);
        } else {
            dialLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.express_phonenumber)
    public void dialExpress() {
        // Dials whatever text the number view currently shows.
        FormatUtil.dialPhone(getActivity(), expressPhonenumber.getText().toString());
    }

    @OnClick(R.id.guide_finish)
    public void close() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
