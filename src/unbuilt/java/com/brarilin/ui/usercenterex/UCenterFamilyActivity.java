/*
 * Shows the user's family members, without the owner, as cards in a cover flow. Under the cards it
 * lists the health records whose ID number and ID type match the selected member. Members come
 * from UserEntity and reports from CheckupReportStore, turned into health records. They pass
 * through loadFamilyMembers, loadCheckupReports and filterFamilyReports into updateImportButton,
 * which fills the record list and styles the import button. A placeholder card follows the real
 * members: selecting it turns the button into a hint, and tapping it starts adding a member. The
 * whole chain reruns on create, after a successful add and on FamilyChangedEvent, while
 * ReportRefreshEvent2 reruns only the report steps.
 */
package com.brarilin.ui.usercenterex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.entity.HealthRecordEntity;
import com.brarilin.entity.LoginEntity.MemberEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.data.CheckupReportStore;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.widgets.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.customviews.EmptyView;
import com.brarilin.ui.customviews.ImageIndexLayout;
import com.brarilin.ui.customviews.usercenter.FixedHighReportExpandListView;
import com.brarilin.ui.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent2;
import com.brarilin.ui.usercenter.FamilyChangedEvent;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class UCenterFamilyActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.fancyCoverFlow)
    FancyCoverFlow fancyCoverFlow;
    @Bind(R.id.family_lv)
    FixedHighReportExpandListView familyLv;
    @Bind(R.id.scrollview_id)
    ScrollView scrollviewId;
    private FamilyMemberAdapter adapter;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.image_index_layout)
    ImageIndexLayout imageIndexLayout;
    @Bind(R.id.import_button)
    TextView importButton;
    //cover flow
    private float unselectedScale = 0.82f;

    /**
     * An alpha of 1.0 keeps side cards fully opaque. Only the 0.82 scale and the zero saturation
     * set in setupCoverFlow mark them as not selected.
     */
    private float unselectedAlpha = 1.0f;

    private float scaleDownGravity = 0.5f;
    /**
     * The 15 dp gap between cards is converted to pixels once, when the activity is constructed.
     */
    private int spacing = LoadingUtils.dip2px(15.0f);

    /**
     * Real members in cover-flow order plus the trailing placeholder. An index into this list is
     * also a card position and an index in imageIndexLayout.
     */
    private List<MemberEntity> familyMembers;


    /**
     * All records converted from the store. familyHealthRecords below is the subset for
     * selectedMember and is rebuilt on every filter.
     */
    private ArrayList<HealthRecordEntity> healthRecords = new ArrayList<>();
    private ArrayList<HealthRecordEntity> familyHealthRecords = new ArrayList<>();

    private ArrayList<CheckupReportEntity> checkupReports = new ArrayList<>();
    /**
     * Changed only by the selection listener. loadFamilyMembers uses a local of the same name, so
     * the focus index it computes is not stored here.
     */
    private int selectedIndex;
    /**
     * Set to the first card on each load, then replaced by whichever card the cover flow reports
     * as selected.
     */
    private MemberEntity selectedMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_mainpage);

        // Views must be bound before initMember, because loading the family writes straight into
        // the cover flow, the index layout and the list.
        ButterKnife.bind(this);
        // Registration lets the two onEventMainThread methods below receive events. It is undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        initMember();

        setupCoverFlow();
    }

    /**
     * Init Family
     */

    private void initMember() {
        // A null focus leaves the first card selected.
        reloadFamily(null);
    }

    private void setupCoverFlow() {
        fancyCoverFlow.setUnselectedAlpha(unselectedAlpha);
        fancyCoverFlow.setUnselectedSaturation(0.0f);
        fancyCoverFlow.setMaxRotation(0);
        fancyCoverFlow.setUnselectedScale(unselectedScale);
        fancyCoverFlow.setSpacing(spacing);
        fancyCoverFlow.setScaleDownGravity(scaleDownGravity);
        fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
        tvTopviewTitle.setText(getString(R.string.user_center_family_title));
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                LogUtils.debug("the onItemSelected is " + position);
                // Exceptions here, for example a position past the end of familyMembers, are
                // printed and ignored. Records are filtered before updateImportButton runs,
                // because that method reads familyHealthRecords.
                try {
                    imageIndexLayout.setCurrentIndex(position);
                    selectedMember = familyMembers.get(position);
                    filterFamilyReports();
                    selectedIndex = position;
                    updateImportButton(position, familyMembers.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void reloadFamily(MemberEntity member) {
        loadFamilyMembers(member);
        // Must follow loadFamilyMembers, because refreshAll reads familyMembers.size() and filters
        // for the selectedMember that was just set.
        refreshAll();
    }

    private void refreshAll() {
        loadCheckupReports();
        filterFamilyReports();
        updateImportButton(selectedIndex, familyMembers.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 只有在家庭成员数>1 时才更新报告列表和导入按钮
     */
    private void updateImportButton(int selectedIndex, int familySize) {
        // Example: three real members give a size of 4. Indexes 0 to 2 show records and the import
        // button, and index 3, the placeholder, shows the empty-family tip. An empty family has
        // size 0, so neither branch runs.
        if (selectedMember != null) {
            familyLv.setUserId(selectedMember.getFamilyUserId());
            familyLv.setFamilyId(selectedMember.getFamilyId());
        }
        if (familySize > 1 && selectedIndex < familySize - 1) {
            if (familyHealthRecords.size() > 0) {

                // newest records first
                Collections.sort(familyHealthRecords, new Comparator() {
                    @Override
                    public int compare(Object l, Object r) {
                        return compareByDate((HealthRecordEntity) l, (HealthRecordEntity) r);
                    }

                    public int compareByDate(HealthRecordEntity l, HealthRecordEntity r) {
                        long lr = DateUtils.parseDateMillis(l.getDateStr());
                        long rr = DateUtils.parseDateMillis(r.getDateStr());
                        return lr > rr ? -1 : (lr == rr) ? 0 : 1;
                    }
                });

                familyLv.setRecords(familyHealthRecords);
                familyLv.setVisibility(View.VISIBLE);
                importButton.setBackgroundResource(R.drawable.shape_rect_blue_half_circle);
                importButton.setText(R.string.report_import);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) importButton.getLayoutParams();
                // With records shown, the button sits 30 dp under the list. With none, it gets a
                // 100 dp top margin.
                lp.setMargins(0, LoadingUtils.dip2px(30.0f), 0, LoadingUtils.dip2px(50.0f));
                importButton.setLayoutParams(lp);
            } else {
                familyLv.setVisibility(View.GONE);
                importButton.setBackgroundResource(R.drawable.shape_rect_blue_half_circle);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) importButton.getLayoutParams();
                lp.setMargins(0, LoadingUtils.dip2px(100.0f), 0, LoadingUtils.dip2px(50.0f));
                importButton.setText(R.string.report_import);
            }
            importButton.setTextColor(getResources().getColor(R.color.white));
        } else if (familySize > 1 && selectedIndex == familySize - 1) {
            familyLv.setVisibility(View.GONE);
            importButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            importButton.setText(R.string.empty_family_tips);
            LinearLayout.LayoutParams lpc = (LinearLayout.LayoutParams) importButton.getLayoutParams();
            lpc.setMargins(0, LoadingUtils.dip2px(100.0f), 0, LoadingUtils.dip2px(50.0f));
            importButton.setTextColor(getResources().getColor(R.color.gray_66));
        }
    }

    private void startAddMember() {
        Intent intent = new Intent();
        // Operation 0 is passed to the edit screen. Request code 1 is the code onActivityResult
        // checks before reloading.
        intent.putExtra("member_operation", 0);
        intent.setClass(this, UCenterFamilyEditActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 添加家庭成员
     */
    @OnClick(R.id.empty_view)
    public void onAddMemberEx() {
        startAddMember();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.import_button)
    public void onImportReport() {

        int familySize = familyMembers.size();
        // Reads the selection from imageIndexLayout, not from the selectedIndex field. The last
        // card starts adding a member. Any other card opens the import screen for selectedMember
        // with owner_type 1.
        if (familySize > 1 && imageIndexLayout.getSelectedIndex() == familySize - 1) {
            startAddMember();
        } else {
            Intent mrIntent = new Intent(this, MedicalRecordImportActivity.class);
            mrIntent.putExtra("owner_type", 1);
            mrIntent.putExtra("entity_data", selectedMember);
            startActivity(mrIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1 reloads the family. Any other result leaves the
        // screen unchanged.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            reloadFamily(null);
        }
    }

    /**
     * 加载报告
     */
    private void loadCheckupReports() {
        // The cast requires getReports to return an ArrayList, or it throws ClassCastException.
        checkupReports = (ArrayList<CheckupReportEntity>)
                CheckupReportStore.getInstance(JJKApplication.getAppContext()).getReports();
        // Clearing before addAll stops repeated refreshes from adding the same records twice.
        healthRecords.clear();
        healthRecords.addAll(AsyncUtils.toHealthRecords(checkupReports));
    }

    private void filterFamilyReports() {
        familyHealthRecords.clear();
        if (selectedMember != null)
            for (HealthRecordEntity healthRecord : healthRecords) {
                // A member without an ID number or ID type matches no record, so the list stays
                // empty. The placeholder card always falls in this case.
                if (selectedMember.getIdNo() == null
                        || selectedMember.getIdType() == null) {
                    continue;
                }
                // Both the ID number and the ID type must match, ignoring case.
                if (selectedMember.getIdNo().equalsIgnoreCase(healthRecord.getIdNumber()) &&
                        selectedMember.getIdType().equalsIgnoreCase(healthRecord.getIdType())) {
                    familyHealthRecords.add(healthRecord);
                }
            }
    }

    private void loadFamilyMembers(MemberEntity focusMember) {
        try {
            int selectedIndex = 0;
            familyMembers = UserEntity.getInstance().getFamilyMembers();
            if (familyMembers != null) {
                Iterator<MemberEntity> it = familyMembers.iterator();
                while (it.hasNext()) {
                    MemberEntity me = it.next();
                    // The account owner is removed, so only the other members get cards.
                    if (me.isOwner()) {
                        it.remove();
                    }
                }

                int index = 0;
                for (MemberEntity familyMember : familyMembers) {
                    // Members are matched on familyId, ignoring case. If several match, the last
                    // one wins.
                    if (focusMember != null && focusMember.getFamilyId().equalsIgnoreCase(familyMember.getFamilyId())) {
                        selectedIndex = index;
                    }
                    index++;
                }

                // trailing placeholder card used to add a new member
                if (familyMembers.size() > 0) {
                    MemberEntity member = new MemberEntity();
                    member.setFamilyId(MemberEntity.ID_ADD_HOLDER);
                    member.setFamilyUserId(MemberEntity.ID_ADD_HOLDER);
                    familyMembers.add(member);
                }

                adapter = new FamilyMemberAdapter(this, familyMembers);
                fancyCoverFlow.setAdapter(adapter);
                // The cover flow moves to the focus index, but selectedMember is still reset to
                // the first card. It changes only when the listener reports a selection.
                fancyCoverFlow.setSelection(selectedIndex);
                if (familyMembers.size() > 0) {
                    selectedMember = familyMembers.get(0);
                    imageIndexLayout.setTotalCount(familyMembers.size());
                } else {
                    imageIndexLayout.setTotalCount(0);
                }

                emptyView.setEmptyType(EmptyView.EmptyType.Family);
                // The scroll area and the empty view are shown one at a time, depending on whether
                // any cards exist.
                if (familyMembers != null && familyMembers.size() > 0) {
                    scrollviewId.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    scrollviewId.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the fields may be left partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Event
     */
    public void onEventMainThread(FamilyChangedEvent event) {
        // EventBus calls this on the main thread. The family is reloaded, and the cover flow moves
        // to the member the event names.
        reloadFamily(event.getMember());
    }

    public void onEventMainThread(ReportRefreshEvent2 event) {
        // An event with skipRefresh set is ignored. Otherwise reports are reloaded and refiltered
        // without rebuilding the cards.
        if (!event.skipRefresh) {
            refreshAll();
        }
    }
}
