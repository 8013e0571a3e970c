/*
 * Opens a picker screen whose content depends on the EXTRA_MENU_ACT integer in the launching
 * intent. NATION_TYPE shows the nation fragment with the title bar hidden. SICK_TAG_TYPE shows the
 * sick-tag fragment with a title and a finish button, and seeds it with the tag list from
 * EXTRA_SICK_TAG_DATA. Both paths end by setting RESULT_OK with EXTRA_MENU_RESULT and finishing:
 * the nation string arrives through returnNationResult, and the tag list is read from the fragment
 * when the finish button is pressed. Callers build and read these intents through the companion
 * getters, since the keys and type values themselves are private.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.base.BaseFragment
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.user.fragment.UCenterFamilyDetailActNationFragment
import com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment

class UCenterFamilyDetailAct : BaseActivity(), View.OnClickListener {

    private val tv_finish by lazy { findViewById<TextView>(R.id.tv_finish) }
    private val title_bar by lazy { findViewById<RelativeLayout>(R.id.title_bar) }
    private val textView_common_bar_title by lazy { findViewById<TextView>(R.id.textView_common_bar_title) }

    /**
     * Stays -1 when the extra is absent, so neither branch of showFragmentByType runs and the
     * container stays empty.
     */
    private var menuType = -1

    /**
     * Set only in the SICK_TAG_TYPE branch, and onClick relies on that when it casts this to the
     * sick-tag fragment.
     */
    private var currentFragment: BaseFragment? = null
    private var sickTags: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucenter_activity_family_edit_details)

        if (null != intent) {
            menuType = intent.getIntExtra(EXTRA_MENU_ACT, -1)
            sickTags = intent.getStringArrayListExtra(EXTRA_SICK_TAG_DATA)
        }

        showFragmentByType()

        tv_finish.setOnClickListener(this)
    }

    private fun showFragmentByType() {

        val transaction = supportFragmentManager.beginTransaction()

        if (menuType == NATION_TYPE) {
            title_bar.visibility = View.GONE
            transaction.replace(R.id.family_detail_container, UCenterFamilyDetailActNationFragment())
            transaction.commitAllowingStateLoss()
        } else if (menuType == SICK_TAG_TYPE) {
            title_bar.visibility = View.VISIBLE
            textView_common_bar_title.text = getText(R.string.family_sick)
            tv_finish.visibility = View.VISIBLE
            currentFragment = UCenterFamilyDetailActSickTagFragment()
            val bundle = Bundle()

            // The list is null when the launching intent had no EXTRA_SICK_TAG_DATA, and it is
            // passed on unchanged.
            bundle.putStringArrayList(EXTRA_SICK_TAG_DATA, sickTags)
            currentFragment!!.arguments = bundle

            transaction.replace(R.id.family_detail_container,
                    currentFragment!!)
            transaction.commitAllowingStateLoss()
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.tv_finish -> {
                // The finish button is only made visible for SICK_TAG_TYPE, and this check keeps
                // the cast below from running for any other type.
                if (menuType == SICK_TAG_TYPE) {
                    val intent = Intent()
                    intent.putStringArrayListExtra(EXTRA_MENU_RESULT,
                            (currentFragment as UCenterFamilyDetailActSickTagFragment).selectedTags)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

    }

    fun returnNationResult(nationResult: String) {
        // Ignored unless the screen was opened as NATION_TYPE, so a call on a sick-tag screen
        // neither sets a result nor finishes it.
        if (menuType == NATION_TYPE) {
            val intent = Intent()
            intent.putExtra(EXTRA_MENU_RESULT, nationResult)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedMember = null
    }

    companion object {

        private var cachedMember: LoginEntity.MemberEntity? = null

        fun getSickTagType(): Int {
            return SICK_TAG_TYPE
        }

        fun getNationType(): Int {
            return NATION_TYPE
        }

        fun getExtraMenuAct(): String {
            return EXTRA_MENU_ACT
        }

        fun getExtraMenuResult(): String {
            return EXTRA_MENU_RESULT
        }

        private var SICK_TAG_TYPE = 1

        private var NATION_TYPE = 2

        private var EXTRA_MENU_ACT = "menu_act"

        private var EXTRA_MENU_RESULT = "menu_result"

        private var EXTRA_SICK_TAG_DATA = "sick_tag_data"

        fun getExtraSickTagData(): String {
            return EXTRA_SICK_TAG_DATA
        }
    }
}
