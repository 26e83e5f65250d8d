/*
 * Shows the current protocol's register groups in a two-column grid and opens the read/write
 * register screen for the tapped group. onCreate sets up the layout, title bar and connection
 * status view, and fills the adapter once through ProtocolManager's filter callback. The tapped
 * group's id is passed on as the "GROUP_ID" extra.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.ModelManager

/**
 * 读写寄存器组页面
 */
class RegisterGroupActivity : KeepScreenOnActivity() {

    class GridListAdapter : BaseQuickAdapter<RegisterGroup, BaseViewHolder>(R.layout.item_square_register_item) {
        override fun convert(holder: BaseViewHolder, item: RegisterGroup) {
            holder.setText(R.id.tv_title, item.getName(null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartlink_with_title_list)
        // Registering the status layout as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.lcd_read_write_reg)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // Pull-to-refresh is turned off because the list is filled only once, in onCreate, and
            // never reloaded.
            isEnabled = false
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@RegisterGroupActivity, 2)
        }.run {
            val adapter = GridListAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val intent = Intent(this@RegisterGroupActivity, RwRegisterActivity::class.java)
                    // data is the adapter's own list, so the position indexes the same filtered
                    // list given to setList below.
                    intent.putExtra("GROUP_ID", data[position].id)
                    startActivity(intent)
                }
            }
            // The callback is a filter: a group is listed only when it returns true, and a null
            // group is dropped. Example: a type 3 group whose model list is empty is shown; a type
            // 3 group listing only other models falls to the else branch and is hidden, since it
            // is not type 12.
            adapter.setList(
                    ProtocolManager.getCurrentProtocolRegisterGroup { registerGroup: RegisterGroup? ->
                        registerGroup
                                ?.run {
                                    // Group type 3 is shown when it applies to the current model;
                                    // group type 12 only for super administrators, regardless of model
                                    if ((models.isNullOrEmpty() || models?.find { model ->
                                                model == ModelManager.modelString
                                            } != null) && groupType == 3) {
                                        true
                                    } else {
                                        AuthorityManagement.isSuperAdministrator() == true
                                                && groupType == 12
                                    }
                                } ?: false
                    })
            // Here adapter is the RecyclerView's property; the local val of the same name shadows
            // it, hence this.
            this.adapter = adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // super still runs for every item, including home, so other menu handling is not skipped.
        return super.onOptionsItemSelected(item)
    }

}
