/*
 * Shows a checkup booking code, then forwards the booking entity to BookByIdNumActivity. When the
 * screen is opened from home the user types the code into an EditText; otherwise the code stored
 * in the entity is shown read-only. On "next" the typed code is written into the entity before it
 * is sent on.
 */
package com.oblalix.jjk.user.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.entity.BookCheckupEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BookCheckUpCodeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "isSourceHome" extra, which defaults to false; it picks the editable or the
     * read-only code view.
     */
    private var sourceHome: Boolean = false
    private lateinit var bean: BookCheckupEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_check_up_code)
        // The "checkupbean" extra must hold a BookCheckupEntity, otherwise this cast throws.
        bean = intent.getSerializableExtra("checkupbean") as BookCheckupEntity
        sourceHome = intent.getBooleanExtra("isSourceHome", false)
        initView()
    }

    private fun initView() {
        (findViewById<TextView>(R.id.textView_common_bar_title) as TextView).text = "体检预约"

        if (sourceHome) {
            (findViewById<EditText>(R.id.editText_check_up_code) as EditText).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.textView_check_up_code) as TextView).visibility = View.GONE
        }else{
            (findViewById<EditText>(R.id.editText_check_up_code) as EditText).visibility = View.GONE
            (findViewById<TextView>(R.id.textView_check_up_code) as TextView).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.textView_check_up_code) as TextView).text = bean.jjkBookCode + ""

        }
        (findViewById<ImageView>(R.id.imageView_common_bar_back) as ImageView)
                .setOnClickListener(this)
        (findViewById<TextView>(R.id.textView_check_up_code_next) as TextView).setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // A null view throws here.
        when (view!!.id) {
            R.id.textView_check_up_code_next -> {
                //前往身份证预约
                val intent = Intent(mContext, BookByIdNumActivity::class.java)
                // Passes the bean on under a different key, "key_data", with the code typed when
                // opened from home.
                if (sourceHome) bean.jjkBookCode = (findViewById<EditText>(R.id.editText_check_up_code) as EditText).text.toString()
                intent.putExtra("key_data", bean)
                mContext.startActivity(intent)
            }
            R.id.imageView_common_bar_back -> finish()
        }
        // Reports every handled click to Sensors analytics, the back button included.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
