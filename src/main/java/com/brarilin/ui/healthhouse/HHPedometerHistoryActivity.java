/*
 * Shows pedometer history as a line chart and a detail list. Both switch between a 7-point week
 * view and a 30-point month view, and between steps, calories and distance. onCreate runs
 * initData, initViews and requestStatistics in that order, and the request asks for the last 30
 * days through StatisticCallback. Week and month data sit in parallel label and value arrays.
 * buildEntries turns the chosen series into list rows and drawChart plots it, both driven by
 * isWeekMode and selectedItem.
 */
package com.brarilin.ui.healthhouse;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.adapter.PeriodDetailAdapter;
import com.brarilin.adapter.PeriodDetailConfig;
import com.brarilin.adapter.PeriodPopupAdapter;
import com.brarilin.entity.HealthHousePeriodEntity;
import com.brarilin.entity.PedometerListEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.AnnualLineChartView;
import com.oblalix.jjk.widget.AnnualAxisControllerEx;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.brarilin.middleware.widgets.SpinnerPopupWindow;
import com.brarilin.ui.BaseActivity2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HHPedometerHistoryActivity extends BaseActivity2 implements View.OnClickListener {
  /**
   * Passed as the third argument of setAxisBorderValues in drawLineChart.
   */
  public static int MODE_WEEK = 1;
  public static int POINT_RADIUS_DP = 2;
  public static int AXIS_WIDTH_DP = 1;
  public static int LINE_WIDTH_DP = 2;
  public static int ORIGIN_X = 0;
  /**
   * Per-series ceilings: each ceiling is the top of the y axis, and values above it are drawn at
   * the ceiling.
   */
  public static int MAX_STEP = 10000;
  public static int MAX_CALORIE = 1000;
  public static int MAX_DISTANCE = 20;

  private AnnualLineChartView chart;
  private Paint gridPaint;
  private SpinnerPopupWindow spinnerPopup;
  private TextView titleView;
  private ListView detailList;
  private PeriodDetailAdapter detailAdapter;
  private PeriodDetailConfig labelAdapter;
  private ImageButton weekButton;
  private ImageButton monthButton;
  private PeriodPopupAdapter popAdapter;

  private TextView itemNameView;
  private ArrayList<String> itemNames = new ArrayList<>();
  private ArrayList<HealthHousePeriodEntity> periodEntries = new ArrayList<>();
  /**
   * Month arrays hold 30 points and week arrays 7, index-aligned: labels[i] belongs to steps[i],
   * calories[i] and distances[i] of the same period.
   */
  String[] monthLabels = new String[30];
  float[] monthSteps = new float[30];
  float[] monthCalories = new float[30];
  float[] monthDistances = new float[30];
  String[] weekLabels = new String[7];
  float[] weekSteps = new float[7];
  float[] weekCalories = new float[7];
  float[] weekDistances = new float[7];
  PedometerListEntity pedometerData;

  /**
   * true selects the week arrays and false the month arrays, in both buildEntries and drawChart.
   */
  private boolean isWeekMode = true;
  /**
   * Index of the shown series: 0 steps, 1 calories, 2 distance, matching the order of itemNames.
   */
  int selectedItem = 0;

  ImageButton itemsButton;

  private NetCallback callback = new StatisticCallback(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.health_house_period_statistic);
    // initData must come first, because it fills itemNames and creates detailAdapter, and
    // initViews hands both to the popup and the list.
    initData();
    initViews();
    requestStatistics();
  }

  private void requestStatistics() {
    String loginToken = UserEntity.getInstance().getmToken();
    Calendar now = Calendar.getInstance();
    // The window runs from 30 days before now up to now, both sent as epoch milliseconds in
    // decimal strings.
    now.add(Calendar.DATE, -30);

    AppLog.log("HHPeriodStatisticActivity", "kbg, start time:" + now.getTimeInMillis());
    AppLog.log("HHPeriodStatisticActivity", "kbg, current time:" + System.currentTimeMillis());
    AppLog.log("HHPeriodStatisticActivity", "kbg, loginToken present:" + (loginToken != null));
    // Without a login token no request is sent.
    if (loginToken != null)
      ApiClient.getInstance().queryStatistics(loginToken, String.valueOf(now.getTimeInMillis()),
          String.valueOf(System.currentTimeMillis()), callback);
  }

  final void buildEntries(int selectedType) {
    // Rows are rebuilt from scratch on each call, so switching mode or series never mixes old and
    // new rows.
    periodEntries.clear();

    if (isWeekMode == true) {
      // Walks from the last index to the first, so the list shows the arrays in reverse order: 7
      // rows in week mode, 30 in month mode.
      for (int i = weekLabels.length - 1; i >= 0; i--) {
        HealthHousePeriodEntity periodEntity = new HealthHousePeriodEntity();
        periodEntity.setsTimeStr(weekLabels[i]);
        if (selectedType == 0) {
          // Steps are truncated to int before formatting, so 1234.0 shows as "1234", while
          // calories and distance keep float form such as "12.5"; any other selectedType leaves
          // the row's value unset.
          periodEntity.setsValueStr(String.valueOf((int) weekSteps[i]));
        } else if (selectedType == 1) {
          periodEntity.setsValueStr(String.valueOf(weekCalories[i]));
        } else if (selectedType == 2) {
          periodEntity.setsValueStr(String.valueOf(weekDistances[i]));
        }
        periodEntries.add(periodEntity);
      }
    } else {
      for (int i = monthLabels.length - 1; i >= 0; i--) {
        HealthHousePeriodEntity periodEntity = new HealthHousePeriodEntity();
        periodEntity.setsTimeStr(monthLabels[i]);
        if (selectedType == 0) {
          periodEntity.setsValueStr(String.valueOf((int) monthSteps[i]));
        } else if (selectedType == 1) {
          periodEntity.setsValueStr(String.valueOf(monthCalories[i]));
        } else if (selectedType == 2) {
          periodEntity.setsValueStr(String.valueOf(monthDistances[i]));
        }
        periodEntries.add(periodEntity);
      }
    }

    // A fresh adapter is installed rather than notifying the existing one.
    refreshAdapter();
  }

  final void drawChart(int selectedType) {
    // Nothing is drawn while pedometerData is null; the chart keeps whatever it showed before.
    if (pedometerData == null) {
      return;
    }

    if (isWeekMode == true) {
      // A selectedType outside 0 to 2 matches no case and leaves the chart unchanged.
      switch (selectedType) {
      case 0:
        drawLineChart(weekLabels, weekSteps, MAX_STEP);
        break;
      case 1:
        drawLineChart(weekLabels, weekCalories, MAX_CALORIE);
        break;
      case 2:
        drawLineChart(weekLabels, weekDistances, MAX_DISTANCE);
        break;
      }
    } else {
      switch (selectedType) {
      case 0:
        drawLineChart(monthLabels, monthSteps, MAX_STEP);
        break;
      case 1:
        drawLineChart(monthLabels, monthCalories, MAX_CALORIE);
        break;
      case 2:
        drawLineChart(monthLabels, monthDistances, MAX_DISTANCE);
        break;
      }
    }
  }

  private void initItemNames() {
    itemNames.add("步数");
    itemNames.add("卡路里");
    itemNames.add("总距离");
  }

  private void initViews() {
    // The back control is a RelativeLayout, matched by its id in onClick.
    RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.iv_back);
    backLayout.setOnClickListener(this);
    titleView = (TextView) findViewById(R.id.tv_topview_title);
    titleView.setText("计步器");

    itemNameView = (TextView) findViewById(R.id.bs_item_name);
    detailList = (ListView) findViewById(R.id.bs_items_details);
    // detailAdapter already exists from initData and wraps periodEntries, which is still empty
    // here.
    detailList.setAdapter(detailAdapter);
    initChart();

    weekButton = (ImageButton) findViewById(R.id.bs_item_week);
    // The week button starts selected, matching the initial isWeekMode = true.
    weekButton.setPressed(true);
    weekButton.setSelected(true);
    weekButton.setOnClickListener(this);
    monthButton = (ImageButton) findViewById(R.id.bs_item_month);
    monthButton.setOnClickListener(this);
    monthButton.setSelected(false);

    // popup window for choosing the displayed item
    popAdapter = new PeriodPopupAdapter(this, R.layout.health_house_period_pop_item, itemNames);
    spinnerPopup =
        new SpinnerPopupWindow(HHPedometerHistoryActivity.this,
            R.layout.health_house_spiner_popwindow);
    spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
    // The popup is 125 dp square, converted to pixels for the screen density.
    spinnerPopup.setWidth(ToastUtil.dpToPx(125.0f));
    spinnerPopup.setHeight(ToastUtil.dpToPx(125.0f));
    spinnerPopup.setAdapter(popAdapter);
    spinnerPopup.setOnItemClickListener(new PopupItemClickListener(this));
    spinnerPopup.setOnDismissListener(new PopupDismissListener(this));
    itemsButton = (ImageButton) findViewById(R.id.hh_period_items);
    itemsButton.setOnClickListener(this);
  }

  final void updateTitle(int selectedType) {
    if (selectedType == 0) {
      // Calories get the suffix " (cal)" and distance " (km)"; steps have none, and values outside
      // 0 to 2 leave the text unchanged.
      itemNameView.setText(itemNames.get(selectedType));
    } else if (selectedType == 1) {
      itemNameView.setText(itemNames.get(selectedType) + " (cal)");
    } else if (selectedType == 2) {
      itemNameView.setText(itemNames.get(selectedType) + " (km)");
    }
  }

  private void initData() {
    initItemNames();

    labelAdapter = new PeriodDetailConfig();
    detailAdapter = new PeriodDetailAdapter(HHPedometerHistoryActivity.this, periodEntries, labelAdapter);
  }

  private void refreshAdapter() {
    // The new adapter wraps the same periodEntries list and label config, so only the adapter
    // object changes.
    detailAdapter = new PeriodDetailAdapter(HHPedometerHistoryActivity.this, periodEntries, labelAdapter);
    detailList.setAdapter(detailAdapter);
  }

  private void initChart() {
    chart = (AnnualLineChartView) findViewById(R.id.bs_items_linechart);
    gridPaint = new Paint();
    gridPaint.setColor(getResources().getColor(R.color.line_grid));
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setAntiAlias(true);
    gridPaint.setStrokeWidth(ToastUtil.dpToPx(1.75f));
  }

  private void drawLineChart(String[] xLabels, float[] yValues, int maxValue) {
    chart.reset();

    // Clipping works on a copy, so the stored series keeps its real values for the detail list.
    float[] tempYValues = yValues.clone();

    // values above the maximum are clipped to it
    for (int i = 0; i < tempYValues.length; ++i) {
      // E.g. 12500 steps against MAX_STEP 10000 is drawn as 10000; only the upper bound is
      // applied.
      if (tempYValues[i] > maxValue) {
        tempYValues[i] = (float) maxValue;
      }
    }
    AnnualLineChartView.ChartLine line = new AnnualLineChartView.ChartLine();
    line.addEntries(xLabels, tempYValues);

    // The end index is the label count, 7 in week mode and 30 in month mode, so every point is
    // inside the drawn range.
    line.setShowPoints(true).setPointColor(getResources().getColor(R.color.line))
        .setPointRadius(ToastUtil.dpToPx(POINT_RADIUS_DP))
        .setGridThickness(ToastUtil.dpToPx(LINE_WIDTH_DP))
        .setPointStrokeColor(getResources().getColor(R.color.line))
        // 线条颜色
        .setLineColor(getResources().getColor(R.color.line))
        // 线条粗细
        .setLineThickness(ToastUtil.dpToPx(1.f))
        // 起始结束点(显示数据范围)
        .setStartIndex(0).setEndIndex(xLabels.length)
        // 曲线平滑
        .setSmooth(false);

    chart.addData(line);

    // The y axis spans ORIGIN_X (0) to maxValue, the same ceiling the values were clipped to, so
    // clipped points sit on the top edge.
    chart
        .setAxisThickness(ToastUtil.dpToPx(AXIS_WIDTH_DP))
        .setGrid(AnnualChartViewEx.GridType.HORIZONTAL, gridPaint)
        .setGrid(AnnualChartViewEx.GridType.NONE, gridPaint)
        .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
        .setXAxis(false).setYAxis(false)
        .setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
        .setAxisBorderValues(ORIGIN_X, maxValue, MODE_WEEK)
        // 绘制正常范围背景
        .setDrawRangeBands(false)
        // 只显示整数
        .setLabelsFormat(new DecimalFormat("##''")).show();

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.iv_back:
      finish();
      break;
    case R.id.bs_item_week:
      // Each mode button sets the mode and the selected state of both buttons, then rebuilds the
      // list and the chart for the current series.
      isWeekMode = true;
      weekButton.setSelected(true);
      monthButton.setSelected(false);
      buildEntries(selectedItem);
      drawChart(selectedItem);
      break;
    case R.id.hh_period_items:
      itemsButton.setSelected(true);
      // Below KitKat the popup drops under the button with no offset; from KitKat on, the call
      // also passes the dimension resource as an x offset with right and top gravity.
      if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
        spinnerPopup.showAsDropDown(itemsButton);
      }else {
        spinnerPopup.showAsDropDown(itemsButton,(int)getResources().getDimension(R.dimen.health_house_perido_pop_x_offset),0,Gravity.RIGHT|Gravity.TOP);
      }

      break;
    case R.id.bs_item_month:
      isWeekMode = false;
      weekButton.setSelected(false);
      monthButton.setSelected(true);

      buildEntries(selectedItem);
      drawChart(selectedItem);
      break;
    }
  }
}
