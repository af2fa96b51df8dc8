/*
 * Lists tutorial entries stored as Cadmodel rows in LitePal, either one of three fixed row ranges
 * or entries whose title contains a keyword, and opens a tapped entry in WebActivity. The intent
 * extras "type" and "str" set the starting mode and keyword, and the keyboard's search action
 * switches to keyword mode. loadData runs the query on a worker thread and hands the rows to the
 * adapter on the UI thread.
 */
package com.velmeria.course.activty

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmeria.course.R
import com.velmeria.course.ad.AdActivity
import com.velmeria.course.adapter.CadmodelListAdapter
import com.velmeria.course.entity.Cadmodel
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.activity_zhix.*
import org.litepal.LitePal
import kotlin.concurrent.thread

class ZhixActivity : AdActivity() {

    private var listdata: ArrayList<Cadmodel> = arrayListOf()
    val adapter: CadmodelListAdapter = CadmodelListAdapter()
    /**
     * 关键词
     */
    private var keyword: String = ""

    /**
     * 搜索类型
     * 1、2、3：按固定区间加载
     * 4：搜索
     */
    private var searchType = 1

    /**
     * Types 1 to 3 page through rows by limit and offset, e.g. type 2 skips the first 31 rows and
     * takes the next 26; any other value runs no query and puts the previous listdata back in the
     * adapter.
     */
    private fun loadData() {
        showLoading("加载中")
        thread {
            when (searchType) {
                1 -> {
                    listdata = LitePal.limit(31).find(Cadmodel::class.java) as ArrayList<Cadmodel>
                }
                2 -> {
                    listdata = LitePal.limit(26).offset(31).find(Cadmodel::class.java) as ArrayList<Cadmodel>
                }
                3 -> {
                    listdata = LitePal.limit(50).offset(56).find(Cadmodel::class.java) as ArrayList<Cadmodel>
                }
                4 -> {
                    // The keyword is bound as a parameter and wrapped in %, so it matches anywhere
                    // in the title, and an empty keyword matches every row with a title.
                    listdata = LitePal.where("title like ?", "%$keyword%").find(Cadmodel::class.java) as ArrayList<Cadmodel>
                }
            }
            // listdata is replaced off the main thread before this runs; the item click reads the
            // adapter's own list, so click positions index the list it shows.
            runOnUiThread {
                adapter.setList(listdata)
                // The empty layout applies only with isUseEmpty on, so a search with no matches
                // shows empty_zy instead of a blank list.
                adapter.setEmptyView(R.layout.empty_zy)
                adapter.isUseEmpty = true
                hideLoading()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zhix
    }

    override fun initViews() {
        topbar.setTitle("教程").setTextColor(resources.getColor(R.color.white))
        topbar.setBackgroundResource(R.color.whiteno)
        topbar.addLeftBackImageButton().setOnClickListener {v->
            finish()
        }
        list.layoutManager = LinearLayoutManager(activity)
        // The keyword is only put in the input box; unless "type" is 4 it does not filter anything
        // until the user searches.
        if (intent.hasExtra("str")){
            keyword=intent.getStringExtra("str").toString()
            edinput.setText(keyword)
        }
        searchType=intent.getIntExtra("type",1)

        list.adapter = adapter
        loadData()
        // Only the search action is consumed; empty input shows an error tip and keeps the current
        // list, and other actions return false for default handling.
        edinput.setOnEditorActionListener { textview, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    hideKeyboard()
                    val searchText = edinput.text.toString()
                    if (TextUtils.isEmpty(searchText)) {
                        showErrorTip(topbar, "请输入搜索内容")
                    } else {
                        keyword = searchText
                        searchType=4
                        loadData()
                    }
                    return@setOnEditorActionListener true
                }
                else -> {
                }
            }
            false
        }
        adapter.setOnItemClickListener(OnItemClickListener { _, _, p ->
            WebActivity.start(activity,adapter.data[p].title,adapter.data[p].content)
        })
        showFullScreenAd()
        showBannerAd(ad_container)
    }


    /**
     * 隐藏键盘
     */
    protected fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        val view = window.peekDecorView()
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
