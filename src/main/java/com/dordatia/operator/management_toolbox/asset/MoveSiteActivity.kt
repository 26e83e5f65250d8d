/*
 * Lets the user choose a new customer admin, customer and end user for one site, then submits the
 * move. The role stored in shared preferences decides how many cascading levels MoveSiteView
 * shows. Each tap records its choice in selectedMap, clears the levels below it and asks the view
 * model for fresh options. The userScreenLiveData observer rebuilds every level from that reply,
 * marking the stored choices as selected. The OK button turns selectedMap into a SiteMove request,
 * and separate observers handle success, errors and a lost login.
 */
package com.dordatia.operator.management_toolbox.asset

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.widget.MoveSiteView
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * Tips is delegated to TipsDelegate, so showLoading, cancelTips and the dialog calls below go
 * through that delegate.
 */
class MoveSiteActivity : BaseActivity(), Tips by TipsDelegate() {

    companion object {
        const val ID = "ID"
        const val NAME = "NAME"
        /**
         * These keys serve both as selectedMap keys and as the Link keys the click handlers match
         * on, so a level's menuType from the server must equal one of them to react to taps.
         */
        const val CUSTOMER_ADMIN_ID = "customerAdminId"
        const val CUSTOMER_ID = "customerId"
        const val END_USER_ID = "endUserId"
        /**
         * Key of the "none" item that heads every rebuilt level.
         */
        const val EMPTY = "empty"
    }

    private lateinit var viewModel: MoveSiteViewModel
    private lateinit var id: String
    private var isParentClick = false
    /**
     * Maps each level key to the chosen item key: null means nothing picked yet, and EMPTY means
     * "none" was picked explicitly.
     */
    private val selectedMap = mutableMapOf<String, String?>()
    private var parentShowIndex = 0
    private var childShowIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[MoveSiteViewModel::class.java]
        setContentView(R.layout.activity_move_site)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        val siteName = findViewById<AppCompatTextView>(R.id.siteName)
        val linkList = findViewById<MoveSiteView>(R.id.linkList)
        val okBtn = findViewById<MaterialButton>(R.id.okBtn)

        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener { finish() }
        siteName.text = "${getString(R.string.common_site)}:${intent.getStringExtra(NAME)}"
        // Throws if the ID extra is missing, so callers must always pass it.
        id = intent.getStringExtra(ID)!!
        val role = SharedPrefUtil.with(this).getStringEntity(Constants.ROLE)
        val parentRole = SharedPrefUtil.with(this).getStringEntity(Constants.PARENTROLE)

        // A sub-account's depth follows its parent role, e.g. SUB_ACCOUNT under CUSTOMER_ADMIN
        // gets 2. Any other role combination leaves setCount uncalled.
        if(role == Constants.SUB_ACCOUNT) {
            if(parentRole == Constants.CUSTOMER) {
                linkList.setCount(1)
            } else if(parentRole == Constants.CUSTOMER_ADMIN) {
                linkList.setCount(2)
            }
        } else {
            when (role) {
                Constants.CUSTOMER -> {
                    linkList.setCount(1)
                }

                Constants.CUSTOMER_ADMIN -> {
                    linkList.setCount(2)
                }
            }
        }

