/*
 * Shows a family member's health records in four tabs: all, medical, TAP and DNA. onCreate picks
 * the member from the intent or the logged-in owner and keeps it in companion state. It then
 * starts fetches through HealthReportManager, whose Runnable callbacks and the EventBus handlers
 * each rerun loadReports. loadReports merges stored records with ones delivered by
 * HealthRecordListEvent and splits them by reportType into per-tab lists. It refills those same
 * ArrayList instances in place, so references already handed to AppGlobals and to posted events
 * see later reloads. The title-bar add button opens an import screen chosen by currentTab, through
 * a popup when the all tab is active.
 */
package com.oblalix.jjk.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.oblalix.jjk.R
import com.oblalix.jjk.api.AppGlobals
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter
import com.oblalix.jjk.base.holder.BaseViewHolder
import com.oblalix.jjk.entity.HealthRecordEntity
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.event.DnaRecordsEvent
import com.oblalix.jjk.event.AllReportsEvent
import com.oblalix.jjk.event.MedicalReportsEvent
import com.oblalix.jjk.event.ReportEvent
import com.oblalix.jjk.event.FamilySwitchEvent
import com.oblalix.jjk.event.HealthRecordListEvent
import com.oblalix.jjk.health.medicalrecord.DnaRecordImporttActivity
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity
import com.oblalix.jjk.user.fragment.DnaReportFragment
import com.oblalix.jjk.user.fragment.HealthReportFragment
import com.oblalix.jjk.user.fragment.MedicalReportFragment
import com.oblalix.jjk.user.fragment.TabReportFragment
import com.oblalix.jjk.utils.ReportUtil
import com.oblalix.jjk.utils.HealthReportManager
import com.oblalix.jjk.widget.popup.PopMenu
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.rong.eventbus.EventBus

import java.io.Serializable
import java.util.ArrayList

class UCenterOwnerReportsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var medicalFragment: MedicalReportFragment
    private lateinit var tapFragment: TabReportFragment
    private lateinit var dnaFragment: DnaReportFragment
    private lateinit var allReportFragment: HealthReportFragment
    /**
     * Selector for onClick, not a pager position: 0 is all, 1 is medical, 2 is DNA. Pager page 3
     * sets it to 2. Page 2 (TAP) hides the add button and leaves the value unchanged.
     */
    private var currentTab = 0

    /**
     * Combined list for the all tab: stored records first, then eventReportList. Converted
     * HealthReportManager.reports may be appended at the end.
     */
    private val reportList = ArrayList<HealthRecordEntity>()
    /**
     * Records last delivered by HealthRecordListEvent; loadReports appends them on every reload
     * until the next such event replaces them.
     */
    private val eventReportList = ArrayList<HealthRecordEntity>()
    private val medicalReports = ArrayList<HealthRecordEntity>()
    private val tapReports = ArrayList<HealthRecordEntity>()
    private val dnaReports = ArrayList<HealthRecordEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_owner_reports_list)
        // Registered before any fetch starts so the onEventMainThread handlers receive events from
        // that work; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // An extra that is present but not a MemberEntity throws ClassCastException at the cast
        // below.
        val mMemberEntityUserTmp: Any? = intent.getSerializableExtra("KEY_MEMBER")
        if (mMemberEntityUserTmp != null) {
            currentMember = mMemberEntityUserTmp as LoginEntity.MemberEntity
        }

        if (mMemberEntityUserTmp == null) {
            val userEntity: LoginEntity? = UserEntity.getInstance().loginEntity
            // Without KEY_MEMBER this overwrites the static member left by any earlier instance; a
            // null login entity throws here.
            currentMember = userEntity!!.ownerOrLocalOwnerMenber
        }
        fetchMemberData()
        // The family fetch runs only when familyId is non-empty; its callback reloads the lists.
        currentMember?.let { member ->
            if (TextUtils.isEmpty(member.familyId).not()) {
                syncFamilyReports(member.familyId)
            }
        }

        // Only the owner or local owner triggers the check-card and local report fetches; other
        // members rely on the member and family fetches.
        ownerFlag = currentMember!!.isOwner || currentMember!!.isOwnerLocal
        if (ownerFlag) {
            syncReports()
            initLocalData()
        }
        // initViews must run before loadReports, which reads the lateinit fragment fields.
        initViews()

        // The click handler matches the first title by exact text; any other title opens the DNA
        // import.
        popupTitles.add("体检报告")
        popupTitles.add("DNA报告")

        loadReports()

    }

    /**
     * Builds the title bar, the four tabs and the pager, and tracks page changes. Owners get the
     * resource title; other members get a title built from userName.
     */
    @SuppressLint("WrongConstant")
    private fun initViews() {
        findViewById<ImageView>(R.id.imageView_common_bar_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imageView_common_bar_right).setImageResource(R.mipmap.report_add)
        findViewById<ImageView>(R.id.imageView_common_bar_right).setOnClickListener(this)
        if (currentMember!!.isOwner || currentMember!!.isOwnerLocal) {
            findViewById<TextView>(R.id.textView_common_bar_title).setText(R.string.usercenter_my_report)
        } else {
            findViewById<TextView>(R.id.textView_common_bar_title).text = "" + currentMember!!.userName + "的" + "报告"
        }
        findViewById<TabLayout>(R.id.report_layout).tabMode = TabLayout.MODE_FIXED
        findViewById<TabLayout>(R.id.report_layout).addTab(findViewById<TabLayout>(R.id.report_layout).newTab().setText(tabTitles[0]))
        findViewById<TabLayout>(R.id.report_layout).addTab(findViewById<TabLayout>(R.id.report_layout).newTab().setText(tabTitles[1]))
        findViewById<TabLayout>(R.id.report_layout).addTab(findViewById<TabLayout>(R.id.report_layout).newTab().setText(tabTitles[2]))
        findViewById<TabLayout>(R.id.report_layout).addTab(findViewById<TabLayout>(R.id.report_layout).newTab().setText(tabTitles[3]))


        allReportFragment = HealthReportFragment()
        medicalFragment = MedicalReportFragment()
        tapFragment = TabReportFragment()
        dnaFragment = DnaReportFragment()
        fragments.add(this.allReportFragment)
        fragments.add(this.medicalFragment)
        fragments.add(this.tapFragment)
        fragments.add(this.dnaFragment)

        // The adapter returns the fragments assigned just above, so they must exist before it is
        // set.
        findViewById<ViewPager>(R.id.report_viewpager).adapter = ReportPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.report_layout).setupWithViewPager(findViewById<ViewPager>(R.id.report_viewpager))
        SensorsTracker.trackSelectType("全部")

        findViewById<ViewPager>(R.id.report_viewpager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each page sets the add button's visibility and icon, updates currentTab and records
            // the chosen type with SensorsTracker.
            override fun onPageSelected(postion: Int) {
                when (postion) {
                    0 -> {
                        findViewById<ImageView>(R.id.imageView_common_bar_right).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.imageView_common_bar_right).setImageResource(R.mipmap.report_add)
                        currentTab = 0
                        SensorsTracker.trackSelectType("全部")

                    }
                    1 -> {
                        findViewById<ImageView>(R.id.imageView_common_bar_right).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.imageView_common_bar_right).setImageResource(R.mipmap.report_add)
                        currentTab = 1
                        SensorsTracker.trackSelectType("体检报告")
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.imageView_common_bar_right).visibility = View.GONE
                        SensorsTracker.trackSelectType("tap报告")

                    }
                    3 -> {
                        findViewById<ImageView>(R.id.imageView_common_bar_right).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.imageView_common_bar_right).setImageResource(R.mipmap.report_add)
                        currentTab = 2
                        SensorsTracker.trackSelectType("DNA报告")
                    }
                }
            }

        })

    }

    private val tabTitles = arrayOf("全部", "体检报告", "TAP报告", "DNA报告")

    private val fragments = ArrayList<Fragment>()

    /**
     * Serves the four fragments in tabTitles order and publishes each tab's list to AppGlobals
     * just before handing out that tab's fragment.
     */
    internal inner class ReportPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // position yet, so AppGlobals is set at first creation. Because the same list objects are
        // assigned, later in-place refills remain visible there. Positions outside 0 to 3 return
        // null, but getCount keeps them from being requested.
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> {
                    AppGlobals.healthRecords = reportList
                    return allReportFragment
                }
                1 -> {
                    AppGlobals.medicalReports = medicalReports
                    return medicalFragment
                }
                2 -> {
                    AppGlobals.tabReports = tapReports
                    return tapFragment
                }
                3 -> {
                    AppGlobals.dnaRecords = dnaReports
                    return dnaFragment
                }
            }
            return null

        }

        override fun getCount(): Int {
            return tabTitles.size
        }
    }

    /**
     * Synchronized on the activity, so reloads from fetch callbacks and event handlers do not
     * interleave their clear-and-refill steps.
     */
    @Synchronized
    private fun loadReports() {
        val type = currentMember!!.idType
        val no = currentMember!!.idNo
        val owner = currentMember!!.isOwner || currentMember!!.isOwnerLocal
        // The returned list must be mutable, since the event records are added to it directly.
        val localList = HealthReportManager.loadHealthRecords(true, type, no, owner)
        localList.addAll(eventReportList)
        reportList.clear()
        reportList.addAll(localList)
        // Only the first record of reportType 0 or 5 gets isFirst, which is never cleared here.
        // For types [1, 5, 0, 3], index 1 is flagged.
        var flagFirst = true
        for (i in reportList.indices) {
            if (reportList[i].reportType == 0 || reportList[i].reportType == 5) {
                if (flagFirst) {
                    reportList[i].isFirst = true
                    flagFirst = false
                }
            }
        }
        medicalReports.clear()
        tapReports.clear()
        dnaReports.clear()
        // Types 0 and 5 go to the medical tab, 1 to TAP, 3 to DNA; any other type appears only
        // under all. For types [1, 5, 0, 3]: medical holds the 5 and 0 records, TAP holds the 1,
        // DNA holds the 3.
        for (i in reportList.indices) {
            when (reportList[i].reportType) {
                0 -> medicalReports.add(reportList[i])
                1 -> tapReports.add(reportList[i])
                3 -> dnaReports.add(reportList[i])
                5 -> medicalReports.add(reportList[i])
            }
        }
        if (dnaFragment != null) {
            // Each event carries the live list object rather than a snapshot, so receivers see the
            // next reload's changes too.
            val eventDNAMsg = DnaRecordsEvent()
            eventDNAMsg.records = dnaReports
            EventBus.getDefault().post(eventDNAMsg)
        }

        if (medicalFragment != null) {
            val eventMedicalMsg = MedicalReportsEvent()
            // Records converted from HealthReportManager.reports are appended after the split and
            // the first marking, so they are never flagged first.
            if (!HealthReportManager.hasReports) {
                HealthReportManager.reports?.apply {
                    medicalReports.addAll(HealthReportManager.toHealthRecords(this))
                }
            }
            eventMedicalMsg.records = medicalReports
            EventBus.getDefault().post(eventMedicalMsg)
        }

        // The converted reports are added to the all list separately from the medical list;
        // without hasReports set, each reload appends them again.
        if (allReportFragment != null) {
            val msg = AllReportsEvent()
            if (!HealthReportManager.hasReports) {
                HealthReportManager.reports?.apply {
                    reportList.addAll(HealthReportManager.toHealthRecords(this))
                }
            }
            msg.records = reportList
            EventBus.getDefault().post(msg)
        }
    }

    /**
     * Requests the current member's checkup reports by id type, id number, phone and name. It has
     * no callback here.
     */
    private fun fetchMemberData() {
        HealthReportManager.fetchCheckupReport(currentMember!!.idType,
                currentMember!!.idNo, currentMember!!.phoneNumber, currentMember!!.userName, true)
    }

    /**
     * Fetches check cards; the Runnable passed in reruns loadReports.
     */
    private fun syncReports() {
        HealthReportManager.fetchCheckCards(object : Runnable {
            override fun run() {
                loadReports()
            }
        })
    }

    /**
     * Fetches gene cards for one family; the Runnable passed in reruns loadReports.
     */
    private fun syncFamilyReports(familyId: String) {
        HealthReportManager.fetchGenesCards(this, object : Runnable {
            override fun run() {
                loadReports()
            }
        }, familyId)
    }

    private fun initLocalData() {
        HealthReportManager.fetchYiKangReports()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view throws here, before the tracking call at the end.
        if (v!!.id == R.id.imageView_common_bar_right) {
            when (currentTab) {
                // The popup is built and shown on the first click and reused afterwards. onPause
                // drops it only if it was showing, so a later click then rebuilds it.
                0 -> if (titlePopup == null) {
                    titlePopup = PopMenu(this)
                    titlePopup!!.width = ReportUtil.dpToPx(108f)

                    val adapter = TitlePopupAdapter(this, popupTitles)
                    titlePopup!!.setAdapter(adapter)
                    titlePopup!!.showBelow(findViewById<ImageView>(R.id.imageView_common_bar_right))
                    adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, holder: BaseViewHolder, position: Int) {
                            if (popupTitles[position] == "体检报告") {
                                val intent = Intent(this@UCenterOwnerReportsActivity, MedicalRecordImportActivity::class.java)
                                // Reads the companion member, which returns currentMember. Owners
                                // get owner_type 0; other members get owner_type 1 plus the
                                // serialized member.
                                if (member!!.isOwner || member!!.isOwnerLocal) {
                                    intent.putExtra("owner_type", 0)
                                } else {
                                    intent.putExtra("owner_type", 1)
                                    intent.putExtra("entity_data", member as Serializable)
                                }
                                startActivity(intent)
                            } else {
                                val intent = Intent(this@UCenterOwnerReportsActivity, DnaRecordImporttActivity::class.java)
                                if (member!!.isOwner || member!!.isOwnerLocal) {
                                    intent.putExtra("owner_type", 0)
                                } else {
                                    intent.putExtra("owner_type", 1)
                                    intent.putExtra("entity_data", member as Serializable)
                                }
                                startActivity(intent)
                            }
                        }
                    })
                } else {
                    titlePopup!!.showBelow(findViewById<ImageView>(R.id.imageView_common_bar_right))
                }
                // The medical tab goes straight to the import screen with the same owner_type rule
                // as the popup.
                1 -> {
                    SensorsTracker.trackReportAdd("右上角添加按钮", "体检报告")
                    SensorsTracker.logAddMedicalReport()
                    val intent = Intent(this, MedicalRecordImportActivity::class.java)
                    if (currentMember!!.isOwner || currentMember!!.isOwnerLocal) {
                        intent.putExtra("owner_type", 0)
                    } else {
                        intent.putExtra("owner_type", 1)
                        intent.putExtra("entity_data", currentMember as Serializable)
                    }
                    startActivity(intent)
                }
                // currentTab 2 comes from pager page 3, so the DNA tab opens the DNA import.
                2 -> {
                    SensorsTracker.trackReportAdd("右上角添加按钮", "DNA报告")
                    SensorsTracker.logAddDnaReport()
                    val intent = Intent(this, DnaRecordImporttActivity::class.java)
                    if (currentMember!!.isOwner || currentMember!!.isOwnerLocal) {
                        intent.putExtra("owner_type", 0)
                    } else {
                        intent.putExtra("owner_type", 1)
                        intent.putExtra("entity_data", currentMember as Serializable)
                    }
                    startActivity(intent)
                }
            }
        }

        // Runs for every click, including clicks on other views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private var titlePopup: PopMenu? = null
    private val popupTitles = ArrayList<String>()

    /**
     * Keeps its own copy of the titles, so later changes to popupTitles do not reach a built
     * popup.
     */
    inner class TitlePopupAdapter(context: Context, titleList: List<String>) : BaseRecyclerAdapter<String>() {

        init {
            inflater = LayoutInflater.from(context)
            setContext(context)
            data = ArrayList(titleList)
        }

        override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
            return inflater.inflate(R.layout.report_pot_item, parent, false)
        }

        // Each row shows only centered white text; the icon is cleared and hidden.
        override fun bindItemView(holder: BaseViewHolder, data: String, position: Int) {
            val popTv = holder.getView<TextView>(R.id.pop_tv)
            val popIv = holder.getView<ImageView>(R.id.pop_iv)
            val popLl = holder.getView<LinearLayout>(R.id.pop_ll)
            popLl!!.gravity = Gravity.CENTER
            popTv!!.setTextColor(Color.WHITE)
            popTv.text = data
            popIv!!.setImageDrawable(null)
            popIv.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // A popup that exists but is not showing is kept and reused on the next click.
        if (titlePopup != null) {
            if (titlePopup!!.isShowing) {
                titlePopup!!.dismiss()
                titlePopup = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles only non-refresh events of type report. If no login entry matches the family,
     * currentMember stays as it was.
     */
    fun onEventMainThread(msg: ReportEvent) {
        if ("report" == msg.type && !msg.isRefresh) {
            // An import puts the member's new entry in the login entity; the list reads it from there.
            UserEntity.getInstance().loginEntity?.idNumberList?.firstOrNull { it.familyId == currentMember?.familyId }?.let { currentMember = it }
            loadReports()
        }
    }

    /**
     * A null event or null records leaves the list empty without reloading; the emptied list takes
     * effect at the next loadReports.
     */
    fun onEventMainThread(msg: HealthRecordListEvent?) {
        eventReportList.clear()
        msg?.records?.let {
            eventReportList.addAll(it)
            loadReports()
        }
    }

    /**
     * Reloads at once with the current data and starts a family fetch whose callback reloads
     * again. A member with a null familyId throws at the parameter, since it takes a non-null
     * String.
     */
    fun onEventMainThread(msg: FamilySwitchEvent?) {
        msg?.let {
            syncFamilyReports(currentMember!!.familyId)
            loadReports()
        }
    }

    companion object {
        /**
         * Kept in the companion, so it outlives this instance. When the intent carries no
         * KEY_MEMBER, it is reset to the logged-in owner. The popup click handler also reads it
         * through member.
         */
        private var currentMember: LoginEntity.MemberEntity? = null
        /**
         * Set only in onCreate. As a companion field it keeps the last instance's value and is
         * read through isOwner.
         */
        private var ownerFlag: Boolean = false

        /**
         * 当前家庭成员
         * @return 当前家庭成员
         */
        val member: LoginEntity.MemberEntity?
            get() = currentMember

        /**
         * 当前是否是本人
         * @return 当前是否是本人
         */
        val isOwner: Boolean
            get() = ownerFlag
    }
}
