/*
 * Lists the current protocol's register groups and opens the register read/write screen for the
 * tapped group. All the work happens once in onCreateView. It shows the refresh spinner, then
 * stops early with a no-access view when a network repository lacks expert read permission.
 * Otherwise it filters ProtocolManager's groups by model and group type, maps them to OptionItems,
 * and hides the spinner. Because the adapter is a field, the click listener reads the group id
 * from the same list it displays.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.dordatia.operator.smart_link.ui.inv.setting.rw_register.RwRegisterActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class RegisterSettingGroupFragment : BaseFragment(), Tips by TipsDelegate() {
    /**
     * Created with the fragment and reused by onCreateView and the click listener, which looks
     * items up by adapter position.
     */
    private val adapter = SettingGroupList()

    companion object {
        fun newInstance() = RegisterSettingGroupFragment().also {
            it.arguments = Bundle()
        }
    }

    class SettingGroupList : BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        // Pull-to-refresh is turned off because the list is built only once. The spinner is
        // switched on just to show loading, and every return path switches it off again.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        // The permission gate applies only to the network repository; other repository types skip
        // straight to the group list.
        val repository = InvRepository.repository
        if (repository is NetworkInvRepository) {
            // `!= true` also denies access when userPermissions is null, so a missing permission
            // set shows the no-access layout rather than the list.
            if (StaticCache.userPermissions?.expertReadDevice != true) {
                adapter.setEmptyView(R.layout.no_access_layout)
                adapter.setList(null)
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                return view
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                val intent = Intent(it, RwRegisterActivity::class.java)
                // The group's key is passed as "GROUP_ID" so RwRegisterActivity can open that
                // group's registers.
                intent.putExtra("GROUP_ID", adapter.getItem(position).key)
                it.startActivity(intent)
            }
        }
        adapter.setList(
            ProtocolManager.getCurrentProtocolRegisterGroup {
                // A group limited to certain models is shown only when the current model is among them
                if (it?.models.isNullOrEmpty().not()) {
                    it?.models?.let { modelList ->
                        modelList.firstOrNull { model ->
                            model == ModelManager.modelString
                        } ?: return@getCurrentProtocolRegisterGroup false
                    }
                } else {
                    true
                }
                // The if expression's value is discarded. A group whose non-empty models list
                // lacks ModelManager.modelString has already returned false; every other group is
                // kept only when its groupType is 3.
                it?.groupType == 3
            }?.map {
                // The third column shows the group's template count as text, and a null
                // templateList gives no count.
                OptionItem(it.id, it.getName(null), (it.templateList?.size ?: "").toString(), 1, true)
            })
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        return view
    }
}
