/*
 * Shows a site-move screen where each role group gets a spinner of users, for a site whose id and
 * name arrive as intent extras. On creation the activity asks the view model for user screen data
 * and turns each usable group into a UserListItem holding User pairs. The nested adapter binds
 * each item's title and fills its spinner with usernames, reporting row and chosen index through a
 * callback. Error LiveData opens a tips dialog, and the not-logged-in signal restarts MainActivity
 * in a fresh task.
 */
package com.dordatia.operator.management_toolbox.asset

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_old_move_site.*

/**
 * 老版本移动站点
 */
class OldMoveSiteActivity : BaseActivity(), Tips by TipsDelegate() {

    private lateinit var viewModel: MoveSiteViewModel

    private var siteId: String? = null

    private var name: String? = null

    private var customerAdminId: String = ""

    private var customerId: String = ""

    private var endUserId: String = ""

    private val adapter = UserListAdapter()

    companion object {
        const val ID = "ID"
        const val NAME = "NAME"
        const val CUSTOMER_ADMIN_ID = "customerAdminId"
        const val CUSTOMER_ID = "customerId"
        const val END_USER_ID = "endUserId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(MoveSiteViewModel::class.java)

        setContentView(R.layout.activity_old_move_site)
        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener { finish() }

        // A missing ID extra becomes an empty string, not null.
        siteId = intent.getStringExtra(ID) ?: ""

        // If the NAME extra is missing, the concatenation appends the text null after the colon.
        siteName.text = getString(R.string.common_site) + ":" + intent.getStringExtra(NAME)


        userListRv.adapter = adapter

        adapter.setOnSpinnerItemClickListener { parentPosition, selectedPosition ->

        }

        // The request can start before the observers are attached, because LiveData hands its
        // latest value to an observer once the activity is started.
        viewModel.getUserScreen()

        viewModel.userScreenLiveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                val itemList = mutableListOf<UserListItem>()
                for (screenPlantBean in it) {
                    // A group is skipped when its menuType is null or its menuArray is null or
                    // empty.
                    if (screenPlantBean.menuType != null && !screenPlantBean.menuArray.isNullOrEmpty()) {
                        val userList = mutableListOf<User>()
                        for (menu in screenPlantBean.menuArray!!) {
                            // A null menu entry still adds a User, with both fields set to empty
                            // strings.
                            userList.add(User(menu?.value ?: "", menu?.name ?: ""))
                        }
                        itemList.add(
                            UserListItem(
                                screenPlantBean.menuType,
                                screenPlantBean.menuTitle ?: "",
                                userList
                            )
                        )
                    }
                }
                // This replaces the whole list. A null or empty response skips this branch and
                // leaves the current rows untouched.
                adapter.setList(itemList)

            }
        }

        viewModel.siteMoveLiveData.observe(this) {

        }

        viewModel.error_2.observe(this) {
            if (it != null) {
                this.showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        }

        // Same dialog as above, but the message arrives as a string resource id.
        viewModel.errorStringRes_2.observe(this) {
            if (it != null) {
                val text = getString(it)
                this.showTipsByDialog(text, R.drawable.ic_login_error_hint)
            }
        }

        viewModel.notLoggedIn.observe(this) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            // Clearing the task removes this screen from the back stack, and the logout extra is
            // passed on to MainActivity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        okBtn?.setOnClickListener {

        }

    }

    // roleType holds the group's menuType, and name holds its title, which is shown as the row
    // header.
    data class UserListItem(
        val roleType: String,
        override var name: CharSequence,
        val userList: List<User>
    ) : IItem {
        override val itemType: Int = 0
    }

    // userKey comes from the menu value, and username is the text listed in the spinner.
    data class User(val userKey: String, val username: String)

    private class UserListAdapter :
        BaseQuickAdapter<UserListItem, BaseViewHolder>(R.layout.item_move_site_user) {

        private var onSpinnerItemClickListener: ((Int, Int) -> Unit)? = null

        fun setOnSpinnerItemClickListener(listener: ((Int, Int) -> Unit)?) {
            onSpinnerItemClickListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: UserListItem) {
            holder.setText(R.id.roleTypeName, item.name)
            // getViewOrNull lets a layout without the spinner bind only the title.
            val spinner = holder.getViewOrNull<AppCompatSpinner>(R.id.userSpinner)
            if (spinner != null) {
                // A fresh ArrayAdapter is built on every bind, so a recycled holder shows the
                // users of its new item.
                spinner.adapter = ArrayAdapter(
                    spinner.context,
                    R.layout.item_spinner,
                    item.userList.map { it.username })

                // Spinners also call onItemSelected when first laid out, so the callback can fire
                // for position 0 without a user tap.
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }

                    override fun onItemSelected(
                        adapter: AdapterView<*>?,
                        v: View?,
                        position: Int,
                        item: Long
                    ) {
                        // The row position is read when the selection happens, not when the row is
                        // bound. Picking the third user in the second row sends (1, 2).
                        onSpinnerItemClickListener?.invoke(holder.adapterPosition, position)
                    }

                }
            }
        }

    }
}
