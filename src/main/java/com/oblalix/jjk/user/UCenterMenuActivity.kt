/*
 * Shows a caller-supplied list of strings as a menu with the cancel entry hidden, and returns the
 * one the user picks. The list comes from EXTRA_MENU, and the choice goes back with RESULT_OK as
 * EXTRA_VALUE and EXTRA_POSITION. Callers get these keys through the companion getters.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Intent
import com.oblalix.jjk.base.JJKMenuBaseActivity

/**
 * Shown menu items.
 */
class UCenterMenuActivity : JJKMenuBaseActivity() {

    private var menuItems2: List<String>? = null

    override fun loadMenuItems(): List<String>? {

        // Without the EXTRA_MENU extra, this method returns null.
        if (null != intent) {
            menuItems2 = intent.getStringArrayListExtra(UCenterMenuActivity.Companion.EXTRA_MENU)
        }
        setCancelVisible(false)
        return menuItems2
    }

    override fun onMenuItemSelected(position: Int, value: String) {
        val intent = Intent()
        intent.putExtra(UCenterMenuActivity.Companion.EXTRA_VALUE, value)
        intent.putExtra(UCenterMenuActivity.Companion.EXTRA_POSITION, position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        fun getExtraValue(): String {
            return EXTRA_VALUE
        }

        fun getExtraMenu(): String {
            return EXTRA_MENU
        }

        fun getExtraPosition(): String {
            return EXTRA_POSITION
        }

        private var EXTRA_VALUE = "key_value"

        private var EXTRA_MENU = "key_menu"

        private var EXTRA_POSITION = "key_position"
    }
}
