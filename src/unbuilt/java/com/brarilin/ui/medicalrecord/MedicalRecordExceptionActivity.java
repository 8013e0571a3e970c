/*
 * Shows the detail screen for one item code's exception results. onCreate loads the user's results
 * into exceptionResults, and showItemResults then filters them by the code passed in the intent
 * extra "key_item_code". When there are two or more readings, a line chart of the values over
 * their normal range is drawn in bsItemsLinechart. When there are fewer, an item row with a range
 * scale is added to mMedicalRecordLayout instead. Codes equal to itemCodeBpSystolic or
 * itemCodeBpDiastolic take a separate path that reads both series together and may draw two lines.
 * The four text sections are bound next, and the definition collapses to two lines behind a toggle
 * once layout reports its line count.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.JJKActivity;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ExceptionEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.data.AppDataManager;
import com.brarilin.middleware.data.ExceptionDataManager;
import com.brarilin.middleware.utils.Util;
import com.brarilin.middleware.widgets.AnnualChartViewEx;
import com.brarilin.middleware.widgets.AnnualLineChartViewEx;
import com.brarilin.middleware.widgets.ChartStyle;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicalRecordExceptionActivity extends BaseActivity {
    @Bind(R.id.excep_data_img)
    ImageView excepDataImg;
    @Bind(R.id.excep_image_tag)
    LinearLayout excepImageTag;
    @Bind(R.id.jump_to_im)
    RelativeLayout jumpToIm;
    @Bind(R.id.collapse)
    ImageView iv_collapse;
    @Bind(R.id.tv_topview_title)
    TextView tv_topview_title;
    @Bind(R.id.tv_result_definition)
    TextView tv_result_definition;
    @Bind(R.id.tv_result_sense)
    TextView tv_result_sense;
    @Bind(R.id.tv_result_factor)
    TextView tv_result_factor;
    @Bind(R.id.tv_data_normal_range)
    TextView tv_data_normal_range;
    @Bind(R.id.tv_data_normal_label)
    TextView tv_data_normal_label;
    @Bind(R.id.tv_result_solution)
    TextView tv_result_solution;

    @Bind(R.id.iv_record_excep_shrinkblood)
    ImageView iv_record_excep_shrinkblood;
    @Bind(R.id.tv_record_excep_shrinkblood)
    TextView tv_record_excep_shrinkblood;
    @Bind(R.id.iv_record_excep_expandblood)
    ImageView iv_record_excep_expandblood;
    @Bind(R.id.tv_record_excep_expandblood)
    TextView tv_record_excep_expandblood;

    @Bind(R.id.except_data_ll)
    RelativeLayout mExceptLineCharll;
    @Bind(R.id.bs_items_linechart)
    AnnualLineChartViewEx bsItemsLinechart;
    @Bind(R.id.linear_allitems)
    LinearLayout mMedicalRecordLayout;
    /**
     * Line limit for the collapsed definition text, and setupCollapseToggle shows the toggle only
     * when the text needs more lines than this.
     */
    private int collapsedMaxLines = 2;
    /**
     * Starts false, so the first updateCollapseState call collapses the text, and onExpertAd1Click
     * flips it on each click.
     */
    boolean expanded = false;

    /**
     * addAnalyzeItemView sets this to the marker of the row it most recently added, so each new
     * row replaces the reference.
     */
    private ImageView anchorView;

    private int statusNormal = 1;
    private int statusHigh = 2;
    private int chartPadding = 1;
    private int statusLow = 2;
    private int anchorMarginDp = 3;
    private int gridSegments = 4;

    /**
     * drawRangeLineChart multiplies values, bounds and axis by this factor when the Y step is
     * under 10, so small decimal readings plot on the integer axis bounds.
     */
    private int chartScale = 100;

    private String itemCodeAuxiliary = "0103";
    /**
     * A match on this code or on itemCodeBpDiastolic sends an item down the paired-series path.
     * bindResultViews compares these codes case-sensitively, and the other checks ignore case.
     */
    private String itemCodeBpSystolic = "0104";
    private String itemCodeBpDiastolic = "0105";
    private String itemCodeGroup6123 = "6123";
    private String itemCodeGroup6141 = "6141";
    private String itemCodeGroup6142 = "6142";
    private String itemCodeGroup6143 = "6143";
    private String itemCodeGroup6144 = "6144";
    private String itemCodeGroup6161 = "6161";
    /**
     * The same list instance is handed to ExceptionDataManager in onCreate, and every later lookup
     * reads from it.
     */
    private List<ExceptionEntity.ExceptionResult> exceptionResults = new ArrayList<>();

    /**
     * Pattern used to parse the check dates. monthFormat then turns each date into a year.month
     * axis label, so every reading in the same month gets the same label text.
     */
    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");

    /**
     * Display text for blood pressure item rows. showBloodPressureChart builds it before adding
     * any row, and addAnalyzeItemView shows it on each pressure row.
     */
    private String resultText;

    private AppDataManager dataStore;
    /**
     * initPaints recreates these at the start of every chart draw, so a color set on accentPaint
     * must be set after that call.
     */
    private Paint linePaint, fillPaint, accentPaint;

    /**
     * Selectors for getResultTextForType that choose which text of a pressure entry is returned.
     */
    private int definitionType = 1;
    private int senseType = 2;
    private int factorType = 3;
    private int solutionType = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_exception);
        // Must follow setContentView, since the binder looks up views in the inflated layout.
        ButterKnife.bind(this);

        dataStore = JJKApplication.getInstance().getMessageManager();

        // Results are loaded for the current user's id number and id type before anything is
        // shown, and every later method works only on this list.
        ExceptionDataManager.getInstance().loadExceptionResults(UserEntity.getInstance().getIdNo(),
                UserEntity.getInstance().getUserIdtype(), exceptionResults);

        // A missing or empty extra matches nothing in filterResultsByItemCode, so showItemResults
        // returns and the views keep their layout defaults.
        String filterItemCode = getIntent().getStringExtra("key_item_code");
        showItemResults(filterItemCode);
    }

    /**
     * The generated binder calls this method by name from the jump_to_im click listener, so it
     * must keep this name.
     */
    @OnClick(R.id.jump_to_im)
    public void JumpToIm() {
        // Navigate to IM module
        Intent intent = new Intent(this, JJKActivity.class);
        intent.putExtra("open_activity_key", 1);
        startActivity(intent);
    }

    /**
     * Chooses the chart path from the code, then fills the texts from the first match and arms the
     * collapse toggle.
     */
    private void showItemResults(String itemCode) {
        List<ExceptionEntity.ExceptionResult> matchingResults = filterResultsByItemCode(itemCode);
        // With no match, which includes a null or empty code, the screen gets no texts, no chart
        // and no toggle.
        if (matchingResults.size() < 1) {
            return;
        }
        if (!TextUtils.isEmpty(itemCode)) {
            // Pressure codes ignore matchingResults and rebuild from the whole list, so asking for
            // either code shows both series.
            if (itemCode.equalsIgnoreCase(itemCodeBpSystolic) || itemCode.equalsIgnoreCase(itemCodeBpDiastolic)) {
                // Blood pressure: systolic/diastolic dual line chart
                showBloodPressureChart();
            } else {
                // Other items: single line chart
                showChartForResults(matchingResults);
            }
        }
        // Texts come from the first match only. For pressure codes, bindResultViews looks them up
        // across all pressure entries instead.
        bindResultViews(matchingResults.get(0));
        // Runs last so that the listener measures the definition text that was just set.
        setupCollapseToggle();
    }

    /**
     * For pressure codes the title is fixed text, and each section takes the first non-empty value
     * from any pressure entry; otherwise all texts come from this result. The definition has its
     * paragraph tags removed and is set as plain text, while the other three sections are rendered
     * as HTML with paragraphs turned into line breaks.
     */
    private void bindResultViews(ExceptionEntity.ExceptionResult result) {
        String itemCode = result.getItemCode();
        if (itemCode.equals(itemCodeBpSystolic) || itemCode.equals(itemCodeBpDiastolic)) {
            tv_topview_title.setText(Html.fromHtml("血压"));
            tv_result_definition.setText(stripParagraphTags(getResultTextForType(definitionType)));
            tv_result_sense.setText(Html.fromHtml(toHtmlLineBreaks(getResultTextForType(senseType))));
            tv_result_factor.setText(Html.fromHtml(toHtmlLineBreaks(getResultTextForType(factorType))));
            tv_result_solution.setText(Html.fromHtml(toHtmlLineBreaks(getResultTextForType(solutionType))));
        } else {
            String itemName = result.getItemName();
            String definition = result.getDefinition();
            String sense = result.getSense();
            String factor = result.getFactor();
            String solution = result.getSolution();

            tv_topview_title.setText(Html.fromHtml(itemName));
            tv_result_definition.setText(stripParagraphTags(definition));
            tv_result_sense.setText(Html.fromHtml(toHtmlLineBreaks(sense)));
            tv_result_factor.setText(Html.fromHtml(toHtmlLineBreaks(factor)));
            tv_result_solution.setText(Html.fromHtml(toHtmlLineBreaks(solution)));
        }
    }

    /**
     * Scans exceptionResults in order and returns the first non-empty text of the requested kind
     * among entries with either pressure code. For example, if the first systolic entry has an
     * empty sense and the second has one, the second's is returned. It returns an empty string
     * when no entry has that text or when type matches none of the four selectors, and any
     * exception during the scan is printed and also yields an empty string.
     */
    private String getResultTextForType(int type) {
        String result;
        try {
            for (ExceptionEntity.ExceptionResult entry : exceptionResults) {
                boolean isBpRelated = itemCodeBpSystolic.equalsIgnoreCase(entry.getItemCode())
                        || itemCodeBpDiastolic.equalsIgnoreCase(entry.getItemCode());
                if (isBpRelated) {
                    if (definitionType == type) {
                        result = entry.getDefinition();
                        if (!TextUtils.isEmpty(result)) {
                            return result;
                        }
                    } else if (senseType == type) {
                        result = entry.getSense();
                        if (!TextUtils.isEmpty(result)) {
                            return result;
                        }
                    } else if (factorType == type) {
                        result = entry.getFactor();
                        if (!TextUtils.isEmpty(result)) {
                            return result;
                        }
                    } else if (solutionType == type) {
                        result = entry.getSolution();
                        if (!TextUtils.isEmpty(result)) {
                            return result;
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Prepares paragraph markup for Html.fromHtml: <p> becomes <br>, </p> becomes </br>, spaces
     * just before a closing break are dropped, and a leading <br> is added if missing. For
     * example, "abc  </p>" gives "<br>abc</br>". Null or empty input returns an empty string, so
     * callers never pass null to Html.fromHtml.
     */
    private String toHtmlLineBreaks(String html) {
        if (!TextUtils.isEmpty(html)) {
            html = html.replace("<p>", "<br>");
            html = html.replace("</p>", "</br>");
            html = html.replaceAll("\\ +</br>", "</br>");
            if (!html.startsWith("<br>")) {
                html = "<br>" + html;
            }
        } else {
            html = "";
        }
        return html;
    }

    /**
     * Removes <p> and </p> but keeps any other tag as literal characters, because the result is
     * set without HTML parsing. Null or empty input becomes an empty string.
     */
    private String stripParagraphTags(String html) {
        if (!TextUtils.isEmpty(html)) {
            html = html.replace("<p>", "");
            html = html.replace("</p>", "");
        } else {
            html = "";
        }
        return html;
    }

    /**
     * Joins two bounds as "low~high", so "3.9" and "6.1" give "3.9~6.1". If only the second is
     * present it is returned alone, if only the first is present it is returned unchanged, and if
     * both are empty the result is an empty string.
     */
    private String joinRangeText(String text1, String text2) {
        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
            text1 = text1 + "~" + text2;
        } else if (TextUtils.isEmpty(text1)) {
            if (!TextUtils.isEmpty(text2)) {
                text1 = text2;
            } else {
                text1 = "";
            }
        }
        return text1;
    }

    /**
     * The line count is known only after layout, so it is read in a global layout callback. The
     * listener removes itself on its first call, so the check runs once and later layouts caused
     * by setMaxLines do not repeat it. With more than collapsedMaxLines lines the toggle is shown
     * and the text collapsed; otherwise the toggle is hidden and the text keeps its full height.
     */
    private void setupCollapseToggle() {
        tv_result_definition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto = tv_result_definition.getViewTreeObserver();
                vto.removeGlobalOnLayoutListener(this);
                if (tv_result_definition.getLineCount() > collapsedMaxLines) {
                    iv_collapse.setVisibility(View.VISIBLE);
                    updateCollapseState();
                } else {
                    iv_collapse.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Matches item codes ignoring case and keeps the list's order. A null or empty code returns an
     * empty list.
     */
    private List<ExceptionEntity.ExceptionResult> filterResultsByItemCode(String itemCode) {
        List<ExceptionEntity.ExceptionResult> filtered = new ArrayList<>();
        for (ExceptionEntity.ExceptionResult entry : exceptionResults) {
            if (!TextUtils.isEmpty(itemCode) && itemCode.equalsIgnoreCase(entry.getItemCode())) {
                filtered.add(entry);
            }
        }
        return filtered;
    }

    /**
     * Click handler for the collapse view, which the generated binder calls by this name.
     */
    @OnClick(R.id.collapse)
    protected void onExpertAd1Click() {
        expanded = !expanded;
        updateCollapseState();
    }

    // Update expand/collapse state
    private void updateCollapseState() {
        // Expanded removes the line limit entirely, and collapsed returns it to collapsedMaxLines,
        // each with its matching icon.
        if (expanded) {
            iv_collapse.setImageResource(R.drawable.medical_record_ex_shrink);
            tv_result_definition.setMaxLines(Integer.MAX_VALUE);
        } else {
            iv_collapse.setImageResource(R.drawable.medical_record_ex_expand);
            tv_result_definition.setMaxLines(collapsedMaxLines);
        }
    }

    /**
     * Builds one series from results in list order, turning each date into a year.month label and
     * each result into a value. The range used for the band, the range text and the unit all come
     * from the last entry read, because each pass overwrites them. Any parse failure is printed
     * and ends the loop, and whatever was gathered before it is kept.
     */
    private void showChartForResults(List<ExceptionEntity.ExceptionResult> results) {
        ArrayList<String> dateLabels = new ArrayList<>();
        ArrayList<Float> resultValues = new ArrayList<>();
        // These defaults are used when no entry's range is read, for example when the first date
        // fails to parse.
        Float minRange = 0f, maxRange = 100f;
        String resultItemName;
        String resultUnit = "";

        try {
            for (ExceptionEntity.ExceptionResult entry : results) {
                Date parsedDate = timestampFormat.parse(entry.getCheckDate());
                dateLabels.add(monthFormat.format(parsedDate));
                resultValues.add(Float.valueOf(entry.getResult()));
                minRange = Float.valueOf(entry.getMinRange());
                maxRange = Float.valueOf(entry.getMaxRange());
                resultUnit = entry.getUnit();
                resultItemName = entry.getItemName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two or more labels draw a chart. One label or none falls back to an item row for the
        // first result.
        if (dateLabels.size() > 1) {
            // Build arrays from data
            String[] labelsArray = new String[dateLabels.size()];
            dateLabels.toArray(labelsArray);

            float[] valuesArray = new float[resultValues.size()];
            float[] rangeArray = new float[]{minRange.floatValue(), maxRange.floatValue()};

            // Y-axis max: 10% above the range, raised when a value goes beyond it
            float chartMaxEstimate = maxRange.floatValue() * 1.1f;
            int valueIndex = 0;
            // For example, a range maximum of 6.1 starts the estimate at 6.71, and a reading of 9
            // lifts it to 9.9.
            for (Float val : resultValues) {
                valuesArray[valueIndex++] = (val != null) ? val.floatValue() : Float.NaN;
                if (val > chartMaxEstimate) {
                    chartMaxEstimate = val.floatValue() * 1.1f;
                }
            }

            // The axis starts at 0 with gridSegments steps. With a top of 9.9 the step is 2.475,
            // which puts drawRangeLineChart into its scaled mode.
            drawRangeLineChart(labelsArray, 0.0F, chartMaxEstimate, (chartMaxEstimate - 0.0F) / gridSegments, valuesArray, rangeArray);

            mExceptLineCharll.setVisibility(View.VISIBLE);
            mMedicalRecordLayout.setVisibility(View.GONE);
            // Both arguments are non-empty float strings here, so this always shows "min~max", for
            // example "3.9~6.1".
            tv_data_normal_range.setText(joinRangeText("" + minRange, "" + maxRange));
            tv_data_normal_label.setText(resultUnit);
            excepImageTag.setVisibility(View.GONE);
        } else {
            tv_data_normal_range.setText(joinRangeText("" + minRange, "" + maxRange));
            tv_data_normal_label.setText(resultUnit);
            // A single item row takes the chart's place. results is non-empty here because
            // showItemResults returns earlier otherwise.
            addAnalyzeItemView(results.get(0));
            hideChartViews();
            mMedicalRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the image, chart and tag views, and leaves the visibility of mExceptLineCharll to the
     * caller.
     */
    private void hideChartViews() {
        excepDataImg.setVisibility(View.GONE);
        bsItemsLinechart.setVisibility(View.GONE);
        excepImageTag.setVisibility(View.GONE);
    }

    /**
     * Reads every systolic and diastolic entry in exceptionResults, whichever of the two codes was
     * requested. X labels come from systolic entries, or from diastolic ones when there is none, so
     * the label count equals the number of readings of that series. Ranges are kept per series:
     * the smallest minimum and largest maximum, truncated to int.
     */
    private void showBloodPressureChart() {
        ArrayList<String> dateLabels = new ArrayList<>();
        ArrayList<String> diastolicLabels = new ArrayList<>();
        ArrayList<Float> systolicValues = new ArrayList<>();
        ArrayList<Float> diastolicValues = new ArrayList<>();

        // Minimums start at Integer.MAX_VALUE and maximums at Integer.MIN_VALUE, so the first
        // entry of each series always replaces them. rangeStart and rangeStartMax hold the
        // systolic bounds, and rangeEnd and rangeEndMax hold the diastolic ones.
        int rangeStart = Integer.MAX_VALUE;
        int rangeEnd = Integer.MAX_VALUE;
        int rangeStartMax = Integer.MIN_VALUE;
        int rangeEndMax = Integer.MIN_VALUE;
        int itemResultCount = 200;
        int labelStep = itemResultCount / gridSegments;

        boolean hasSystolic = false;
        boolean hasDiastolic = false;

        ExceptionEntity.ExceptionResult systolicResult = null;
        ExceptionEntity.ExceptionResult diastolicResult = null;

        try {
            for (ExceptionEntity.ExceptionResult result : exceptionResults) {
                boolean isBpItem = itemCodeBpSystolic.equalsIgnoreCase(result.getItemCode())
                        || itemCodeBpDiastolic.equalsIgnoreCase(result.getItemCode());
                if (isBpItem) {
                    // Generate date labels
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat monthFormat1 = new SimpleDateFormat("yyyy.MM");
                    // Any exception in this loop ends the whole scan, so entries already read are
                    // kept and later ones are skipped.
                    if (itemCodeBpSystolic.equalsIgnoreCase(result.getItemCode())) {
                        Date parsedDate = sdf.parse(result.getCheckDate());
                        dateLabels.add(monthFormat1.format(parsedDate));
                    } else {
                        diastolicLabels.add(monthFormat1.format(sdf.parse(result.getCheckDate())));
                    }

                    if (itemCodeBpSystolic.equalsIgnoreCase(result.getItemCode())) {
                        // Remembered even when reading its values fails
                        systolicResult = result;
                        systolicValues.add(Float.valueOf(result.getResult()));

                        // hasSystolic is set only after the value and both bounds parse, so a
                        // failing entry can leave systolicResult set while hasSystolic stays
                        // false.
                        if (Float.valueOf(result.getMinRange()) < rangeStart) {
                            rangeStart = (int) Float.valueOf(result.getMinRange()).floatValue();
                        }
                        if (Float.valueOf(result.getMaxRange()) > rangeStartMax) {
                            rangeStartMax = (int) Float.valueOf(result.getMaxRange()).floatValue();
                        }

                        hasSystolic = true;
                    }

                    if (itemCodeBpDiastolic.equalsIgnoreCase(result.getItemCode())) {
                        // Remembered even when reading its values fails
                        diastolicResult = result;
                        diastolicValues.add(Float.valueOf(result.getResult()));

                        if (Float.valueOf(result.getMinRange()) < rangeEnd) {
                            rangeEnd = (int) Float.valueOf(result.getMinRange()).floatValue();
                        }
                        if (Float.valueOf(result.getMaxRange()) > rangeEndMax) {
                            rangeEndMax = (int) Float.valueOf(result.getMaxRange()).floatValue();
                        }

                        hasDiastolic = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no systolic series, the diastolic dates label the X axis.
        if (!hasSystolic) {
            dateLabels = diastolicLabels;
        }

        try {
            float[] allRangeValues = null;
            // Two or more labels draw a chart, and which chart depends on which series has at
            // least one fully read entry.
            if (dateLabels.size() > 1) {
                if (hasDiastolic && hasSystolic) {
                    // Use the larger of rangeStartMax and rangeEndMax for the chart max
                    int chartMaxBp = rangeStartMax > rangeEndMax ? rangeStartMax : rangeEndMax;
                    chartMaxBp = (int) (chartMaxBp * 1.1f);
                    for (Float val : systolicValues) {
                        if (val > chartMaxBp) {
                            chartMaxBp = (int) (val.floatValue() * 1.1f);
                        }
                    }
                    for (Float val : diastolicValues) {
                        if (val > chartMaxBp) {
                            chartMaxBp = (int) (val.floatValue() * 1.1f);
                        }
                    }
                    int yStepBp = (chartMaxBp - 0) / gridSegments;
                    // The bounds are ordered systolic min, systolic max, diastolic min, diastolic
                    // max, and they are passed along with the two paints in drawDualLineChart.
                    allRangeValues = new float[]{rangeStart, rangeStartMax, rangeEnd, rangeEndMax};

                    float[] systolicArray = new float[systolicValues.size()];
                    float[] diastolicArray = new float[diastolicValues.size()];
                    for (int i = 0; i < systolicValues.size(); i++) {
                        systolicArray[i] = systolicValues.get(i);
                    }
                    for (int i = 0; i < diastolicValues.size(); i++) {
                        diastolicArray[i] = diastolicValues.get(i);
                    }
                    String[] labelsArray = new String[dateLabels.size()];
                    dateLabels.toArray(labelsArray);

                    // Set range text for dual-line chart
                    String combinedRange = (int)Float.valueOf(diastolicResult.getMinRange()).floatValue() + "~" + (int)Float.valueOf(diastolicResult.getMaxRange()).floatValue()
                            + "\n"
                            + (int)Float.valueOf(systolicResult.getMinRange()).floatValue() + "~" + (int)Float.valueOf(systolicResult.getMaxRange()).floatValue();
                    // The diastolic range is on the first line and the systolic range on the
                    // second, each truncated to int. Both results are non-null here because each
                    // flag is set only after its entry is recorded.
                    tv_data_normal_range.setText(combinedRange);

                    // Both lines share labelsArray, so each series is drawn against the count of
                    // systolic dates.
                    drawDualLineChart(labelsArray, 0, chartMaxBp, yStepBp, systolicArray, diastolicArray, allRangeValues);
                    mExceptLineCharll.setVisibility(View.VISIBLE);
                    mMedicalRecordLayout.setVisibility(View.GONE);
                    return;
                } else if (hasDiastolic && !hasSystolic) {
                    // The step comes from rangeEndMax alone while the top comes from
                    // diaMaxEstimate, so a maximum of 89 gives a step of 22, truncated from 22.25.
                    int yStepDia = (int) ((rangeEndMax - 0.0F) / gridSegments);
                    allRangeValues = new float[]{rangeEnd, rangeEndMax};

                    String[] labelsArray = new String[dateLabels.size()];
                    dateLabels.toArray(labelsArray);
                    float[] diastolicArray = new float[diastolicValues.size()];
                    int idx = 0;
                    float diaMaxEstimate = rangeEndMax * 1.1f;
                    for (Float val : diastolicValues) {
                        diastolicArray[idx++] = (val != null) ? val.floatValue() : Float.NaN;
                        if (val > diaMaxEstimate) {
                            diaMaxEstimate = val.floatValue() * 1.1f;
                        }
                    }

                    drawRangeLineChart(labelsArray, 0.0F, diaMaxEstimate, yStepDia, diastolicArray, allRangeValues);
                    return;
                } else if (!hasDiastolic && hasSystolic) {
                    // Neither single-series branch changes the range text or the visibility of
                    // mExceptLineCharll and mMedicalRecordLayout, unlike the dual branch.
                    allRangeValues = new float[]{rangeStart, rangeStartMax};

                    String[] labelsArray = new String[dateLabels.size()];
                    dateLabels.toArray(labelsArray);
                    float[] systolicArray = new float[systolicValues.size()];
                    int idx = 0;
                    float sysMaxEstimate = rangeStartMax * 1.1f;
                    for (Float val : systolicValues) {
                        systolicArray[idx++] = (val != null) ? val.floatValue() : Float.NaN;
                        if (val > sysMaxEstimate) {
                            sysMaxEstimate = val.floatValue() * 1.1f;
                        }
                    }
                    // Here the step is derived from the lifted top, so a maximum of 139 gives
                    // 152.9 and a step of 38.
                    int yStepSys = (int) ((sysMaxEstimate - 0.0F) / gridSegments);

                    drawRangeLineChart(labelsArray, 0.0F, sysMaxEstimate, yStepSys, systolicArray, allRangeValues);
                }
            } else {
                // Not enough readings for a chart: show the values as items
                String combinedRange = "";
                // With fewer than two labels, the range text lists the diastolic range and then
                // the systolic range. Each line appears only when that entry was recorded, and the
                // text is empty when neither was.
                if (diastolicResult != null) {
                    combinedRange = (int)Float.valueOf(diastolicResult.getMinRange()).floatValue() + "~" + (int)Float.valueOf(diastolicResult.getMaxRange()).floatValue();
                }
                if (systolicResult != null) {
                    combinedRange = (combinedRange.length() > 0 ? combinedRange + "\n" : "")
                            + (int)Float.valueOf(systolicResult.getMinRange()).floatValue() + "~" + (int)Float.valueOf(systolicResult.getMaxRange()).floatValue();
                }
                tv_data_normal_range.setText(combinedRange);

                // resultText must be set before addAnalyzeItemView, which shows it on every
                // pressure row. The systolic reading and unit come first, then the diastolic ones
                // on a second line.
                resultText = systolicResult != null ? systolicResult.getResult() + systolicResult.getUnit() : "";
                if (diastolicResult != null) {
                    resultText = (resultText.length() > 0 ? resultText + "\n" : "") + diastolicResult.getResult() + diastolicResult.getUnit();
                }
                // Adds up to two rows, systolic before diastolic, and both show the same combined
                // resultText.
                if (systolicResult != null) {
                    addAnalyzeItemView(systolicResult);
                }
                if (diastolicResult != null) {
                    addAnalyzeItemView(diastolicResult);
                }
                hideChartViews();
                // This path makes both containers visible, while hideChartViews keeps the chart
                // itself hidden.
                mExceptLineCharll.setVisibility(View.VISIBLE);
                mMedicalRecordLayout.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            // Failures while building the chart are printed, and the screen is left as far as it
            // was built.
            e.printStackTrace();
        }
    }

    /**
     * Creates new paint objects on every call. linePaint draws the grid at 1.75dp, and the other
     * two are handed to setRangeBands by the draw methods.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.line_grid));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(Util.dp2px(1.75f));

        fillPaint = new Paint();
        fillPaint.setColor(-7978);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        accentPaint = new Paint();
        accentPaint.setColor(-3346180);
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accentPaint.setAntiAlias(true);
    }

    /**
     * Inflates one item row and appends it to mMedicalRecordLayout. Pressure rows show resultText
     * and a tag chosen by code, and only the systolic row shows the title block; other rows show
     * the entry's own value and unit. The range scale is built from getRanges split on commas,
     * with one label per part and an anchor placed through Util.computeAnchorX from the reading.
     */
    private void addAnalyzeItemView(ExceptionEntity.ExceptionResult result) {
        String minRange = result.getMinRange();
        String maxRange = result.getMaxRange();
        String itemResult = result.getResult();
        String resultUnit = result.getUnit();
        String itemResultValue = result.getResult();
        String range = result.getRanges();
        String itemCode = result.getItemCode();
        // Inflated without a parent, so its layout params are supplied at addView.
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.medicalrecord_data_analyze_item, null) ;
        LinearLayout title = (LinearLayout) view.findViewById(R.id.data_analyze_txt_title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.health_indication_image_topmargin), 0, (int) getResources().getDimension(R.dimen.health_indication_image_bottommargin));
        TextView riskItmeUnit = (TextView) view.findViewById(R.id.risk_item_unit);
        TextView riskItem = (TextView) view.findViewById(R.id.risk_item_value);
        TextView rangeflag = (TextView) view.findViewById(R.id.anchor_tag);
        TextView pressureTitle = (TextView) view.findViewById(R.id.pressure_title);

        if (itemCodeBpSystolic.equalsIgnoreCase(result.getItemCode()) || itemCodeBpDiastolic.equalsIgnoreCase(result.getItemCode())) {
            rangeflag.setVisibility(View.VISIBLE);
            if (itemCodeBpDiastolic.equalsIgnoreCase(result.getItemCode())) {
                rangeflag.setText(getString(R.string.medical_excep_expand));
                title.setVisibility(View.GONE);
            } else {
                rangeflag.setText(getString(R.string.medical_excep_shrink));
                title.setVisibility(View.VISIBLE);
            }
            riskItem.setText(resultText);
            riskItmeUnit.setVisibility(View.GONE);
            pressureTitle.setVisibility(View.VISIBLE);
        } else {
            riskItmeUnit.setText(resultUnit);
            riskItem.setText(itemResultValue);
            rangeflag.setVisibility(View.GONE);
            pressureTitle.setVisibility(View.GONE);
        }

        float substring_x = 0;
        RelativeLayout data_analyze_img = (RelativeLayout) view.findViewById(R.id.data_analyze_img);
        RelativeLayout text_numbers = (RelativeLayout) view.findViewById(R.id.text_numbers);
        try {

            data_analyze_img.setVisibility(View.VISIBLE);
            text_numbers.setVisibility(View.VISIBLE);
            ImageView data_range_bg = (ImageView) view.findViewById(R.id.data_range_bg);
            // Integer.valueOf throws for a non-numeric code, which lands in the catch and hides
            // the scale.
            int itemCodeInt = Integer.valueOf(itemCode).intValue();

            int index = -1;
            data_range_bg.setImageResource(Util.rangeBackgrounds.get(index).intValue());
            if (range != null) {
                String[] rangeArr = range.split(",");
                // The number of range labels selects a row of left offsets from Util.rangeOffsets.
                // An index of 0 or less falls back to the first row, and any other index n uses
                // row n - 1.
                int resId = (Util.rangeIndexByCount.get(rangeArr.length)).intValue();
                int[] rangeLength;
                if (resId <= 0)
                    rangeLength = Util.rangeOffsets[0];
                else
                    rangeLength = Util.rangeOffsets[resId - 1];
                for (int j = 0; j < rangeArr.length; j++) {
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView view1 = new TextView(this);
                    view1.setText(rangeArr[j]);
                    view1.setTextColor(getResources().getColor(R.color.health_house_text_color));
                    // Each label sits 1dp to the right of its offset and 3dp from the top, and
                    // Gravity value 17 centers its text.
                    layoutParam.setMargins(Util.dp2px(rangeLength[j] + 1), Util.dp2px(3.0F), 0, 0);
                    view1.setGravity(17);
                    text_numbers.addView(view1, layoutParam);
                }

                anchorView = (ImageView) view.findViewById(R.id.md_report_anchor);
                // The reading is parsed as a float, and a non-numeric result throws so that the
                // catch hides the whole scale.
                substring_x = Util.computeAnchorX(rangeArr, Float.valueOf(itemResult).floatValue(), rangeLength);
                RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The anchor is placed 10dp left of the computed x and anchorMarginDp above the
                // bottom.
                anchorParams.setMargins(Util.dp2px(substring_x - 10f), 0, 0, Util.dp2px(anchorMarginDp));
                anchorView.setLayoutParams(anchorParams);
            } else {
                data_analyze_img.setVisibility(View.GONE);
                text_numbers.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            data_analyze_img.setVisibility(View.GONE);
            text_numbers.setVisibility(View.GONE);
        }
        // Rows accumulate, because every call appends a new row rather than replacing one.
        mMedicalRecordLayout.addView(view, layoutParams);
    }

    /**
     * Draws the two pressure series as straight dotted lines on shared labels, with a different
     * marker for each, over range bands given by rangeBounds. The axis bounds are used as given,
     * without the scaling that drawRangeLineChart applies to small steps.
     */
    private void drawDualLineChart(String[] labels,
                                   int yStart, int yEnd, int yStep,
                                   float[] data1, float[] data2,
                                   float[] rangeBounds) {
        initPaints();

        AnnualLineChartViewEx.LineSet systolicLine = new AnnualLineChartViewEx.LineSet();
        systolicLine.addFloatValues(labels, data1);
        systolicLine.setDotsVisible(true)
                .setLineColor(getResources().getColor(R.color.dividing_line_main))
                .setStrokeWidth(Util.dp2px(1.5f))
                .setStartIndex(0)
                .setEndIndex(labels.length)
                .setCurved(false)
                .setMarker(getResources().getDrawable(R.drawable.medical_record_exception_shrink));
        bsItemsLinechart.addData(systolicLine);

        AnnualLineChartViewEx.LineSet diastolicLine = new AnnualLineChartViewEx.LineSet();
        diastolicLine.addFloatValues(labels, data2);
        diastolicLine.setDotsVisible(true)
                .setLineColor(getResources().getColor(R.color.dividing_line_main))
                .setStrokeWidth(Util.dp2px(1.5f))
                .setStartIndex(0)
                .setEndIndex(labels.length)
                .setCurved(false)
                .setMarker(getResources().getDrawable(R.drawable.medical_record_exception_expand));
        bsItemsLinechart.addData(diastolicLine);

        // initPaints has just recreated accentPaint, so its color is set here for this chart, and
        // drawRangeLineChart sets its own.
        accentPaint.setColor(-3346180);
        Paint[] rangePaints = new Paint[]{fillPaint, accentPaint};
        // Two paints are passed with the four bounds built in showBloodPressureChart.
        bsItemsLinechart.setRangeBands(rangePaints, rangeBounds);
        bsItemsLinechart.setDrawPoint(false);
        bsItemsLinechart.setChartPadding(Util.dp2px(chartPadding))
                .setGrid(AnnualChartViewEx.ChartDrawMode.FULL, linePaint)
                .setXAxisVisible(true)
                .setYAxisVisible(true)
                .setXLabels(ChartStyle.LabelPlacement.OUTSIDE)
                .setXLabelsVisible(true)
                .setYLabelsVisible(true)
                .setYLabels(ChartStyle.LabelPlacement.OUTSIDE)
                .setAxisBounds(yStart, yEnd, yStep)
                .setAnimated(true)
                .setLabelsFormat(new DecimalFormat("##''"))
                .show();
    }

    /**
     * Draws one series with a single range band paint.
     */
    private void drawRangeLineChart(String[] labels,
                                    float yStart, float yEnd, float yStep,
                                    float[] data, float[] rangeBounds) {
        initPaints();

        AnnualLineChartViewEx.LineSet valueLine = new AnnualLineChartViewEx.LineSet();

        // Steps under 10 switch to scaled mode, where data and rangeBounds are multiplied by
        // chartScale in place, so the caller's arrays change too. For example, 0 to 9.9 with a
        // step of 2.475 becomes 0 to 990 with a step of 248, which is the int of 247.5 plus one.
        if (yStep < 10) {
            bsItemsLinechart.setValueScale(chartScale);

            for (int i = 0; i < data.length; i++) {
                data[i] = (float) (data[i] * chartScale);
            }

            for (int k = 0; k < rangeBounds.length; k++) {
                rangeBounds[k] = (float) (rangeBounds[k] * chartScale);
            }

            bsItemsLinechart.setAxisBounds((int) (yStart * chartScale), (int) (yEnd * chartScale), (int) (yStep * chartScale) + 1);
        } else {
            // Steps of 10 or more are truncated to int unscaled, so a step of 22.25 is passed as
            // 22.
            bsItemsLinechart.setAxisBounds((int) yStart, (int) yEnd, (int) yStep);
        }

        valueLine.addFloatValues(labels, data);
        valueLine.setDotsVisible(true)
                .setLineColor(getResources().getColor(R.color.dividing_line_main))
                .setStrokeWidth(Util.dp2px(1.5f))
                .setStartIndex(0)
                .setEndIndex(labels.length)
                .setCurved(false)
                .setMarker(getResources().getDrawable(R.drawable.medical_record_exception_shrink));
        bsItemsLinechart.addData(valueLine);

        accentPaint.setColor(-1050921);
        Paint[] rangePaints = new Paint[]{accentPaint};
        bsItemsLinechart.setRangeBands(rangePaints, rangeBounds);
        bsItemsLinechart.setDrawPoint(false);
        bsItemsLinechart.setChartPadding(Util.dp2px(chartPadding))
                .setGrid(AnnualChartViewEx.ChartDrawMode.FULL, linePaint)
                .setXAxisVisible(true)
                .setYAxisVisible(true)
                .setXLabels(ChartStyle.LabelPlacement.OUTSIDE)
                .setXLabelsVisible(true)
                .setYLabelsVisible(true)
                .setYLabels(ChartStyle.LabelPlacement.OUTSIDE)
                .setAnimated(true)
                .setLabelsFormat(new DecimalFormat("##''"))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Clears every bound view field through the generated binder before the activity finishes
        // destroying.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
