/*
 * Shows one user's blood-sugar readings as a 7-day or 30-day line chart, next to a data-power
 * panel with the newest report and a list of item links. Loading a range first draws a reply
 * cached as JSON in SpConfigManager under a per-user key, then requests the server; a successful
 * reply is drawn again and replaces the cache. fillData puts readings into one slot per calendar
 * day through dateIndexMap, drawChart derives the axis bounds, and drawLineChart renders into the
 * week or month chart view. Tab clicks switch the visible frame, and a "blood" RefreshEvent2
 * reloads whichever range is visible. The panel is requested only while the stored
 * "data_power_open" flag is "1", which the open button's confirm dialog sets.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.entity.BloodSugarEntity;
import com.oblalix.jjk.entity.DataPowerEntity;
import com.oblalix.jjk.entity.DataPowerNewestEntity;
import com.oblalix.jjk.entity.health.BloodSugarListResultEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.event.RefreshEvent2;
import com.oblalix.jjk.health.RecordBloodPressActivity;
import com.oblalix.jjk.health.RecordBloodSugarActivity;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;
import com.oblalix.jjk.widget.AnnualAxisControllerEx;
import com.oblalix.jjk.widget.FixedHighListView;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BloodSugarFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.linechart_week)
    AnnualLineChartViewEx linechartWeek;
    @BindView(R.id.linechart_month)
    AnnualLineChartViewEx linechartMonth;

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_empty_week)
    TextView tvEmptyWeek;
    @BindView(R.id.tv_empty_month)
    TextView tvEmptyMonth;

    @BindView(R.id.fl_month)
    FrameLayout flMonth;
    @BindView(R.id.fl_week)
    FrameLayout flWeek;
    @BindView(R.id.ll_data_power_layout)
    LinearLayout llDPLayout;
    @BindView(R.id.ll_data_power_newest)
    LinearLayout llDPNewest;
    @BindView(R.id.tv_newest_title)
    TextView tvDPNewestTitle;
    @BindView(R.id.tv_newest_time)
    TextView tvDPNewestTime;
    @BindView(R.id.tv_newest_content)
    TextView tvDPNewestContent;
    @BindView(R.id.lv_items)
    FixedHighListView lvItems;
    @BindView(R.id.tv_dp_open)
    TextView lvDpOpen;
    /**
     * Range codes passed from the load methods through loadBloodSugar to fillData; drawLineChart
     * tests currentRange against the literal 0, so TYPE_WEEK has to stay 0.
     */
    private final int TYPE_WEEK = 0;
    private final int TYPE_MONTH = 1;
    /**
     * Readings at or above this are clamped to it in fillData, and drawChart falls back to it as
     * the axis maximum when 1.3 times the largest value reaches it.
     */
    private final int MAX_VALUE = 50;//单位，mmol/L

    private final int WEEK_DAYS = 7;
    private final int MONTH_DAYS = 30;
    private final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    /**
     * Each range is fetched at most once per created view. A RefreshEvent2 reloads the visible
     * range whatever these flags say.
     */
    private boolean weekNeedsLoad;
    private boolean monthNeedsLoad;
    /**
     * Label and value arrays are reused for every fill of their range; fillData rewrites each
     * slot, and drawChart picks the target chart by comparing the labels reference with
     * weekLabels, so fillData must pass these exact arrays.
     */
    String[] weekLabels = new String[WEEK_DAYS];
    String[] monthLabels = new String[MONTH_DAYS];
    /**
     * Average reading per day, 0 for days without one. drawLineChart multiplies these in place by
     * 50 when it scales the axis, so they hold raw mmol/L values only until drawn; the next
     * fillData resets them.
     */
    float[] weekValues = new float[WEEK_DAYS];
    float[] monthValues = new float[MONTH_DAYS];
    /**
     * Maps a month-day label to its slot index; shared by both ranges and cleared at the start of
     * each fillData, so it only describes the range filled last.
     */
    HashMap<String, Integer> dateIndexMap = new HashMap<>();
    public static int defaultUnit = 1;
    private final int MIN_VALUE = 0;//血糖最小值
    private final int DEFAULT_MAX = MAX_VALUE;//血糖默认最大值，单位mmol/l
    private int currentRange = TYPE_WEEK;//当前图表显示的范围

    private Paint gridPaint;//格子线画笔
    private Paint textPaint;//格子文字画笔
    private String userId;

    /**
     * onCreateView reads the id back from the arguments under "key_userid"; getArguments() returns
     * null for a fragment that was never given arguments.
     */
    public static BloodSugarFragment newInstance(String userId) {

        Bundle args = new Bundle();
        args.putString("key_userid", userId);

        BloodSugarFragment fragment = new BloodSugarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bloodsugar, container, false);
        // Binding comes first because initViews touches the bound views, and userId is read before
        // initViews because loadWeekData uses it for the cache key and the request.
        unbinder = ButterKnife.bind(this, view);
        // Registration lets onEventMainThread receive refresh events; onDestroyView unregisters it
        // again.
        EventBus.getDefault().register(this);
        userId = getArguments().getString("key_userid");
        initViews();
        initTabs();
        return view;
    }

    private void initViews() {
        // Both flags are reset for each created view. The week range is loaded here and its flag
        // cleared, so the showWeekTab call made by initTabs afterwards only styles the tabs and
        // does not fetch again.
        weekNeedsLoad = true;
        monthNeedsLoad = true;
        // Paints must exist before loadWeekData, because drawing the cached week data passes
        // textPaint and gridPaint to the chart.
        initPaints();
        flWeek.setVisibility(View.VISIBLE);
        flMonth.setVisibility(View.GONE);
        currentRange = TYPE_WEEK;
        if (weekNeedsLoad) {
            loadWeekData();
            weekNeedsLoad = false;
        }
        refreshDataPower(true);
    }

    /**
     * With isDel false, the refresh-event path, a visible panel stays shown while refetching; only
     * the open button is hidden first, and it is shown again only when the flag is not "1".
     */
    private void refreshDataPower(boolean isDel) {
        if (isDel) {
            llDPLayout.setVisibility(View.GONE);
        }
        lvDpOpen.setVisibility(View.GONE);
        if ("1".equals(SpConfigManager.getInstance().getRawValue("data_power_open"))) {
            JjkApi.getInstance().getDataPowerNewest("2", getActivity(), new ApiCallback<DataPowerNewestEntity.DataPowerNewestResultEntity>() {
                @Override
                public void onSuccess(DataPowerNewestEntity.DataPowerNewestResultEntity resultEntity) {
                    hideLoadingDialog();
                    // The reply can arrive after onDestroyView has unbound the views, which nulls
                    // llDPLayout; returning here avoids touching them.
                    if (llDPLayout == null) {
                        return;
                    }
                    if (resultEntity == null) {
                        return;
                    }
                    // On a failed result the message is toasted and the panel keeps its current
                    // visibility.
                    if (!resultEntity.isSuccess()) {
                        ToastUtil.showShortToast(resultEntity.jjk_resultMsg);
                        return;
                    }

                    DataPowerNewestEntity bloodSugarListResultEntity = resultEntity.getJjk_result();
                    if (bloodSugarListResultEntity != null) {
                        showDataPower(bloodSugarListResultEntity);
                    }
                }
            });
        } else {
            lvDpOpen.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_dp_open)
    void tvDpOpenClick() {
        // Confirming stores the flag and refetches with the panel hidden.
        PopTipsDialog dialog = PopTipsDialog.newInstance();
        dialog.setMessage(getString(R.string.bloodsugar_dp_open_tips));
        dialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                SpConfigManager.getInstance().saveRawValue("data_power_open", "1");
                refreshDataPower(true);
            }
        });
        dialog.show(getActivity());
    }

    /**
     * 数据宝展示
     *
     * @param dataPowerNewestEntity
     */
    private void showDataPower(DataPowerNewestEntity dataPowerNewestEntity) {
        // The outer layout is shown whenever a result arrives; the newest-report block and the
        // item list each hide themselves when their part of the reply is missing or empty.
        llDPLayout.setVisibility(View.VISIBLE);
        final DataPowerEntity newestReportItem = dataPowerNewestEntity.getNewestReport();
        if (newestReportItem != null) {
            llDPNewest.setVisibility(View.VISIBLE);
            tvDPNewestTitle.setText(newestReportItem.getTitle());
            tvDPNewestTime.setText(DateUtil.formatDashDateString(newestReportItem.getCreateTime()));
            tvDPNewestContent.setText(newestReportItem.getSummary());
            // The listener is replaced or cleared on every call, so a link from an earlier report
            // never stays on the block after a reply without a URL.
            if (!TextUtils.isEmpty(newestReportItem.getUrl())) {
                llDPNewest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommonWebviewActivity.class).putExtra("url", newestReportItem.getUrl()).putExtra("title", newestReportItem.getTitle());
                        startActivity(intent);
                    }
                });
            } else {
                llDPNewest.setOnClickListener(null);
            }
        } else {
            llDPNewest.setVisibility(View.GONE);
        }

        List<DataPowerNewestEntity.NewestItem> itemList = dataPowerNewestEntity.getItemList();
        if (itemList != null && itemList.size() > 0) {
            lvItems.setVisibility(View.VISIBLE);
            // The same list object is cleared and refilled, and a new adapter is set over it on
            // every reply.
            dataPowerItems.clear();
            dataPowerItems.addAll(itemList);
            DPItemAdapter dpItemAdapter = new DPItemAdapter(getActivity(), dataPowerItems);
            lvItems.setAdapter(dpItemAdapter);
        } else {
            lvItems.setVisibility(View.GONE);
        }
    }

    private List<DataPowerNewestEntity.NewestItem> dataPowerItems = new ArrayList<>();

    private void initTabs() {
        showWeekTab();
    }

    /**
     * Both tab backgrounds must be GradientDrawable, or the casts below throw ClassCastException.
     * Once the week flag is cleared, switching back here only swaps the visible frame without a
     * request.
     */
    private void showWeekTab() {
        currentRange = TYPE_WEEK;
        ((GradientDrawable) tvWeek.getBackground()).setColor(getResources().getColor(R.color.v6_primary_black));
        tvWeek.setTextColor(getResources().getColor(R.color.white));
        ((GradientDrawable) tvMonth.getBackground()).setColor(getResources().getColor(R.color.white));
        tvMonth.setTextColor(getResources().getColor(R.color.black));
        flWeek.setVisibility(View.VISIBLE);
        flMonth.setVisibility(View.GONE);
        if (weekNeedsLoad) {
            loadWeekData();
            weekNeedsLoad = false;
        }
    }

    private void showMonthTab() {
        currentRange = TYPE_MONTH;
        ((GradientDrawable) tvWeek.getBackground()).setColor(getResources().getColor(R.color.white));
        tvWeek.setTextColor(getResources().getColor(R.color.black));
        ((GradientDrawable) tvMonth.getBackground()).setColor(getResources().getColor(R.color.v6_primary_black));
        tvMonth.setTextColor(getResources().getColor(R.color.white));
        flMonth.setVisibility(View.VISIBLE);
        flWeek.setVisibility(View.GONE);
        // The month range is first requested when its tab is first opened, not when the view is
        // created.
        if (monthNeedsLoad) {
            loadMonthData();
            monthNeedsLoad = false;
        }
    }

    @OnClick(R.id.rl_add_data)
    void addDataClick() {
        Intent intent = new Intent(getActivity(), RecordBloodSugarActivity.class);
        intent.putExtra("key_userid", userId);
        startActivity(intent);
    }

    @OnClick(R.id.rl_show_data)
    void showDataClick() {
        Intent intent = new Intent(getActivity(), BloodSugarHistoryActivity.class);
        intent.putExtra("key_userid", userId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which the data-power callback checks before drawing;
        // unregistering stops refresh events for this view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Requests readings from startTime to the current time, both as millisecond strings. A
     * non-null reply redraws the chart for type; failures are ignored, leaving the cached drawing
     * made by the caller on screen.
     */
    private void loadBloodSugar(long startTime, final int type) {
        JjkApi.getInstance().getBloodSugarList(userId, startTime + "", System.currentTimeMillis() + "", getActivity(), new ApiCallback<BloodSugarListResultEntity>() {

            @Override
            public void onSuccess(BloodSugarListResultEntity bloodSugarListResultEntity) {
                if (bloodSugarListResultEntity == null) {
                    return;
                }
                // Serialised with Gson so that loadWeekData or loadMonthData can parse it back as
                // the cached reply on the next load.
                String respone = new Gson().toJson(bloodSugarListResultEntity);
                fillData(bloodSugarListResultEntity, type);
                // The cache is written only for a reply that carries a result list, and only after
                // it has been drawn.
                if (bloodSugarListResultEntity.getJjk_result() != null) {
                    if (type == TYPE_WEEK) {
                        SpConfigManager.getInstance().saveRawValue("bloodsugar_week_" + userId, respone);
                    } else {
                        SpConfigManager.getInstance().saveRawValue("bloodsugar_month_" + userId, respone);
                    }
                }
            }

            @Override
            public void onFailure(String respone) {
            }
        });
    }

    /***
     * 绘制血糖图表
     *
     * @param labels X轴标签的值
     * @param values 血糖数据的值
     */
    private void drawChart(String[] labels, float[] values) {
        // Worked example: lowest day 5.0 and highest 8.0 give min 4.0, max about 10.4 and step
        // about 2.13. Because days without a reading hold 0, a single empty day makes the sorted
        // first value 0 and min 0.
        ArrayList<Float> valueList = new ArrayList<>();
        for (float v : values) {
            valueList.add(v);
        }
        Collections.sort(valueList);
        float min = 0.8f * valueList.get(0);//最小值是所有数值中最小值的0.8倍
        float max = 1.3f * valueList.get(valueList.size() - 1);
        if (min < 0) {
            min = 0;
        }
        // A range with no readings is all zeros, so max 0 becomes 50 and step 50/3 ≈ 16.7, which
        // drawLineChart draws unscaled.
        if (max == 0 || max >= MAX_VALUE) {
            max = DEFAULT_MAX;
        }
        // Three intervals between min and max. The step reaches 10 only when max − min is at least
        // 30, e.g. a highest reading of 30 with an empty day gives min 0, max 39, step 13.
        float step = (max - min) / 3;

        float[] realValues = {min, max, min, max};

        // The target chart follows the arrays being drawn, not currentRange at draw time.
        if (labels == weekLabels) {
            drawLineChart(linechartWeek, labels, min, max, step, values);

        } else {
            drawLineChart(linechartMonth, labels, min, max, step, values);
        }
    }

    /**
     * Rebuilds the day labels and values of one range from a reply, updates that range's empty
     * notice, and draws. A null reply, as passed when nothing is cached, yields all-zero values
     * with the empty notice shown.
     */
    private void fillData(BloodSugarListResultEntity bloodPressureListResultEntity, int type) {

        try {

            // Anchor instant: one day and one millisecond before DateUtil.getEndOfToday(). The
            // newest slot, index day-1, is labelled with this instant's date.
            long currentTime = (DateUtil.getEndOfToday() - ONE_DAY_MILLIS) - 1;
            String[] labels;
            float[] values;
            int day;
            if (type == TYPE_WEEK) {
                labels = weekLabels;
                values = weekValues;
                day = WEEK_DAYS;
            } else {
                labels = monthLabels;
                values = monthValues;
                day = MONTH_DAYS;
            }

            //初始化数据
            dateIndexMap.clear();
            for (int i = 0; i < day; i++) {
                // Slot i lies day-1-i days before the anchor: for the week, slot 0 is six days
                // before and slot 6 is the anchor itself. Labels are month-day strings, so
                // readings are matched to slots by that text alone.
                labels[i] = DateUtil.formatMonthDay(currentTime - ONE_DAY_MILLIS * (day - 1 - i));
                values[i] = 0;
                dateIndexMap.put(labels[i], i);
            }

            //判断是否有数据，无数据则显示空提示
            if (bloodPressureListResultEntity == null || bloodPressureListResultEntity.getJjk_result().isEmpty()) {
                if (type == TYPE_WEEK) {
                    tvEmptyWeek.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyMonth.setVisibility(View.VISIBLE);
                }
            } else {

                if (type == TYPE_WEEK) {
                    tvEmptyWeek.setVisibility(View.GONE);
                } else {
                    tvEmptyMonth.setVisibility(View.GONE);
                }

                for (int i = 0; i < bloodPressureListResultEntity.getJjk_result().size(); i++) {
                    BloodSugarEntity bloodPressureListResultDataEntity = bloodPressureListResultEntity.getJjk_result().get(i);

                    // Entries lacking an average or an update time are skipped; updateTime is
                    // parsed as epoch milliseconds.
                    if (null != bloodPressureListResultDataEntity.getAverageVal() && null != bloodPressureListResultDataEntity.getUpdateTime()) {
                        String updateTime = DateUtil.formatMonthDay(Long.parseLong(bloodPressureListResultDataEntity.getUpdateTime()));

                        // Readings whose day has no slot in this range are dropped. When several
                        // readings share a day, the one later in the list overwrites the earlier.
                        if (dateIndexMap.containsKey(updateTime)) {
                            //如果时间在包含的范围之内在添加
                            int index = dateIndexMap.get(updateTime);
                            values[index] = Float.parseFloat(bloodPressureListResultDataEntity.getAverageVal());

                            if (values[index] >= MAX_VALUE) {
                                //如果大于等于最大值，让其值为最大值
                                values[index] = MAX_VALUE;
                            }
                            labels[index] = DateUtil.formatMonthDay(Long.parseLong(bloodPressureListResultDataEntity.getUpdateTime()));

                        }
                    }

                }

            }

            // Reached for empty replies too, so the chart is redrawn with all zeros.
            drawChart(labels, values);
        } catch (Exception ex) {
            // Any exception, such as an unparsable number, ends the fill before drawChart, so the
            // chart keeps its earlier drawing while the arrays may be partly reset.
            LogUtils.e(ex.toString());
        }
    }

    /**
     * 获取月信息
     */
    private void loadMonthData() {
        //先用缓存绘制图表，再请求30天前零点起的数据
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are left as they are. E.g. opened at 15:20 on the 31st of a month, the
        // window starts at midnight on the 1st.
        calendar.add(Calendar.DATE, -MONTH_DAYS);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String json = SpConfigManager.getInstance().getRawValue("bloodsugar_month_" + userId);
        // With no cache, fillData(null) shows the empty notice and a zero chart until the reply
        // comes.
        if (!TextUtils.isEmpty(json)) {
            BloodSugarListResultEntity resultEntity = new Gson().fromJson(json, BloodSugarListResultEntity.class);
            fillData(resultEntity, TYPE_MONTH);
        } else {
            fillData(null, TYPE_MONTH);
        }
        loadBloodSugar(calendar.getTimeInMillis(), TYPE_MONTH);
    }


    /**
     * 获取周信息
     */
    private void loadWeekData() {
        //先用缓存绘制图表，再请求7天前零点起的数据
        Calendar calendar = Calendar.getInstance();
        // E.g. opened on a Friday afternoon, the request starts at midnight of the previous
        // Friday.
        calendar.add(Calendar.DATE, -WEEK_DAYS);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String json = SpConfigManager.getInstance().getRawValue("bloodsugar_week_" + userId);
        if (!TextUtils.isEmpty(json)) {
            BloodSugarListResultEntity resultEntity = new Gson().fromJson(json, BloodSugarListResultEntity.class);
            fillData(resultEntity, TYPE_WEEK);
        } else {
            fillData(null, TYPE_WEEK);
        }
        loadBloodSugar(calendar.getTimeInMillis(), TYPE_WEEK);
    }

    /***
     * 绘制血糖图表
     *
     * @param labels X轴标签的值
     * @param values 血糖数据的值
     */
    private void drawLineChart(AnnualLineChartViewEx linechart, String[] labels, float min, float max, float step, float[] values) {

        //第一步 关闭已有绘制
        linechart.reset();
        //第二步 设置数据;并绘制
        AnnualLineChartViewEx.LineSet lineSet = new AnnualLineChartViewEx.LineSet();

        // Small steps are drawn on an axis enlarged 50 times, with setValueScale(50) telling the
        // chart the factor. With min 4.0, max about 10.4 and step about 2.13 the axis becomes
        // about 200 to 520 with step int(≈106.7)+1 = 107. The values array is scaled in place.
        if (step < 10) {
            //血糖值是个小数，这里将其放大50倍再显示
            linechart.setValueScale(50);
            for (int i = 0; i < values.length; i++) {
                values[i] = 50 * values[i];
            }
            min = min * 50;
            max = max * 50;
            step = step * 50;

            linechart.setAxisBorderValues((int) min, (int) max, ((int) step) + 1);
        } else {
            // Unscaled branch: the all-zero case gives axis 0 to 50 with step int(16.67) = 16.
            linechart.setAxisBorderValues((int) min, (int) max, (int) step);
        }


        lineSet.addPoints(labels, values);//x轴，y轴 设置的各种信息
        // setEndIndex(labels.length) draws every slot: 7 for the week, 30 for the month.
        lineSet.setPointsShown(true)//点可见
                .setLineColor(getResources().getColor(R.color.v6_green_5a))
                .setLineWidth(ReportUtil.dpToPx(1.5f))
                .setStartIndex(0).setEndIndex(labels.length)
                .setCurved(false)
                .setPointDrawable(getResources().getDrawable(R.drawable.rect_green));

        linechart.addData(lineSet);
        linechart.setDrawPoint(false);//点属性
        linechart.setDrawTextPaint(textPaint);//字体属性
        linechart.setFlagDrawVertical(true);//绘制竖状线
        // Value text is drawn only while the week range is current, read when drawing happens, so
        // a reply arriving after a tab switch follows the new tab.
        if (currentRange == 0) {
            linechart.setbDrawText(true);
        } else {
            linechart.setbDrawText(false);//是否绘制字体
        }

        //第三步 设置轴和控制点的属性
        // 设置绘制样式
        linechart.setAxisThickness((float) ReportUtil.dpToPx(defaultUnit))
                .setGrid(AnnualChartViewEx.GridType.NONE, gridPaint)
                .setXAxis(true).setYAxis(false)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setDrawXLabels(true).setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setDrawYLabels(true)
                .setLabelsFormat(new DecimalFormat("##''"))//设置标签格式
                .show();
    }

    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.line_grid));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(ReportUtil.dpToPx(1.75f));

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ReportUtil.spToPx(13));
        textPaint.setColor(getResources().getColor(R.color.black));

    }

    @OnClick(R.id.tv_week)
    void onSelectWeek() {
        showWeekTab();
    }

    @OnClick(R.id.tv_month)
    void onSelectMonth() {
        showMonthTab();
    }

    /**
     * A "blood" event, in any letter case, reloads only the visible range, cache first and then
     * the network; the hidden range's load flag is left unchanged. The data-power panel is
     * refetched without hiding it.
     */
    public void onEventMainThread(RefreshEvent2 bloodSugarEvent) {
        if ("blood".equalsIgnoreCase(bloodSugarEvent.type)) {
            if (currentRange == TYPE_WEEK) {
                loadWeekData();
            } else {
                loadMonthData();
            }
            refreshDataPower(false);
        }
    }

    /**
     * Lists data-power items; each row shows a title and an optional logo and opens
     * DataPowerListActivity for that item.
     */
    public class DPItemAdapter extends BaseAdapter {
        private Context context;

        private LayoutInflater inflater;
        private List<DataPowerNewestEntity.NewestItem> items;

        public DPItemAdapter(Context context, List<DataPowerNewestEntity.NewestItem> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
            // gets it back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_health_device, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final DataPowerNewestEntity.NewestItem item = items.get(position);
            viewHolder.bindItem(item);
            // The listener is set on every call, so a recycled row opens the item now at its
            // position. Extras carry the item's title and time type with item type "2".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DataPowerListActivity.class);
                    intent.putExtra("key_title", item.itemTitle);
                    intent.putExtra("key_time_type", item.timeType);
                    intent.putExtra("key_item_type", "2");
                    startActivity(intent);
                }
            });


            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.iv_device_logo)
            ImageView ivLogo;
            @BindView(R.id.tv_device_name)
            TextView tvTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void bindItem(DataPowerNewestEntity.NewestItem item) {
                tvTitle.setText(item.itemTitle);

                if (!TextUtils.isEmpty(item.itemImageUrl)) {
                    ImageLoader2.displayImage(item.itemImageUrl, ivLogo, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Only sets the bitmap when the view that finished loading is this
                            // holder's logo view.
                            if (view == ivLogo) {
                                ivLogo.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        }
    }


}
