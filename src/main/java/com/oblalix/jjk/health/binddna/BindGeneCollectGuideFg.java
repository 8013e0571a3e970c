/*
 * Shows the sample-collection step of the gene binding flow: a pager of sample images with a
 * caption and an index indicator, and a next button that unlocks once the user has seen them. It
 * shares progress with the host through the static BindGeneIVDActivity.currentStep. On creation it
 * raises that value to stepCount, then uses it to decide whether the button starts enabled and
 * whether the step is reported to the server. onCreateView must run syncStepState before the step
 * view and button are set up, since both read the raised value.
 */
package com.oblalix.jjk.health.binddna;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.health.binddna.ServiceBannerAdapter.ServiceItem;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.widget.ImageIndexLayout;

import java.util.ArrayList;
import java.util.List;

public class BindGeneCollectGuideFg extends BindGeneBaseFg {
    private Unbinder unbinder;
    @BindView(R.id.genes_guide_pager)
    ViewPager guidePager;

    @BindView(R.id.genes_guide_tips)
    TextView guideTips;

    @BindView(R.id.image_index_layout)
    ImageIndexLayout imageIndexLayout;

    @BindView(R.id.guide_nextstep)
    TextView nextStepTv;

    private List<ServiceItem> pages = new ArrayList<>();

    /**
     * Position of this step in the flow; the step view, the button state and the server report all
     * compare against it.
     */
    public static int stepCount = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.genetic_collectguide_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The step is raised first, then the header view is drawn with the new value.
        syncStepState();
        updateStepView(container);

        nextStepTv.setEnabled(false);

        // A user already past this step, for example with currentStep 4, may go on at once.
        if (BindGeneIVDActivity.currentStep > stepCount) {
            nextStepTv.setEnabled(true);
        }

        List<ServiceConfigItemEntity> imageList = ServiceConfigManager.getInstance().getGensSample();

        // Each configured sample becomes one page holding its image URL and description. A null or
        // empty list leaves the pager empty, and the button disabled unless currentStep is past
        // this step.
        if (imageList != null && imageList.size() > 0) {
            for (ServiceConfigItemEntity tempEntity : imageList) {
                ServiceItem tempItem = new ServiceItem();
                tempItem.imageUrl = tempEntity.getServiceUrl();
                tempItem.desc = tempEntity.getServiceDesc();
                pages.add(tempItem);
            }
            imageIndexLayout.setTotalCount(pages.size());
            // With a single sample there is nothing to swipe through, so the button is enabled
            // right away.
            if (pages.size() <= 1) {
                nextStepTv.setEnabled(true);
            }

        }

        guidePager.setAdapter(new ServiceBannerAdapter(getActivity(), pages));
        // Keeps up to three pages on each side alive, so short sample lists are not rebuilt while
        // swiping.
        guidePager.setOffscreenPageLimit(3);
        guidePager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gap_divider_width));
        guidePager.addOnPageChangeListener(new GuidePageListener());
        guidePager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        imageIndexLayout.setCurrentIndex(0);
        if (pages.size() > 0) {
            // The caption starts with page 0's description, to match the index set just above.
            guideTips.setText(pages.get(0).desc);
        }

        // 父布局的触摸事件交给ViewPager处理
        ((ViewGroup) guidePager.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Touches on the pager's parent are replayed on the pager, so swiping there still
                // moves the pages.
                return guidePager.dispatchTouchEvent(ev);
            }
        });

        return view;
    }

    private void syncStepState() {
        if (BindGeneIVDActivity.currentStep < stepCount) {
            BindGeneIVDActivity.currentStep = stepCount;
        }
        entity = BindGeneIVDActivity.currentEntity;
    }

    private void updateStepView(ViewGroup container) {
        // Precondition: container must be non-null, and its parent must hold a BindGuideStepView
        // with id gene_guide.
        BindGuideStepView guideStepView = (BindGuideStepView) ((View) container.getParent())
                .findViewById(R.id.gene_guide);

        guideStepView.setStep(stepCount, BindGeneIVDActivity.currentStep);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.guide_nextstep)
    public void goToNext() {
        EventUtil.onEventKeyValue(getActivity(), "binding_gene_step4", "state",
                "success");
        goToFragment(new BindGeneExpressFg());
        // After syncStepState the step is at least 3, so this reports only on the first pass
        // through step 3. entity must be non-null.
        if (BindGeneIVDActivity.currentStep <= stepCount) {
            JjkApi.getInstance().updateBindStep(entity.getId(), getActivity(), new ApiCallback<BaseCommonResult>() {
                @Override
                public void onSuccess(BaseCommonResult result) {
                }
            });
        }
    }

    private class GuidePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            String tipString = pages.get(arg0).desc;
            guideTips.setText(tipString);
            imageIndexLayout.setCurrentIndex(arg0);
            // Reaching the last page, for example index 2 of three samples, enables the button;
            // nothing here disables it again.
            if (arg0 == pages.size() - 1) {
                nextStepTv.setEnabled(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
