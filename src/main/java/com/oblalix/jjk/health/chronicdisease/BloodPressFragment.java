/*
 * Shows a user's blood-pressure readings as two line charts, the last 7 days and the last 30, each
 * with a daily high and low series, plus an opt-in data-power block with a latest report and an
 * item list. Each range is drawn first from JSON cached per user under a range-specific key, then
 * refetched, redrawn and recached. The shown range lives in rangeType, and weekNeedsLoad and
 * monthNeedsLoad let each tab load once on first show. A RefreshEvent2 of type "pressure" reloads
 * the shown range and the data-power block.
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
import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.entity.DataPowerEntity;
import com.oblalix.jjk.entity.DataPowerNewestEntity;
import com.oblalix.jjk.entity.health.BloodPressListResultEntity;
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
import java.util.HashMap;
import java.util.List;

/**
 * 血压
 */
public class BloodPressFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are null, which the data-power callback checks before touching views.
     */
    private Unbinder unbinder;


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

    private String userId;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.linechart_week)
    AnnualLineChartViewEx weekLineChart;
    @BindView(R.id.linechart_month)
    AnnualLineChartViewEx monthLineChart;
    @BindView(R.id.tv_empty_week)
    TextView tvEmptyWeek;
    @BindView(R.id.tv_empty_month)
    TextView tvEmptyMonth;
    @BindView(R.id.fl_week)
    FrameLayout flWeek;
    @BindView(R.id.fl_month)
    FrameLayout flMonth;

    /**
     * These are the fetchType and fillType codes, and they match the 0 and 1 stored in rangeType.
     */
    private final int WEEK_TYPE = 0;
    private final int MONTH_TYPE = 1;
    private final int WEEK_DAYS = 7;
    private final int MONTH_DAYS = 30;
    /**
     * Used to step back whole days from the chart's last slot: day i of an n-day range sits (n - 1
     * - i) × 86400000 ms before it.
     */
    private final long MILLIS_PER_DAY = 86400000L;
    /**
     * Parallel arrays: slot i of a dates array labels slot i of the matching high and low arrays,
     * and each fill rewrites every slot of one range.
     */
    String[] weekDates = new String[WEEK_DAYS];
    String[] monthDates = new String[MONTH_DAYS];
    int[] weekHigh = new int[WEEK_DAYS];
    int[] weekLow = new int[WEEK_DAYS];
    int[] monthHigh = new int[MONTH_DAYS];
    int[] monthLow = new int[MONTH_DAYS];
    /**
     * Maps a day label from DateUtil.formatMonthDay to its slot index so a reading's timestamp can
     * be placed in the chart; entries are added on each fill and not removed.
     */
    HashMap<String, Integer> dateIndexMap = new HashMap();
    /**
     * True until the range has been loaded once; tab clicks load only while the flag is set, so
     * later tab switches keep the chart already drawn.
     */
    private boolean weekNeedsLoad;
    private boolean monthNeedsLoad;
    private Paint gridPaint;
    private final int MIN_PRESSURE = 0;
    private final int MAX_PRESSURE = 300;
    public static int lineStrokeDp = 1;
    /**
     * Read by onEventMainThread to pick which range to reload; set by setupView and by the two tab
     * selectors.
     */
    private int rangeType = 0; // 0-week, 1-month;

    private Paint textPaint;
    /**
     * The same list instance is refilled and handed to a new DPItemAdapter on each data-power
     * result.
     */
    private List<DataPowerNewestEntity.NewestItem> newestItems = new ArrayList();

    public BloodPressFragment() {
    }

    /**
     * The user id is stored under "key_userid", the key onCreateView reads back and the key passed
     * on to the record and history screens.
     */
    public static BloodPressFragment newInstance(String userid) {
        BloodPressFragment fragment = new BloodPressFragment();
        Bundle args = new Bundle();
        args.putString("key_userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bloodpress, container, false);
        // Binding must come first: setupView and initTabs touch the bound views, and the loads
        // they start draw into the charts at once.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so refresh events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        // userId must be set before setupView, since the cache keys and the list request both use
        // it.
        userId = getArguments().getString("key_userid");
        setupView();
        initTabs();
        return view;
    }

    /**
     * Loads the week range up front and clears its flag, so the selectWeekTab call from initTabs
     * right after does not load it a second time; the month range waits for its tab.
     */
    private void setupView() {
        weekNeedsLoad = true;
        monthNeedsLoad = true;
        // Paints must exist before loadWeekData, whose cached-data draw passes textPaint and
        // gridPaint to the chart.
        initPaints();

        flWeek.setVisibility(View.VISIBLE);
        flMonth.setVisibility(View.GONE);

        rangeType = 0; // back to week;
        if (weekNeedsLoad) {
            loadWeekData();
            weekNeedsLoad = false;
        }
        refreshDataPower(true);
    }

    /**
     * The latest data-power report and items are requested only when the stored opt-in marks the
     * feature as open; otherwise only the opt-in link is shown. With needLoading false the current
     * block stays visible while the request runs.
     */
    private void refreshDataPower(boolean needLoading) {
        // The block stays hidden until showDataPowerNewest runs for a successful result with a
        // non-null entity.
        if (needLoading) {
            llDPLayout.setVisibility(View.GONE);
        }
        lvDpOpen.setVisibility(View.GONE);
        // The opt-in is read as a raw string; any other value, including a missing one, counts as
        // closed.
        if ("1".equals(SpConfigManager.getInstance().getRawValue("data_power_open"))) {
            JjkApi.getInstance().getDataPowerNewest("1", getActivity(), new ApiCallback<DataPowerNewestEntity.DataPowerNewestResultEntity>() {
                @Override
                public void onSuccess(DataPowerNewestEntity.DataPowerNewestResultEntity result) {
                    hideLoadingDialog();
                    // The response can arrive after onDestroyView has unbound the views, leaving
                    // llDPLayout null; returning here keeps the callback away from a view that is
                    // gone.
                    if (llDPLayout == null) {
                        return;
                    }
                    if (result != null) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                DataPowerNewestEntity entity = result.getJjk_result();
                                if (entity != null) {
                                    showDataPowerNewest(entity);
                                }
                            } else {
                                // An unsuccessful result leaves the block as it was: hidden if
                                // needLoading hid it, otherwise still showing the previous
                                // content.
                                ToastUtil.showShortToast(result.jjk_resultMsg);
                            }
                        }
                    }
                }
            });
        } else {
            lvDpOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirming stores the opt-in before refreshing, because refreshDataPower reads
     * that flag to decide whether to call the API.
     */
    @OnClick(R.id.tv_dp_open)
    void tvDpOpenClick() {
        PopTipsDialog dialog = PopTipsDialog.newInstance();
        dialog.setMessage(getString(R.string.bloodpress_dp_open_tips));
        dialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 开启成功
                SpConfigManager.getInstance().saveRawValue("data_power_open", "1");
                refreshDataPower(true);
            }
        });
        dialog.show(getActivity());
    }

    /**
     * Fills the report row and the item list from one result; each part is hidden on its own when
     * its data is missing or empty.
     */
    private void showDataPowerNewest(DataPowerNewestEntity entity) {
        llDPLayout.setVisibility(View.VISIBLE);
        final DataPowerEntity newest = entity.getNewestReport();
        if (newest != null) {
            llDPNewest.setVisibility(View.VISIBLE);
            tvDPNewestTitle.setText(newest.getTitle());
            tvDPNewestTime.setText(DateUtil.formatDashDateString(newest.getCreateTime()));
            tvDPNewestContent.setText(newest.getSummary());
            // When the URL is empty, any earlier click listener is removed from the row.
            if (!TextUtils.isEmpty(newest.getUrl())) {
                llDPNewest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // newest is final, so the listener opens the web page with this report's
                        // own URL and title.
                        Intent i = new Intent(getActivity(), CommonWebviewActivity.class).putExtra("url", newest.getUrl()).putExtra("title", newest.getTitle());
                        startActivity(i);
                    }
                });
            } else {
                llDPNewest.setOnClickListener(null);
            }
        } else {
            llDPNewest.setVisibility(View.GONE);
        }
        List<DataPowerNewestEntity.NewestItem> items = entity.getItemList();
        if (items != null && items.size() > 0) {
            lvItems.setVisibility(View.VISIBLE);
            // The contents are replaced rather than appended, so repeated refreshes do not
            // duplicate rows.
            newestItems.clear();
            newestItems.addAll(items);
            DPItemAdapter adapter = new DPItemAdapter(getActivity(), newestItems);
            lvItems.setAdapter(adapter);
        } else {
            lvItems.setVisibility(View.GONE);
        }
    }

    /**
     * Fits one y axis to both series together, then draws into the week or month chart.
     */
    private void drawChartData(String[] xData, int[] yDataHigh, int[] yDataLow) {
        // ArrayRangeHelper.MinMax keeps its result in static state, so each getMax and getMin must
        // follow the calculate call for the array being read; the low series is merged in by
        // keeping the smaller minimum and the larger maximum.
        ArrayRangeHelper.MinMax.calculate(yDataHigh);
        int maxPressureValue = ArrayRangeHelper.MinMax.getMax();
        int minPressureValue = ArrayRangeHelper.MinMax.getMin();
        {
            ArrayRangeHelper.MinMax.calculate(yDataLow);
            if (ArrayRangeHelper.MinMax.getMin() < minPressureValue) {
                minPressureValue = ArrayRangeHelper.MinMax.getMin();
            }
            if (ArrayRangeHelper.MinMax.getMax() > maxPressureValue) {
                maxPressureValue = ArrayRangeHelper.MinMax.getMax();
            }
        }

        // Padding lowers the bottom by 20% and raises the top by 20%; for example min 70 and max
        // 140 give an axis of 56 to 168, with step (168 - 56) / 3 = 37 by integer division.
        minPressureValue = (int) (minPressureValue * 0.8f);
        // A combined maximum of 0 is replaced by 300 so the axis still has height; with a minimum
        // of 0 this gives 0 to 360 in steps of 120.
        if (maxPressureValue == 0) {
            maxPressureValue = 300;
        }
        maxPressureValue = (int) (maxPressureValue * 1.2f);
        int minPressureDraw = minPressureValue;
        int maxPressureDraw = maxPressureValue;
        int stepPressure = (maxPressureDraw - minPressureDraw) / 3;
        float[] borderSpacing = new float[]{minPressureDraw, maxPressureDraw, minPressureDraw, maxPressureDraw};
        // The chart is chosen by which date arrays were passed in, not by the selected tab.
        if (xData == weekDates) {
            drawLineChart(weekLineChart, xData, minPressureDraw, maxPressureDraw, stepPressure, yDataHigh, yDataLow, borderSpacing);
        } else {
            drawLineChart(monthLineChart, xData, minPressureDraw, maxPressureDraw, stepPressure, yDataHigh, yDataLow, borderSpacing);
        }
    }

    /**
     * Draws the 30-day chart from the cached JSON, or as empty when nothing is cached, then
     * requests fresh data starting 30 days ago.
     */
    private void loadMonthData() {
        Calendar cal = Calendar.getInstance();
        int days = -30;
        // Calendar.add moves back 30 calendar days, and the three set calls move to 00:00:00 of
        // that day; the milliseconds keep their current value.
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        BloodPressListResultEntity bc = null;
        // The key includes userId, so each user has a month cache of their own, separate from the
        // week cache.
        String json = SpConfigManager.getInstance().getRawValue("bloodpress_month_" + userId);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            bc = gson.fromJson(json, BloodPressListResultEntity.class);
            fillChartData(bc, MONTH_TYPE);
        } else {
            fillChartData(bc, MONTH_TYPE);
        }
        // The request is sent after the cached draw, so the old data stays on screen until the
        // response replaces it.
        fetchBloodPress(cal.getTimeInMillis(), MONTH_TYPE);
    }

    /**
     * Same flow as loadMonthData for the 7-day range, with its own cache key and a start 7 days
     * back at 00:00:00.
     */
    private void loadWeekData() {
        Calendar cal = Calendar.getInstance();
        int days = -7;
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        BloodPressListResultEntity bc = null;
        String json = SpConfigManager.getInstance().getRawValue("bloodpress_week_" + userId);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            bc = gson.fromJson(json, BloodPressListResultEntity.class);
            fillChartData(bc, WEEK_TYPE);
        } else {
            fillChartData(bc, WEEK_TYPE);
        }
        fetchBloodPress(cal.getTimeInMillis(), WEEK_TYPE);
    }

    /**
     * Requests readings between starTime and the end of today, both sent as decimal millisecond
     * strings; fetchType travels with the callback so the result fills and caches the right range.
     */
    private void fetchBloodPress(long starTime, final int fetchType) {
        Calendar calToday = Calendar.getInstance();
        calToday.add(Calendar.DATE, 1);
        calToday.set(Calendar.HOUR_OF_DAY, 0);
        calToday.set(Calendar.MINUTE, 0);
        // Setting SECOND to -1 on a lenient Calendar rolls tomorrow's 00:00:00 back to today's
        // 23:59:59, the end of the request window.
        calToday.set(Calendar.SECOND, -1);
        JjkApi.getInstance().getBloodPressList(userId, "" + starTime, "" + calToday.getTimeInMillis(), getActivity(), new ApiCallback<BloodPressListResultEntity>() {
            @Override
            public void onSuccess(BloodPressListResultEntity result) {
                // Failures are only logged, and the cached or empty chart stays on screen.
                if (result != null) {
                    // The JSON of the whole response is what loadWeekData and loadMonthData parse
                    // as the cache on their next run.
                    String json = new Gson().toJson(result);
                    fillChartData(result, fetchType);
                    if (result != null) {
                        if (fetchType == WEEK_TYPE) {
                            // The cache is written only after a non-null response, so a failed
                            // request keeps the last stored data.
                            SpConfigManager.getInstance().saveRawValue("bloodpress_week_" + userId, json);
                        } else {
                            // MONTH
                            SpConfigManager.getInstance().saveRawValue("bloodpress_month_" + userId, json);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                LogUtils.log("+++onFailure++++" + json);
            }
        });
    }

    /**
     * Rebuilds one range from scratch: it labels every slot, zeroes both series, places each
     * usable reading by its day label and sets the empty hint before drawing. Any exception, such
     * as a non-numeric value, is logged and ends the fill before the chart is redrawn.
     */
    private void fillChartData(BloodPressListResultEntity result, int fillType) {
        try {
            String[] dates;
            int[] yDataHigh;
            int[] yData2;
            int days;
            // The last slot's timestamp: one day and one millisecond before
            // DateUtil.getEndOfToday().
            long yesterday = (DateUtil.getEndOfToday() - MILLIS_PER_DAY) - 1;
            if (fillType == WEEK_TYPE) {  //Week
                dates = weekDates;
                yDataHigh = weekHigh;
                yData2 = weekLow;
                days = WEEK_DAYS;
            } else {  //Month
                dates = monthDates;
                yDataHigh = monthHigh;
                yData2 = monthLow;
                days = MONTH_DAYS;
            }
            for (int i = 0; i < days; i++) {
                // Slot i lies (days - 1 - i) days before that; for the week, i = 0 is 6 days
                // earlier and i = 6 is the last slot itself.
                long cal = yesterday - (days - 1 - i) * MILLIS_PER_DAY;
                dates[i] = DateUtil.formatMonthDay(cal);
                yDataHigh[i] = 0;
                yData2[i] = 0;
                dateIndexMap.put(dates[i], i);
            }

            boolean isEmptyData = true;
            if (result != null) {
                if (result.getJjk_result() != null) {

                    for (int i = 0; i < result.getJjk_result().size(); i++) {
                        BloodPressEntity pe = result.getJjk_result().get(i);
                        // Readings missing either average or the update time are skipped;
                        // updateTime is parsed as epoch milliseconds.
                        if (pe.getAverageValH() != null && pe.getAverageValL() != null && pe.getUpdateTime() != null) {
                            String sDate = DateUtil.formatMonthDay(Long.parseLong(pe.getUpdateTime()));
                            // Readings whose day label has no entry in the map are ignored; when
                            // two readings fall on the same day, the later one in the list
                            // overwrites the earlier.
                            if (dateIndexMap.containsKey(sDate)) {
                                int index = dateIndexMap.get(sDate);
                                // Values are parsed as floats and then truncated, so "128.6"
                                // becomes 128.
                                yDataHigh[index] = (int) Float.parseFloat(pe.getAverageValH());
                                yData2[index] = (int) Float.parseFloat(pe.getAverageValL());
                                int v = yDataHigh[index];
                                int v2 = yData2[index];
                                // Capping keeps the highest plotted point at 300 no matter what
                                // the server returns.
                                if (v > 300) {
                                    yDataHigh[index] = 300;
                                }
                                if (v2 > 300) {
                                    yData2[index] = 300;
                                }
                                // A day counts as data only when one of its values is positive, so
                                // readings of zero still leave the empty hint shown.
                                if (yDataHigh[index] > 0 || yData2[index] > 0) {
                                    isEmptyData = false;
                                }
                            }
                        }
                    }
                }
                if (isEmptyData) {
                    TextView tvEmpty = fillType == WEEK_TYPE ? tvEmptyWeek : tvEmptyMonth;
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    TextView tvEmpty = fillType == WEEK_TYPE ? tvEmptyWeek : tvEmptyMonth;
                    tvEmpty.setVisibility(View.GONE);
                }
            } else {
                // A null result, such as when nothing is cached yet, shows the empty hint and
                // still draws the zeroed chart.
                TextView tvEmpty = fillType == WEEK_TYPE ? tvEmptyWeek : tvEmptyMonth;
                tvEmpty.setVisibility(View.VISIBLE);
            }

            drawChartData(dates, yDataHigh, yData2);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(e.toString());
        }
    }

    private void initTabs() {
        selectWeekTab();
    }

    /**
     * rangeType must change before any load, because event-driven reloads pick the range from it.
     */
    private void selectWeekTab() {
        rangeType = 0;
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

    /**
     * Mirror of selectWeekTab for the month tab; its first selection starts the month
     * cache-then-fetch load.
     */
    private void selectMonthTab() {
        rangeType = 1;
        ((GradientDrawable) tvWeek.getBackground()).setColor(getResources().getColor(R.color.white));
        tvWeek.setTextColor(getResources().getColor(R.color.black));
        ((GradientDrawable) tvMonth.getBackground()).setColor(getResources().getColor(R.color.v6_primary_black));
        tvMonth.setTextColor(getResources().getColor(R.color.white));

        flMonth.setVisibility(View.VISIBLE);
        flWeek.setVisibility(View.GONE);

        if (monthNeedsLoad) {
            loadMonthData();
            monthNeedsLoad = false;
        }
    }

    @OnClick(R.id.tv_week)
    void onSelectWeek() {
        selectWeekTab();
    }

    @OnClick(R.id.tv_month)
    void onSelectMonth() {
        selectMonthTab();
    }

    /**
     * Both screens receive the same "key_userid" extra, so they work on the user this fragment
     * shows.
     */
    @OnClick(R.id.rl_add_data)
    void addDataClick() {
        Intent intent = new Intent(getActivity(), RecordBloodPressActivity.class);
        intent.putExtra("key_userid", userId);
        startActivity(intent);
    }

    @OnClick(R.id.rl_show_data)
    void showDataClick() {
        Intent intent = new Intent(getActivity(), BloodPressHistoryActivity.class);
        intent.putExtra("key_userid", userId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields that the data-power callback checks for.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Clears the chart and redraws it with the high series and then the low series, each covering
     * every label from index 0 to labels.length, on a y axis from minY to maxY in steps of step.
     */
    private void drawLineChart(AnnualLineChartViewEx mLinechartWeek, String[] labels,
                               int minY, int maxY, int step, int[] yDataHigh, int[] yDataLow, float[] spacing) {
        mLinechartWeek.reset();

        AnnualLineChartViewEx.LineSet dataset = new AnnualLineChartViewEx.LineSet();
        dataset.addIntPoints(labels, yDataHigh);
        dataset.setPointsShown(true)
                .setLineColor(getResources().getColor(R.color.v6_blue_5c))
                .setLineWidth((float) ReportUtil.dpToPx(1.5f))
                .setStartIndex(0)
                .setEndIndex(labels.length)
                .setCurved(false)
                .setPointDrawable(getResources().getDrawable(R.drawable.rect_blue))
        ;
        mLinechartWeek.addData(dataset);

        AnnualLineChartViewEx.LineSet dataset2 = new AnnualLineChartViewEx.LineSet();
        dataset2.addIntPoints(labels, yDataLow);
        dataset2.setPointsShown(true)
                .setLineColor(getResources().getColor(R.color.v6_green_5a))
                .setLineWidth((float) ReportUtil.dpToPx(1.5f))
                .setStartIndex(0)
                .setEndIndex(labels.length)
                .setCurved(false)
                .setPointDrawable(getResources().getDrawable(R.drawable.rect_green))
        ;

        mLinechartWeek.addData(dataset2);

        mLinechartWeek.setDrawRangeBands(false);

        mLinechartWeek.setDrawPoint(false);

        mLinechartWeek.setDrawTextPaint(textPaint);

        mLinechartWeek.setFlagDrawVertical(true);
        // Only the week chart, with its 7 labels, gets drawn text; on the 30-day chart it is
        // turned off.
        if (mLinechartWeek == weekLineChart) {
            mLinechartWeek.setbDrawText(true);
        } else {
            mLinechartWeek.setbDrawText(false);
        }

        mLinechartWeek.setAxisThickness((float) ReportUtil.dpToPx(lineStrokeDp))
                .setGrid(AnnualChartViewEx.GridType.NONE, gridPaint)
                .setXAxis(true)
                .setYAxis(false)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setDrawXLabels(true)
                .setDrawYLabels(true)
                .setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setAxisBorderValues(minY, maxY, step)
                .setDrawRangeBands(true)
                .setLabelsFormat(new DecimalFormat("##''"))
                .show()
        ;
    }

    /**
     * Called from setupView before any chart is drawn; gridPaint goes to setGrid and textPaint to
     * setDrawTextPaint in drawLineChart.
     */
    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.line_grid));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(ReportUtil.dpToPx(1.75f));
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ReportUtil.spToPx(13.0f));
        textPaint.setColor(getResources().getColor(R.color.black));
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshEvent2; only type "pressure",
     * matched ignoring case, reloads the range shown in rangeType, regardless of its load flag.
     */
    public void onEventMainThread(RefreshEvent2 dataEvent) {
        if ("pressure".equalsIgnoreCase(dataEvent.type)) {
            if (rangeType == WEEK_TYPE) {
                loadWeekData();
            } else {
                loadMonthData();
            }
            refreshDataPower(false);
        }
    }

    /**
     * Row adapter over the list it is given, read directly rather than copied, so getCount follows
     * that list's current size; each row shows a title and an optional image and opens the item's
     * data list.
     */
    public class DPItemAdapter extends BaseAdapter {
        private Context context;
        private List<DataPowerNewestEntity.NewestItem> items;
        private LayoutInflater inflater;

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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            View rowView = view;
            // Rows are recycled: a new row is inflated and tagged with its ViewHolder only when no
            // old view is passed in.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_health_device, viewGroup, false);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            final DataPowerNewestEntity.NewestItem item = items.get(position);
            holder.bindItem(item);
            // The listener is set again on every call, so a recycled row opens the item now at its
            // position rather than the one it first showed; key_item_type is fixed at "1".
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DataPowerListActivity.class);
                    intent.putExtra("key_title", item.itemTitle);
                    intent.putExtra("key_time_type", item.timeType);
                    intent.putExtra("key_item_type", "1");
                    startActivity(intent);
                }
            });

            return rowView;
        }

        /**
         * Binds the row's logo and title views through ButterKnife in its constructor.
         */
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
                // With no URL no image request is made, and the logo view is left as it is.
                if (!TextUtils.isEmpty(item.itemImageUrl)) {
                    ImageLoader2.displayImage(item.itemImageUrl, ivLogo, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The bitmap is applied only when the loader reports the same view
                            // this holder owns.
                            if (view == ivLogo) {
                                ivLogo.setImageBitmap(loadedImage);
                            }
                        }
                    });
                }
            }
        }
    }
}
