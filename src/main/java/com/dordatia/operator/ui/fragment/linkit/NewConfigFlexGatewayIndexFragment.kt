/*
 * Shows the gateway's configuration entries as a vertical list. myInitView creates an empty list
 * and adapter, attaches the presenter and then passes it the info list held by the Analysis
 * singleton. The presenter answers through onContentList, which swaps the adapter's list and
 * redraws it. onDestroy cancels the presenter's requests and detaches it.
 */
package com.dordatia.operator.ui.fragment.linkit

import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatia.operator.R
import com.dordatia.operator.adapter.NewConfigFlexGatewayIndexAdapter
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.presenter.NewConfigFlexGatewayIndexPresenter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewayIndexView
import kotlinx.android.synthetic.main.fragment_new_config_flex_gateway_index.*

class NewConfigFlexGatewayIndexFragment : BaseSupportFragment(), NewConfigFlexGatewayIndexView {

    var presenter: NewConfigFlexGatewayIndexPresenter? = null
    var adapter: NewConfigFlexGatewayIndexAdapter? = null
    val mAnalysis = Analysis.getInstance()
    var list: ArrayList<NewConfigFlexGatewayIndexBean>? = null

    override fun myInitView() {
        list = ArrayList<NewConfigFlexGatewayIndexBean>()

        presenter = NewConfigFlexGatewayIndexPresenter(onContext())
        presenter!!.attachView(this)
        recyclerView.layoutManager = LinearLayoutManager(onContext())
        adapter = NewConfigFlexGatewayIndexAdapter()
        // The adapter starts with an empty list so the RecyclerView has something to bind before
        // the presenter replies.
        adapter!!.list = list
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
        // This runs after attachView, because the result comes back through the onContentList
        // callback on this view.
        presenter!!.onContentList(mAnalysis.getInfoList())
    }

    override fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>) {
        this.list = list
        adapter!!.list = list
        adapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

    override fun setLayoutId() = R.layout.fragment_new_config_flex_gateway_index

}
