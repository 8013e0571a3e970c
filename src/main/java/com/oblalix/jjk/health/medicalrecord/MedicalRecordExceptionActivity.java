/*
 * Shows the stored checkup results of one item for the current user, with explanatory texts, a
 * trend chart or a single-reading scale. onCreate fills exceptionResults from ExceptionDao, then
 * loadByItemCode filters it by the intent's item code. The two blood-pressure codes take a
 * combined path that reads every record of either code. Any other code takes a single-series path.
 * Two or more readings draw a line chart with reference bands. One reading inflates an analysis
 * row into mMedicalRecordLayout instead. The definition text collapses to two lines once layout
 * shows it is longer, and the collapse icon toggles it.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.db.ExceptionDao;
import com.oblalix.jjk.widget.AnnualAxisControllerEx;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MedicalRecordExceptionActivity extends BaseActivity {
    /** The blood pressure's two item codes (systolic, diastolic): one page shows both. */
    public static final String ITEM_CODE_BLOOD_PRESSURE = "0104";
    public static final String ITEM_CODE_BLOOD_PRESSURE_ALT = "0105";

    /** The page of the stored results of one checkup item. */
    public static android.content.Intent newIntent(android.content.Context context, String itemCode) {
        // The extra is read back in onCreate under the same key. A null or empty code makes
        // filterByItemCode return an empty list, so the page keeps its layout defaults.
        return new android.content.Intent(context, MedicalRecordExceptionActivity.class).putExtra("key_item_code", itemCode);
    }

    @BindView(R.id.tv_result_sense)
    TextView tv_result_sense;
    @BindView(R.id.tv_result_definition)
    TextView tv_result_definition;
    @BindView(R.id.tv_result_factor)
    TextView tv_result_factor;
    @BindView(R.id.collapse)
    ImageView iv_collapse;
    @BindView(R.id.tv_result_solution)
    TextView tv_result_solution;
    @BindView(R.id.linear_allitems)
    LinearLayout mMedicalRecordLayout;
    @BindView(R.id.except_data_ll)
    RelativeLayout mExceptLineCharll;
    @BindView(R.id.bs_items_linechart)
    AnnualLineChartViewEx bsItemsLinechart;
    @BindView(R.id.tv_data_normal_range)
    TextView tv_data_normal_range;
    @BindView(R.id.tv_data_normal_label)
    TextView tv_data_normal_label;
    @BindView(R.id.excep_data_img)
    ImageView excepDataImg;
    @BindView(R.id.excep_image_tag)
    LinearLayout excepImageTag;
    @BindView(R.id.iv_record_excep_shrinkblood)
    ImageView iv_record_excep_shrinkblood;
    @BindView(R.id.tv_record_excep_shrinkblood)
    TextView tv_record_excep_shrinkblood;
    @BindView(R.id.iv_record_excep_expandblood)
    ImageView iv_record_excep_expandblood;
    @BindView(R.id.tv_record_excep_expandblood)
    TextView tv_record_excep_expandblood;

    @BindView(R.id.jump_to_im)
    RelativeLayout jumpToIm;

    @BindView(R.id.textView_common_bar_title)
    TextView textView_common_bar_title;
    /**
     * Set only in the one-reading branch of bindBloodPressureChart, before addAnalyzeItem runs.
     * Each pressure row shows it in place of its own value, so both readings appear on one row.
     */
    private String resultSummary;

    /**
     * Serves two roles: the maxLines cap while the definition is collapsed, and the line count
     * above which the collapse icon is shown at all.
     */
    private int collapsedLines = 2;
    /**
     * Starts false, so the first refreshCollapseState call applies the collapsed cap. Each click
     * on the collapse icon flips it.
     */
    boolean expanded = false;
    /**
     * Both chart builders draw a chart only when there are more x labels than this, that is, at
     * least two readings. Otherwise they fall back to analysis rows.
     */
    private int levelOne = 1;
    private int levelTwo = 2;
    /**
     * Axis thickness in dp, converted with ReportUtil.dpToPx before it reaches the chart.
     */
    private int lineWidthDp = 1;
    private int levelThree = 2;
    /**
     * Bottom margin in dp under the anchor image that addAnalyzeItem positions on the range scale.
     */
    private int anchorBottomMarginDp = 3;
    /**
     * Number of y-axis intervals. Every chart path divides the axis top by this to get its step,
     * for example 132 / 4 = 33.
     */
    private int gridSegments = 4;
    /**
     * Multiplier that drawSingleChart applies to data, bands and bounds when the step is below 10.
     * The chart's border values are integers, so this keeps small fractional ranges drawable.
     */
    private int chartScale = 100;

    private String itemCode0103 = "0103";
    /**
     * shrinkItemCode and expandItemCode hold the same values as ITEM_CODE_BLOOD_PRESSURE and
     * ITEM_CODE_BLOOD_PRESSURE_ALT. Every blood-pressure test in this class compares against these
     * two. Most tests ignore case; bindResult does not.
     */
    private String shrinkItemCode = "0104";
    private String expandItemCode = "0105";
    private String itemCode6123 = "6123";
    private String itemCode6141 = "6141";
    private String itemCode6142 = "6142";
    private String itemCode6143 = "6143";
    private String itemCode6144 = "6144";
    private String itemCode6161 = "6161";

    /**
     * Filled once in onCreate by loadResults, which receives this list to add into. Every lookup
     * and filter in the class reads from it afterwards.
     */
    private List<ExceptionEntity.ExceptionResult> exceptionResults = new ArrayList<>();

    /**
     * All three paints are rebuilt by initPaints at the start of each draw call.
     */
    private Paint gridPaint;
    private Paint upperPaint;
    private Paint lowerPaint;
    /**
     * Check dates must match this pattern. A parse failure throws, which ends the collecting loop
     * in either chart builder. monthFormat turns each date into a year.month x-axis label.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");

    /**
     * Selector values for textForType, choosing which text field to read from a blood-pressure
     * record. Any other value makes textForType return "".
     */
    private int definitionType = 1;
    private int senseType = 2;
    private int factorType = 3;
    private int solutionType = 4;
    /**
     * Reassigned by every analysis row that has ranges, so it holds only the last row's anchor.
     */
    private ImageView anchorImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_exception);
        // Views must be bound before loadByItemCode fills them.
        ButterKnife.bind(this);
        // Records are loaded before the intent code is read, because filterByItemCode and
        // textForType work only on this list.
        ExceptionDao.getInstance().loadResults(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), exceptionResults);

        //item code from intent
        String itemCode = getIntent().getStringExtra("key_item_code");
        loadByItemCode(itemCode);


    }

    @OnClick(R.id.jump_to_im)
    public void JumpToIm() {
        // The main screen is looked up in the activity stack. If it isn't there, the click does
        // nothing and this page stays open.
        MainActivity activity = (MainActivity) ActivityStackUtil.getActivity(MainActivity.class);
        if (activity != null) {
            // The main screen switches to its first page before everything above it is finished,
            // so it shows that page when it comes back to the front.
            activity.switchToPage(0);
            ActivityStackUtil.finishAllExcept(MainActivity.class);
            finish();
        }
    }


    /**
     * Picks the chart path by item code, then binds the texts from the first matching record. An
     * empty match returns early: no text, chart or collapse listener is set up.
     */
    private void loadByItemCode(String itemCode) {
        List<ExceptionEntity.ExceptionResult> list = filterByItemCode(itemCode);
        if (list.size() < 1) {
            return;
        }
        // filterByItemCode already returns an empty list for an empty code, so past the size check
        // this test always passes.
        if (!TextUtils.isEmpty(itemCode)) {
            if (itemCode.equalsIgnoreCase(shrinkItemCode) || itemCode.equalsIgnoreCase(expandItemCode)) {
                // For either pressure code, the chart is built from all records of both codes, not
                // from list.
                bindBloodPressureChart();
            } else {
                bindChartData(list);
            }
        }
        // list keeps the order loadResults produced, so "first" means the first record in that
        // order.
        bindResult(list.get(0));

        // Installed after the text is set, so the line count measured at the next layout reflects
        // the new definition.
        setupCollapseToggle();

    }

    /**
     * A blood-pressure record gets a fixed title and texts merged from all pressure records by
     * textForType. Any other record supplies its own name and texts. The code test here uses
     * equals, so a code that matches only when case is ignored falls to the else branch.
     */
    private void bindResult(ExceptionEntity.ExceptionResult result) {
        String itemCode = result.getItemCode();
        if (itemCode.equals(shrinkItemCode) || itemCode.equals(expandItemCode)) {
            textView_common_bar_title.setText(Html.fromHtml("血压"));
            // The definition only has its paragraph tags stripped and is set as plain text. The
            // other three texts go through formatHtml and are parsed by Html.fromHtml.
            tv_result_definition.setText(stripParagraphs(textForType(definitionType)));
            tv_result_sense.setText(Html.fromHtml(formatHtml(textForType(senseType))));
            tv_result_factor.setText(Html.fromHtml(formatHtml(textForType(factorType))));
            tv_result_solution.setText(Html.fromHtml(formatHtml(textForType(solutionType))));
        } else {
            textView_common_bar_title.setText(Html.fromHtml(result.getItemName()));
            tv_result_definition.setText(stripParagraphs(result.getDefinition()));
            tv_result_sense.setText(Html.fromHtml(formatHtml(result.getSense())));
            tv_result_factor.setText(Html.fromHtml(formatHtml(result.getFactor())));
            tv_result_solution.setText(Html.fromHtml(formatHtml(result.getSolution())));
        }
    }

    /**
     * Scans exceptionResults in order over records of either pressure code and returns the first
     * non-empty field of the requested type. For example, for senseType, if the first pressure
     * record's sense is empty and the second's is "x", the result is "x". No match, an unknown
     * type or an exception all yield "".
     */
    private String textForType(int type) {
        String value=null;
        try {
            for (ExceptionEntity.ExceptionResult result : exceptionResults) {
                if (shrinkItemCode.equalsIgnoreCase(result.getItemCode()) || expandItemCode.equalsIgnoreCase(result.getItemCode())) {
                    if (definitionType == type) {
                         value = result.getDefinition();
                        if(!TextUtils.isEmpty(value)) return value;
                    } else if (senseType == type) {
                        value = result.getSense();
                        if(!TextUtils.isEmpty(value)) return value;
                    } else if (factorType == type) {
                        value = result.getFactor();
                        if(!TextUtils.isEmpty(value)) return value;
                    } else if (solutionType == type) {
                        value = result.getSolution();
                        if(!TextUtils.isEmpty(value)) return value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        value="";
        return value;
    }

    /**
     * Turns paragraph tags into line breaks and drops spaces before each closing break. It makes
     * sure the text opens with a break. Example: "<p>a  </p>" becomes "<br>a  </br>", then
     * "<br>a</br>". No extra prefix is added because it already starts with "<br>". Null or empty
     * input gives "".
     */
    private String formatHtml(String text) {
        String html="";
        if (!TextUtils.isEmpty(text)) {
            html = text.replace("<p>", "<br>");
            html = html.replace("</p>", "</br>");
            // The regex matches spaces only, not tabs or other whitespace.
            html = html.replaceAll("\\ +</br>", "</br>");
            if (!html.startsWith("<br>")) {
                html = "<br>" + html;
            }
        }
        return html;
    }

    /**
     * Removes paragraph tags and leaves any other markup as literal text. Null or empty input
     * gives "".
     */
    private String stripParagraphs(String text) {
        String html="";
        if (!TextUtils.isEmpty(text)) {
            html = text.replace("<p>", "");
            html = html.replace("</p>", "");
        }
        return html;
    }

    /**
     * Joins bounds as "min~max", for example "3.9" and "6.1" give "3.9~6.1". A single non-empty
     * side is returned alone. The callers here pass float concatenations, which are never empty,
     * so the first branch is the one taken.
     */
    private String joinRange(String min, String max) {
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            return min + "~" + max;
        } else if (!TextUtils.isEmpty(min)) {
            return min;
        } else if (!TextUtils.isEmpty(max)) {
            return max;
        } else {
            return "";
        }
    }

    /**
     * A TextView's line count is known only after layout, so the decision waits for the next
     * global layout pass.
     */
    private void setupCollapseToggle() {
        tv_result_definition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layouts do not re-run the check.
                // Those include the maxLines changes made by refreshCollapseState.
                tv_result_definition.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // With more than two lines, the icon appears and the collapsed cap applies,
                // because expanded starts false. Otherwise the icon is hidden and the text keeps
                // all its lines.
                if (tv_result_definition.getLineCount() > collapsedLines) {
                    iv_collapse.setVisibility(View.VISIBLE);
                    refreshCollapseState();
                } else {
                    iv_collapse.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Case-insensitive match that keeps load order. A null or empty code gives an empty list,
     * never null.
     */
    private List<ExceptionEntity.ExceptionResult> filterByItemCode(String itemCode) {
        List<ExceptionEntity.ExceptionResult> list = new ArrayList<>();
        for (ExceptionEntity.ExceptionResult result : exceptionResults) {
            if (!TextUtils.isEmpty(itemCode) && itemCode.equalsIgnoreCase(result.getItemCode())) {
                list.add(result);
            }
        }

        return list;
    }


    @OnClick(R.id.collapse)
    protected void onCollapseClick() {
        // Flips the state and reapplies it right away. The icon is only visible when the text
        // exceeded collapsedLines.
        expanded = !expanded;
        refreshCollapseState();
    }


    /**
     * Expanded removes the line cap and shows the shrink icon. Collapsed restores collapsedLines
     * and shows the expand icon.
     */
    private void refreshCollapseState() {
        if (expanded) {
            iv_collapse.setImageResource(R.drawable.medical_record_ex_shrink);
            tv_result_definition.setMaxLines(Integer.MAX_VALUE);
        } else {
            iv_collapse.setImageResource(R.drawable.medical_record_ex_expand);
            tv_result_definition.setMaxLines(collapsedLines);
        }
    }


    /**
     * Collects month labels and values for one non-pressure item, then draws a chart or a single
     * analysis row. The reference bounds and unit are overwritten on every record, so the last
     * record parsed wins. If no record parses, the bounds stay at 0 and 100.
     */
    private void bindChartData(List<ExceptionEntity.ExceptionResult> list) {
        ArrayList<String> xAxis = new ArrayList<>();
        ArrayList<Float> yAxisList = new ArrayList<>();
        float standantMax = 100, standantMin = 0;
        String unit = "";
        try {
            for (ExceptionEntity.ExceptionResult result : list) {
                // A date or number that fails to parse throws. The catch below then stops the loop
                // and keeps whatever was collected so far.
                Date date = dateTimeFormat.parse(result.getCheckDate());
                String xName = monthFormat.format(date);
                xAxis.add(xName);
                Float value = Float.valueOf(result.getResult());
                yAxisList.add(value);
                standantMin = Float.valueOf(result.getMinRange());
                standantMax = Float.valueOf(result.getMaxRange());
                unit = result.getUnit();
                String itemName = result.getItemName();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two or more labels draw the chart. A single label shows the analysis row instead.
        if (xAxis.size() > levelOne) {
            String[] xAxisArray = new String[xAxis.size()];
            xAxis.toArray(xAxisArray);
            float[] yAxisArray = new float[yAxisList.size()];
            float[] lowerYaxis = new float[]{standantMin, standantMax};
            int j = 0;
            // The axis top is 10% above the reference maximum, raised to 10% above any higher
            // reading. Example: reference max 100 with readings 80 and 120 gives 110, then 132.
            // The step is then 132 / 4 = 33.
            float max = 1.1f * standantMax;
            for (Iterator<Float> iterator = yAxisList.iterator(); iterator.hasNext(); ) {
                Float value = iterator.next();
                yAxisArray[j++] = value==null?Float.NaN:value;
                if (value > max) {
                    max = 1.1f * value;
                }
            }
            float yStep = (max - 0) / gridSegments;
            drawSingleChart(xAxisArray, 0, max, yStep, yAxisArray, lowerYaxis);
            mExceptLineCharll.setVisibility(View.VISIBLE);
            mMedicalRecordLayout.setVisibility(View.GONE);
            // Bounds are floats turned into text, so the range reads like "3.9~6.1" or
            // "0.0~100.0".
            String normalRange = joinRange(standantMin + "", standantMax + "");
            tv_data_normal_range.setText(normalRange);
            tv_data_normal_label.setText(unit);
            excepImageTag.setVisibility(View.GONE);
        } else {
            String normalRange = joinRange(standantMin + "", standantMax + "");
            tv_data_normal_range.setText(normalRange);
            tv_data_normal_label.setText(unit);
            // list.get(0) cannot fail here, because loadByItemCode returned earlier on an empty
            // list.
            addAnalyzeItem(list.get(0));
            hideChartViews();
            mMedicalRecordLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the chart pieces but not their container. Callers set mExceptLineCharll themselves.
     */
    private void hideChartViews() {
        excepDataImg.setVisibility(View.GONE);
        bsItemsLinechart.setVisibility(View.GONE);
        excepImageTag.setVisibility(View.GONE);
    }

    /**
     * Reads every record in exceptionResults with either blood pressure code, not just the list
     * filtered by the launching code. X labels come from shrinkItemCode records, or from the
     * expandItemCode records when there is none, so the point-count test below counts those alone.
     */
    private void bindBloodPressureChart() {

        ArrayList<String> xAxis = new ArrayList<>();
        ArrayList<String> ps_xAxis = new ArrayList<>();
        ArrayList<Float> bs_yAxisList = new ArrayList<>();
        ArrayList<Float> ps_yAxisList = new ArrayList<>();
        // The bounds start at the opposite extremes so the first record of each code replaces
        // them. They end as the lowest minimum and highest maximum across records, truncated to
        // int.
        int standContractMin = Integer.MAX_VALUE, standContractMax = Integer.MIN_VALUE, standRelaxMin = Integer.MAX_VALUE, standRelaxMax = Integer.MIN_VALUE;
        // This default of 200 / 4 = 50 is replaced in the two-code branch. The single-code
        // branches compute their own step.
        int yStep = 200 / gridSegments;
        ExceptionEntity.ExceptionResult relaxResult = null;
        ExceptionEntity.ExceptionResult contractResult = null;
        boolean hasExpandBP = false;//舒张压
        boolean hasShrinkBP = false;//收缩压
        try {
            for (ExceptionEntity.ExceptionResult result : exceptionResults) {
                if (shrinkItemCode.equalsIgnoreCase(result.getItemCode()) || expandItemCode.equalsIgnoreCase(result.getItemCode())) {
                    // These locals shadow the fields of the same names.
                    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");
                    if (shrinkItemCode.equalsIgnoreCase(result.getItemCode())) {
                        Date date = dateTimeFormat.parse(result.getCheckDate());
                        String xName = monthFormat.format(date);
                        // contractResult and relaxResult keep the last record of each code. The
                        // range text is built from them, not from the aggregated bounds.
                        contractResult = result;
                        xAxis.add(xName);
                        bs_yAxisList.add(Float.valueOf(result.getResult()));
                        if (Float.valueOf(result.getMinRange()) < standContractMin) {
                            standContractMin = (int) Float.valueOf(result.getMinRange()).floatValue();
                        }
                        if (Float.valueOf(result.getMaxRange()) > standContractMax) {
                            standContractMax = (int) Float.valueOf(result.getMaxRange()).floatValue();
                        }
                        hasShrinkBP = true;
                    }

                    if (expandItemCode.equalsIgnoreCase(result.getItemCode())) {
                        ps_xAxis.add(monthFormat.format(dateTimeFormat.parse(result.getCheckDate())));
                        relaxResult = result;
                        ps_yAxisList.add(Float.valueOf(result.getResult()));
                        if (Float.valueOf(result.getMinRange()) < standRelaxMin) {
                            standRelaxMin = (int) Float.valueOf(result.getMinRange()).floatValue();
                        }
                        if (Float.valueOf(result.getMaxRange()) > standRelaxMax) {
                            standRelaxMax = (int) Float.valueOf(result.getMaxRange()).floatValue();
                        }
                        hasExpandBP = true;

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no shrink-code record, the expand-code dates become the x labels. The point-count
        // test below then counts those.
        if (!hasShrinkBP) {
            xAxis = ps_xAxis;
        }

        try {
            if (xAxis.size() > levelOne) {


                if (hasExpandBP && hasShrinkBP) {
                    // The axis top comes from the larger reference maximum plus 10%, raised to 10%
                    // above any higher reading. Example: maxima 140 and 90 give max 154 and an
                    // integer step of 154/4 = 38.
                    int max = standContractMax > standRelaxMax ? standContractMax : standRelaxMax;
                    max = (int) (1.1f * max);
                    for (Float value : bs_yAxisList) {
                        if (value > max) {
                            max = (int) Math.ceil(1.1f * value);
                        }
                    }
                    for (Float value : ps_yAxisList) {
                        if (value > max) {
                            max = (int) Math.ceil(1.1f * value);
                        }
                    }
                    // The axis always starts at zero, and integer division truncates the step. For
                    // example, a top of 154 gives 38.
                    int min = 0;
                    //y step
                    yStep = (max - min) / gridSegments;
                    // The two bounds of the shrink code come first, then the two of the expand
                    // code. drawBloodPressureChart pairs them with two band paints.
                    float[] lowerYaxis = new float[]{standContractMin, standContractMax, standRelaxMin, standRelaxMax};
                    //线条
                    float[] bs_yAxisArray = new float[bs_yAxisList.size()];
                    float[] ps_yAxisArray = new float[ps_yAxisList.size()];
                    for (int i = 0; i < bs_yAxisList.size(); i++) {
                        bs_yAxisArray[i] = bs_yAxisList.get(i);
                    }
                    for (int i = 0; i < ps_yAxisList.size(); i++) {
                        ps_yAxisArray[i] = ps_yAxisList.get(i);
                    }

                    String[] xAxisArray = new String[xAxis.size()];
                    xAxis.toArray(xAxisArray);
                    // Range text uses the last record's bounds, truncated to int. The expand-code
                    // line is placed above the shrink-code line.
                    String contractRange = (int) Float.valueOf(contractResult.getMinRange()).floatValue() + "~" + (int) Float.valueOf(contractResult.getMaxRange()).floatValue();
                    String relaxRange = (int) Float.valueOf(relaxResult.getMinRange()).floatValue() + "~" + (int) Float.valueOf(relaxResult.getMaxRange()).floatValue();
                    String normalRange = relaxRange + "\n" + contractRange;
                    tv_data_normal_range.setText(normalRange);
                    drawBloodPressureChart(xAxisArray, 0, max, yStep, bs_yAxisArray, ps_yAxisArray, lowerYaxis);
                    mExceptLineCharll.setVisibility(View.VISIBLE);
                    mMedicalRecordLayout.setVisibility(View.GONE);
                } else if (hasExpandBP && !hasShrinkBP) {
                    //线条
                    String[] xAxisArray = new String[xAxis.size()];
                    xAxis.toArray(xAxisArray);
                    float[] ps_yAxisArray = new float[ps_yAxisList.size()];
                    float[] lowerYaxis = new float[]{standRelaxMin, standRelaxMax};
                    // Same top rule as bindChartData, kept as a float.
                    float max = 1.1f * standRelaxMax;
                    int i = 0;
                    for (Iterator<Float> iterator = ps_yAxisList.iterator(); iterator.hasNext(); ) {
                        Float value = iterator.next();
                        ps_yAxisArray[i++] = value==null?Float.NaN:value;
                        if (value > max) {
                            max = 1.1f * value;
                        }
                    }
                    // step is taken from the reference maximum, not from the grown chart maximum
                    int yStep2 = (int) (((float) standRelaxMax - 0) / gridSegments);
                    drawSingleChart(xAxisArray, 0, max, yStep2, ps_yAxisArray, lowerYaxis);

                } else if (!hasExpandBP && hasShrinkBP) {
                    String[] xAxisArray = new String[xAxis.size()];
                    xAxis.toArray(xAxisArray);
                    float[] bs_yAxisArray = new float[bs_yAxisList.size()];
                    float[] lowerYaxis = new float[]{standContractMin, standContractMax};
                    int j = 0;
                    float max = 1.1f * standContractMax;
                    for (Iterator<Float> iterator = bs_yAxisList.iterator(); iterator.hasNext(); ) {
                        Float value = iterator.next();
                        bs_yAxisArray[j++] = value==null?Float.NaN:value;
                        if (value > max) {
                            max = 1.1f * value;
                        }
                    }
                    int yStep1 = (int) ((max - 0) / gridSegments);
                    drawSingleChart(xAxisArray, 0, max, yStep1, bs_yAxisArray, lowerYaxis);
                    // Shown from the aggregated bounds, so the text can span more than one
                    // record's range.
                    tv_data_normal_range.setText(standContractMin + "~" + standContractMax);
                    mExceptLineCharll.setVisibility(View.VISIBLE);
                    mMedicalRecordLayout.setVisibility(View.GONE);
                }

            } else {
                // One reading or none. A missing code contributes an empty line, and trim removes
                // it, so a lone code shows a single range line.
                String contractRange = contractResult == null ? "" : (int) Float.valueOf(contractResult.getMinRange()).floatValue() + "~" + (int) Float.valueOf(contractResult.getMaxRange()).floatValue();
                String relaxRange = relaxResult == null ? "" : (int) Float.valueOf(relaxResult.getMinRange()).floatValue() + "~" + (int) Float.valueOf(relaxResult.getMaxRange()).floatValue();
                String normalRange = (relaxRange + "\n" + contractRange).trim();
                tv_data_normal_range.setText(normalRange);
                // Must be set before addAnalyzeItem, because each pressure row displays this
                // combined text, units included.
                resultSummary = ((contractResult == null ? "" : contractResult.getResult() + contractResult.getUnit()) + "\n" + (relaxResult == null ? "" : relaxResult.getResult() + relaxResult.getUnit())).trim();
                if (contractResult != null) {
                    // The shrink-code row is added before the expand-code row. Only the
                    // shrink-code row shows the shared title block.
                    addAnalyzeItem(contractResult);
                }
                if (relaxResult != null) {
                    addAnalyzeItem(relaxResult);
                }
                hideChartViews();
                // Both containers stay visible: the chart parts inside are hidden, and the rows
                // show in the record layout.
                mExceptLineCharll.setVisibility(View.VISIBLE);
                mMedicalRecordLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates fresh paints on every draw: one stroke paint for the grid at 1.75 dp and two filled
     * paints for reference bands.
     */
    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.white_dc));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(ReportUtil.dpToPx(1.75f));

        upperPaint = new Paint();
        upperPaint.setColor(0xffffe0d6);
        upperPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        upperPaint.setAntiAlias(true);

        lowerPaint = new Paint();
        lowerPaint.setColor(0xffccf0fc);
        lowerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowerPaint.setAntiAlias(true);
    }

    /**
     * Inflates one analysis row: its value, its unit and, when ranges exist, a scale with labels
     * and an anchor marking the reading. The row is always added to mMedicalRecordLayout, even
     * when the scale is hidden after a failure.
     */
    private void addAnalyzeItem(ExceptionEntity.ExceptionResult result) {
        result.getMinRange();
        result.getMaxRange();
        String resultValue = result.getResult();
        String unit = result.getUnit();
        String value = result.getResult();
        String ranges = result.getRanges();
        String itemCode = result.getItemCode();
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated without a parent. The LinearLayout params built below are applied when the row
        // is added at the end.
        RelativeLayout item = (RelativeLayout) mInflater.inflate(R.layout.medicalrecord_data_analyze_item, null);
        LinearLayout title = (LinearLayout) item.findViewById(R.id.data_analyze_txt_title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) getResources().getDimension(R.dimen.health_indication_image_topmargin), 0, (int) getResources().getDimension(R.dimen.health_indication_image_bottommargin));

        TextView itemValue = (TextView) item.findViewById(R.id.risk_item_value);
        TextView itemUnit = (TextView) item.findViewById(R.id.risk_item_unit);
        TextView anchorTag = (TextView) item.findViewById(R.id.anchor_tag);
        TextView pressureTitle = (TextView) item.findViewById(R.id.pressure_title);
        // Pressure rows show a tag telling the two codes apart and hide the unit, because
        // resultSummary already carries units. Only the shrink-code row keeps the title, so two
        // stacked rows share one header.
        if(shrinkItemCode.equalsIgnoreCase(result.getItemCode()) || expandItemCode.equalsIgnoreCase(result.getItemCode())){
            anchorTag.setVisibility(View.VISIBLE);
            if(expandItemCode.equalsIgnoreCase(result.getItemCode())){

                anchorTag.setText(getString(R.string.medical_excep_expand));
                title.setVisibility(View.GONE);
            }else {
                anchorTag.setText(getString(R.string.medical_excep_shrink));
                title.setVisibility(View.VISIBLE);
            }

            itemValue.setText(resultSummary);
            itemUnit.setVisibility(View.GONE);
            pressureTitle.setVisibility(View.VISIBLE);
        }else {
            itemUnit.setText(unit);
            itemValue.setText(resultValue);
            anchorTag.setVisibility(View.GONE);
            pressureTitle.setVisibility(View.GONE);
        }
        RelativeLayout dataAnalyzeImg = (RelativeLayout) item.findViewById(R.id.data_analyze_img);
        RelativeLayout textNumbers = (RelativeLayout) item.findViewById(R.id.text_numbers);
        try {
            dataAnalyzeImg.setVisibility(View.VISIBLE);
            textNumbers.setVisibility(View.VISIBLE);
            ImageView dataRangeBg = (ImageView) item.findViewById(R.id.data_range_bg);
            // A non-numeric item code throws here. The catch then hides the scale. Every numeric
            // code falls to default and uses the template stored under -1.
            switch (Integer.valueOf(itemCode)) {

                default:
                    int templateRes = ReportUtil.medicalRecordTemplates.get(-1);
                    dataRangeBg.setImageResource(templateRes);
            }
            // ranges is a comma-separated list of bounds. Its count is mapped to a type that
            // selects a row of pixel offsets; a type of zero or below uses the first row.
            if (ranges != null) {
                String[] rangArr = ranges.split(",");
                int type = ReportUtil.reportTypeMap.get(rangArr.length);
                int[] pxScaleRanges;
                if (type <= 0) {
                    pxScaleRanges = ReportUtil.referenceRanges[0];
                } else {
                    pxScaleRanges = ReportUtil.referenceRanges[type - 1];
                }
                for (int i = 0; i < rangArr.length; i++) {
                    RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView estimateValue = new TextView(this);
                    estimateValue.setText(rangArr[i]);
                    estimateValue.setTextColor(getResources().getColor(R.color.black_57));
                    // Each label's left margin is its offset plus 1 dp, with a 3 dp top margin. An
                    // index beyond the selected offset row throws and is caught below, hiding the
                    // scale.
                    tvParams.setMargins(ReportUtil.dpToPx(pxScaleRanges[i] + 1), ReportUtil.dpToPx(3.0f), 0, 0);
                    estimateValue.setGravity(Gravity.CENTER);

                    textNumbers.addView(estimateValue, tvParams);
                }

                anchorImage = (ImageView) item.findViewById(R.id.md_report_anchor);
                // The reading is parsed here, so a non-numeric result also ends in the catch
                // below.
                float positionValue = ReportUtil.interpolateReferenceValue(rangArr, Float.valueOf(value), pxScaleRanges);
                RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The anchor's left margin is the interpolated position minus 10 dp.
                anchorParams.setMargins(ReportUtil.dpToPx(positionValue - 10), 0, 0, ReportUtil.dpToPx(anchorBottomMarginDp));
                anchorImage.setLayoutParams(anchorParams);
            } else {
                dataAnalyzeImg.setVisibility(View.GONE);
                textNumbers.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while building the scale hides it and keeps the value and unit text.
            e.printStackTrace();
            dataAnalyzeImg.setVisibility(View.GONE);
            textNumbers.setVisibility(View.GONE);
        }

        mMedicalRecordLayout.addView(item, params);
    }


    /**
     * Draws the two pressure series as curves over the same labels, each with its own point
     * drawable. The reference bands are added on top, and the axes run from ymin to ymax in
     * integer steps.
     */
    private void drawBloodPressureChart(String[] xaxisData, int ymin, int ymax, int yStep, float[] bsList, float[] psList, float[] lowerYaxis) {
        initPaints();

        AnnualLineChartViewEx.LineSet bs_dataSet = new AnnualLineChartViewEx.LineSet();
        bs_dataSet.addPoints(xaxisData, bsList);
        bs_dataSet.setCurved(true).setLineColor(getResources().getColor(R.color.gray_d1))
                .setLineWidth((float) ReportUtil.dpToPx(1.5f)).setStartIndex(0).setEndIndex(xaxisData.length).setDashed(false).setPointDrawable(getResources().getDrawable(R.drawable.medical_record_exception_shrink));
        bsItemsLinechart.addData(bs_dataSet);

        AnnualLineChartViewEx.LineSet ps_dataSet = new AnnualLineChartViewEx.LineSet();
        ps_dataSet.addPoints(xaxisData, psList);
        ps_dataSet.setCurved(true).setLineColor(getResources().getColor(R.color.gray_d1))
                .setLineWidth((float) ReportUtil.dpToPx(1.5f)).setStartIndex(0).setEndIndex(xaxisData.length).setDashed(false).setPointDrawable(getResources().getDrawable(R.drawable.medical_record_exception_expand));
        bsItemsLinechart.addData(ps_dataSet);


        this.lowerPaint.setColor(0xffccf0fc);
        Paint[] paints = new Paint[]{this.upperPaint, this.lowerPaint};
        // Two paints for four bounds: each paint fills one min/max pair, shrink code first.
        bsItemsLinechart.setRangeBands(paints, lowerYaxis);

        bsItemsLinechart.setDrawPoint(false);
        // The chart is configured and shown only after both line sets and bands are added.
        bsItemsLinechart.setAxisThickness((float) ReportUtil.dpToPx(lineWidthDp))
                .setGrid(AnnualChartViewEx.GridType.FULL, gridPaint).setXAxis(true).setYAxis(true)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setDrawXLabels(true).setDrawYLabels(true)
                .setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setAxisBorderValues(ymin, ymax, yStep)
                .setDrawRangeBands(true).setLabelsFormat(new DecimalFormat("##\'\'")).show();
    }

    /**
     * Draws one curved series with a single reference band. When the step is under 10, the data
     * and bands are multiplied by chartScale in place, which changes the caller's arrays.
     */
    private void drawSingleChart(String[] xaxisData, float ymin, float ymax, float yStep, float[] dataLine, float[] lowerYaxis) {
        initPaints();

        AnnualLineChartViewEx.LineSet dataSet = new AnnualLineChartViewEx.LineSet();
        // Example: top 10 with step 2.5 gives bounds 0 and 1000 and a step of 250 + 1 = 251. The
        // values are scaled the same way, so the lines keep their positions.
        if (yStep < 10) {
            bsItemsLinechart.setValueScale(chartScale);
            for (int j = 0; j < dataLine.length; j++) {
                dataLine[j] *= chartScale;
            }
            for (int j = 0; j < lowerYaxis.length; j++) {
                lowerYaxis[j] *= chartScale;
            }
            bsItemsLinechart.setAxisBorderValues((int) (ymin * chartScale), (int) (ymax * chartScale), (int) (yStep * chartScale) + 1);
        } else {
            // Bounds and step are truncated to int, so a top of 132.0 and a step of 33.0 pass
            // through unchanged.
            bsItemsLinechart.setAxisBorderValues((int) ymin, (int) ymax, (int) yStep);
        }
        dataSet.addPoints(xaxisData, dataLine);
        dataSet.setCurved(true).setLineColor(getResources().getColor(R.color.gray_d1))
                .setLineWidth((float) ReportUtil.dpToPx(1.5f)).setStartIndex(0).setEndIndex(xaxisData.length).setDashed(false).setPointDrawable(getResources().getDrawable(R.drawable.medical_record_exception_shrink));
        bsItemsLinechart.addData(dataSet);


        // Single band paint for the one min/max pair in lowerYaxis.
        this.lowerPaint.setColor(0xffeff6d7);
        Paint[] paints = new Paint[]{this.lowerPaint};
        bsItemsLinechart.setRangeBands(paints, lowerYaxis);

        bsItemsLinechart.setDrawPoint(false);
        bsItemsLinechart.setAxisThickness((float) ReportUtil.dpToPx(lineWidthDp))
                .setGrid(AnnualChartViewEx.GridType.FULL, gridPaint).setXAxis(true).setYAxis(true)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setDrawXLabels(true).setDrawYLabels(true)
                .setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE).setDrawRangeBands(true).setLabelsFormat(new DecimalFormat("##\'\'")).show();
    }

    @Override
    protected void onResume() {
        // Resume and pause run only the base class behaviour.
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }


}
