/*
 * Shows one stored medical check report: a score ring, item and risk counts, a health target text,
 * a list of collapsible risk items with range bars, a date popup for switching reports and a
 * WebView of the report's HTML page. onCreateView, and onDataChanged after a date is picked, run
 * loadReportData and then initViews. loadReportData parses the current report's JSON into fields
 * that initViews turns into views. The nested listener classes reach back through a fragment
 * reference to read and change the same state: reportIds, expandedStates, datePopup and score.
 * loadReportData must run first, because addRiskItem reads expandedStates by index and the popup
 * is built there.
 */
package com.brarilin.ui.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.MedicalRecordItem;
import com.oblalix.jjk.entity.MedicalResultEntity;
import com.oblalix.jjk.entity.MedicalResultInterpre;
import com.oblalix.jjk.entity.MedicalResultItems;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.CallUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.net.ResponseParser;
import com.brarilin.middleware.widgets.ActionPopupWindow;
import com.brarilin.middleware.widgets.CircleProgressBar;

import java.util.ArrayList;

public class MedicalRecordDetailFragment extends BaseFragment
		implements View.OnClickListener, RecordCallback {
	// data
	private ExceptionRecordService reportCache;
	/**
	 * Parsed JSON of the current report; null means loadReportData must read it again, which is
	 * why resetReportState clears it before a reload.
	 */
	private MedicalResultEntity reportEntity;
	private ArrayList<MedicalRecordItem> reportList;
	/** we store the date list on display */
	private ArrayList<String> reportDates = new ArrayList<String>();
	/** we store the reportid list on display */
	ArrayList<Long> reportIds = new ArrayList<Long>();
	/** mark the risk item expand status */
	ArrayList<Boolean> expandedStates = new ArrayList<Boolean>();
	/**
	 * Every risk item layout added to itemsContainer, so initViews can remove them before building
	 * a fresh set on reload.
	 */
	private ArrayList<LinearLayout> riskItemViews = new ArrayList<LinearLayout>();
	// handler
	Handler uiHandler = new FragmentHandler(this);
	MedicalRecordHelper reportLoader;

	// ui
	private View rootView;

	private CircleProgressBar progressBar;
	private LinearLayout itemsContainer;
	private ImageButton choiceListButton;
	private TextView dateView;
	private RelativeLayout allMedicalLayout;
	private ImageButton callExpertButton;
	private RelativeLayout recordDateLayout;
	private TextView resultDefinitionView;
	private RelativeLayout allMedicalDetailLayout;
	private RelativeLayout hasReportContainer;
	private RelativeLayout hasReportLayout;
	private TextView healthStatusView;
	private ImageView noReportImage;
	private TextView healthTargetView;
	private RelativeLayout webViewContainer;
	private ActionPopupWindow datePopup = null;
	private WebView webView;
	private ImageView reportAnchorImage;

	/**
	 * Band edges for the health target text in initViews; for example, 95 to 99 is
	 * nearPerfectScoreBound + 1 up to below perfectScore.
	 */
	private final int levelFiveScore = 5;
	private final int midScore = 50;
	private final int lowScoreBound = 30;
	private final int mediumScoreBound = 60;
	private final int goodScoreBound = 79;
	private final int excellentScoreBound = 89;
	private final int nearPerfectScoreBound = 94;
	private final int perfectScore = 100;
	private final int decimalScale = 10;
	private final int itemMarginDp = 3;
	private final int spacingDp = 3;
	/**
	 * Popup height is capped at this many rows: 8 reports give 6 rows of height.
	 */
	private final int maxVisibleRows = 6;

	/** the selected index */
	private int selectedIndex = 0;

	private String reportDate;
	/** report score */
	int score;
	/** report item number */
	private int itemNumber;
	/** number of deviation */
	private int deductionItemNumber;
	/** whether a report is available for display */
	private boolean hasReport;
	/**
	 * Local path of report.html beside the report's JSON file; the WebView, the full-report page
	 * and the per-item URLs in getItemUrl are all built from it.
	 */
	private String h5Path;
	long unusedTimestamp;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated before the data load and view setup run, and it is returned even if
		// they throw.
		rootView = inflater.inflate(R.layout.medical_record_detail_fragment, container, false);
		try {
			// The helper reports back through the RecordCallback methods onDataChanged and
			// onNoData.
			reportLoader = new MedicalRecordHelper(JJKApplication.getInstance());
			reportLoader.setCallback(this);

			loadReportData();
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	private String toReportHtmlPath(String path) {
		// Swaps the report.json tail for report.html: "/a/b/report.json" gives "/a/b/report.html".
		// The path must contain "report.json", or indexOf returns -1 and substring throws.
		return path.substring(0, path.indexOf("report.json")) + "report.html";
	}

	private String getItemUrl(String itemName) {
		// Keeps everything before "report.html" and adds an items folder: h5Path
		// "/a/b/report.html" with "x.html" gives "/a/b/items/x.html".
		int lenth = h5Path.indexOf("report.html");
		return h5Path.substring(0, lenth) + "items/" + itemName;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// get the medical record entity from the globle data
		reportCache = ExceptionRecordService.getInstance();
	}

	private void resetReportState() {
		// Clears the cached entity so the next loadReportData parses the report now marked
		// current. All items start collapsed again, because loadReportData refills the expand
		// states with false.
		reportEntity = null;
		expandedStates.clear();
	}

	private void loadReportData() {
		// The counters reset first, so a report with no JSON entity shows 0 score, 0 items and 0
		// risks.
		score = 0;// if the report item number is ZERO , score show 0.
		itemNumber = 0;
		deductionItemNumber = 0;
		hasReport = false;
		reportCache = ExceptionRecordService.getInstance();
		if (reportCache == null) {
			reportCache = ExceptionRecordService.getInstance();
		}

		// The report list is read only once per fragment instance, for the user's id.
		if (null == reportList) {
			reportList = reportCache.getRecordList(UserEntity.getInstance().getIdTempNo());
		}

		if (null == reportEntity) {
			MedicalRecordItem medicalItem = reportCache
					.getRecordItem(UserEntity.getInstance().getCurrentReportId());
			// The current report id is looked up in the store. If it is found with a non-empty
			// JSON path, the file is parsed with Gson and h5Path is set.
			if (null != medicalItem) {
				String filepath = medicalItem.getJasonFilepath();

				// An empty path leaves hasReport false and reportEntity null.
				if (!filepath.equalsIgnoreCase("")) {
					String json = ResponseParser.read(getActivity(), filepath, null);
					reportEntity = new com.google.gson.Gson().fromJson(json, MedicalResultEntity.class);
					h5Path = toReportHtmlPath(filepath);
					AppLog.debug("MedicalRecordDetailFragment", "the h5 path is ++++++"+h5Path);
					this.hasReport = true;
				}
			} else {
				// With no current item, a report still counts as present when the list has
				// entries, but reportEntity stays null, so no score or risk items come from it.
				this.hasReport = reportList.size() != 0;
			}
		} else {
			this.hasReport = true;
		}

		if (this.hasReport) {
			// get init report date ,and report id list
			if (reportList != null && reportDates.size() == 0
					&& reportIds.size() == 0) {
				// Dates and ids are filled only on the first load, while both lists are empty. The
				// current report's date is chosen, or the first report's date when the current id
				// is absent.
				boolean suc = false;
				for (int i = 0; i < reportList.size(); i++) {
					reportIds.add(reportList.get(i).getReportId());
					reportDates.add(reportList.get(i).getCheckFormatTime());
					if (reportList.get(i).getReportId() == UserEntity.getInstance()
							.getCurrentReportId()) {
						reportDate = reportList.get(i).getCheckFormatTime();
						suc = true;
					}
				}

				if (!suc) {
					reportDate = reportList.get(0).getCheckFormatTime();
				}
			} else if (reportList != null) {
				// On later loads only the shown date is updated to match the current id.
				for (int i = 0; i < reportList.size(); i++) {
					if (reportList.get(i).getReportId() == UserEntity.getInstance()
							.getCurrentReportId()) {
						reportDate = reportList.get(i).getCheckFormatTime();
					}
				}
			}

			// there is an existing json report item,let's parse it
			// get the score ,item num, and error item num
			if (reportEntity != null) {
				// Score and the two counts come from the parsed entity; initViews uses
				// deductionItemNumber as the number of risk items to build.
				this.score = reportEntity.getScore();
				this.itemNumber = reportEntity.getItemNumber();
				this.deductionItemNumber = reportEntity.getDeductionItemNumber();
			}

			Drawable bgDrawable = getResources()
					.getDrawable(R.drawable.medicalrecord_pop_bg);
			// A new popup is built on each load, with the date list as its rows and a height of
			// row height times min(count, maxVisibleRows).
			datePopup = new ActionPopupWindow(getActivity());
			datePopup.setBackgroundDrawable(bgDrawable);
			datePopup.setItems(reportDates);
			int height = (int) getResources().getDimension(
					R.dimen.medical_record_item_height);

			int width = (int) getResources().getDimension(
					R.dimen.record_data_popwindow_width);

			datePopup.setWidth(width);
			datePopup
					.setHeight(height
							* (reportIds.size() > maxVisibleRows ? maxVisibleRows
									: reportIds.size()));
			datePopup.setOnItemClickListener(new PopupItemClickListener(this));
			// One collapsed state per deduction item. resetReportState clears the list beforehand,
			// so its size matches the count of the report just loaded.
			for (int i = 0; i < this.deductionItemNumber; i++) {
				expandedStates.add(false);
			}
		}
	}

	private void initViews() {
		itemsContainer = (LinearLayout) rootView
				.findViewById(R.id.linear_allitems);
		if (null != reportEntity) {
			// The score is read again from the entity, so the ring animation started below fills
			// to the loaded report's value.
			score = reportEntity.getScore();
		}
		TextView itemsNumber = (TextView) rootView.findViewById(R.id.items_number);
		TextView riskNumber = (TextView) rootView.findViewById(R.id.risk_number);
		itemsNumber.setText(String.valueOf(itemNumber));
		riskNumber.setText(String.valueOf(deductionItemNumber));
		progressBar = (CircleProgressBar) rootView
				.findViewById(R.id.circleprogess);
		animateProgress(progressBar);

		callExpertButton = (ImageButton) rootView.findViewById(R.id.call_expert);
		recordDateLayout = (RelativeLayout) rootView.findViewById(R.id.record_date);
		allMedicalLayout = (RelativeLayout) rootView
				.findViewById(R.id.ll_all_medical);
		allMedicalLayout.setOnClickListener(this);

		allMedicalDetailLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_all_medical_detail);
		allMedicalDetailLayout.setOnClickListener(this);

		choiceListButton = (ImageButton) rootView
				.findViewById(R.id.choicelist);
		dateView = (TextView) rootView.findViewById(R.id.date);
		hasReportContainer = (RelativeLayout) rootView
				.findViewById(R.id.md_has_report);
		choiceListButton.setOnClickListener(this);
		dateView.setOnClickListener(this);
		callExpertButton.setOnClickListener(this);

		TextView checkCompleteTextView = (TextView) rootView.findViewById(R.id.check_complete_txt);

		healthStatusView = (TextView) rootView
				.findViewById(R.id.md_health_status);

		noReportImage = (ImageView) rootView
				.findViewById(R.id.md_no_report);

		hasReportLayout = (RelativeLayout) rootView
				.findViewById(R.id.md_has_report);
		healthTargetView = (TextView) rootView
				.findViewById(R.id.health_target);
		this.noReportImage.setOnClickListener(this);
		webViewContainer = (RelativeLayout) rootView
				.findViewById(R.id.webview_container);
		// Each call replaces the WebView and loads h5Path, so a report switch also reloads the
		// HTML page.
		attachWebView(webViewContainer);

		if (hasReport) {
			AppLog.debug("MedicalRecordDetailFragment","++++++++we have report+++++++++++++");
			hasReportLayout.setVisibility(View.VISIBLE);
			noReportImage.setVisibility(View.GONE);
			hasReportContainer.setVisibility(View.VISIBLE);
			choiceListButton.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			dateView.setText(reportDate);
			try {
				// Risk items added by an earlier initViews are removed first, so a reload does not
				// stack two sets of items.
				for (int i = 0; i < riskItemViews.size(); i++) {
					itemsContainer.removeView(riskItemViews.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A perfect 100 shows the health status text and level 1, and builds no risk items.
			// Every other score hides the status, shows the call button and adds
			// deductionItemNumber items.
			if (score == perfectScore) {
				healthStatusView.setVisibility(View.VISIBLE);

				healthTargetView.setText(getString(R.string.record_statistic_target_level1));
			} else {
				// Example: score 85 fails the 95 to 99 and 90 to 94 checks and falls in 80 to 89,
				// so level 3 is shown. Each band is bounded by the constants above.
				if (score >= nearPerfectScoreBound + 1
						&& score < perfectScore) {// 95-99
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level1));
				} else if (score >= goodScoreBound + 11
						&& score <= nearPerfectScoreBound) {// 90-94
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level2));
				} else if (score >= goodScoreBound + 1
						&& score <= goodScoreBound + 10) {// 80-89
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level3));
				} else if (score >= mediumScoreBound + 1
						&& score <= goodScoreBound) {// 61~79
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level4));
				} else if (score >= lowScoreBound + 1
						&& score <= mediumScoreBound) {// 31~60
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level5));
				} else if (score <= lowScoreBound) {// 0~30
					healthTargetView
							.setText(getString(R.string.record_statistic_target_level6));
				}
				healthStatusView.setVisibility(View.GONE);
				this.callExpertButton.setVisibility(View.VISIBLE);
				for (int i = 0; i < deductionItemNumber; i++) {
					addRiskItem(i);
				}
			}
		} else {
			// With no report, the date and picker controls are hidden and the no-report image,
			// whose tap opens the call page, is shown in their place.
			this.callExpertButton.setVisibility(View.INVISIBLE);
			this.choiceListButton.setVisibility(View.GONE);
			hasReportLayout.setVisibility(View.GONE);
			hasReportContainer.setVisibility(View.INVISIBLE);
			this.noReportImage.setVisibility(View.VISIBLE);
			this.dateView.setVisibility(View.INVISIBLE);
			healthTargetView.setText(getResources()
					.getString(R.string.record_health_no_report_title));
		}
		AppLog.debug("MedicalRecordDetailFragment","++++++++we don't  have report+++++++++++++");

	}

	private void showDatePopup() {
		// The showAsDropDown overload that takes a gravity exists only from API 19 (KitKat), so
		// older devices use the plain anchor form.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			datePopup.showAsDropDown(choiceListButton);
		} else {
			datePopup.showAsDropDown(choiceListButton, 0, 0,
					Gravity.TOP | Gravity.RIGHT);
		}
	}

	private void animateProgress(CircleProgressBar progressBar) {
		// Progress is stepped on a new background thread; see ProgressRunnable.
		new Thread(new ProgressRunnable(this, progressBar)).start();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Not display Popupwindow
			case R.id.md_no_report:
			case R.id.call_expert:
				Intent intent = new Intent();
				intent.setClass(getActivity(), MedicalRecordCallActivity.class);
				startActivity(intent);
				break;

			// need to pop choice list
			case R.id.choicelist:
			case R.id.date:
				// The picker opens only when there is more than one report; with exactly one, a
				// toast tells the user there are no more.
				if (hasReport) {
					if (reportList.size() > 1) {
						showDatePopup();
					} else {
						ToastUtil.showToast(getActivity(), getActivity().getString(R.string.medical_record_no_more_report));
					}
				}
				break;
			case R.id.rl_all_medical_detail:
				// The full-report page opens only once an HTML path was derived, and it receives
				// h5Path as a primary URL type.
				if (h5Path != null) {
					BackKeyHandler fragment = new BackKeyHandler();
					Bundle args = new Bundle();
					args.putString(MedicalRecordActivity.EXTRA_URL, h5Path);
					args.putInt(MedicalRecordActivity.EXTRA_URL_TYPE, MedicalRecordActivity.TYPE_PRIMARY);
					fragment.setArguments(args);
					openDetailPage(fragment);
				}
				break;
		}
	}

	/**
	 * we need to add the some views when we need add new risk item
	 */
	private void addRiskItem(int index) {
		// Builds one risk row from deduction item index: a title, a range bar with value, unit and
		// boundary labels, then the expert text. The index must be below both the deduction item
		// count and the size of expandedStates.
		LinearLayout indicationItemLayout = (LinearLayout) getActivity()
				.getLayoutInflater().inflate(
						R.layout.medicalrecord_item_container, null);

		MedicalResultItems medicalResultItems = reportEntity
				.getDeductionItems().get(index);
		MedicalResultInterpre interpretation = medicalResultItems
				.getInterpretation();
		// The title text is the item name with its level appended.
		LinearLayout riskTitlelayout = createRiskTitle(
				interpretation.getItemName()+interpretation.getLevel(), index);

		indicationItemLayout.addView(riskTitlelayout);

		RelativeLayout dataAnalyzeLayout = (RelativeLayout) getActivity()
				.getLayoutInflater().inflate(
						R.layout.medicalrecord_data_analyze_item, null);
		LinearLayout.LayoutParams lpDataAnalyze = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int topSize = (int) getResources().getDimension(
				R.dimen.health_indication_image_topmargin);
		lpDataAnalyze.setMargins(
				0,
				topSize,
				0,
				(int) getResources().getDimension(
						R.dimen.health_indication_image_bottommargin));

		String riskItemValue = String
				.valueOf(reportEntity.getDeductionItems().get(index).getItemValue());

		TextView itemValueText = (TextView) dataAnalyzeLayout
				.findViewById(R.id.risk_item_value);
		TextView itemUnitText = (TextView) dataAnalyzeLayout
				.findViewById(R.id.risk_item_unit);
		String unit = interpretation.getUnit();
		itemUnitText.setText(unit);
		itemValueText.setText(riskItemValue);

        RelativeLayout dataimgContainer = (RelativeLayout) dataAnalyzeLayout.findViewById(R.id.data_analyze_img);
        RelativeLayout layout = (RelativeLayout) dataAnalyzeLayout
                .findViewById(R.id.text_numbers);
		try {
			dataimgContainer.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

			ImageView barImageView = (ImageView) dataAnalyzeLayout.findViewById(R.id.data_range_bg);

			// The colour id comes from the store by item code. Any failure from here on, such as a
			// non-numeric code or value, hides the bar and labels but still adds the rest of the
			// item.
			int itemCode = Integer.valueOf( interpretation.getItemCode() );
			int colorid = reportCache.getColorId(String.valueOf(itemCode));
			barImageView.setImageResource(ToastUtil.rangeBackgrounds.get(colorid));

			String str=medicalResultItems.getRanges();
			AppLog.debug("MedicalRecordDetailFragment", "+++++++++++++item code is ++++++++++"+itemCode);

			if (str != null) {
				String patterns[] = str.split(",");

                // A colour id of zero or less is replaced by a default chosen by how many range
                // boundaries there are; three boundaries look up defaultColorIds at 3.
                if (colorid <= 0) { // colorid not found yet
                    AppLog.debug("MedicalRecordDetailFragment", "+++++++++++++colorid is wrong++++++++++" + itemCode);
                    colorid = ToastUtil.defaultColorIds.get(patterns.length);
                }

				// The offset row for colour id n is rangeOffsets[n - 1], with row 0 when the id
				// stays at zero or less. Entry i places the label of boundary i.
				int[] row = colorid <= 0 ? ToastUtil.rangeOffsets[0]
						: ToastUtil.rangeOffsets[colorid - 1];

				for (int i = 0; i < patterns.length; i++) {
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					TextView te = new TextView(getActivity());
					te.setText(patterns[i]);
					te.setTextColor(getResources().getColor(R.color.health_house_text_color));
					// Each boundary label is placed 10 dp to the right of its row offset and
					// spacingDp from the top.
					rlp.setMargins(ToastUtil.dip2px( row[i]+10), ToastUtil.dip2px(spacingDp),0,0);
					te.setGravity(Gravity.CENTER);
					layout.addView(te, rlp);
				}

				// The anchor offset is computed from the numeric item value against the same
				// boundaries and row, as described in getAnchorOffset.
				float anchorOffset = getAnchorOffset(
						patterns,
						Float.valueOf(riskItemValue),
								row);

			this.reportAnchorImage = (ImageView) dataAnalyzeLayout
					.findViewById(R.id.md_report_anchor);
			RelativeLayout.LayoutParams lpAnchor = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lpAnchor.setMargins(ToastUtil.dip2px(anchorOffset), 0, 0, ToastUtil.dip2px(spacingDp));
			reportAnchorImage.setLayoutParams(lpAnchor);
			} else {
				dataimgContainer.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataimgContainer.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}

		indicationItemLayout.addView(dataAnalyzeLayout, lpDataAnalyze);
        // add expert analysis
        String solution = interpretation.getSolution();
        LinearLayout expertAnalysisLayout = createExpertAnalysis(solution,medicalResultItems.getStaticUrl());
        indicationItemLayout.addView(expertAnalysisLayout, lpDataAnalyze);
      ImageButton imgButton = (ImageButton) riskTitlelayout.findViewById(R.id.collapse);

      // The saved state decides whether the row opens expanded, with the arrow and both detail
      // layouts set to match.
      if (expandedStates.get(index).booleanValue())
      {
        imgButton.setImageResource(R.drawable.common_expand_up);
        dataAnalyzeLayout.setVisibility(View.VISIBLE);
        expertAnalysisLayout.setVisibility(View.VISIBLE);
      }
      else {
        imgButton.setImageResource(R.drawable.common_expand);
        dataAnalyzeLayout.setVisibility(View.GONE);
        expertAnalysisLayout.setVisibility(View.GONE);
      }
      // The whole item and its arrow button share one listener, so a tap on either toggles the
      // same state.
      RiskItemClickListener riskItemClickListener = new RiskItemClickListener(this,
              index,imgButton,dataAnalyzeLayout, expertAnalysisLayout);
      	indicationItemLayout.setOnClickListener(riskItemClickListener);
      	imgButton.setOnClickListener(riskItemClickListener);

        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int topSize1 = (int) getResources().getDimension(
				R.dimen.health_indication_image_topmargin);
		lpItem.setMargins(0, topSize1, 0, 0);
		// The item is recorded before it is added, so the next initViews can remove it.
		this.riskItemViews.add(indicationItemLayout);
		itemsContainer.addView(indicationItemLayout, lpItem);
	}

	/**
	 * maps the item value onto the range bar by interpolating between the
	 * neighbouring range boundaries, capped at 290
	 */
	private float getAnchorOffset(String[] ranges, float value, int[] offsets) {
		// The loop stops at the first boundary greater than the value, or at ranges.length when
		// none is.
		int index;
		for (index = 0; index < ranges.length && !(Float.valueOf(ranges[index]) > value); index++) {
		}
		float offset;
		// Example: ranges 10,20,30, offsets 0,50,100 and value 25 give index 2 and upper 2. Step
		// is 50/(30-20)*(25-20) = 25, so the offset is 50 + 25 = 75. A value of 35 runs past the
		// end (index 3, upper 2) and gives 100 + 25 = 125.
		if (index > 0) {
			int upper;
			if (index == ranges.length && index - 1 >= 0) {
				upper = index - 1;
			} else {
				upper = index;
			}
			float span = offsets[upper] - offsets[upper - 1];
			float upperValue = Float.valueOf(ranges[upper]);
			float step = span / (upperValue - Float.valueOf(ranges[upper - 1]))
					* (value - Float.valueOf(ranges[index - 1]));
			offset = offsets[index - 1] + step;
		} else {
			// Below the first boundary, 100 / (length + 1) is integer division. For 3 ranges, 10
			// as the first boundary and value 5 this gives 25 / 10 * (5 - 10) + offsets[0] = -12.5
			// + offsets[0].
			offset = 100 / (ranges.length + 1) / Float.valueOf(ranges[0])
					* (value - Float.valueOf(ranges[0])) + offsets[0];
		}
		return offset > 290.0F ? 290.0F : offset;
	}

	private LinearLayout createRiskTitle(String itemName, int index) {
		LinearLayout riskTitleLayout = (LinearLayout) getActivity()
				.getLayoutInflater().inflate(
						R.layout.medicalrecord_risk_title_item, null);
		TextView itemIndex = (TextView) riskTitleLayout
				.findViewById(R.id.item_index);
		if (null != itemIndex) {
			// The index is shown 1-based after the localized item label, so item 0 reads as label
			// plus "1".
			itemIndex.setText(getResources().getString(R.string.record_health_item) + String.valueOf(index + 1) + " ");
		}

		TextView itemDescription = (TextView) riskTitleLayout
				.findViewById(R.id.item_description);
		itemDescription.setText(itemName);
		return riskTitleLayout;
	}

	private LinearLayout createExpertAnalysis(String fromHtml, String url) {
		LinearLayout expertAnalysisLayout = (LinearLayout) getActivity()
				.getLayoutInflater().inflate(
						R.layout.medicalrecord_expert_analyze_item, null);
		// only the first lines of the solution are shown
		int end = 6;
		// The item's static URL is stored as this text view's tag; SubReportSpan reads it back
		// from the tapped view to build the item page URL.
		resultDefinitionView = (TextView) expertAnalysisLayout.findViewById(R.id.tv_result_definition);
		String htmlText = null;
		resultDefinitionView.setTag(url);

		// The HTML is flattened to plain text. When it has 6 or more lines only the first 6 are
		// kept, each followed by a newline; otherwise the whole text is used with one trailing
		// newline.
		Spanned spaned = Html.fromHtml(fromHtml);
		String htmlString = spaned.toString();
		String[] split = htmlString.split("\n");
		StringBuilder content = new StringBuilder();
		if (split.length >= end) {
			for (int i = 0; i < end; i++) {
				content.append(split[i]);
				content.append("\n");
			}
		} else {
			content.append(spaned.toString());
			content.append("\n");
		}
		htmlText = content.toString();


		resultDefinitionView.setText(htmlText);
		SpannableString spanTxt = new SpannableString(
				getString(R.string.medial_record_more_content));
		// The whole "more" label is one clickable span, drawn a tenth larger.
		spanTxt.setSpan(new SubReportSpan(spanTxt), 0, spanTxt.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spanTxt.setSpan(new RelativeSizeSpan(1.1f), 0, spanTxt.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		resultDefinitionView.append(spanTxt);
		// Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
		resultDefinitionView.setMovementMethod(LinkMovementMethod.getInstance());
		return expertAnalysisLayout;
	}

	private class SubReportSpan extends ClickableSpan {
		SpannableString text;

		public SubReportSpan(SpannableString text) {
			super();
			this.text = text;
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			// The span uses the link colour with no underline.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
		@Override
		public void onClick(View v) {
			// The view here is the tapped TextView, whose tag holds the static URL set in
			// createExpertAnalysis. That URL becomes the item path under h5Path.
			String tag = (String) v.getTag();
			String itemUrl = getItemUrl(tag);
			AppLog.debug("MedicalRecordDetailFragment","the sub url is +++++"+itemUrl);
			if (itemUrl != null) {
				BackKeyHandler fragment = new BackKeyHandler();
				Bundle args = new Bundle();
				args.putString(MedicalRecordActivity.EXTRA_URL, itemUrl);
				args.putInt(MedicalRecordActivity.EXTRA_URL_TYPE, MedicalRecordActivity.TYPE_SECONDARY);
				fragment.setArguments(args);
				openDetailPage(fragment);
			}
		}

	}

	@Override
	public void onDataChanged(Object obj1, Object obj2) {
		try {
			// The entity is reset first, because loadReportData re-parses only when reportEntity
			// is null; without it the old report would stay on screen after a new id is chosen.
			this.resetReportState();
			this.loadReportData();
			this.initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoData() {

	}

	@Override
	public void onDestroyView() {
		// The WebView is taken out of its container and destroyed before the base view teardown,
		// and the field is cleared so a later attachWebView starts fresh.
		if (webView != null) {
			if (webViewContainer != null) {
				webViewContainer.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
		super.onDestroyView();
	}

	private void attachWebView(RelativeLayout relativeLayout) {
		// A previous WebView from an earlier initViews is removed and destroyed before a new one
		// is made, so only one stays in the container.
		if (webView != null) {
			relativeLayout.removeView(webView);
			webView.destroy();
		}
		webView = new WebView(getActivity());
		RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayout.addView(webView, rLayoutParams);

		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能

		webView.getSettings().setJavaScriptEnabled(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new ReportWebViewClient(this));
		webView.setWebChromeClient(new ReportWebChromeClient(this));

		String fileUrl = "file://" + h5Path;
		webView.loadUrl(fileUrl);
	}

	final void openUrl(String url) {
		if (getActivity() != null) {
			try {
				// Any exception from the dialing helper is dropped, and nothing is called once the
				// fragment is detached.
				CallUtil.call(getActivity(), url);
			} catch (Exception e) {
			}
		}
	}

	/** The page's main-thread handler. */
	static final class FragmentHandler extends Handler {
		FragmentHandler(MedicalRecordDetailFragment fragment) {
			// Bound to the main looper, so messages posted to it run on the UI thread whichever
			// thread creates it.
			super(android.os.Looper.getMainLooper());
		}
	}

	/** Fills the score circle up to the report's score, one point at a time. */
	static final class ProgressRunnable implements Runnable {
		private final MedicalRecordDetailFragment fragment;
		private final CircleProgressBar progressBar;

		ProgressRunnable(MedicalRecordDetailFragment fragment, CircleProgressBar progressBar) {
			this.fragment = fragment;
			this.progressBar = progressBar;
		}

		@Override
		public void run() {
			// Sets progress 0 through score with 10 ms between steps: a score of 80 takes 81
			// steps, about 810 ms. An interrupt ends the loop early.
			for (int i = 0; i <= fragment.score; i++) {
				progressBar.setProgress(i);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** A date picked in the popup makes that report the current one and shows it. */
	static final class PopupItemClickListener implements ActionPopupWindow.OnItemClickListener {
		private final MedicalRecordDetailFragment fragment;

		PopupItemClickListener(MedicalRecordDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(int position) {
			// The popup closes on every pick; only positions inside reportIds change the current
			// report and reload the page.
			fragment.datePopup.dismiss();
			if (position < fragment.reportIds.size()) {
				UserEntity.getInstance().setCurrentReportId(fragment.reportIds.get(position));
				fragment.onDataChanged(null, null);
			}
		}
	}

	/** A tap on a risk item opens or closes its analysis. */
	static final class RiskItemClickListener implements View.OnClickListener {
		private final MedicalRecordDetailFragment fragment;
		private final int index;
		private final ImageButton button;
		private final View dataLayout;
		private final View expertLayout;

		RiskItemClickListener(MedicalRecordDetailFragment fragment, int index, ImageButton button,
				View dataLayout, View expertLayout) {
			this.fragment = fragment;
			this.index = index;
			this.button = button;
			this.dataLayout = dataLayout;
			this.expertLayout = expertLayout;
		}

		@Override
		public void onClick(View v) {
			// The stored state is flipped and the arrow image and both detail layouts are set to
			// match, so a row keeps its state until the next reload.
			boolean expanded = !fragment.expandedStates.get(index);
			fragment.expandedStates.set(index, expanded);
			button.setImageResource(expanded ? R.drawable.common_expand_up : R.drawable.common_expand);
			dataLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
			expertLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
		}
	}

	/** Phone links of the report page dial the number; other links open in the page. */
	static final class ReportWebViewClient extends android.webkit.WebViewClient {
		private final MedicalRecordDetailFragment fragment;

		ReportWebViewClient(MedicalRecordDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// "tel:12345" is cut to "12345" and dialed through openUrl. Returning true stops the
			// WebView loading it; returning false for other URLs lets the WebView load them
			// itself.
			if (url != null && url.startsWith("tel:")) {
				fragment.openUrl(url.substring("tel:".length()));
				return true;
			}
			return false;
		}
	}

	static final class ReportWebChromeClient extends android.webkit.WebChromeClient {
		ReportWebChromeClient(MedicalRecordDetailFragment fragment) {
		}
	}
}
