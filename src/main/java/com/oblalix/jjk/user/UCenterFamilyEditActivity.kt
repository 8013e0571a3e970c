/*
 * Shows one family-member fragment, chosen by the EXTRA_MEMBER_OPERATION extra, which defaults to
 * OP_FAMILY_EDIT. It passes that fragment the member read from EXTRA_EDIT_MEMBER as a serializable
 * argument. OP_FAMILY_EDIT loads the edit fragment, and OP_MEMBER_INFO loads the info fragment
 * with a title that differs for the owner. showFragment is public, so the page can be swapped
 * after start, and it does nothing once the activity is finishing. The companion getters expose
 * two value sets, OP_NONE to OP_VIEW and OP_FAMILY_EDIT to OP_OTHER, and the numbers overlap
 * between them.
 */
package com.oblalix.jjk.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.user.fragment.UCenterFamilyEditFragment
import com.oblalix.jjk.user.fragment.UCenterFamilyMemberInfoFragment

class UCenterFamilyEditActivity : BaseActivity() {

    private val tv_finish by lazy { findViewById<TextView>(R.id.tv_finish) }
    private val textView_common_bar_title by lazy { findViewById<TextView>(R.id.textView_common_bar_title) }

    private var operation: Int = 0

    private var member: LoginEntity.MemberEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucenter_activity_family_edit)

        if (intent != null) {
            // The extra is cast straight to MemberEntity. With no extra the member stays null, and
            // the fragments then receive a null argument.
            val serializable = intent.getSerializableExtra(UCenterFamilyEditActivity.Companion.EXTRA_EDIT_MEMBER)
            serializable?.let {
                member = it as LoginEntity.MemberEntity
            }
            operation = intent.getIntExtra(UCenterFamilyEditActivity.Companion.EXTRA_MEMBER_OPERATION, OP_FAMILY_EDIT)
        }
        showInitialFragment()
    }

    fun showFragment(op: Int) {

        // Once the activity is finishing, no new fragment is committed into it.
        if (isFinishing) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()

        tv_finish.visibility = View.GONE
        // Reading the property into a local lets the compiler smart-cast it after the null check
        // below.
        val member = member
        if (op == OP_FAMILY_EDIT) {
            textView_common_bar_title.text = "家人信息"

            val familyEditFragment = UCenterFamilyEditFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_EDIT_MEMBER, member)
            familyEditFragment.arguments = bundle
            transaction.replace(R.id.family_edit_container, familyEditFragment)
            transaction.commitAllowingStateLoss()
        } else if (op == OP_MEMBER_INFO) {
            // A member with isOwner or isOwnerLocal gets the owner title; a null member and every
            // other member get the family title.
            if (null != member) {
                if (member.isOwner) {
                    textView_common_bar_title.text = "我"
                } else if (member.isOwnerLocal) {
                    textView_common_bar_title.text = "我"
                } else {
                    textView_common_bar_title.text = "家人信息"
                }
            } else {
                textView_common_bar_title.text = "家人信息"
            }
            val memberInfoFragment = UCenterFamilyMemberInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_EDIT_MEMBER, member)
            memberInfoFragment.arguments = bundle
            transaction.replace(R.id.family_edit_container, memberInfoFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    private fun showInitialFragment() {
        showFragment(operation)
    }

    companion object {

        fun getOpNone(): Int {
            return OP_NONE
        }

        fun getOpEdit(): Int {
            return OP_EDIT
        }

        fun getOpCreate(): Int {
            return OP_CREATE
        }

        fun getOpDelete(): Int {
            return OP_DELETE
        }

        fun getOpRemove(): Int {
            return OP_REMOVE
        }

        fun getOpView(): Int {
            return OP_VIEW
        }

        fun getOpFamilyEdit(): Int {
            return OP_FAMILY_EDIT
        }

        fun getOpMemberInfo(): Int {
            return OP_MEMBER_INFO
        }

        fun getExtraEditMember(): String {
            return EXTRA_EDIT_MEMBER
        }

        fun getExtraMemberOperation(): String {
            return EXTRA_MEMBER_OPERATION
        }

        private var OP_NONE = 0

        private var OP_EDIT = 1

        private var OP_CREATE = 2

        private var OP_DELETE = 3

        private var OP_REMOVE = 4

        private var OP_VIEW = 5

        /**
         * This value equals OP_NONE, and OP_MEMBER_INFO equals OP_EDIT. showFragment compares only
         * the number, so passing getOpEdit(), which is 1, opens the info page.
         */
        private var OP_FAMILY_EDIT = 0

        private var OP_MEMBER_INFO = 1

        private var OP_OTHER = 2

        private var EXTRA_EDIT_MEMBER = "edit_member"

        private var EXTRA_MEMBER_OPERATION = "member_operation"
    }
}
