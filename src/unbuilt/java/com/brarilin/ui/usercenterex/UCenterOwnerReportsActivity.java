/*
 * Shows a family member's health reports split across three radio tabs: general, tab-type and DNA.
 * onCreate picks the member from the "KEY_MEMBER" extra or falls back to the logged-in owner,
 * starts background loads through AsyncUtils and builds the first fragment. Every load completion
 * and every EventBus event ends in refreshReports, which regroups the records and posts the lists
 * to fragments that already exist. Each fragment is created on the first check of its button and
 * gets its list as the "list" argument, and the add icon opens the import screen matching the
 * current tab.
 */
package com.brarilin.ui.usercenterex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.DnaReportsEvent;
import com.brarilin.event.ExamReportsEvent;
import com.brarilin.event.HealthRecordEvent;
import com.brarilin.event.ReloadReportsEvent;
import com.brarilin.event.ReportEvent;
import com.brarilin.entity.HealthRecordEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.ui.medicalrecord.DnaRecordImporttActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent2;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UCenterOwnerReportsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@Bind(R.id.tv_topview_title)
	TextView tvTopviewTitle;

	@Bind(R.id.iv_more_infor)
	ImageView ivAdd;

	/**
	 * Static, so each onCreate overwrites the value that every other reader of this class sees.
	 */
	public static LoginEntity.MemberEntity currentMember;
	public static boolean isOwnerMember = false;

	private FragmentManager fragmentManager;
	private RadioGroup radioGroup;
	/**
	 * Holds the merged records of the last refresh; the general, tab and DNA lists are regrouped
	 * from it each time.
	 */
	private List<HealthRecordEntity> allReports = new ArrayList<HealthRecordEntity>();
	private List<HealthRecordEntity> eventReports = new ArrayList<HealthRecordEntity>();
	/**
	 * Records from the last ReportEvent, appended after the local records on every refresh.
	 */
	private List<HealthRecordEntity> remoteReports = new ArrayList<HealthRecordEntity>();
	private List<HealthRecordEntity> generalReports = new ArrayList<HealthRecordEntity>();
	private List<HealthRecordEntity> tabReports = new ArrayList<HealthRecordEntity>();
	private List<HealthRecordEntity> dnaReports = new ArrayList<HealthRecordEntity>();

	private RadioButton tjButton;

	private ReportListFragment reportFragment;
	private TabReportListFragment tabFragment;
	private DnaReportListFragment dnaFragment;
	/**
	 * True while the DNA tab is selected, and add() uses it to choose the import screen. Only the
	 * general and DNA cases set it, so the tab-type tab keeps the previous value while the add
	 * icon is hidden there.
	 */
	private boolean isDnaMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner_reports_list);
		ButterKnife.bind(this);
        // 注册eventbus
		EventBus.getDefault().register(this);
		// 获取当前查看的成员信息
		currentMember = (LoginEntity.MemberEntity) getIntent().getSerializableExtra(
				"KEY_MEMBER");
		// Without a KEY_MEMBER extra the screen falls back to the owner's own reports.
		if (currentMember == null) {
			currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
		}
		// 设置成员信息
		loadMemberInfo();
		// 加载家庭对应的报告
		loadReportsForFamily(currentMember.getFamilyId());
		isOwnerMember = currentMember.isOwner() || currentMember.isOwnerLocal();
		// Only the owner also loads personal records and starts a sync; other members get the
		// family load alone.
		if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
			loadReportsAsync();
			// 同步数据
			syncOwnerData();
		}
		setupViews();
		// 加载报告信息
		refreshReports();
		fragmentManager = getSupportFragmentManager();
		// The general fragment is built here only if its button starts checked; otherwise the
		// frame stays empty until a tab is picked.
		if (tjButton.isChecked()) {
			FragmentTransaction transaction = fragmentManager.a();
			if (reportFragment == null) {
				reportFragment = new ReportListFragment();
				Bundle args = new Bundle();
				args.putSerializable("list", (Serializable) generalReports);
				reportFragment.setArguments(args);
				transaction.a(R.id.framlayout, reportFragment);
			} else {
				transaction.c(reportFragment);
			}
			transaction.b();
		}
		// Attached last, after fragmentManager is set, because onCheckedChanged needs it.
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 设置视图
	 */
	private void setupViews() {
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		tjButton = (RadioButton) findViewById(R.id.tj_btn);
		ivAdd.setVisibility(View.VISIBLE);
		ivAdd.setImageResource(R.drawable.bind_header);
		if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
			tvTopviewTitle.setText(R.string.usercenter_my_report);
		} else {
			tvTopviewTitle.setText(currentMember.getUserName() + "的报告");
		}
	}

	/**
	 * 重新加载健康档案并按报告类型分组
	 */
    private synchronized void refreshReports() {
        // Rebuilds from scratch: local records come from AsyncUtils with the owner flag, and the
        // remote reports are appended after them. It is synchronized because both AsyncUtils
        // completion callbacks and the event handlers call it.
        List<HealthRecordEntity> records = AsyncUtils.loadRecords(true,
                currentMember.getIdType(),
                currentMember.getIdNo(),
                currentMember.isOwner() || currentMember.isOwnerLocal());
        records.addAll(remoteReports);
        allReports.clear();
        allReports.addAll(records);

        generalReports.clear();
        tabReports.clear();
        dnaReports.clear();
        for (int i = 0; i < allReports.size(); i++) {
            int type = allReports.get(i).getReportType();
            // Types 0, 4 and 5 count as general, 1 goes to the tab list and 3 to DNA; any other
            // type, such as 2, lands in no list. For example, types [0, 1, 3, 5, 2] give general
            // 2, tab 1, DNA 1, and the 2 is dropped.
            if (type == 0 || type == 4 || type == 5) {
                // 普通报告
                generalReports.add(allReports.get(i));
            } else if (type == 1) {
                tabReports.add(allReports.get(i));
            } else if (type == 3) {
                // DNA报告
                dnaReports.add(allReports.get(i));
            }
        }
        // Events go out only to fragments already created; a fragment created later reads its list
        // from the arguments instead.
        if (dnaFragment != null) {
            DnaReportsEvent dnaEvent = new DnaReportsEvent();
            dnaEvent.setRecords(dnaReports);
            EventBus.getDefault().post(dnaEvent);
        }
        if (reportFragment != null) {
            ExamReportsEvent reportEvent = new ExamReportsEvent();
            // 同步进行中时不发送
            if (!AsyncUtils.syncing) {
                // Whenever pending data is non-null, its parsed records are appended after the
                // general reports on each refresh. The raw List cast is there because parseRecords
                // returns an untyped list.
                if (AsyncUtils.pendingData != null) {
                    List uploaded =
                            AsyncUtils.parseRecords(AsyncUtils.pendingData);
                    for (int i = 0; i < uploaded.size(); i++) {
                        ((List) generalReports).add(uploaded.get(i));
                    }
                }
                reportEvent.setRecords(generalReports);
                EventBus.getDefault().post(reportEvent);
            }
        }
    }

	/**
	 * 设置成员信息
	 */
	private void loadMemberInfo() {
		AsyncUtils.initMember(currentMember.getIdType(), currentMember.getIdNo(),
				currentMember.getPhoneNumber(), currentMember.getUserName(),
				true);
	}

	/**
	 * 后台异步加载档案，完成后刷新
	 */
	private void loadReportsAsync() {
		// The callback re-runs refreshReports once AsyncUtils finishes, so results appear without
		// the caller waiting.
		AsyncUtils.loadRecordsAsync(new Runnable() {
			@Override
			public void run() {
				refreshReports();
			}
		});
	}

    /**
     * 加载指定家庭对应的报告
     */
	private void loadReportsForFamily(String targetId) {
        // Same pattern for the family load, keyed by the member's family id.
        AsyncUtils.loadFamilyRecordsAsync(new Runnable() {
			@Override
			public void run() {
				refreshReports();
			}
		}, targetId);
	}

    /**
     * 后台同步数据
     */
    private void syncOwnerData() {
        AsyncUtils.syncOwnerRecords();
    }

    /**
     * 添加按钮回调函数，打开报告或DNA报告的导入页面
     */
	@OnClick(R.id.iv_more_infor)
	void add() {
        // The DNA tab opens the DNA import screen and the others open the general one. Both pass
        // owner_type 0 for the owner, or owner_type 1 plus the member as entity_data for anyone
        // else.
        if (!isDnaMode) {
            Intent intent = new Intent(this, MedicalRecordImportActivity.class);
            if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
                intent.putExtra("owner_type", 0);
            } else {
                intent.putExtra("owner_type", 1);
                intent.putExtra("entity_data", currentMember);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DnaRecordImporttActivity.class);
            if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
                intent.putExtra("owner_type", 0);
            } else {
                intent.putExtra("owner_type", 1);
                intent.putExtra("entity_data", currentMember);
            }
            startActivity(intent);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 报告变更后刷新
	 */
	public void onEventMainThread(ReportRefreshEvent2 event) {
		// Only a non-failed refresh of type "report" triggers a regroup; failed events and other
		// types are ignored.
		if ("report".equals(event.type) &&
				!event.failed) {
			refreshReports();
		}
	}

	/**
	 * 处理档案事件，刷新UI
	 */
	public void onEventMainThread(HealthRecordEvent event) {
		// Cleared first, so an event without records leaves the list empty and skips the refresh.
		eventReports.clear();
		if (event != null && event.records != null) {
			eventReports.addAll(event.records);
			refreshReports();
		}
	}

	/**
	 * 处理远程报告，刷新UI显示
	 */
	public void onEventMainThread(ReportEvent event) {
		// Replaced wholesale; a null event or null records empties the list without refreshing, so
		// the screen keeps the old remote items until the next refresh.
		remoteReports.clear();
		if (event != null && event.records != null) {
			remoteReports.addAll(event.records);
			refreshReports();
		}
	}

	/**
	 * 切换报告分类
	 */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // hideFragments runs on every fragment created so far. Then the checked button's fragment
        // is either created with its list as the "list" argument on first use or reused
        // afterwards.
        hideFragments(fragmentManager.a());
        switch (checkedId) {
            case R.id.tj_btn:
                ivAdd.setVisibility(View.VISIBLE);
                ivAdd.setImageResource(R.drawable.bind_header);
                isDnaMode = false;
                FragmentTransaction transaction = fragmentManager.a();
                if (reportFragment == null) {
                    reportFragment = new ReportListFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("list", (Serializable) generalReports);
                    reportFragment.setArguments(args);
                    transaction.a(R.id.framlayout, reportFragment);
                } else {
                    transaction.c(reportFragment);
                }
                transaction.b();
                break;
            case R.id.tab_btn:
                // The tab-type tab has no import screen, so the add icon is hidden, and isDnaMode
                // is left unchanged.
                ivAdd.setVisibility(View.GONE);
                FragmentTransaction transaction2 = fragmentManager.a();
                if (tabFragment == null) {
                    tabFragment = new TabReportListFragment();
                    Bundle args2 = new Bundle();
                    args2.putSerializable("list", (Serializable) tabReports);
                    tabFragment.setArguments(args2);
                    transaction2.a(R.id.framlayout, tabFragment);
                } else {
                    transaction2.c(tabFragment);
                }
                transaction2.b();
                break;
            case R.id.dna_btn:
                ivAdd.setVisibility(View.VISIBLE);
                ivAdd.setImageResource(R.drawable.bind_header);
                isDnaMode = true;
                FragmentTransaction transaction3 = fragmentManager.a();
                if (dnaFragment == null) {
                    dnaFragment = new DnaReportListFragment();
                    Bundle args3 = new Bundle();
                    args3.putSerializable("list", (Serializable) dnaReports);
                    dnaFragment.setArguments(args3);
                    transaction3.a(R.id.framlayout, dnaFragment);
                } else {
                    transaction3.c(dnaFragment);
                }
                transaction3.b();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏所有的fragment
     */
    public void hideFragments(FragmentTransaction transaction) {
        // Each null check skips a fragment whose tab was never selected.
        if (reportFragment != null) {
            transaction.b(reportFragment);
        }
        if (tabFragment != null) {
            transaction.b(tabFragment);
        }
        if (dnaFragment != null) {
            transaction.b(dnaFragment);
        }
        transaction.b();
    }

    /**
     * 更新数据后重新加载
     */
    public void onEventMainThread(ReloadReportsEvent event) {
        if (event != null) {
            // The family load refreshes again when it finishes, while this immediate refresh
            // regroups the data already held.
            loadReportsForFamily(currentMember.getFamilyId());
            refreshReports();
        }
    }

}
