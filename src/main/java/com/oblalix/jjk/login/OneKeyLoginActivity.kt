/*
 * Shows a one-key login screen, and every click on it goes through onClick. Back closes the
 * screen. The agreement row flips a selected state on a check image. The underlined agreement text
 * opens a details screen with a kind extra. The login row only reads that selected state.
 * initViews must run after setContentView because it looks up views in that layout, and each click
 * is sent to the analytics helper after it is handled.
 */
package com.oblalix.jjk.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.oblalix.jjk.R
import com.oblalix.jjk.api.ApiUrls
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.user.UserCenterCiMingInfoDetailsActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class OneKeyLoginActivity : BaseActivity(), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_login)
        initViews()
    }

    private fun initViews() {
        val agreeText = findViewById<TextView>(R.id.textView_one_key_login_agree)
        val paint = agreeText.paint
        // Assigning flags replaces every flag the paint held with only the underline flag, rather
        // than adding to them.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG//下划线

        findViewById<View>(R.id.imageView_one_key_back).setOnClickListener(this)
        findViewById<View>(R.id.textView_one_key_login_agree).setOnClickListener(this)
        findViewById<View>(R.id.layout_one_key_login).setOnClickListener(this)
        // mutate() gives this view its own drawable state, so the alpha change doesn't reach other
        // views sharing the drawable; 51 of 255 is about 20% opacity.
        findViewById<View>(R.id.layout_one_key_login_edit).background.mutate().setAlpha(51)
        findViewById<View>(R.id.layout_one_key_login_agree).setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageView_one_key_back ->{
                finish()
            }
            R.id.layout_one_key_login_agree -> {
                // Reads the current selected state and writes its inverse, so each tap on the row
                // flips the check image.
                findViewById<ImageView>(R.id.imageView_one_key_select).setSelected(
                        !findViewById<ImageView>(R.id.imageView_one_key_select).isSelected())
            }
            R.id.textView_one_key_login_agree -> {
                val intent = Intent(this, UserCenterCiMingInfoDetailsActivity::class.java)
                intent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne)
                startActivity(intent)
            }
            R.id.layout_one_key_login -> {
                findViewById<ImageView>(R.id.imageView_one_key_select).isSelected()
            }
        }
        // Runs after the when for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