        // The EMPTY key marks the "none" entry and is sent to the server as null
        linkList.apply {
            setOnChildListItemClickListener {
                    parentIndex, childIndex ->
                isParentClick = false
                // Branches on the tapped level's key rather than its position, so the handling
                // does not depend on how many levels are shown.
                when(list.getOrNull(parentIndex)?.key) {
                    CUSTOMER_ADMIN_ID -> {
                        this@MoveSiteActivity.showLoading()
                        val customerAdminId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[CUSTOMER_ADMIN_ID] = customerAdminId
                        // A new admin invalidates the customer and end user picked under the old
                        // one, so both are reset before their lists are cleared.
                        selectedMap[CUSTOMER_ID] = null
                        selectedMap[END_USER_ID] = null
                        val queryCustomerAdminId = if(customerAdminId == EMPTY) null else customerAdminId
                        this.clearList(1, 2)
                        viewModel.getUserScreen(queryCustomerAdminId)
                    }
                    CUSTOMER_ID -> {
                        this@MoveSiteActivity.showLoading()
                        val customerId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[CUSTOMER_ID] = customerId
                        selectedMap[END_USER_ID] = null
                        // The customer query stays scoped to the stored admin choice, which is
                        // sent as null when it is missing or "none".
                        val queryCustomerAdminId = selectedMap[CUSTOMER_ADMIN_ID].let { variable ->
                            if (variable == EMPTY) null else variable
                        }
                        val queryCustomerId = if(customerId == EMPTY) null else customerId
                        this.clearList(2)
                        viewModel.getUserScreen(queryCustomerAdminId, queryCustomerId)
                    }
                    // End user is the last level, so it only records the choice and makes no
                    // request.
                    END_USER_ID -> {
                        val endUserId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[END_USER_ID] = endUserId
                    }
                }
            }
            // Same handling as the child listener; only the isParentClick value differs.
            setOnParentListItemClickListener {
                    parentIndex, childIndex ->
                isParentClick = true
                when(list.getOrNull(parentIndex)?.key) {
                    CUSTOMER_ADMIN_ID -> {
                        this@MoveSiteActivity.showLoading()
                        val customerAdminId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[CUSTOMER_ADMIN_ID] = customerAdminId
                        selectedMap[CUSTOMER_ID] = null
                        selectedMap[END_USER_ID] = null
                        val queryCustomerAdminId = if(customerAdminId == EMPTY) null else customerAdminId
                        this.clearList(1, 2)
                        viewModel.getUserScreen(queryCustomerAdminId)
                    }
                    CUSTOMER_ID -> {
                        this@MoveSiteActivity.showLoading()
                        val customerId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[CUSTOMER_ID] = customerId
                        selectedMap[END_USER_ID] = null
                        val queryCustomerAdminId = selectedMap[CUSTOMER_ADMIN_ID].let { variable ->
                            if (variable == EMPTY) null else variable
                        }
                        val queryCustomerId = if(customerId == EMPTY) null else customerId
                        this.clearList(2)
                        viewModel.getUserScreen(queryCustomerAdminId, queryCustomerId)
                    }
                    END_USER_ID -> {
                        val endUserId = list.getOrNull(parentIndex)?.linkListItemList?.getOrNull(childIndex)?.key
                        selectedMap[END_USER_ID] = endUserId
                    }
                }
            }
        }

        // The first request passes no filters to load the top level.
        viewModel.getUserScreen()
        val userScreenLiveData = viewModel.userScreenLiveData
        userScreenLiveData.observe(this) { list ->
            if(list != null && list.isNotEmpty()) {
                linkList.setList(list.map { screenPlantBean ->
                    val linkListItemList = mutableListOf(MoveSiteView.LinkListItem(EMPTY, getString(R.string.common_empty), selectedMap[screenPlantBean.menuType] == EMPTY))
                    (screenPlantBean.menuArray?.map { menuArray ->
                        val key = menuArray?.value
                        val value = menuArray?.name
                        // Entries missing a value or name become null here and are removed by
                        // filterNotNull. For example, if selectedMap[CUSTOMER_ID] is "42", the
                        // item whose value is "42" is checked.
                        MoveSiteView.LinkListItem(key ?: return@map null, value ?: return@map null, selectedMap[screenPlantBean.menuType] == menuArray?.value)
                    })?.let {
                        linkListItemList.addAll(it.filterNotNull())
                    }
                    // A missing menuType becomes the empty key, which matches no click branch, so
                    // taps on that level are ignored.
                    MoveSiteView.Link(screenPlantBean.menuType ?: "", screenPlantBean.menuTitle ?: "", linkListItemList)
                })
            }
            // Runs for every emission, closing the loading tip opened by a tap.
            this.cancelTips()
        }

        viewModel.siteMoveLiveData.observe(this) {
            // The screen closes only after the user dismisses the success dialog.
            this.showTipsWillUserClose(getString(R.string.common_execut_success), R.string.common_ok, R.drawable.ic_success_1) {
                finish()
            }
        }

        viewModel.error.observe(this) { error ->
            error?.let {
                this.showTipsByDialog(error, R.drawable.ic_login_error_hint)
            }
        }
        viewModel.errorStringRes.observe(this) { errorStrRes ->
            errorStrRes?.let {
                this.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        }
        // Restarts MainActivity with the logout extra in a cleared task, so the back stack cannot
        // return here.
        viewModel.notLoggedIn.observe(this) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        // Levels never picked stay null. For example, admin "7", customer EMPTY and end user unset
        // give SiteMove(null, null, [id], "7").
        okBtn.setOnClickListener {
            var customerAdminId = selectedMap[CUSTOMER_ADMIN_ID]
            var customerId = selectedMap[CUSTOMER_ID]
            var endUserId = selectedMap[END_USER_ID]


            customerAdminId = if(customerAdminId == EMPTY) null else customerAdminId
            customerId = if(customerId == EMPTY) null else customerId
            endUserId = if(endUserId == EMPTY) null else endUserId
            val siteId = arrayListOf(id)
            viewModel.siteMove(
                SiteMove(customerId, endUserId, siteId, customerAdminId)
            )
        }
    }

}
