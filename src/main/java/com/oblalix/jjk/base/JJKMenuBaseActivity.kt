/*
 * Bottom menu activity whose list slides up from the bottom of the screen and slides back down
 * when it closes. onCreate sets the layout, builds both animations, fills the list from
 * loadMenuItems and starts the show animation. Tapping a row calls onMenuItemSelected with its
 * position and text. Tapping Cancel or the backdrop calls dismiss(true), which plays the hide
 * animation and delays the real finish by 300 ms. Subclasses supply the items and handle the
 * selection.
 */
package com.oblalix.jjk.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.oblalix.jjk.R
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter
import com.oblalix.jjk.base.holder.BaseViewHolder
import com.oblalix.jjk.widget.RecyclerViewForEmpty
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 底部弹出的菜单选择界面
 */
abstract class JJKMenuBaseActivity : BaseActivity(), View.OnClickListener {

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private lateinit var mAdapter: MenuAdapter
    private val menuItems = mutableListOf<String>()
    private var animateOnFinish = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_menu)
        ButterKnife.bind(this)
        findViewById<RelativeLayout>(R.id.ll_root)!!.setBackgroundResource(R.color.transparent_menu)
        // This must run before setupRecyclerView, which calls showAnimation!!.start().
        initAnimations()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val items = loadMenuItems()
        // A null result leaves the menu empty instead of failing.
        if (items != null) {
            menuItems.clear()
            menuItems.addAll(items)
        }
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        val deviver = DividerItemDecoration(findViewById<RecyclerViewForEmpty>(R.id.recyclerView_menu)!!.context, mLayoutManager.getOrientation())
        deviver.setDrawable(resources.getDrawable(R.drawable.divider_recycleview_gray_e8))
        findViewById<RecyclerViewForEmpty>(R.id.recyclerView_menu)!!.addItemDecoration(deviver)
        findViewById<RecyclerViewForEmpty>(R.id.recyclerView_menu)!!.setLayoutManager(mLayoutManager)
        // The adapter copies menuItems, so a change to menuItems after this point is not seen by
        // the list.
        mAdapter = MenuAdapter(this, menuItems)
        findViewById<RecyclerViewForEmpty>(R.id.recyclerView_menu)!!.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: BaseViewHolder, position: Int) {
                // The position indexes menuItems, which holds the same order as the adapter's
                // copy.
                onMenuItemSelected(position, menuItems[position])
            }
        })
        findViewById<RelativeLayout>(R.id.container_menu)!!.setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.container_menu)!!.setAnimation(showAnimation)
        showAnimation!!.start()
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_root)!!.setOnClickListener(this)
    }

    private fun initAnimations() {
        // The Y offset goes from 1.0 to 0.0 of the container's own height, so the menu rises from
        // one full height below into place; hideAnimation reverses this.
        showAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        showAnimation!!.setDuration(300)
        hideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
        hideAnimation!!.setDuration(300)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Both the Cancel text and the root backdrop close the menu with animation.
        when (v!!.id) {
            R.id.tv_cancel -> dismiss(true)
            R.id.ll_root -> dismiss(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * It uses findViewById, so it works only after onCreate has set the layout.
     */
    fun setCancelVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(R.id.tv_cancel)!!.setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_cancel)!!.setVisibility(View.GONE)
        }
    }

    private fun dismiss(animate: Boolean) {
        // animateOnFinish starts as true, so a plain finish() from anywhere also plays the hide
        // animation.
        animateOnFinish = animate
        finish()
    }

    override fun finish() {
        if (animateOnFinish) {
            findViewById<RelativeLayout>(R.id.container_menu)!!.setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.container_menu)!!.setAnimation(hideAnimation)
            hideAnimation!!.start()
            // The 300 ms delay matches the hide animation's duration, so the activity closes once
            // the slide ends.
            Handler().postDelayed({
                super@JJKMenuBaseActivity.finish()
                // The (0, 0) transition stops the system window animation from playing on top of
                // the slide.
                overridePendingTransition(0, 0)
            }, 300)
        } else {
            super.finish()
        }
    }

    inner class MenuAdapter : BaseRecyclerAdapter<String> {

        constructor(context: Context, mList: List<String>) {
            inflater = LayoutInflater.from(context)
            this@MenuAdapter.context = context
            // The adapter keeps its own copy of the list, taken once at construction.
            dataList = ArrayList(mList)
        }

        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return inflater.inflate(R.layout.item_common_menu, parent, false)
        }

        override fun bindItemView(holder: BaseViewHolder, item: String, position: Int) {
            // The text comes from dataList at this position, which holds the same string as item.
            val textView = holder.getView(R.id.textView_common_menu) as TextView?
            textView?.text = dataList?.get(position)
        }
    }

    protected abstract fun loadMenuItems(): List<String>?

    protected abstract fun onMenuItemSelected(position: Int, item: String)

    companion object

}
