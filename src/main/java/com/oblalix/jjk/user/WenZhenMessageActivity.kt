/*
 * Shows a paged list of consultation messages that the user can refresh by pulling down and extend
 * by pulling up. The activity is its own ApiCallback. requestPage sends the current page,
 * onSuccess or onFailure adjusts mDataList and page, and finishRefresh clears the loading flag and
 * stops both pull indicators. page, loading and mDataList are shared by the listeners and
 * callbacks, so at most one request runs at a time.
 */
package com.oblalix.jjk.user

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter
import com.oblalix.jjk.base.holder.BaseViewHolder
import com.oblalix.jjk.entity.MessageEntity
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.user.adapter.ConsultMessageAdapter
import com.oblalix.jjk.utils.MessageCountManager
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.EmptyView
import com.oblalix.jjk.widget.RecyclerViewForEmpty
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 问诊服务
 */
class WenZhenMessageActivity : BaseActivity(), ApiCallback<MessageEntity.MessageEntityResult> {

    /**
     * Built in initView, so it is non-null from then on, including in onResume.
     */
    private var adapter: ConsultMessageAdapter? = null
    /**
     * 1-based page number; onSuccess treats a value of 1 or less as a fresh load.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * The adapter gets this same list, and rows are looked up in it by the clicked position.
     */
    private val mDataList: ArrayList<MessageEntity> = arrayListOf()
    /**
     * Set in requestPage and cleared only in finishRefresh, which both callbacks call.
     */
    private var loading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wen_zhen_message)
        initView()
    }

    private fun initView() {
        (findViewById<TextView>(R.id.textView_common_bar_title) as TextView).text = "问诊服务"
        (findViewById<EmptyView>(R.id.empty_message_list) as EmptyView).setEmptyType(EmptyView.EmptyType.Message)

        (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                page = 1
                requestPage()
            }
        })
        (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Checked before incrementing so that page is not advanced while requestPage would
                // refuse to send anything.
                if (loading) {
                    return
                }
                ++page
                requestPage()
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        (findViewById<RecyclerViewForEmpty>(R.id.lv_message) as RecyclerViewForEmpty).setLayoutManager(layoutManager)
        (findViewById<RecyclerViewForEmpty>(R.id.lv_message) as RecyclerViewForEmpty).setEmptyView(findViewById<EmptyView>(R.id.empty_message_list) as EmptyView)

        page = 1

        adapter = ConsultMessageAdapter(this@WenZhenMessageActivity, mDataList)
        (findViewById<RecyclerViewForEmpty>(R.id.lv_message) as RecyclerViewForEmpty).setAdapter(adapter)
        adapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {

            override fun onItemClick(view: View, holder: BaseViewHolder,
                           position: Int) {

                // The item's title is passed on as the view type for the click handling.
                val viewType = mDataList[position].title

                MessageCountManager.handleMessageClick(mContext, mDataList[position], viewType)

                val pushType = mDataList[position].pushType
                val messageId = mDataList[position].id
                SensorsTracker.trackViewMessage(pushType, messageId, mDataList[position].title)

            }
        })
        requestPage()

    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the activity comes back to the foreground.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun finishRefresh() {
        loading = false
        (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).finishLoadMore()
        (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).finishRefresh()
    }

    private fun requestPage() {
        if (loading) {
            return
        }
        loading = true
        // The blocking dialog appears only when nothing is shown yet; pull actions rely on the
        // layout's own indicator.
        if (mDataList.size == 0) {
            showLoadingDialog()
        }
        // The activity is passed in both argument positions, and as the ApiCallback it receives
        // the result.
        JjkApi.getInstance().queryMessageList("12", page, pageSize, this, this)
    }

    override fun onSuccess(bean: MessageEntity.MessageEntityResult) {
        hideLoadingDialog()
        val result = bean.jjk_result
        if (bean.isSuccess && result != null) {
            // On page 1 the old rows are dropped, so a refresh replaces the list rather than
            // appending to it.
            if (page <= 1) {
                mDataList.clear()
            }
            // With pageSize 10, a page of 7 items turns load-more off and a full page of 10 keeps
            // it on. An exactly full last page therefore costs one more request that comes back
            // short.
            if (result.size < pageSize) {
                (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).setEnableLoadMore(false)
            } else {
                (findViewById<SmartRefreshLayout>(R.id.refresh_message) as SmartRefreshLayout).setEnableLoadMore(true)
            }
            mDataList.addAll(result)
            adapter!!.setData(mDataList)
        } else if (page > 1) {
            // Rolls back an unsuccessful load-more, so the next pull asks for the same page again;
            // for example, a failed page 3 drops back to 2, and the next pull asks for 3.
            --page
        }
        finishRefresh()
    }

    override fun onFailure(message: String) {
        // Same rollback as in onSuccess; page never goes below 1.
        if (page > 1) {
            --page
        }
        hideLoadingDialog()
        finishRefresh()
        ToastUtil.showShortToast("加载失败")
    }
}
