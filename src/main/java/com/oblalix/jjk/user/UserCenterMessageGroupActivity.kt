/*
 * Lists the messages of one push type. There are two modes. With pushType "typeElse" it shows a
 * list passed in the intent. Otherwise it loads pages of pageSize from the server, with
 * pull-to-refresh and load-more. readIntent reads the extras and calls setupViews on both creation
 * and onNewIntent. requestMessages sets the loading flag, and onSuccess or onFailure adjust
 * pageIndex and call finishRefresh, which clears the flag again. The messages list builds up
 * across pages and is the list the adapter is built on.
 */
package com.oblalix.jjk.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.entity.MessageEntity
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.user.adapter.UserCenterMessageGroupAdapter
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.EmptyView
import com.oblalix.jjk.widget.RecyclerViewForEmpty
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * 消息中心列表
 */

class UserCenterMessageGroupActivity : BaseActivity(), ApiCallback<MessageEntity.MessageEntityResult> {

    private var title: String? = null
    private var pushType: String? = null

    /**
     * Used only in the "typeElse" mode. A later intent without a dataList keeps the previous
     * value.
     */
    private var dataList: List<MessageEntity>? = null

    private var adapter: UserCenterMessageGroupAdapter? = null

    /**
     * True from the moment a request is sent until finishRefresh. While it is set, requestMessages
     * returns at once, so pages never overlap.
     */
    private var loading = false
    private val messages = mutableListOf<MessageEntity>()
    /**
     * The page most recently requested. Load-more raises it before asking, and a failed later page
     * lowers it again.
     */
    private var pageIndex = 1
    private val pageSize = 10

    // Set by ButterKnife.bind through UserCenterMessageGroupActivity_ViewBinding.
    lateinit var scRefresh: SmartRefreshLayout
    lateinit var mRecyclerView: RecyclerViewForEmpty
    lateinit var mEmptyView: EmptyView
    lateinit var tvTitle: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center_message_group)
        ButterKnife.bind(this)
        readIntent(intent)
    }

    private fun readIntent(intent: Intent) {
        val bundle = intent
        pushType = bundle.getStringExtra("pushType")
        title = bundle.getStringExtra("key_title")
        // The extra is cast without a check to a list of MessageEntity. Any other serialized type
        // fails here or later when its items are read.
        val list = intent.getSerializableExtra("dataList")
        if (list != null) {
            dataList = list as List<MessageEntity>?
        }
        setupViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new extras. readIntent then runs
        // setupViews again, which resets pageIndex and installs a new adapter over the same
        // messages list.
        setIntent(intent)
        readIntent(intent)
    }

    private fun setupViews() {
        val messageView = findViewById<View>(R.id.textView_common_bar_title) as TextView
        messageView.text = title
        findViewById<EmptyView>(R.id.empty_message_list).setEmptyType(EmptyView.EmptyType.Message)

        findViewById<SmartRefreshLayout>(R.id.refresh_message).setOnRefreshListener(object : OnRefreshListener {
            // This resets pageIndex to 1, as the first load uses. onSuccess treats any index
            // of 1 or less as the first page and clears the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                requestMessages()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_message).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex is raised only when no request is in flight. Otherwise the number
                // would skip a page while requestMessages drops the call.
                if (!loading) {
                    pageIndex++
                    requestMessages()
                }
            }
        })

        val manager = LinearLayoutManager(this)
        manager.setOrientation(RecyclerView.VERTICAL)
        val recycler = findViewById<View>(R.id.lv_message) as RecyclerViewForEmpty
        recycler.layoutManager = manager
        findViewById<RecyclerViewForEmpty>(R.id.lv_message).setEmptyView(findViewById<EmptyView>(R.id.empty_message_list))

        pageIndex = 1
        // The adapter is built on the messages list that onSuccess fills.
        adapter = UserCenterMessageGroupAdapter(this, messages)
        recycler.adapter = adapter

        // If the pushType extra is missing, the !! throws here. In "typeElse" mode, load-more is
        // turned off, dataList is shown, the empty view is hidden and the server is never queried.
        if ("typeElse".equals(pushType!!, ignoreCase = true)) {
            recycler.visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.refresh_message).setEnableLoadMore(false)
            adapter!!.setData(dataList)
            adapter!!.notifyDataSetChanged()
            findViewById<EmptyView>(R.id.empty_message_list).visibility = View.GONE
        } else {
            recycler.visibility = View.INVISIBLE
            requestMessages()
        }
    }

    private fun requestMessages() {
        if (loading) {
            return
        }
        loading = true
        // The blocking dialog appears only while the list is still empty, as on the first load.
        // Later pages show only the refresh layout's own indicators.
        if (messages.size == 0) {
            showLoadingDialog()
        }
        JjkApi.getInstance().queryMessageList(pushType, pageIndex, pageSize, this, this)
    }

    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun finishRefresh() {
        // Called on both success and failure, so the loading flag and both indicators are always
        // reset after a request ends.
        loading = false
        findViewById<SmartRefreshLayout>(R.id.refresh_message).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refresh_message).finishRefresh()
    }

    override fun onSuccess(result: MessageEntity.MessageEntityResult) {
        hideLoadingDialog()
        if (result.isSuccess() && result.jjk_result != null) {
            // For example, with pageSize 10, a page-1 reply of 10 items replaces the list and
            // keeps load-more on. A page-2 reply of 4 items appends to give 14 and turns load-more
            // off.
            if (pageIndex <= 1) {
                messages.clear()
            }
            if (result.jjk_result.size < pageSize) {
                findViewById<SmartRefreshLayout>(R.id.refresh_message).setEnableLoadMore(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_message).setEnableLoadMore(true)
            }
            messages.addAll(result.jjk_result)
            adapter!!.setData(messages)
            adapter!!.notifyDataSetChanged()
        } else if (pageIndex > 1) {
            // A reply the server marks as failed on a later page rolls the index back. For
            // example, a failed page 3 sets pageIndex to 2, so the next load-more asks for page 3
            // again.
            pageIndex--
        }
        finishRefresh()
    }

    override fun onFailure(message: String) {
        hideLoadingDialog()
        // Page 1 is never decremented, so a failed first load or refresh retries page 1.
        if (pageIndex > 1) {
            pageIndex--
        }
        finishRefresh()
        ToastUtil.showShortToast("加载失败")
    }
}
