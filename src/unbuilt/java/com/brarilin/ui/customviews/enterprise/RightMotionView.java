/*
 * Shows a list of daily records in a NewChartView one group of up to seven days at a time. Left
 * and right arrows page between groups, and a summary area shows the last day of the current group
 * or a tapped chart point. setStepData or setPriseData2 splits the list into groups, selects the
 * last group and redraws. Each arrow's Boolean tag records whether that direction is enabled, and
 * onClick reads it. currentPriseMode picks which grouped list, chart setter and summary method the
 * arrows and taps use. Step data fills only the date, while prise data also fills steps, distance,
 * calories and rank.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.entity.enterprise.MyMotionEntity;
import com.brarilin.entity.enterprise.PersonPriseEntity;
import com.brarilin.middleware.utils.PhoneUtils2;
import com.brarilin.middleware.widgets.NewChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 右侧的运动数据统计页面的自定义View，作用是通过左右箭头按周切换NewChartView的数据
 */
public class RightMotionView extends FrameLayout implements NewChartView.OnTapPointListener {
    /**
     * Views bound by ButterKnife.bind in initViews. They are null before that call and after
     * unbind.
     */
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.enterprise_event_foot_tv)
    TextView enterpriseEventFootTv;
    @Bind(R.id.enterprise_event_distance_tv)
    TextView enterpriseEventDistanceTv;
    @Bind(R.id.enterprise_event_calorie_tv)
    TextView enterpriseEventCalorieTv;
    @Bind(R.id.mChartView)
    NewChartView mChartView;
    @Bind(R.id.enterprise_event_my_time_tv)
    TextView enterpriseEventMyTimeTv;
    @Bind(R.id.unit_calorie_tv)
    TextView unitCalorieTv;
    @Bind(R.id.left_iv)
    ImageView leftIv;
    @Bind(R.id.moves_title)
    TextView moves_title;
    @Bind(R.id.moves_data_ll)
    LinearLayout moves_data_ll;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    /**
     * 按周分割后的List
     */
    private List<List<MyMotionEntity.JjkResultBean.StepDataBean>> stepWeeks = new ArrayList<>();
    /**
     * Grouped prise data. splitPriseWeeks clears and refills this very list and returns it, so it
     * is never replaced by a new object.
     */
    private List<List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>> priseWeeks = new ArrayList<>();

    /**
     * Index into stepWeeks or priseWeeks, chosen by currentPriseMode. Arrow tags keep it between 0
     * and size - 1.
     */
    private int currentIndex;
    /**
     * This is static, so every instance shares it. It records the mode of the latest setStepData or
     * setPriseData2 call on any instance.
     */
    public static boolean priseMode;
    /**
     * The mode of the data this instance last passed to its chart; onClick and onTapPoint read it.
     */
    private boolean currentPriseMode;
    /**
     * Kept for inflating the layout in initViews.
     */
    private Context context;

    public RightMotionView(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as defStyleAttr on to the three-argument constructor.
     */
    public RightMotionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initViews has to run before rightIv is touched, because the bound fields stay null until
     * ButterKnife.bind.
     */
    public RightMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        rightIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which lets ButterKnife.bind(this) find them.
        LayoutInflater.from(context).inflate(R.layout.view_right_motion, this);
        ButterKnife.bind(this);

        // Both arrows start disabled, so clicks before any data are ignored. onClick casts the tag
        // to boolean, so each arrow must always carry a Boolean tag.
        rightIv.setTag(false);
        leftIv.setTag(false);

        // Taps on chart points are reported back to onTapPoint.
        mChartView.setShapeShow(true);
        mChartView.setOnTapPointListener(this);
    }

    /**
     * 设置数据，分成2个模块，第一个是日统计详情数据，第二个是日趋势图的数据
     */
    public void setStepData(List<MyMotionEntity.JjkResultBean.StepDataBean> list) {
        // The shared mode switches even when the list is null or empty. In that case this view's
        // mode, groups, index and labels stay as they were.
        priseMode = false;
        if (list != null && list.size() > 0) {
            currentPriseMode = false;
            this.stepWeeks = splitStepWeeks(list);
            // Selects the group that holds the input list's last elements.
            currentIndex = stepWeeks.size() - 1;
            List<MyMotionEntity.JjkResultBean.StepDataBean> datas = stepWeeks.get(currentIndex);
            mChartView.setData(datas);
            refreshStepView();
        }
    }

    /**
     * Same flow as setStepData, applied to prise records with the full summary.
     */
    public void setPriseData2(List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> list) {
        priseMode = true;
        if (list != null && list.size() > 0) {
            currentPriseMode = true;
            this.priseWeeks = splitPriseWeeks(list);
            currentIndex = priseWeeks.size() - 1;

            List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> datas = priseWeeks.get(currentIndex);
            mChartView.setPriseData(datas);
            refreshPriseView();
        }
    }

    /**
     * 控制左右箭头的显示
     */
    private void refreshPriseView() {
        // The right arrow is enabled unless the last group is shown, and the left one unless the
        // first is. With a single group, both stay disabled.
        if (priseWeeks.size() - 1 == currentIndex) {
            rightIv.setImageResource(R.drawable.jjk_common_arrow);
            rightIv.setTag(false);
        } else {
            rightIv.setTag(true);
            rightIv.setImageResource(R.drawable.moves_arrow_right);
        }
        if (currentIndex == 0) {
            leftIv.setImageResource(R.drawable.jjk_common_arrow_left);
            leftIv.setTag(false);
        } else {
            leftIv.setImageResource(R.drawable.moves_arrow_left);
            leftIv.setTag(true);
        }
        // Shows the group's final entry. Groups are never empty because setPriseData2 only splits
        // a non-empty list.
        showPriseDay(priseWeeks.get(currentIndex).get(priseWeeks.get(currentIndex).size() - 1));
    }

    /**
     * 展示当天的主要数据
     */
    private void showPriseDay(PersonPriseEntity.JjkResultBean.EveryDayStepListBean bean) {
        dateTv.setText(bean.getCreateDate());
        String footNum = String.valueOf(bean.getStepNumber());
        // Longer than six characters means at least 1000000 for a positive count: 1234567 shows
        // "999999+", while 999999 shows as is.
        if (footNum.length() > 6) {
            enterpriseEventFootTv.setText("999999+");
        } else {
            enterpriseEventFootTv.setText(footNum);
        }
        // Pattern "0.0" always prints one decimal place: 3.14 becomes "3.1" and 5 becomes "5.0".
        DecimalFormat format = new DecimalFormat("0.0");
        enterpriseEventDistanceTv.setText(format.format(bean.getTotalDistance()));
        // The cast truncates: 120.9 calories shows as 120. The unit label below uses the same
        // truncated value.
        enterpriseEventCalorieTv.setText(String.valueOf((int) bean.getCalorie()));
        unitCalorieTv.setText("卡路里(" + PhoneUtils2.formatCalorie(String.valueOf((int) bean.getCalorie())) + ")");
        enterpriseEventMyTimeTv.setText(String.valueOf(bean.getRank()));
    }

    /**
     * 对集合进行分组，分组规则按照一周进行划分，作用是以周为单位进行滑动比较
     */
    private List<List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>> splitPriseWeeks(List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> list) {
        priseWeeks.clear();
        // Walks from the end and closes a group every seven items or at index 0. For 17 items
        // (0..16) it collects [10..16], [3..9] and [0..2], each reversed back to the original
        // order. With seven or fewer, the input list object itself becomes the single group.
        if (list.size() > 7) {
            List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> temp = new ArrayList<>();
            int outIndex = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                outIndex++;
                temp.add(list.get(i));
                if (outIndex % 7 == 0 || i == 0) {
                    Collections.reverse(temp);
                    priseWeeks.add(temp);
                    temp = new ArrayList<>();
                    outIndex = 0;
                }
            }
        } else {
            priseWeeks.add(list);
        }
        // Groups were collected tail-first. Reversing them puts them in list order, so only the
        // first group can be short, e.g. [[0..2],[3..9],[10..16]].
        Collections.reverse(priseWeeks);
        return priseWeeks;
    }

    /**
     * GONE removes the title and data row from layout, not just from view.
     */
    public void hideMovesData() {
        moves_title.setVisibility(GONE);
        moves_data_ll.setVisibility(GONE);
    }

    /**
     * 对集合进行分组，分组规则按照一周进行划分，作用是以周为单位进行滑动比较
     */
    private List<List<MyMotionEntity.JjkResultBean.StepDataBean>> splitStepWeeks(List<MyMotionEntity.JjkResultBean.StepDataBean> list) {
        // Same grouping as splitPriseWeeks, applied to step records and stepWeeks.
        stepWeeks.clear();
        if (list.size() > 7) {
            List<MyMotionEntity.JjkResultBean.StepDataBean> temp = new ArrayList<>();
            int outIndex = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                outIndex++;
                temp.add(list.get(i));
                if (outIndex % 7 == 0 || i == 0) {
                    Collections.reverse(temp);
                    stepWeeks.add(temp);
                    temp = new ArrayList<>();
                    outIndex = 0;
                }
            }
        } else {
            stepWeeks.add(list);
        }
        Collections.reverse(stepWeeks);
        return stepWeeks;
    }

    /**
     * Reached through the binder's debounced listeners. The tag check keeps currentIndex in range
     * before stepping it by one, redrawing the chart and refreshing the arrows.
     */
    @OnClick({R.id.left_iv, R.id.right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                if ((boolean) leftIv.getTag()) {
                    // With three groups at index 2, a left click moves to 1, and the refresh then
                    // enables both arrows.
                    --currentIndex;
                    if (currentPriseMode) {
                        mChartView.setPriseData(priseWeeks.get(currentIndex));
                        refreshPriseView();
                    } else {
                        mChartView.setData(stepWeeks.get(currentIndex));
                        refreshStepView();
                    }
                }
                break;
            case R.id.right_iv:
                if ((boolean) rightIv.getTag()) {
                    ++currentIndex;
                    if (currentPriseMode) {
                        mChartView.setPriseData(priseWeeks.get(currentIndex));
                        refreshPriseView();
                    } else {
                        mChartView.setData(stepWeeks.get(currentIndex));
                        refreshStepView();
                    }
                }
                break;
        }
    }

    /**
     * 控制左右箭头的显示
     */
    private void refreshStepView() {
        // Same arrow rules as refreshPriseView, but the summary shows only the date of the group's
        // last entry.
        if (stepWeeks.size() - 1 == currentIndex) {
            rightIv.setImageResource(R.drawable.jjk_common_arrow);
            rightIv.setTag(false);
        } else {
            rightIv.setTag(true);
            rightIv.setImageResource(R.drawable.moves_arrow_right);
        }
        if (currentIndex == 0) {
            leftIv.setImageResource(R.drawable.jjk_common_arrow_left);
            leftIv.setTag(false);
        } else {
            leftIv.setImageResource(R.drawable.moves_arrow_left);
            leftIv.setTag(true);
        }
        showStepDay(stepWeeks.get(currentIndex).get(stepWeeks.get(currentIndex).size() - 1));
    }


    /**
     * Takes the bean type matching currentPriseMode from the tapped point, so the point must carry
     * the kind of data the chart was last given.
     */
    @Override
    public void onTapPoint(NewChartView.ChartPoint point) {
        if (currentPriseMode) {
            showPriseDay(point.getPriseBean());
        } else {
            showStepDay(point.getStepBean());
        }
    }

    /**
     * 展示当天的日期
     */
    private void showStepDay(MyMotionEntity.JjkResultBean.StepDataBean bean) {
        // Only the date changes, so the other summary views keep whatever they showed before.
        dateTv.setText(bean.getCreateDate());
    }

}
