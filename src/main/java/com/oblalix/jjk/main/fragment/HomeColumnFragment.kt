/*
 * Shows one column's items in a two-column grid and fetches them from the API ten at a time for
 * the column chosen by columnId. onCreateView inflates the layout, sets up the grid and starts the
 * first request, then hands the root view to viewPager at viewPagerPosition. Every response,
 * success or error, posts a LoadFinishedEvent; page 1 replaces the list, while later pages append
 * to it. Callers set columnId, page, viewPager and viewPagerPosition before the view is created.
 */
package com.oblalix.jjk.main.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseFragment
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.ApiClient
import com.oblalix.jjk.main.adapter.HomeColumnAdapter
import com.oblalix.jjk.main.bean.HomeColumnBean
import com.oblalix.jjk.main.bean.HomeColumnDataBean
import com.oblalix.jjk.main.event.LoadFinishedEvent
import com.oblalix.jjk.widget.ContentViewPager
import com.oblalix.jjk.widget.recyclerview.GridSpacingItemDecoration
import com.oblalix.jjk.widget.recyclerview.RecyclerSetHeightGridLayoutManager
import io.rong.eventbus.EventBus

class HomeColumnFragment : BaseFragment() {

    //page num
    var page = 1

    private val pageSize = 10

    //column item id
    var columnId = 0

    private var rootView: View? = null

    private var recyclerView: RecyclerView? = null

    /**
     * On page 1 this reference is swapped for the response's own list, so later pages are appended
     * to that list.
     */
    private var columns: MutableList<HomeColumnDataBean> = ArrayList()

    private var adapter: HomeColumnAdapter? = null

    private var viewCache: HashMap<Int,View>? = null

    var viewPager: ContentViewPager? = null
    //专栏下标
    var viewPagerPosition: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_home_column, container, false)
        initRecyclerView()
        viewPager?.addPageView(rootView, viewPagerPosition)
        return rootView
    }

    fun initRecyclerView() {
        recyclerView = rootView!!.findViewById(R.id.recycleView_home_column) as RecyclerView
        val layoutManager = RecyclerSetHeightGridLayoutManager(2, 1)
        layoutManager.setGapStrategy(0)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.itemAnimator = null
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(activity, 5))
        // Made only once per fragment instance, so a recreated view reuses the same adapter and
        // the rows it already holds.
        if (adapter == null) {
            adapter = HomeColumnAdapter(activity, columns)
        }
        recyclerView?.adapter =adapter
         // The request starts during view setup, before onCreateView registers the root view with
         // viewPager.
         loadColumns()
    }

    fun loadColumns() {
        ApiClient.getInstance().queryHomeColumns(columnId, page, pageSize, activity,
                object : ApiCallback<HomeColumnBean> {
                    override fun onSuccess(bean: HomeColumnBean) {
                        // Posted before the result is checked, so listeners hear that loading
                        // ended even when the data is rejected.
                        EventBus.getDefault().post(LoadFinishedEvent())
                        // A nonzero code or a null result leaves the list and adapter as they
                        // were.
                        if (bean.jjk_resultCode == 0 &&
                                null != bean.jjk_result) {
                            if (this@HomeColumnFragment.page == 1) {
                                this@HomeColumnFragment.columns = bean.jjk_result!!
                                adapter!!.setData(this@HomeColumnFragment.columns)
                                adapter!!.notifyDataSetChanged()
                            } else {
                                this@HomeColumnFragment.columns.addAll(bean.jjk_result!!)
                                adapter!!.setData(columns)
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onError(message: String?) {
                        // No data or state changes on error; only the finish event goes out.
                        EventBus.getDefault().post(LoadFinishedEvent())
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
