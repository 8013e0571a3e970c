/*
 * Shows one health-house measurement category over a thirty-day window ending today, as a
 * newest-first list and a line chart, with a popup to switch between the category's items.
 * onCreate reads the category index from the "healthhut_type" extra, builds parallel label, name
 * and unit lists for it, wires the views, then calls loadData for item 0. loadData clears and
 * refills the shared valueByDate map from the records, lays it onto per-day arrays, and copies the
 * last seven days into week arrays. It then updates the title, list and chart. The week and month
 * buttons redraw from those arrays without reading the records again.
 */
package com.brarilin.ui.healthhouse;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.adapter.PeriodDetailAdapter;
import com.brarilin.adapter.PeriodDetailConfig;
import com.brarilin.adapter.PeriodPopupAdapter;
import com.brarilin.entity.HealthHousePeriodEntity;
import com.brarilin.entity.JKXW_Root_T6;
import com.brarilin.util.AppLog;
import com.oblalix.jjk.utils.MathUtils;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.widgets.AnnualLineChartView;
import com.oblalix.jjk.widget.AnnualAxisControllerEx;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.brarilin.middleware.widgets.SpinnerPopupWindow;
import com.brarilin.ui.BaseActivity2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so the back, week, month and items buttons all route to
 * onClick, which switches on the view id.
 */
