/*
 * Pages a day-by-day history through a NewChartView seven entries at a time, in either step mode
 * or prize mode. setStepData or setPriseData splits the list into weekly pages, selects the last
 * page and draws it. It then calls the matching navigation method, which sets the arrow icons and
 * Boolean tags and fills the text fields from the page's last entry. Arrow clicks read those tags
 * and currentPage to move one page, and chart taps come back through onPointTap to refresh the
 * fields for the tapped entry.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.utils.FormatUtil;
import com.oblalix.jjk.widget.NewChartView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Weekly chart with arrow paging. It shows step data or prize data depending on priseMode, and
 * chart point taps refresh the text fields.
 */
public class RightMotionView extends FrameLayout implements NewChartView.OnTapPointListener {

    private Context context;

    public RightMotionView(Context context) {
        this(context, null);
    }

    public RightMotionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RightMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Must run after initView, because rightIv is only assigned by ButterKnife.bind there.
        rightIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @BindView(R.id.date_tv)
    TextView dateTv;
    //行走步数
    @BindView(R.id.enterprise_event_foot_tv)
    TextView enterpriseEventFootTv;
    //距离
    @BindView(R.id.enterprise_event_distance_tv)
    TextView enterpriseEventDistanceTv;
    //卡路里消耗
    @BindView(R.id.enterprise_event_calorie_tv)
    TextView enterpriseEventCalorieTv;
    @BindView(R.id.mChartView)
    NewChartView mChartView;
    @BindView(R.id.enterprise_event_my_time_tv)
    TextView enterpriseEventMyTimeTv;
    //卡路里单位
    @BindView(R.id.unit_calorie_tv)
    TextView unitCalorieTv;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.moves_title)
    TextView moves_title;
    @BindView(R.id.moves_data_ll)
    LinearLayout moves_data_ll;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Pages of at most seven entries, oldest page first. currentPage indexes whichever list
     * matches priseMode.
     */
    private List<List<MyMotionEntity.JjkResultBean.StepDataBean>> stepPages = new ArrayList<>();
    private List<List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>> prisePages = new ArrayList<>();
    /**
     * Starts at 0, is reset to the last page by each non-empty data setter, and moves by one on
     * each accepted arrow click.
     */
    private int currentPage;

    /**
     * Static, so every instance shares it. It records the mode of the last setStepData or
     * setPriseData call on any instance; onClick and onPointTap read priseMode instead.
     */
    public static boolean inPriseMode;

    /**
     * This instance's mode, set by its own setStepData or setPriseData call.
     */
    private boolean priseMode;

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_right_motion, this);
        ButterKnife.bind(this);
        // The tags start as false so the (boolean) casts in onClick unbox a Boolean even before
        // any data arrives; a null tag would throw NullPointerException, and false makes both
        // arrows do nothing.
        rightIv.setTag(false);
        leftIv.setTag(false);

        mChartView.setShapeShow(true);
        mChartView.setOnTapPointListener(this);
    }

    public void setStepData(List<MyMotionEntity.JjkResultBean.StepDataBean> list) {

        // Both mode flags switch before the empty check, so a null or empty list changes the mode
        // but keeps the previous pages, chart and arrows.
        inPriseMode = false;
        priseMode = false;
        if (list == null || list.size() <= 0) {
            return;
        }
        stepPages = groupStepsByWeek(list);

        // The last page holds the last seven entries of the input, so the view opens at the end of
        // the list.
        currentPage = stepPages.size() - 1;
        List<MyMotionEntity.JjkResultBean.StepDataBean> currentList = stepPages.get(currentPage);
        mChartView.setData(currentList);
        updateStepNavigation();

    }

    public void setPriseData(List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> list) {
        inPriseMode = true;
        priseMode = true;
        if (list == null || list.size() <= 0) {
            return;
        }
        prisePages = groupPriseByWeek(list);

        currentPage = prisePages.size() - 1;
        List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> currentList = prisePages.get(currentPage);
        mChartView.setPriseData(currentList);
        updatePriseNavigation();
    }

    /**
     * Splits the list from the end, so only the first page can be short. With 10 entries indexed 0
     * to 9, the loop collects 9 down to 3, flips them to 3..9 and stores them, then flushes 0..2
     * at i == 0. The outer reverse gives [[0,1,2],[3..9]]. Seven or fewer entries become one page
     * that is the caller's own list.
     */
    private List<List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>> groupPriseByWeek(List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> list) {

        // The method fills and returns the prisePages field itself, so it must be emptied first or
        // earlier pages would mix with the new ones.
        prisePages.clear();
        if (list.size() > 7) {
            int i = list.size() - 1;
            int count = 0;//当前数量为一周时，清空
            List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> tmp = new ArrayList<>();
            for (; i >= 0; i--) {
                count++;
                tmp.add(list.get(i));
                // i == 0 flushes the remainder; when the size is a multiple of 7, both conditions
                // hold on the same step, so no empty page is added.
                if (count % 7 == 0 || i == 0) {
                    //按日转换过天数数据是逆序的
                    Collections.reverse(tmp);
                    prisePages.add(tmp);
                    tmp = new ArrayList<>();
                    count = 0;
                }
            }
        } else {
            prisePages.add(list);
        }
        //两个独立列表，都逆序
        Collections.reverse(prisePages);

        return prisePages;
    }

    private void updatePriseNavigation() {
        // The right arrow is off on the last page and the left arrow on the first, so a single
        // page disables both; each tag copies its arrow's state for onClick.
        if (prisePages.size() - 1 == currentPage) {
            rightIv.setImageResource(R.drawable.jjk_common_arrow);
            rightIv.setTag(false);
        } else {
            rightIv.setTag(true);
            rightIv.setImageResource(R.drawable.moves_arrow_right);
        }

        if (currentPage == 0) {
            leftIv.setImageResource(R.drawable.jjk_common_arrow_left);
            leftIv.setTag(false);
        } else {
            leftIv.setImageResource(R.drawable.moves_arrow_left);
            leftIv.setTag(true);
        }


        // Every page is non-empty by construction, so the last entry exists and seeds the text
        // fields.
        List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> stepsData = prisePages.get(currentPage);
        updatePriseInfo(stepsData.get(stepsData.size() - 1));
    }

    private void updatePriseInfo(PersonPriseEntity.JjkResultBean.EveryDayStepListBean bean) {

        dateTv.setText(bean.getCreateDate());

        String step = String.valueOf(bean.getStepNumber());
        // Counts longer than six characters are capped: 1234567 shows "999999+", while 999999
        // shows as is.
        if (step.length() > 6) {
            enterpriseEventFootTv.setText("999999+");
        } else {
            enterpriseEventFootTv.setText(step);
        }

        // Keeps one decimal place; for example, 2.46 shows "2.5".
        DecimalFormat format = new DecimalFormat("0.0");
        enterpriseEventDistanceTv.setText(format.format(bean.getTotalDistance()));
        // Calories are cut to an int, not rounded, so 87.9 shows "87", and the unit label below is
        // built from that same truncated value.
        enterpriseEventCalorieTv.setText(String.valueOf((int) bean.getCalorie()));
        //卡路里单位
        unitCalorieTv.setText("卡路里(" + FormatUtil.formatCalories(String.valueOf((int) bean.getCalorie())) + ")");

        enterpriseEventMyTimeTv.setText(String.valueOf(bean.getRank()));
    }

    /**
     * Only hides these views; nothing in this class shows them again.
     */
    public void hideMovesData() {
        moves_title.setVisibility(GONE);
        moves_data_ll.setVisibility(GONE);
    }

    private List<List<MyMotionEntity.JjkResultBean.StepDataBean>> groupStepsByWeek(List<MyMotionEntity.JjkResultBean.StepDataBean> list) {

        // Uses the same page split as groupPriseByWeek, but fills and returns the stepPages field,
        // which is why that field is cleared first.
        stepPages.clear();
        if (list.size() > 7) {
            int i = list.size() - 1;
            int count = 0;//当前数量为一周时，清空
            List<MyMotionEntity.JjkResultBean.StepDataBean> tmp = new ArrayList<>();
            for (; i >= 0; i--) {
                count++;
                tmp.add(list.get(i));
                if (count % 7 == 0 || i == 0) {
                    //按日转换过天数数据是逆序的
                    Collections.reverse(tmp);
                    stepPages.add(tmp);
                    tmp = new ArrayList<>();
                    count = 0;
                }
            }
        } else {
            stepPages.add(list);
        }
        //两个独立列表，都逆序
        Collections.reverse(stepPages);

        return stepPages;
    }

    @OnClick({R.id.left_iv, R.id.right_iv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // Left moves only when its tag is true and a page exists before the current one;
                // otherwise break skips the redraw but still reaches the tracking call. With 3
                // pages on page 2, one click shows page 1 and enables both arrows.
                if ((boolean) leftIv.getTag() && currentPage >= 1
                        && currentPage <= (priseMode ? prisePages.size() : stepPages.size())) {
                    currentPage -= 1;
                } else {
                    break;
                }
                // The mode of this instance, not the static inPriseMode, picks which page list and
                // chart setter to use.
                if (priseMode){
                    if (prisePages.size() > currentPage && currentPage >= 0) {
                        mChartView.setPriseData(prisePages.get(currentPage));
                        updatePriseNavigation();
                    }
                }else {
                    if (stepPages.size() > currentPage && currentPage >= 0) {
                        mChartView.setData(stepPages.get(currentPage));
                        updateStepNavigation();
                    }
                }
                break;
            case R.id.right_iv:
                // Right moves only when its tag is true and another page follows; with 3 pages on
                // page 1 it goes to page 2, where the right arrow turns off.
                if ((boolean) rightIv.getTag() && currentPage >= 0
                        && currentPage + 1 < (priseMode ? prisePages.size() : stepPages.size())) {
                    currentPage += 1;

                } else {
                    break;
                }
                if (priseMode){
                    if (prisePages.size() > currentPage && currentPage > 0) {
                        mChartView.setPriseData(prisePages.get(currentPage));
                        updatePriseNavigation();
                    }
                }else {
                    if (stepPages.size() > currentPage && currentPage > 0) {
                        mChartView.setData(stepPages.get(currentPage));
                        updateStepNavigation();
                    }
                }
                break;
        }
        // Runs after the switch, so every click on either arrow is reported to the Sensors Data
        // SDK, including clicks that changed no page.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateStepNavigation() {
        // Applies the same arrow rules as updatePriseNavigation, checked against the step pages.
        if (stepPages.size() == currentPage + 1) {
            rightIv.setImageResource(R.drawable.jjk_common_arrow);
            rightIv.setTag(false);
        } else {
            rightIv.setTag(true);
            rightIv.setImageResource(R.drawable.moves_arrow_right);
        }

        if (currentPage == 0) {
            leftIv.setImageResource(R.drawable.jjk_common_arrow_left);
            leftIv.setTag(false);
        } else {
            leftIv.setImageResource(R.drawable.moves_arrow_left);
            leftIv.setTag(true);
        }


        // In step mode only the date field changes, because updateStepInfo sets nothing else; the
        // step, distance, calorie and rank fields keep their earlier text.
        List<MyMotionEntity.JjkResultBean.StepDataBean> stepsData = stepPages.get(currentPage);
        updateStepInfo(stepsData.get(stepsData.size() - 1));
    }

    @Override
    public void onPointTap(NewChartView.TapPointData ponit) {
        // Reads the tapped point's bean according to this instance's mode.
        if (priseMode){
            updatePriseInfo(ponit.getPriseBean());
        }else {
            updateStepInfo(ponit.getStepBean());
        }

    }

    private void updateStepInfo(MyMotionEntity.JjkResultBean.StepDataBean bean) {

        dateTv.setText(bean.getCreateDate());

    }

}
