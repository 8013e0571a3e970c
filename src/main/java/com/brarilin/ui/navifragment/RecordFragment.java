/*
 * Shows a records screen in three sections: whole reports, detection check cards and abnormal
 * exception items. Each section lists at most two entries, plus an empty placeholder and a "more"
 * icon. Reports are fetched through ApiClient in onCreateView, sorted, cached in
 * ExceptionRecordService and drawn by refreshWholeRecords, and a posted ReportEvent re-reads
 * either that cache or the stored exceptions. Check cards are copied from
 * MainActivity.messageCounts on every onResume. All taps go through one onClick switch that opens
 * the matching activity, several of them only after checkLogin passes.
 */
package com.brarilin.ui.navifragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.AllMemberReportList;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.ExceptionEntity.ExceptionResult;
import com.brarilin.entity.MedicalRecordItem;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.ui.BaseFragment;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.brarilin.ui.medicalrecord.AbnormalMedicalRecordActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordActivity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordExceptionActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordHelper;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.RecordCallback;
import com.oblalix.jjk.event.ReportEvent;
import com.brarilin.ui.medicalrecord.WholeMedicalRecordActivity;
import com.brarilin.ui.photo.PhotoActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The fragment is the click listener for every row and icon it wires up. It is also
 * MedicalRecordHelper's RecordCallback, so the helper reports back through enterDetailCheckup and
 * onRefreshAllList.
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener, RecordCallback {
	/**
	 * getClass() is used here, so a subclass logs under its own simple name.
	 */
	protected String tag = this.getClass().getSimpleName();
	private SharedPreferences prefs;
	ImageView importReportIv;
    /**
     * Created again in each onCreateView with the application context and this fragment as
     * callback; it is used only to open a tapped report.
     */
    private MedicalRecordHelper reportPresenter = null;
    
    private View rootView;
    
    private MainActivity activity;
    /**
     * Filtered copy of MainActivity's check cards. The first and second detection rows map to
     * indexes 0 and 1 of this list in onClick.
     */
    private List<CheckCardEntity> checkCards = new ArrayList<CheckCardEntity>();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
     Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.medical_record_fragment, container, false);
        // Binding must come before initViews, which sets listeners on bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this, rootView);
        prefs = getActivity().getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);
        activity = (MainActivity) getActivity();
        // Must be set before initViews, whose refreshAbnormalRecords queries stored exceptions
        // through recordService.
        recordService = ExceptionRecordService.getInstance();
        
        reportPresenter = new MedicalRecordHelper(JJKApplication.getAppContext());
        reportPresenter.setRecordCallback(this);
       
        // initViews draws the abnormal rows from local storage at once. loadReportList then
        // requests reports and redraws the report section only when the reply arrives.
        initViews();        
        
        loadReportList();
        
        return rootView;
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
		// Paired with register in onAttach so no ReportEvent reaches a detached fragment. EventBus
		// rejects registering the same subscriber twice, so the two calls must stay balanced.
		EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
		// Registering this early means an event can arrive before onCreateView has built the
		// views, which is why onEventMainThread checks getView() first.
		EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, so the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

	@Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

	/**
	 * Set in onCreateView. It supplies the cached report list and the stored exception results.
	 */
	ExceptionRecordService recordService;
	/**
	 * Rows shown in the whole-record section. After a server load they are in MedicalRecordItem's
	 * natural order, and onClick maps the first and second rows to indexes 0 and 1.
	 */
	ArrayList<MedicalRecordItem> reports = new ArrayList<MedicalRecordItem>();
	private void initViews() {
		importReportIv = (ImageView) rootView.findViewById(R.id.import_report_iv);
		importReportIv.setOnClickListener(this);
		ImageView paiReportIv = (ImageView) rootView.findViewById(R.id.pai_report_iv);
		paiReportIv.setOnClickListener(this);
		moreWholeRecordIv.setOnClickListener(this);
		moreDetectionRecordIv.setOnClickListener(this);
		mMoreAbnormalIv.setOnClickListener(this);
		firstDeReportRl.setOnClickListener(this);
		secondDeReportRl.setOnClickListener(this);
		
		// Abnormal rows are filled here from storage. Detection rows wait for onResume, and report
		// rows wait for the server reply or a "report" event.
		refreshAbnormalRecords();
		
		computeScrollHeight();
	}
	
	/**
	 * Screen height in pixels less the status bar and 50 dp, set in computeScrollHeight.
	 */
	int scrollHeight;
	int lastScrollY;
	int lastReportCount;
	/**
	 * Window y positions of the import icon and of the scroll container, rewritten on each layout
	 * pass by the listeners below.
	 */
	int importReportY;
	int recordScrollY;
	/**
	 * For example, a 1920 px screen with a 72 px status bar, where dpToPx(50) returns 150, gives
	 * scrollHeight = 1920 - 72 - 150 = 1698.
	 */
	private void computeScrollHeight() {
		//get top height
        Rect rect= new Rect();
        Window window= getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible display frame starts below the status bar, so its top is taken as the status
        // bar height.
        int statusBarHeight= rect.top;
        int screenHeight = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        scrollHeight = screenHeight-statusBarHeight-ToastUtil.dpToPx(50.0F);

        // The listener stays registered, so importReportY follows the latest layout pass and is
        // not fixed by the first one.
        importReportIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
            public void onGlobalLayout() { 	
                int[] location = new int[2];
                importReportIv.getLocationInWindow(location);
                importReportY = location[1];
                AppLog.debug(tag, "kbg, importYReportIv height:" + importReportIv.getHeight() 
                + ", y:" + ToastUtil.pxToDp(location[1]));
            } 
        });
        
        recordScrollLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
            public void onGlobalLayout() { 	
                int[] location = new int[2];
                recordScrollLl.getLocationInWindow(location);
                recordScrollY = location[1];
                AppLog.debug(tag, "kbg, recordScrollLl height:" + recordScrollLl.getHeight() 
                + ", y:" + ToastUtil.pxToDp(location[1]));
                
            } 
        });
        
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so check cards changed in MainActivity.checkCardList while away are
		// shown on return.
		refreshDetectionRecords();
	}
	
    /**
     * EventBus calls this on the main thread for each posted ReportEvent. The getView() check
     * skips events that arrive while there is no view, either before onCreateView or after
     * onDestroyView, when the bound fields are null.
     */
    public void onEventMainThread(ReportEvent reportEvent ) {
		if (getView() == null) {
			return;
		}
		// A type matching neither case is ignored.
		switch (reportEvent.type) {
		case "report":
			// Re-reads the list cached by loadReportList rather than going to the network.
			reports = recordService.getReportItems();
			refreshWholeRecords();
			break;
		case "exception":
			refreshAbnormalRecords();
			break;
		}
    }

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.import_report_iv:
				AppLog.info(tag, "kbg, import report");
                if (!checkLogin()) {
                    return;
                }
				startActivity(new Intent(getActivity(), MedicalRecordImportActivity.class));
				break;
			case R.id.pai_report_iv:
				startActivity(new Intent(getActivity(), PhotoActivity.class));
				break;
			case R.id.abnormal_more_iv:
				AppLog.info(tag, "kbg, click more abnormal");
                if (!checkLogin()) {
                    return;
                }
				startActivity(new Intent(getActivity(), AbnormalMedicalRecordActivity.class));
				break;
			case R.id.abnormal_first_rl:
				AppLog.info(tag, "kbg, click first abnormal");
                if (!checkLogin()) {
                    return;
                }
				startActivity(MedicalRecordExceptionActivity.newIntent(getActivity(), abnormalResults.get(0).getItemCode()));
				break;
			case R.id.abnormal_second_rl:
				AppLog.info(tag, "kbg, click second abnormal");
                if (!checkLogin()) {
                    return;
                }
				startActivity(MedicalRecordExceptionActivity.newIntent(getActivity(), abnormalResults.get(1).getItemCode()));
				break;
            case R.id.more_report_iv:
                if (!checkLogin()) {
                    return;
                }
                Intent intentReport = new Intent(getActivity(), WholeMedicalRecordActivity.class);
                // The extra selects the tab of the full record screen: 1 for reports here, and 2
                // for detection records below.
                intentReport.putExtra("wholemedical_tab_x", 1);
                startActivity(intentReport);
                break;
            case R.id.whole_record_first_rl:
				AppLog.info(tag, "kbg, click first report");
                // The loading dialog goes up before openReport starts. The report rows skip
                // checkLogin, unlike the "more" icons.
                ToastUtil.showLoading(getActivity(), getString(R.string.jjk_dialogue_loading_str));
                long reportId = reports.get(0).getReportId();
                reportPresenter.openReport(reportId, false);
				break;
			case R.id.whole_record_second_rl:
				AppLog.info(tag, "kbg, click second report");
                ToastUtil.showLoading(getActivity(), getString(R.string.jjk_dialogue_loading_str));
                reportId = reports.get(1).getReportId();
                reportPresenter.openReport(reportId, false);
				break;
            case R.id.more_detection_report_iv:
                if (!checkLogin()) {
                    return;
                }
                Intent intentDetection = new Intent(getActivity(), WholeMedicalRecordActivity.class);
                intentDetection.putExtra("wholemedical_tab_x", 2);
                startActivity(intentDetection);
                break;
            case R.id.detection_record_first_rl:
            	// Opens the card's url in a web view titled with the card's name.
            	CheckCardEntity cardEntity = checkCards.get(0);
            	String url = cardEntity.getUrl();
            	String name = cardEntity.getName();
            	Intent intent = CommonWebviewActivity.newIntent(getActivity(), url, name);
            	getActivity().startActivity(intent);
            	break;
            case R.id.detection_record_second_rl:
            	cardEntity = checkCards.get(1);
            	url = cardEntity.getUrl();
            	name = cardEntity.getName();
            	intent = CommonWebviewActivity.newIntent(getActivity(), url, name);
            	getActivity().startActivity(intent);
            	break;
            }
	}

	/**
	 * get all member's reports
	 */
	public synchronized void loadReportList() {
	    AppLog.debug(tag, "kbg, getAllMemberReportList, token:" + UserEntity.getInstance().getmToken());
	    try {
	        ApiClient.getInstance().getAllMemberReports(getActivity(), UserEntity.getInstance().getmToken(), new Response.Listener<JSONObject>() {
	        	
	        	@Override
	            public void onResponse(JSONObject response) {
	                // Any response whose jjk_resultCode is not "0" is dropped silently, and reports keeps
	                // its previous contents.
	                if (!"0".equals(response.optString("jjk_resultCode"))) {
	                    return;
	                }
	            	AppLog.debug(tag, "kbg, getAllMemberReportList, resp:" + response.toString());
	                try {
	                    // fastjson maps the whole reply onto AllMemberReportList. A parse failure
	                    // lands in the catch below.
	                    AllMemberReportList list = JSON.parseObject(response.toString(), AllMemberReportList.class);
	                    reports = list.getResults();
                        // The one sorted list is stored both in the cache and on screen, so a
                        // later "report" event shows the same first two entries.
                        Collections.sort(reports);
                        recordService.clearAndAddReports(reports);
                        // The reply can come back after the view is gone. The cache is still
                        // updated, but the redraw is skipped so the null bound fields are not
                        // touched.
                        if (getView() != null) {
                            refreshWholeRecords();
                        }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        }, null);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	}
	
	@Bind(R.id.whole_record_empty) RelativeLayout wholeRecordEmpty;
    @Bind(R.id.more_report_iv) ImageView moreWholeRecordIv;
    @Bind(R.id.detection_record_empty) RelativeLayout detectionRecordEmpty;
    @Bind(R.id.more_detection_report_iv) ImageView moreDetectionRecordIv;
    @Bind(R.id.detection_record_first_rl) RelativeLayout firstDeReportRl;
    @Bind(R.id.detection_record_first_name_tv) TextView firstDeReportNameTv;
    @Bind(R.id.detection_record_first_date_tv) TextView firstDeReportDateTv;
    @Bind(R.id.detection_record_second_rl) RelativeLayout secondDeReportRl;
    @Bind(R.id.detection_record_second_name_tv) TextView secondDeReportNameTv;
    @Bind(R.id.detection_record_second_date_tv) TextView secondDeReportDateTv;
    @Bind(R.id.record_scroll_ll) LinearLayout recordScrollLl;
    /**
     * Report rows are found with findViewById on each call rather than bound. Their click
     * listeners are set only here, so they answer taps only after the first refresh.
     */
    final void refreshWholeRecords() {
        RelativeLayout firstRl = (RelativeLayout) rootView.findViewById(R.id.whole_record_first_rl);
        firstRl.setOnClickListener(this);
        TextView firstNameTv = (TextView) rootView.findViewById(R.id.whole_record_first_name_tv);
        TextView firstDateTv = (TextView) rootView.findViewById(R.id.whole_record_first_date_tv);
        RelativeLayout secondRl = (RelativeLayout) rootView.findViewById(R.id.whole_record_second_rl);
        secondRl.setOnClickListener(this);
        TextView secondNameTv = (TextView) rootView.findViewById(R.id.whole_record_second_name_tv);
        TextView secondDateTv = (TextView) rootView.findViewById(R.id.whole_record_second_date_tv);

        firstDeReportRl.setOnClickListener(this);
        secondDeReportRl.setOnClickListener(this);
        // Zero reports shows the placeholder, one report shows only the first row, and two or more
        // show the first two rows and ignore the rest.
        if (reports.size() == 0) {
        	firstRl.setVisibility(View.GONE);
        	secondRl.setVisibility(View.GONE);
        	wholeRecordEmpty.setVisibility(View.VISIBLE);
        } else if (reports.size() == 1) {
        	firstRl.setVisibility(View.VISIBLE);
        	secondRl.setVisibility(View.GONE);
        	wholeRecordEmpty.setVisibility(View.GONE);
        	// A channel equal to "ciming" in any letter case is replaced by a fixed display name.
        	// A non-null subCom is appended with no separator, so channel "A" with subCom "B"
        	// shows "AB".
        	String nameSill = reports.get(0).getChannel();
        	if(nameSill.equalsIgnoreCase("ciming")){
        		nameSill="示例机构";
        	}
        	if (reports.get(0).getSubCom() == null) {
        		firstNameTv.setText(nameSill);
        	} else {
        		firstNameTv.setText(nameSill + reports.get(0).getSubCom());
        	}
            firstDateTv.setText(reports.get(0).getCheckFormatTime());
        } else {
        	firstRl.setVisibility(View.VISIBLE);
        	secondRl.setVisibility(View.VISIBLE);
        	wholeRecordEmpty.setVisibility(View.GONE);
        	String nameSill = reports.get(0).getChannel();
        	if(nameSill.equalsIgnoreCase("ciming")){
        		nameSill="示例机构";
        	}
        	if (reports.get(0).getSubCom() == null) {
        		firstNameTv.setText(nameSill);
        	} else {
        		firstNameTv.setText(nameSill + reports.get(0).getSubCom());
        	}
            firstDateTv.setText(reports.get(0).getCheckFormatTime());
            
        	String nameSill1 = reports.get(1).getChannel();
        	if(nameSill1.equalsIgnoreCase("ciming")){
        		nameSill1="示例机构";
        	}
        	if (reports.get(1).getSubCom() == null) {
        		secondNameTv.setText(nameSill1);
        	} else {
        		secondNameTv.setText(nameSill1 + reports.get(1).getSubCom());
        	}
            secondDateTv.setText(reports.get(1).getCheckFormatTime());
        }
	}
	
	/**
	 * The list is cleared before refilling, so repeated resumes do not pile up duplicate cards.
	 */
	private void refreshDetectionRecords() {

		checkCards.clear();
        for (CheckCardEntity cardEntity : MainActivity.messageCounts.getCheckCards()) {
			// Only cards with status 1111 or 1110 are kept, in the check cards' order.
			if (cardEntity.getStatus() == 1111
					|| cardEntity.getStatus() == 1110) {
				checkCards.add(cardEntity);
			}
        }
        
        // The same zero, one and two-or-more cases as the other sections apply here; with three
        // kept cards, only the first two appear.
        int count = checkCards.size();
        
        if (count <= 0) {
        	firstDeReportRl.setVisibility(View.GONE);
        	secondDeReportRl.setVisibility(View.GONE);

        	detectionRecordEmpty.setVisibility(View.VISIBLE);
        } else if (count == 1) {
        	firstDeReportRl.setVisibility(View.VISIBLE);
        	secondDeReportRl.setVisibility(View.GONE);

			detectionRecordEmpty.setVisibility(View.GONE);
        	String name = checkCards.get(0).getName();
            
        	firstDeReportNameTv.setText(name);
        	firstDeReportDateTv.setText(checkCards.get(0).getDate());
        } else {
        	firstDeReportRl.setVisibility(View.VISIBLE);
        	secondDeReportRl.setVisibility(View.VISIBLE);

			detectionRecordEmpty.setVisibility(View.GONE);

        	firstDeReportNameTv.setText(checkCards.get(0).getName());
        	firstDeReportDateTv.setText(checkCards.get(0).getDate());
        	secondDeReportNameTv.setText(checkCards.get(1).getName());
        	secondDeReportDateTv.setText(checkCards.get(1).getDate());
            
        }
	}
	
    @Bind(R.id.abnormal_first_name_tv) TextView mAbnormalFirstTv;
    @Bind(R.id.abnormal_second_name_tv) TextView mAbnormalSecondTv;
    @Bind(R.id.abnormal_more_iv) ImageView mMoreAbnormalIv;
	@Bind(R.id.abnormal_first_rl) RelativeLayout abnormalFirstRl;
	@Bind(R.id.abnormal_second_rl) RelativeLayout abnormalSecondRl;
	@Bind(R.id.abnormal_record_empty) RelativeLayout abnormalRecordEmpty;
    /**
     * Reloads abnormalResults from storage before reading it, so the rows match the latest query.
     */
    private void refreshAbnormalRecords() {
        abnormalFirstRl.setOnClickListener(this);
        abnormalSecondRl.setOnClickListener(this);
        
        loadAbnormalList();
        if (abnormalResults.size() == 0) {
        	abnormalFirstRl.setVisibility(View.GONE);
        	abnormalSecondRl.setVisibility(View.GONE);
        	abnormalRecordEmpty.setVisibility(View.VISIBLE);
        } else if (abnormalResults.size() == 1) {
        	abnormalFirstRl.setVisibility(View.VISIBLE);
        	abnormalSecondRl.setVisibility(View.GONE);

        	abnormalRecordEmpty.setVisibility(View.GONE);

        	// Either blood pressure code shows one fixed label instead of the stored item name.
        	String itemCode = abnormalResults.get(0).getItemCode();
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
            	 || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
            	mAbnormalFirstTv.setText("血压");
            } else {
            	mAbnormalFirstTv.setText(abnormalResults.get(0).getItemName());
            }
        } else {
        	abnormalFirstRl.setVisibility(View.VISIBLE);
        	abnormalSecondRl.setVisibility(View.VISIBLE);
        	abnormalRecordEmpty.setVisibility(View.GONE);

        	String itemCode = abnormalResults.get(0).getItemCode();
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
            	 || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
            	mAbnormalFirstTv.setText("血压");
            } else {
            	mAbnormalFirstTv.setText(abnormalResults.get(0).getItemName());
            }
            
        	itemCode = abnormalResults.get(1).getItemCode();
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
             	 || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
            	mAbnormalSecondTv.setText("血压");
            } else {
            	mAbnormalSecondTv.setText(abnormalResults.get(1).getItemName());
            }
        }
    }
    
    /**
     * Deduplicated exception results. onClick passes the item code at index 0 or 1 to
     * MedicalRecordExceptionActivity.
     */
    private List<ExceptionResult> abnormalResults = new ArrayList<ExceptionResult>();
    // keeps one result per item code; both blood pressure codes count as one item
    private void loadAbnormalList() {
    	List<String> list = new ArrayList<String>();
    	list.clear();
        List<ExceptionResult> results = new ArrayList<ExceptionResult>();
        results.clear();
        // Fills results for the current user's id number and id type, and their order decides
        // which items take the two rows.
        this.recordService.queryExceptions(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), results);
        
        abnormalResults.clear();
        for (int i=0; i<results.size(); i++) {
        	String itemCode = results.get(i).getItemCode();
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
            	 || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
            	// Only the first blood pressure result is kept, whichever of the two codes it
            	// uses. For example, codes [ALT, X, PRIMARY, X] keep the ALT result and the first
            	// X.
            	if (!list.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
            			&& !list.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
            		list.add(itemCode);
            		abnormalResults.add(results.get(i));
            	}
            } else if (!list.contains(itemCode)) {
        		list.add(itemCode);
        		abnormalResults.add(results.get(i));
        	}
        }
    }
    
	@Override
	public void enterDetailCheckup(Object report, Object checkupId) {
		AppLog.info(tag, "kbg, enterDetailCheckup");
		startActivity(new Intent(getActivity(), MedicalRecordActivity.class));
        
	}

	@Override
	public void onRefreshAllList() {
		AppLog.info(tag, "refreshAllListCallBack");
        
	}

}
