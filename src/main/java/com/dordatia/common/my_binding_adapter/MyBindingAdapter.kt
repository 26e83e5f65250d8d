/*
 * Binding adapters that turn custom XML attributes into calls on toolbars, images, lists,
 * visibility, refresh layouts, pagers, a chart web view, a progress bar and a search field; each
 * is a @JvmStatic function on a singleton object so generated binding code can call it as a static
 * method. The list adapters act only when the RecyclerView already holds a
 * BaseRecyclerViewAdapter, normally installed through app:setAdapter, and otherwise do nothing.
 * The two chart attributes share one WVJBWebView: app:onChartsPageFinished loads the chart page
 * and sends initCharts once it finishes, while app:setChartsData sends updateOptions whenever new
 * data is bound.
 */
package com.dordatia.common.my_binding_adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.common.recyclerview_adapter.BaseRecyclerViewAdapter
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import org.json.JSONObject

/**
 * @Description: 自定义BindingAdapter
 */
object MyBindingAdapter {

    /**@param toolbar
     * @param onClickListener
     * 设置导航按钮可点击事件 */
    @JvmStatic
    @BindingAdapter(value = ["app:navigationOnClickListener"])
    fun navigationOnClickListener(toolbar: Toolbar, onClickListener: OnClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener)
    }

    /**@param toolbar
     * @param isFinish
     * 点击导航按钮时是否关闭当前页面 */
    @JvmStatic
    @BindingAdapter(value = ["app:navigationClickFinish"])
    fun navigationClickFinish(toolbar: Toolbar, isFinish: Boolean) {
        // The listener is installed even when isFinish is false, so a false value leaves the
        // navigation button with a click listener that does nothing.
        toolbar.setNavigationOnClickListener {
            // The activity is looked up from the toolbar's context at click time; if none can be
            // found, the click is ignored.
            val activity: Activity? = ActivityUtils.getActivityByContext(toolbar.context)
            if (activity != null && isFinish) {
                activity.finish()
            }
        }
    }


    /**@param imageView
     * @param url 链接
     * @param drawable 默认图
     * @param toGray 加载的图片是否灰度化
     * 使用Glide加载图片的方法 */
    @JvmStatic
    @BindingAdapter(value = ["app:imageUrl", "app:error", "app:toGray"], requireAll = false)
    fun loadImage(imageView: ImageView, url: String?, drawable: Drawable?, toGray: Boolean?) {
        // If the url load fails or url is null, the error request loads the fallback drawable
        // instead; grayscale is applied to both requests only when toGray is exactly true, so null
        // or false loads colours unchanged.
        Glide
            .with(imageView)
            .load(url)
            .error(Glide
                .with(imageView)
                .load(drawable)
                .apply { if (toGray == true) this.apply(RequestOptions.bitmapTransform(MultiTransformation(GrayscaleTransformation()))) })
            .apply { if (toGray == true) this.apply(RequestOptions.bitmapTransform(MultiTransformation(GrayscaleTransformation()))) }
            .into(imageView)
    }

    /**@param recyclerView
     * @param adapter
     * 为RecyclerView设置Adapter */
    @JvmStatic
    @BindingAdapter(value = ["app:setAdapter"])
    fun setAdapter(
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>?
    ) {
        // A null adapter leaves whatever adapter the RecyclerView already has in place.
        if (adapter != null) {
            recyclerView.adapter = adapter
        }
    }

    /**@param recyclerView
     * @param data
     * 为RecyclerView设置数据集 */
    @JvmStatic
    @BindingAdapter(value = ["app:setList"])
    fun setList(recyclerView: RecyclerView, data: List<Any>?) {
        (recyclerView.adapter as? BaseRecyclerViewAdapter<Any, *>)?.setList(data)
    }

    /**@param recyclerView
     * @param data
     * 为RecyclerView追加数据集 */
    @JvmStatic
    @BindingAdapter(value = ["app:addList"])
    fun addList(recyclerView: RecyclerView, data: List<Any>?) {
        (recyclerView.adapter as? BaseRecyclerViewAdapter<Any, *>)?.apply {
            // A null or empty list appends nothing, so binding an empty page never changes the
            // current items.
            if (!data.isNullOrEmpty()) {this.addList(data)}
        }
    }

    /**@param recyclerView
     * @param emptyViewId
     * 为RecyclerView设置空页面 */
    @JvmStatic
    @BindingAdapter(value = ["app:setEmptyView"])
    fun setEmptyView(recyclerView: RecyclerView, emptyViewId: Int) {
        // The lookup runs in a queued message, so an adapter set by another attribute in the same
        // binding pass is already attached; without a BaseRecyclerViewAdapter the message does
        // nothing.
        recyclerView.post {(recyclerView.adapter as? BaseRecyclerViewAdapter<Any, *>)?.setEmptyView(emptyViewId) ?: return@post}
    }

    /**@param recyclerView
     * @param loadMoreStatus
     * 设置当前上拉加载状态 */
    @JvmStatic
    @BindingAdapter(value = ["app:loadMoreStatus"])
    fun loadMoreStatus(recyclerView: RecyclerView, loadMoreStatus: LoadMoreStatus) {
        (recyclerView.adapter as? BaseRecyclerViewAdapter<Any, *>)?.apply {
            // Each of the four listed statuses calls the matching method on the adapter's
            // load-more module, which updates the footer state.
            when (loadMoreStatus) {
                LoadMoreStatus.Complete -> loadMoreModule.loadMoreComplete()
                LoadMoreStatus.End      -> loadMoreModule.loadMoreEnd()
                LoadMoreStatus.Fail     -> loadMoreModule.loadMoreFail()
                LoadMoreStatus.Loading  -> loadMoreModule.loadMoreToLoading()
                else                    -> {}
            }
        } ?: return
    }

    /**@param recyclerView
     * @param loadMoreListener
     * 设置当前上拉加载回调方法 */
    @JvmStatic
    @BindingAdapter(value = ["app:onLoadMoreListener"])
    fun onLoadMoreListener(recyclerView: RecyclerView, loadMoreListener: OnLoadMoreListener?) {
        // Deferred with post for the same reason as the empty view, so the listener reaches the
        // adapter that is attached once the queued message runs.
        recyclerView.post {(recyclerView.adapter as? BaseRecyclerViewAdapter<Any, *>)?.loadMoreModule?.setOnLoadMoreListener(loadMoreListener) ?: return@post}
    }

    /**@param number
     * @param view
     * 当number == 0时，将View隐藏 */
    @JvmStatic
    @BindingAdapter(value = ["app:hideIfZero"])
    fun hideIfZero(view: View, number: Int) {
        // Only exactly zero hides the view: 0 gives GONE, while 5 or -1 give VISIBLE.
        view.visibility = if (number == 0) GONE else VISIBLE
    }

    /**@param bool
     * @param view
     * 当bool==true返回VISIBLE
     * 当bool==false返回GONE */
    @JvmStatic
    @BindingAdapter(value = ["app:falseToHide"])
    fun falseToHide(view: View, bool: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (bool) VISIBLE else GONE
    }

    /**@param swipeRefreshLayout
     * @param isRefreshing
     * 设置是否正在刷新式 */
    @JvmStatic
    @BindingAdapter(value = ["app:isRefreshing"])
    fun isRefreshing(swipeRefreshLayout: SwipeRefreshLayout, isRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefreshing
    }

    /**@param swipeRefreshLayout
     * @param onRefreshListener
     * 设置刷新回调监听器 */
    @JvmStatic
    @BindingAdapter(value = ["app:onRefreshListener"])
    fun onRefreshListener(swipeRefreshLayout: SwipeRefreshLayout, onRefreshListener: OnRefreshListener?) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
    }

    /**
     * With requireAll = true, binding calls this only when all three attributes are present in the
     * layout.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["app:useFragmentStateAdapter", "app:attachToTabLayout", "app:tabTextArray"],
        requireAll = true
    )
    fun attachToTabLayout(
        viewPager2: ViewPager2,
        fragments: Array<Fragment>,
        tabLayout: TabLayout?,
        tabTextArray: Array<String>?
    ) {
        val activity: Activity? = ActivityUtils.getActivityByContext(viewPager2.context)
        // The FragmentStateAdapter needs a FragmentActivity; for any other context no adapter is
        // set here.
        if (activity != null && activity is FragmentActivity) {
            viewPager2.adapter = object : FragmentStateAdapter(activity) {
                override fun getItemCount(): Int = fragments.size
                // The adapter returns the same Fragment instances held in the array rather than
                // creating new ones.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }
        }

        if (tabLayout != null) {
            // Titles are matched by position and missing ones become empty text; for example,
            // three fragments with two titles leave the third tab blank.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = tabTextArray?.getOrNull(position) ?: ""
            }.attach()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["app:onChartsPageFinished"])
    fun setOnChartsPageFinished(
        wvjbWebView: WVJBWebView,
        oldValue: ((() -> Unit)?),
        newValue: ((() -> Unit)?)
    ) {
        // The page load and the client replacement run together in one queued message on the web
        // view.
        wvjbWebView.post {
            wvjbWebView.loadUrl("file:///android_asset/chart.html")
            wvjbWebView.webViewClient = object : WVJBWebViewClient(wvjbWebView) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // 页面加载完成后初始化图表并传递初始数据
                    wvjbWebView.callHandler("initCharts", JSONObject().apply {
                        // The measured height is converted from pixels to dp; for example, 600 px
                        // at a density of 3 gives 200.0.
                        put("height", SizeUtils.px2dp(wvjbWebView.measuredHeight.toFloat()).toDouble())
                        // Only a Chinese app language selects "ZH"; any other falls back to "EN".
                        put("locale", if (StaticCache.isChinese() == true) "ZH" else "EN")
                    })
                    // The caller's callback runs only after initCharts has been sent, so it can
                    // safely push the first chart data.
                    newValue?.invoke()
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["app:setChartsData"])
    fun setChartsData(wvjbWebView: WVJBWebView, jsonObj: JSONObject?) {
        // Null data returns at once, before anything is posted.
        jsonObj?:return
        wvjbWebView.post {
            // This does not wait for initCharts; the update is sent whenever the queued message
            // runs.
            wvjbWebView.callHandler("updateOptions", jsonObj)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["app:setShowState"])
    fun setContentLoadingProgressBarShowState(
        contentLoadingProgressBar: ContentLoadingProgressBar,
        showOrHide: Boolean
    ) {
        // ContentLoadingProgressBar may delay show and hide so that a very short load does not
        // flash the bar on screen.
        if (showOrHide) contentLoadingProgressBar.show() else contentLoadingProgressBar.hide()
    }

    @BindingAdapter(value = ["app:onSearchListener"])
    @JvmStatic
    fun onSearchListener(editText: EditText, enterListener: ((CharSequence) -> Unit)) {
        // The listener returns false for every action, so the key event is never consumed and the
        // default IME handling still runs.
        editText.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The search callback gets the field's current text; let { false } discards
                    // its Unit result and returns false.
                    return@setOnEditorActionListener enterListener.invoke(v.text).let { false }
                }

                else -> {
                    // Actions other than search are ignored and left to the default handling.
                    false
                }
            }
        }
    }
}