public class HHPeriodStatisticActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Backs the details list. The same list object is handed to each new PeriodDetailAdapter, and
     * buildEntities clears and refills it in place.
     */
    private ArrayList<HealthHousePeriodEntity> entityList = new ArrayList<>();
    private PeriodDetailAdapter detailAdapter;
    /**
     * Created once in initViews and passed to every adapter that refreshAdapter builds, so the
     * list keeps one configuration across redraws.
     */
    private PeriodDetailConfig detailConfig;
    private ListView detailsList;

    /**
     * Looked up in initChart and reset at the start of every drawChart, so each draw replaces the
     * previous line.
     */
    private AnnualLineChartView chartView;
    /**
     * Thirty daily slots: index 0 is 29 days ago and index 29 is today. Labels are MM/dd text,
     * values are the chart points, and value texts are what the list shows, with the no-data text
     * for days lacking a value.
     */
    private String[] dayLabels = new String[30];
    private float[] dayValues = new float[30];
    private String[] dayValueTexts = new String[30];
    /**
     * Copies of the last seven day slots (day indices 23 to 29), so index 6 is today.
     */
    private String[] weekLabels = new String[7];
    private float[] weekValues = new float[7];
    private String[] weekValueTexts = new String[7];
    /**
     * Chooses which window buildEntities and updateChart use. It starts true to match the week
     * button being selected in initViews.
     */
    private boolean showWeek = true;
    /**
     * Grid stroke built once in initChart and passed to the chart on every drawChart.
     */
    private Paint gridPaint;

    private ImageButton weekButton;
    private ImageButton monthButton;
    /**
     * Opens the item popup. Its selected state is set in onClick and cleared by the popup's
     * dismiss listener.
     */
    ImageButton itemsButton;
    private TextView itemNameView;

    private TextView titleView;
    /**
     * Position of the current item in labelList, nameList and unitList. It is kept so that week
     * and month toggles in onClick redraw the same item.
     */
    int selectedIndex = 0;

    /**
     * Parallel lists filled once by initItemNames, one entry per item of the category. The same
     * index selects the popup label, the title name and its unit.
     */
    private ArrayList<String> labelList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> unitList = new ArrayList<>();
    private SpinnerPopupWindow spinnerPopup;
    private PeriodPopupAdapter popupAdapter;

    /**
     * Date-keyed entries from HealthRecordSource, each key paired with one record; may be null,
     * which onCreate only logs.
     */
    private List<Map.Entry<String, JKXW_Root_T6>> records;
    /**
     * Maps a date key to the text of the selected item's value, or to null when that record lacks
     * the measurement. It is cleared and refilled on every fillValues call.
     */
    private Map<String, String> valueByDate = new HashMap<>();

    public final int typeIndex0 = 0;
    public final int typeIndex1 = 1;
    public final int typeIndex2 = 2;
    public final int typeIndex3 = 3;
    public final int typeIndex4 = 4;
    public final int typeIndex5 = 5;
    public final int typeIndex6 = 6;
    public final int typeIndex7 = 7;

    /** 标题，按健康小屋类型下标（从0开始） */
    private static String[] itemTitles = new String[]{"身体信息", "血压", "血氧", "血糖",
            "心电图", "体温", "腰臀", "身体脂肪"};

    /**
     * Each table holds item names in row 0 and the matching units in row 1, column for column.
     * initItemNames reads both rows with the same index, so the rows must have equal length.
     */
    private final String[][] bodyTable = new String[][]{
            {"体重", "身高", "BMI"},
            {"(kg)", "(cm)", ""}
    };

    private final String[][] bpTable = new String[][]{
            {"收缩压", "舒张压", "心率"},
            {"(mmHg)", "(mmHg)", "(次/分)"}
    };

    private final String[][] oxygenTable = new String[][]{
            {"血氧比"},
            {""}
    };


    /**
     * Plain glucose names. For category 3 these feed nameList (the title), while glucoseMealTable
     * feeds the popup labels and units.
     */
    private final String[][] glucoseTable = new String[][]{
            {"血糖值", "血糖值", "尿酸", "胆固醇"},
            {"(mmol/L)", "(mmol/L)", "(mmol/L)", "(mmol/L)"}
    };

    /**
     * Same columns and units as glucoseTable, but with pre-meal and post-meal labels for the first
     * two items.
     */
    private final String[][] glucoseMealTable = new String[][]{
            {"血糖值(餐前)", "血糖值(餐后)", "尿酸", "胆固醇"},
            {"(mmol/L)", "(mmol/L)", "(mmol/L)", "(mmol/L)"}
    };

    private final String[][] ecgTable = new String[][]{
            {"增益", "心率"},
            {"", ""}
    };

    private final String[][] temperatureTable = new String[][]{
            {"体温"},
            {"(℃)"}
    };

    private final String[][] whrTable = new String[][]{
            {"腰围", "臀围", "腰臀比"},
            {"(cm)", "(cm)", ""}
    };
    
    /**
     * Sixteen body-fat items. The column order must match cases 0 to 15 in fillFatValues, because
     * the popup position selects the case.
     */
    private final String[][] fatTable = new String[][]{
            {"体脂占比", "体脂", "水含量", "矿物质", "蛋白质含量", "肌肉量",
            "内脏脂肪等级", "细胞內液", "细胞外液", "体水占比", "脂肪调整", "体重调整",
            "肌肉调整", "基础代谢", "骨骼量", "其他成分"},
            {"(%)", "(kg)", "(kg)", "(kg)", "(kg)", "(kg)",
                    "", "(kg)", "(kg)", "(%)", "(kg)", "(kg)",
                    "(kg)", "(kcal)", "(kg)", ""}
    };

    private final int optionA = 1;
    private final int optionB = 2;
    private final int optionC = 1;
    private final int optionD = 2;
    /**
     * Category index from the intent extra, defaulting to 0. itemTitles is indexed by it and
     * initItemNames only fills lists for 0 to 7, so it must stay in that range.
     */
    private int healthType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_house_period_statistic);

        healthType = this.getIntent().getIntExtra("healthhut_type", 0);
        AppLog.debug("HHPeriodStatisticActivity", "kbg, mType:" + healthType);

        // If records is null, onCreate carries on. fillValues then throws inside loadData's try
        // block, and the exception is caught there, so every day shows the no-data text.
        records = HealthRecordSource.getRecords();
        if (null == records) {
            AppLog.debug("HHPeriodStatisticActivity", "kbg, data == null");
        } else {
            AppLog.debug("HHPeriodStatisticActivity", "kbg, data != null, size:" + records.size());
        }

        // Must run before initViews and loadData. The popup adapter and height read labelList, and
        // updateTitle reads nameList and unitList.
        initItemNames();

        initViews();

        loadData(this.selectedIndex);
    }

    /**
     * Appends one label, unit and name per table column for the current category. It is called
     * only once, so the lists are never cleared. A category outside 0 to 7 leaves all three lists
     * empty.
     */
    private void initItemNames() {
        switch(healthType) {
            case 0:
                for(int i = 0; i < bodyTable[0].length; i++) {
                    labelList.add(bodyTable[0][i]);
                    unitList.add(bodyTable[1][i]);
                    nameList.add(bodyTable[0][i]);
                }
                break;
            case 1:
                for(int i = 0; i < bpTable[0].length; i++) {
                    labelList.add(bpTable[0][i]);
                    unitList.add(bpTable[1][i]);
                    nameList.add(bpTable[0][i]);
                }
                break;
            case 2:
                for(int i = 0; i < oxygenTable[0].length; i++) {
                    labelList.add(oxygenTable[0][i]);
                    unitList.add(oxygenTable[1][i]);
                    nameList.add(oxygenTable[0][i]);
                }
                break;
            // Category 3 is the only case where labels and names come from different tables. Popup
            // labels and units use the meal variants, while the title name uses glucoseTable.
            case 3:
                for(int i = 0; i < glucoseMealTable[0].length; i++) {
                    labelList.add(glucoseMealTable[0][i]);
                    unitList.add(glucoseMealTable[1][i]);
                    nameList.add(glucoseTable[0][i]);
                }
                break;
            case 4:
                for(int i = 0; i < ecgTable[0].length; i++) {
                    labelList.add(ecgTable[0][i]);
                    unitList.add(ecgTable[1][i]);
                    nameList.add(ecgTable[0][i]);
                }
                break;
            case 5:
                for(int i = 0; i < temperatureTable[0].length; i++) {
                    labelList.add(temperatureTable[0][i]);
                    unitList.add(temperatureTable[1][i]);
                    nameList.add(temperatureTable[0][i]);
                }
                break;
            case 6:
                for(int i = 0; i < whrTable[0].length; i++) {
                    labelList.add(whrTable[0][i]);
                    unitList.add(whrTable[1][i]);
                    nameList.add(whrTable[0][i]);
                }
                break;
            case 7:
                for(int i = 0; i < fatTable[0].length; i++) {
                    labelList.add(fatTable[0][i]);
                    unitList.add(fatTable[1][i]);
                    nameList.add(fatTable[0][i]);
                }
                break;
            default:break;
        }
    }

    /**
     * Binds the header, list, chart and buttons, and builds the item popup. labelList must already
     * be filled at this point.
     */
    private void initViews() {
    		((RelativeLayout)findViewById(R.id.iv_back)).setOnClickListener(this);
    		titleView = (TextView)findViewById(R.id.tv_topview_title);
        titleView.setText(itemTitles[healthType]);

        itemNameView = (TextView)findViewById(R.id.bs_item_name);

        detailConfig = new PeriodDetailConfig();
        detailAdapter = new PeriodDetailAdapter(this, entityList, detailConfig);
        detailsList = (ListView) findViewById(R.id.bs_items_details);
        detailsList.setAdapter(detailAdapter);

        initChart();

        weekButton = (ImageButton)findViewById(R.id.bs_item_week);
        // Week is the initial view, matching showWeek's default of true.
        weekButton.setPressed(true);
        weekButton.setSelected(true);
        weekButton.setOnClickListener(this);
        monthButton = (ImageButton)findViewById(R.id.bs_item_month);
        monthButton.setOnClickListener(this);
        monthButton.setSelected(false);

        // The popup adapter is given labelList itself, so a clicked position equals the index into
        // nameList and unitList.
        popupAdapter = new PeriodPopupAdapter(this, R.layout.health_house_period_pop_item, labelList);
        spinnerPopup = new SpinnerPopupWindow<>(this, R.layout.health_house_spiner_popwindow);
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setWidth(ToastUtil.dpToPx(125));
        // Popup height grows by 35dp per item plus 20dp, and is capped at 370dp beyond ten items.
        // Three body items give 3*35+20 = 125dp, while the sixteen body-fat items get 370dp.
        if(labelList.size() > 10) {
            spinnerPopup.setHeight(ToastUtil.dpToPx(370));
        } else {
            spinnerPopup.setHeight(ToastUtil.dpToPx(labelList.size() * 35 + 20));
        }

        spinnerPopup.setAdapter(popupAdapter);
        spinnerPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The position is stored before loading, so later week and month toggles stay on
                // this item.
                selectedIndex = position;
                loadData(position);
                spinnerPopup.dismiss();
            }

        });
        // Clears the items button highlight whenever the popup closes, whether after an item click
        // or some other way.
        spinnerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                itemsButton.setSelected(false);
            }

        });

        // itemsButton is assigned after the dismiss listener is registered. The listener reads the
        // field only when the popup closes, by which time it is set.
        itemsButton = (ImageButton)findViewById(R.id.hh_period_items);
        itemsButton.setOnClickListener(this);
    }

    /**
     * Rebuilds everything for item index. It refreshes valueByDate, maps it onto the thirty day
     * slots, and copies the week slots. Then it updates the title, list and chart, in that order,
     * because the last two read the filled arrays.
     */
    final void loadData(int index) {
        // Starts 30 days back at midnight. The loop below adds a day before each use, so slot 0 is
        // 29 days ago and slot 29 is today. Only the date matters, because the calendar is only
        // ever formatted.
        Calendar mCal = Calendar.getInstance();
        mCal.add(Calendar.DAY_OF_MONTH, -30);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        // Exceptions from filling are only printed, and valueByDate keeps whatever was put before
        // the failure. fillValues clears the map first, so a failure before any put makes every
        // day read as no data.
        try {
            fillValues(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for(int i = 0; i < 30; i++) {
            mCal.add(Calendar.DAY_OF_MONTH, 1);

            // The yyyy-MM-dd text is the lookup key, so a record key only matches if it is stored
            // in exactly that form. The MM/dd text is the display label.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(mCal.getTime());
            String time = new SimpleDateFormat("MM/dd").format(mCal.getTime());

            boolean hasValue = false;

            dayLabels[i] = time;
            // A key can be present with a null value when that record lacks the measurement, hence
            // both checks. Either miss leaves hasValue false.
            if (valueByDate.containsKey(date)) {
                if (null != valueByDate.get(date)) {
                    // The same text is parsed for the chart and kept as-is for the list. For
                    // example, "118" gives the point 118.0 and the list text 118.
                    dayValues[i] = Float.valueOf(valueByDate.get(date));
                    dayValueTexts[i] = String.valueOf(valueByDate.get(date));
                    hasValue = true;
                }

            }

            // Missing days are charted at 0 and listed with the no-data text. Those zeros also
            // take part in drawChart's min and max.
            if (!hasValue) {
                dayValues[i] = 0f;
                dayValueTexts[i] = "无数据";
            }
        }

        // The week is the last seven slots, 23 to 29, that is, six days ago through today.
        for(int i = 0; i < 7; i++) {
            weekLabels[i] = dayLabels[i+23];
            weekValues[i] = dayValues[i+23];
            weekValueTexts[i] = dayValueTexts[i+23];
        }
        updateTitle(index);
        buildEntities();
        updateChart(index);
    }

    /**
     * Clears valueByDate, then dispatches on the category to the fill method that knows which
     * field of each record to read for the item index.
     */
    private void fillValues(int index) {

        valueByDate.clear();
        switch (healthType) {
            case 0:
                fillBodyValues(index);
                break;
            case 1:
                fillBpValues(index);
                break;
            case 2:
                fillOxygenValues(index);
                break;
            case 3:
                fillGlucoseValues(index);
                break;
            case 4:
                fillEcgValues(index);
                break;
            case 5:
                fillTemperatureValues(index);
                break;
            case 6:
                fillWhrValues(index);
                break;
            case 7:
                fillFatValues(index);
                break;
            default:
                break;
        }

    }

    /**
     * Body info: index 0 is getWeight, 1 is getHeight, and 2 is getBmi truncated toward zero, so
     * 23.9 becomes "23". All three come from the record's getHeight() object, and a record without
     * that object maps its date to null.
     */
    private void fillBodyValues(int index) {
        switch (index) {
            case 0:
                // put overwrites an existing key. When several records share a date, the last one
                // in records order wins, even if its value is null.
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getHeight()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getHeight().getWeight()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getHeight()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getHeight().getHeight()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getHeight()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf((int)records.get(i).getValue().getHeight().getBmi()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 reads getMaxBP and index 1 reads getMinBP, both truncated to whole numbers (118.7
     * gives "118"). Index 2 stores getPulse as returned.
     */
    private void fillBpValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getBp()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf((int)records.get(i).getValue().getBp().getMaxBP()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getBp()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf((int)records.get(i).getValue().getBp().getMinBP()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getBp()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getBp().getPulse()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Oxygen has only index 0. Any other index leaves valueByDate empty, so every day would show
     * no data.
     */
    private void fillOxygenValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getOxygen()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getOxygen().getOxygen()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Indices 0 and 1 read the getGlu() object, while 2 and 3 read the separate getUa() and
     * getChol() objects. So one record can have a value for one item and null for another on the
     * same date.
     */
    private void fillGlucoseValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getGlu()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getGlu().getEmptyGlu()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getGlu()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getGlu().getTwoGlu()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getUa()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getUa().getUa()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getChol()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getChol().getChol()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 stores the ECG gain and index 1 stores getHr(), both as returned, with no rounding.
     */
    private void fillEcgValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getEcg()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getEcg().getGain()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getEcg()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getEcg().getHr()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Temperature has a single item at index 0. Any other index leaves the map empty.
     */
    private void fillTemperatureValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getTemperature()) {
                        // The temperature is rounded with MathUtils at DEFAULT_SCALE before it
                        // becomes text, so the list and chart both show the rounded value.
                        double value = MathUtils.round(records.get(i).getValue().getTemperature().getTemperature(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Waist and hip are stored as returned. The ratio at index 2 is rounded with
     * MathUtils.RATIO_SCALE, a different scale constant from the DEFAULT_SCALE used elsewhere.
     */
    private void fillWhrValues(int index) {
        switch (index) {
            case 0:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getWhr()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getWhr().getWaist()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getWhr()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf(records.get(i).getValue().getWhr().getHip()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getWhr()) {
                        double value = MathUtils.round(records.get(i).getValue().getWhr().getWhr(), MathUtils.RATIO_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Indices follow fatTable's columns. Items 0 and 1 are truncated to whole numbers, and items 2
     * to 15 are rounded with MathUtils at DEFAULT_SCALE before becoming text.
     */
    private void fillFatValues(int index) {
        switch (index) {
            case 0:
                // Truncation drops the fraction entirely, so a fat rate of 24.8 is listed and
                // charted as 24.
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf((int)records.get(i).getValue().getFat().getFatRate()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        valueByDate.put(records.get(i).getKey(), String.valueOf((int)records.get(i).getValue().getFat().getFat()));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getWater(), MathUtils.DEFAULT_SCALE); 
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getMinerals(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getProtein(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 5:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getMuscle(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 6:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getVisera(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 7:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getFic(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 8:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getFoc(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 9:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getWaterRate(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 10:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getFatAdjust(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 11:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getWeightAdjust(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 12:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getMuscleAdjust(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 13:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getBasicMetabolism(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 14:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getBmc(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            case 15:
                for (int i = 0; i < records.size(); i++) {
                    if (null != records.get(i).getValue().getFat()) {
                        double value = MathUtils.round(records.get(i).getValue().getFat().getOther(), MathUtils.DEFAULT_SCALE);
                        valueByDate.put(records.get(i).getKey(), String.valueOf(value));
                    } else {
                        valueByDate.put(records.get(i).getKey(), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds entityList from the arrays of the current window, walking backwards so the newest
     * day comes first. In week mode, the first entity is weekLabels[6], which is today.
     */
    private void buildEntities() {
        entityList.clear();
        if(showWeek) {
            for(int i = weekLabels.length - 1; i >= 0; i--) {
                HealthHousePeriodEntity entity = new HealthHousePeriodEntity();
                entity.setsTimeStr(weekLabels[i]);
                entity.setsValueStr(weekValueTexts[i]);
                entityList.add(entity);
            }
        } else {
            for(int i = dayLabels.length - 1; i >= 0; i--) {
                HealthHousePeriodEntity entity = new HealthHousePeriodEntity();
                entity.setsTimeStr(dayLabels[i]);
                entity.setsValueStr(dayValueTexts[i]);
                entityList.add(entity);
            }
        }

        // The list shows the new entries through a fresh adapter over the same entityList, rather
        // than a change notification on the old one.
        refreshAdapter();
    }

    /**
     * The arrays already hold the selected item's values, so only showWeek decides which window is
     * drawn.
     */
    private void updateChart(int index) {
        if(showWeek) {
            drawChart(weekLabels, weekValues);
        } else {
            drawChart(dayLabels, dayValues);
        }
    }

    /**
     * Joins name and unit with no separator. For example, the first body item shows its name
     * followed by "(kg)", and an item with an empty unit shows the name alone.
     */
    private void updateTitle(int index) {
        itemNameView.setText(nameList.get(index) + unitList.get(index));
    }

    private void refreshAdapter() {
        detailAdapter = new PeriodDetailAdapter(this, entityList, detailConfig);
        detailsList.setAdapter(detailAdapter);
    }

    /**
     * Only looks up the chart and prepares gridPaint. Data is added later, by drawChart.
     */
    private void initChart() {

        chartView = (AnnualLineChartView) findViewById(R.id.bs_items_linechart);
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.line_grid));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(ToastUtil.dpToPx(1.75f));
    }

    /**
     * Resets the chart and draws one line from labels and values, choosing the y-axis bounds from
     * the data. values must have at least one element, because values[0] seeds the min and max.
     */
    private void drawChart(String[] labels, float[] values) {
        chartView.reset();
        // Works on a clone because the shift and scale below rewrite the points. Without the copy,
        // weekValues or dayValues would be altered and the change would compound on every week or
        // month toggle.
        float[] vlus = values.clone();
        for(int i = 0; i < vlus.length; i++) {
            AppLog.debug("HHPeriodStatisticActivity","kbg, updateLineChart, i:" + i + ", value = " + vlus[i]);
        }

        // Seeding from the first value rather than from 0 lets an all-positive range keep its real
        // minimum. Any no-data day still contributes 0.
        float maxFloatValue = values[0];
        float minFloatValue = values[0];

        float[] floatValues = vlus;

        for (int i = 0; i < floatValues.length; i++) {
            if (floatValues[i] < minFloatValue) {
                minFloatValue = floatValues[i];
            }
            if (floatValues[i] > maxFloatValue) {
                maxFloatValue = floatValues[i];
            }
        }


        //当y轴为负数时,原点下移 如 -20~20
        int minInt;
        int maxInt;
        if (minFloatValue < 0) {
            for (int i = 0; i < floatValues.length; i++) {
                // Every point moves up by the size of the minimum, and the top is the shifted
                // maximum plus 10%. For example, -5 to 15 becomes 0 to 20, and maxInt is
                // (int)(20*1.1) = 22.
                floatValues[i] = floatValues[i] + Math.abs(minFloatValue);

            }
            minInt = 0;
            maxInt = (int) ((Math.abs(minFloatValue) + maxFloatValue) * 1.1);

        }
        //当y轴最大值都小于1的时候,按百分比算
        else if (maxFloatValue < 1) {
            // Points are scaled by 100, and the top is the scaled maximum with no margin, so 0 and
            // 0.5 become 0 and 50 with bounds 0 to 50. A window with no data at all (every point
            // 0) also lands here, with bounds 0 to 0.
            for (int i = 0; i < floatValues.length; i++) {
                floatValues[i] = floatValues[i] * 100;
            }
            minInt = 0;
            maxInt = (int) (maxFloatValue * 100);
        } else {
            // Otherwise the bounds get a 10% margin each way. For example, 36.5 to 37.2 gives
            // minInt (int)32.85 = 32 and maxInt ceil(40.92) = 41. Any 0 point forces minInt to 0.
            minInt = (int) (minFloatValue * 0.9);
            maxInt = (int) Math.ceil(maxFloatValue * 1.1);
        }

        // Keeps the axis range non-empty, so the all-zero case above becomes 0 to 1.
        if (minInt == maxInt) {
            maxInt += 1;
        }
        AppLog.debug("HHPeriodStatisticActivity","kbg, updateLineChart, min value:" + minInt + ", max value = " + maxInt);

        final AnnualLineChartView.ChartLine line = new AnnualLineChartView.ChartLine();

        // Labels and points pair by position, and the line spans every label from index 0 to
        // labels.length.
        line.addEntries(labels, floatValues);
        line.setShowPoints(true).setLineColor(getResources().getColor(R.color.line))
                .setPointRadius(ToastUtil.dpToPx(2)).setGridThickness(ToastUtil.dpToPx(2))
                .setPointColor(getResources().getColor(R.color.line)).setPointStrokeColor(getResources().getColor(R.color.line))
                .setLineThickness(ToastUtil.dpToPx(1))
                .setStartIndex(0).setEndIndex(labels.length).setFillArea(false);
        chartView.addData(line);
        // The y axis takes the integer bounds computed above, and horizontal grid lines use
        // gridPaint. Both axis lines are turned off while their labels sit outside.
        chartView.setAxisThickness(ToastUtil.dpToPx(1))
                .setGrid(AnnualChartViewEx.GridType.HORIZONTAL, gridPaint)
                .setXAxis(false).setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setYAxis(false)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setAxisBorderValues(minInt, maxInt, 1)
                .setDrawRangeBands(false)
                .setLabelsFormat(new DecimalFormat("##\'\'")).show();
    }

    /**
     * Week and month only flip showWeek and the button states, then rebuild the list and chart
     * from the stored arrays. Neither reads the records again.
     */
    @Override
    public void onClick(View view) {
    	switch(view.getId()) {
            case R.id.bs_item_week:
                showWeek = true;
                weekButton.setSelected(true);
                monthButton.setSelected(false);
                buildEntities();
                updateChart(selectedIndex);
                break;
            case R.id.bs_item_month:
                showWeek = false;
                weekButton.setSelected(false);
                monthButton.setSelected(true);
                buildEntities();
                updateChart(selectedIndex);
                break;
            case R.id.hh_period_items:
                itemsButton.setSelected(true);
                // The showAsDropDown overload that takes a gravity exists only from API 19
                // (KitKat), so older devices use the anchor-only form without the x offset.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    spinnerPopup.showAsDropDown(itemsButton);
                } else {
                    spinnerPopup.showAsDropDown(itemsButton, (int)this.getResources().getDimension(R.dimen.health_house_perido_pop_x_offset),
                            0, Gravity.RIGHT | Gravity.TOP);
                }
                break;
            // Back closes the activity.
            case R.id.iv_back:
                finish();
                break;
            default:
            	break;
        }
    }
}
