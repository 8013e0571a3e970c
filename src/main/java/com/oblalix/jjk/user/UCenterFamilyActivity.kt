/*
 * An Android screen showing the signed-in user's family members, minus any owner entries, in a
 * cover-flow carousel, with the health records matched to the selected member listed below it. In
 * onCreate the activity registers with EventBus, and setListener triggers the first load through
 * getFamilyResult. getFamilyResult rebuilds familyMembers and the adapter, then
 * refreshHealthRecordView reloads records from the local checkup report database, filters them for
 * curMember and updates the list and import button. Carousel selection, edit results,
 * FamilyDeletedEvent and failed ReportEvent all re-enter this same path. healthRecords must be
 * filled before getParamRecord filters it, which refreshHealthRecordView ensures.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.oblalix.jjk.JJKApplication
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.entity.CheckupReportEntity
import com.oblalix.jjk.entity.HealthRecordEntity
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.event.FamilyDeletedEvent
import com.oblalix.jjk.event.ReportEvent
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.oblalix.jjk.user.adapter.FamilyGalleryAdapter
import com.oblalix.jjk.user.view.FixedHighReportExpandListView
import com.oblalix.jjk.utils.DateUtil
import com.oblalix.jjk.utils.HealthReportManager
import com.oblalix.jjk.utils.LogUtils
import com.oblalix.jjk.utils.ReportUtil
import com.oblalix.jjk.utils.db.CheckupReportDao
import com.oblalix.jjk.widget.EmptyView
import com.oblalix.jjk.widget.ImageIndexLayout
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.rong.eventbus.EventBus

import java.io.Serializable
import java.util.Comparator

/**
 * Description: 我的家人页面
 *
 */
/**
 * Description: 我的家庭mainpage页面
 *
 */
class UCenterFamilyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Carousel entries; after getFamilyMembers, owner entries are removed and, if any member
     * remains, an add-placeholder is appended as the last item; stays null when UserEntity returns
     * no list.
     */
    private var familyMembers: MutableList<LoginEntity.MemberEntity>? = null

    private var familyAdapter: FamilyGalleryAdapter? = null
    /**
     * Member whose records are shown; reset to the first entry on each reload, then set from the
     * carousel selection.
     */
    private var curMember: LoginEntity.MemberEntity? = null
    /**
     * Written only by the selection listener, so a reload keeps using the last selected index even
     * though curMember is reset to entry 0.
     */
    private var currPosition = 0

    /**
     * All reports converted to health records; paramHealthRecords is the subset for curMember and
     * is cleared before each filter.
     */
    private val healthRecords = ArrayList<HealthRecordEntity>()
    private val paramHealthRecords = ArrayList<HealthRecordEntity>()
    private var checkupReports = ArrayList<CheckupReportEntity>()

    /**
     * Loads data before wiring clicks, so the views are already populated when the buttons become
     * active.
     */
    private fun setListener() {
        getFamilyResult(null)
        findViewById<TextView>(R.id.import_button).setOnClickListener(this)
        findViewById<EmptyView>(R.id.empty_view).setOnClickListener(this)
    }

    private fun initCoverFlowView() {
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedAlpha(1.0f)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedSaturation(0.0f)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setMaxRotation(0)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedScale(0.82f)
        val space = ReportUtil.dpToPx(15f)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setSpacing(space)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setScaleDownGravity(0.5f)
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setActionDistance(Integer.MAX_VALUE)
        findViewById<TextView>(R.id.textView_common_bar_title).text = getString(R.string.user_center_family_title)
        // Selecting a card moves the index dots, switches curMember and re-filters records for it.
        findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                LogUtils.log("the onItemSelected is $position")
                try {
                    findViewById<ImageIndexLayout>(R.id.image_index_layout).setCurrentIndex(position)
                    // A null list or out-of-range position throws here and is only printed,
                    // leaving curMember and currPosition unchanged while tracking below still
                    // runs.
                    curMember = familyMembers!![position]
                    currPosition = position

                    getParamRecord()
                    updateFamilyView(position, familyMembers!!.size)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        })
    }

    /**
     * Rebuilds members first, because refreshHealthRecordView filters for the curMember that
     * getFamilyMembers sets.
     */
    private fun getFamilyResult(member: LoginEntity.MemberEntity?) {
        getFamilyMembers(member)
        refreshHealthRecordView()
    }

    private fun refreshHealthRecordView() {
        getHealthRecordFromDB()
        getParamRecord()
        // A null list counts as size 0, which matches neither branch of updateFamilyView, so the
        // import button is left as it was.
        updateFamilyView(currPosition, familyMembers?.size ?: 0)
    }

    /**
     * Picks one of three states from the position and the list size, which includes the
     * placeholder. With two members plus the placeholder (size 3), positions 0 and 1 show records
     * or just the import button, and position 2 shows the add-family tip.
     */
    private fun updateFamilyView(position: Int, size: Int) {
        if (curMember != null) {
            findViewById<FixedHighReportExpandListView>(R.id.family_lv).setUserId(curMember!!.getFamilyUserId())
            findViewById<FixedHighReportExpandListView>(R.id.family_lv).setFamilyId(curMember!!.getFamilyId())
        }
        if (size > 1 && position < size - 1) {

            // With records, the list is shown sorted newest first and the button sits 30dp below
            // it; without records, the list is hidden and the button uses a 100dp top margin.
            if (paramHealthRecords.size > 0) {
                paramHealthRecords.sortWith(HealthRecordDateComparator.INSTANCE)
                findViewById<FixedHighReportExpandListView>(R.id.family_lv).setRecords(paramHealthRecords)
                findViewById<FixedHighReportExpandListView>(R.id.family_lv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.import_button).setBackgroundResource(R.drawable.btn_shape)
                findViewById<TextView>(R.id.import_button).setText(R.string.report_import)
                val params = findViewById<TextView>(R.id.import_button).layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, ReportUtil.dpToPx(30f),
                        0, ReportUtil.dpToPx(50f))
                findViewById<TextView>(R.id.import_button).layoutParams = params
            } else {
                findViewById<FixedHighReportExpandListView>(R.id.family_lv).visibility = View.GONE
                findViewById<TextView>(R.id.import_button).setBackgroundResource(R.drawable.btn_shape)
                val params = findViewById<TextView>(R.id.import_button).layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, ReportUtil.dpToPx(100f),
                        0, ReportUtil.dpToPx(50f))
                findViewById<TextView>(R.id.import_button).setText(R.string.report_import)
            }
            findViewById<TextView>(R.id.import_button).setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (size > 1 && position == size - 1) {
            findViewById<FixedHighReportExpandListView>(R.id.family_lv).visibility = View.GONE
            findViewById<TextView>(R.id.import_button).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            findViewById<TextView>(R.id.import_button).setText(R.string.empty_family_tips)
            val params = findViewById<TextView>(R.id.import_button).layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, ReportUtil.dpToPx(100f),
                    0, ReportUtil.dpToPx(50f))
            findViewById<TextView>(R.id.import_button).setTextColor(ContextCompat.getColor(this, R.color.gray_66))
        }
    }

    /**
     * 选择家庭成员
     */
    private fun startFamilyEdit() {
        // Analytics event for the add-family action.
        SensorsTracker.trackPeiZhenAddFamily("\u6211\u7684\u5bb6\u4eba")// 神策数据埋点
        val intent = Intent()
        intent.putExtra(UCenterFamilyEditActivity.getExtraMemberOperation(),
                UCenterFamilyEditActivity.getOpFamilyEdit())
        intent.setClass(this, UCenterFamilyEditActivity::class.java)
        // The result comes back in onActivityResult, which reloads the family only on RESULT_OK.
        startActivityForResult(intent, familyRequestCode)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 体检报告
    ///////////////////////////////////////////////////////////////////////////
    private fun getHealthRecordFromDB() {
        // Replaces the whole report list on each call; the cast requires the DAO to return an
        // ArrayList.
        val checkupReportDao = CheckupReportDao
                .getInstance(JJKApplication.appContext)
        checkupReports = checkupReportDao.allReports as ArrayList<CheckupReportEntity>
        healthRecords.clear()
        healthRecords.addAll(HealthReportManager.toHealthRecords(checkupReports))
    }

    /**
     * A record matches when both its ID number and ID type equal the member's, ignoring case; a
     * member with a null idNo or id type gets no records, and a null curMember yields an empty
     * list.
     */
    private fun getParamRecord() {
        paramHealthRecords.clear()
        if (curMember == null) {
            return
        }
        for (item in healthRecords) {
            if (curMember!!.idNo != null && curMember!!.idNo.equals(item.idNumber, true)) {
                if (curMember!!.getIdType() != null && curMember!!.getIdType().equals(item.idType, true)) {
                    paramHealthRecords.add(item)
                }
            }
        }
    }

    /**
     * Any exception while rebuilding is printed and the views keep their previous state.
     */
    private fun getFamilyMembers(member: LoginEntity.MemberEntity?) {
        try {
            val userEntity = UserEntity.getInstance()
            familyMembers = userEntity.getFamilyMembers()
            if (familyMembers == null) return
            var iterator: MutableIterator<LoginEntity.MemberEntity>

            // Removes owner entries in place from the list UserEntity returned, using the iterator
            // so removal during the walk is allowed.
            iterator = familyMembers!!.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.isOwner) {
                    iterator.remove()
                }
            }

            // Finds the card to select: the entry whose familyId equals the given member's,
            // ignoring case; if several match the last wins, and a null member or no match keeps
            // 0.
            var position = 0// 要显示的位置，默认是第一个
            var index = 0
            iterator = familyMembers!!.iterator()
            while (iterator.hasNext()) {
                val curUser = iterator.next()
                if (member != null && member.familyId.equals(curUser.getFamilyId(), true)) {
                    position = index
                }
                index++
            }

            // The placeholder is added only when a real member exists, so an empty family leaves
            // the list empty and shows the empty view.
            if (familyMembers!!.size > 0) {
                val holder = LoginEntity.MemberEntity()
                holder.setFamilyId(LoginEntity.MemberEntity.ID_ADD_HOLDER)
                holder.setFamilyUserId(LoginEntity.MemberEntity.ID_ADD_HOLDER)
                familyMembers!!.add(holder)
            }
            familyAdapter = FamilyGalleryAdapter(this, familyMembers)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setAdapter(familyAdapter)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setSelection(position)
            if (familyMembers!!.size > 0) {
                // Always the first entry, whatever position was selected above; the selection
                // listener updates it later.
                curMember = familyMembers!![0]
                val imageIndex = findViewById<ImageIndexLayout>(R.id.image_index_layout)
                imageIndex.setTotalCount(familyMembers!!.size)
            } else {
                findViewById<ImageIndexLayout>(R.id.image_index_layout).setTotalCount(0)
            }
            // Sets the empty view's type on every load, before its visibility is decided below.
            findViewById<EmptyView>(R.id.empty_view).setEmptyType(EmptyView.EmptyType.Family)
            if (familyMembers!!.size > 0) {
                findViewById<ScrollView>(R.id.scrollview_id).visibility = View.VISIBLE
                findViewById<EmptyView>(R.id.empty_view).visibility = View.GONE
            } else {
                findViewById<EmptyView>(R.id.empty_view).visibility = View.VISIBLE
                findViewById<ScrollView>(R.id.scrollview_id).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_mainpage)
        // Required so the onEventMainThread handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        setListener()
        initCoverFlowView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request or result code is ignored.
        if (Activity.RESULT_OK == resultCode && familyRequestCode == requestCode) {// 编辑页面返回
            getFamilyResult(null)
        }
    }

    override fun onClick(view: View?) {
        // view!! throws if the platform passes a null view.
        when (view!!.id) {
            R.id.empty_view -> startFamilyEdit()
            R.id.import_button -> {
                // More than one item means a placeholder exists at the last index. With three
                // items and selected index 2, this opens the edit screen instead of the import
                // screen.
                val itemCount = familyMembers!!.size
                if (itemCount > 1) {
                    val curIndex = findViewById<ImageIndexLayout>(R.id.image_index_layout).selectedIndex
                    if (curIndex == itemCount - 1) {
                        startFamilyEdit()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                }

                val intent = Intent(this, MedicalRecordImportActivity::class.java)
                // Opens the import screen with owner type 1 and the current member passed as a
                // Serializable extra, which may be null.
                intent.putExtra("owner_type", 1)
                intent.putExtra("entity_data", curMember as Serializable?)
                startActivity(intent)
            }
        }// 点击无效
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebuilds the list and tries to select the card whose familyId matches the event's member.
     */
    fun onEventMainThread(event: FamilyDeletedEvent) {
        getFamilyResult(event.member)
    }

    /**
     * Only a failed report event triggers a reload; successful ones are ignored here.
     */
    fun onEventMainThread(event: ReportEvent) {
        if (!event.isSuccess) {
            refreshHealthRecordView()
        }
    }

    /**
     * Orders records newest first by their dash-formatted date string; a shared INSTANCE avoids
     * creating one per sort.
     */
    private class HealthRecordDateComparator : Comparator<HealthRecordEntity> {
        companion object {
            val INSTANCE = HealthRecordDateComparator()
        }

        override fun compare(lhs: HealthRecordEntity, rhs: HealthRecordEntity): Int {
            return compareByDate(lhs, rhs)
        }

        // 按日期倒序
        private fun compareByDate(lhs: HealthRecordEntity, rhs: HealthRecordEntity): Int {
            val left = DateUtil.parseDashDate(lhs.dateStr)
            val right = DateUtil.parseDashDate(rhs.dateStr)
            // Example: a record dated 2021-05-01 sorts before one dated 2020-01-01, because the
            // larger parsed left value returns -1.
            return when {
                left > right -> -1
                left == right -> 0
                else -> 1
            }
        }
    }

    companion object {
        /**
         * Request code used for the edit screen and checked in onActivityResult; it is exposed
         * read-only through requestCode.
         */
        private var familyRequestCode = 0x0001

        val requestCode: Int
            get() = familyRequestCode
    }
}
