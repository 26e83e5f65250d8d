/*
 * Shows the current protocol's register groups as an expandable list of group headers with
 * register rows, keeping only the group types a subclass returns. It then fills in live values and
 * lets the user write new ones. onCreateView attaches RegisterGroupListAdapter, then either shows
 * a no-access view or calls initListData to build GroupOptionNode headers with RegisterOperating
 * children, and readItemValue to fetch values for each group through RegisterRwViewModel. Each row
 * carries a permission bit set computed once at build time. Clicking a writable row opens an
 * editor chosen by the register's type, and each editor passes its result to write. The read
 * observers, the write callback and the click handler all find rows in the adapter's flat data
 * list by register start address.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.setting.IWriteErrorHandle
import com.dordatia.operator.smart_link.ui.inv.setting.WriteErrorHandleDelegate
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * Tips, INumberHandle and IWriteErrorHandle are implemented by Kotlin class delegation to the
 * delegate instances created here, one set per fragment instance.
 */
abstract class GroupRegisterListFragment : BaseFragment(), Tips by TipsDelegate(),
    INumberHandle by NumberHandle(), IWriteErrorHandle by WriteErrorHandleDelegate() {
    /**
     * Both initListData and readItemValue filter groups with this array, so it should return the
     * same group types on every call; otherwise read results target headers that were never built.
     */
    abstract fun getGroupTypeArray(): IntArray
    /**
     * Created with the fragment, not the view, so the same adapter and its nodes are reattached if
     * onCreateView runs again.
     */
    private val adapter = RegisterGroupListAdapter()

    private lateinit var viewModel: RegisterRwViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the LiveData returned by reads and writes outlives view
        // recreation.
        viewModel = ViewModelProvider(this).get(RegisterRwViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_with_refresh, container, false).apply {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            adapter.setEmptyView(R.layout.empty_list)
            // On a network repository, users without expertReadDevice get the no-access empty
            // view. setList(null) clears the rows, and no data is loaded and no refresh listener
            // is set.
            if (InvRepository.repository is NetworkInvRepository && StaticCache.userPermissions?.expertReadDevice != true) {
                adapter.setEmptyView(R.layout.no_access_layout)
                adapter.setList(null)
            } else {
                // The rows must exist before readItemValue's observers run, because incoming
                // values are matched against adapter.data and values with no row are dropped.
                initListData()
                readItemValue()
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
                    readItemValue()
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                when (val item = adapter.getItem(position)) {
                    is GroupOptionNode<*> -> {
                        adapter.expandOrCollapse(position)
                    }
                    is RegisterOperating<*> -> {
                        // Rows whose permission has neither EXECUTE nor WRITE ignore clicks. This
                        // matches OptionProvider, which greys those rows out.
                        if (item.permission and (RegisterOperating.EXECUTE or RegisterOperating.WRITE) == 0) {
                            return@setOnItemClickListener
                        }
                        // key holds the register start address; only Int keys can be looked up in
                        // the current protocol's register map.
                        if (item.key is Int) {
                            val registerBean =
                                ProtocolManager.getCurrentProtocolRegisterMap()?.get(item.key)
                                    ?: return@setOnItemClickListener
                            // A null type, or a type not listed below, ends the click without
                            // opening any editor.
                            when (registerBean.type ?: return@setOnItemClickListener) {
                                "1", "2" -> {
                                    activity?.let { showEditRegisterDialog(it, registerBean, position) }
                                }
                                "3", "7" -> activity?.let {
                                    showEditTextDialog(it, registerBean, position)
                                }
                                "4", "9" -> activity?.let {
                                    showTimePickerView(it, registerBean, position)
                                }
                                "5" -> activity?.let {
                                    showListChooseDialog(it, registerBean, position)
                                }
                                "6" -> activity?.let {
                                    showIPEditDialog(it, registerBean, position)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one header node per matching group, with one child row per non-null template. If
     * ProtocolManager returns no group list at all, the method returns before setList and the
     * adapter keeps its empty view.
     */
    private fun initListData() {
        val list = mutableListOf<BaseNode>()
        ProtocolManager.getCurrentProtocolRegisterGroup {
            it?.let {
                getGroupTypeArray().contains(it.groupType)
            } ?: false
        }?.forEach { group ->
            val nodeList = mutableListOf<BaseNode>()
            group.templateList.forEach {
                it?.let { temp ->
                    var registerBean = temp
                    ProtocolManager.getCurrentProtocolRegisterMap()?.let { currentProtocolRegisterMap ->
                        registerBean =
                            currentProtocolRegisterMap[registerBean.startAddr] ?: registerBean
                    }
                    // The secondary permission is the full set (7) for a super administrator. It
                    // is 0 for a register not flagged isSecondaryAuthority, and it is built from
                    // the letters of secondaryAuthorityRW otherwise. A null secondaryAuthorityRW
                    // again yields the full set.
                    val secondaryPermission = if (AuthorityManagement.isSuperAdministrator() == true) {
                        RegisterOperating.READ or RegisterOperating.WRITE or RegisterOperating.EXECUTE
                    } else if (!registerBean.isSecondaryAuthority) {
                        0
                    } else {
                        registerBean.secondaryAuthorityRW?.let { rw ->
                            var permission = 0
                            if (rw.lowercase().contains("r")) {
                                permission = permission or RegisterOperating.READ
                            }
                            if (rw.lowercase().contains("w")) {
                                permission = permission or RegisterOperating.WRITE
                            }
                            permission
                        } ?: (RegisterOperating.READ or RegisterOperating.WRITE or RegisterOperating.EXECUTE)
                    }
                    // The base mask comes from the register's rw string: "r" adds READ (4) and "w"
                    // adds WRITE (2). Case is ignored, so "RW" gives 6.
                    var permissionMask = 0
                    if (registerBean.rw?.lowercase()?.contains("r") == true) {
                        permissionMask = permissionMask or RegisterOperating.READ
                    }
                    if (registerBean.rw?.lowercase()?.contains("w") == true) {
                        permissionMask = permissionMask or RegisterOperating.WRITE
                    }
                    if (InvRepository.repository is NetworkInvRepository) {
                        val canRW = StaticCache.userPermissions?.expertRWDevice == true
                        if (!canRW) {
                            // Without expertRWDevice on a network repository, ANDing with READ or
                            // EXECUTE (5) strips WRITE. For example, a mask of 6 becomes 4.
                            permissionMask = permissionMask and (RegisterOperating.READ or RegisterOperating.EXECUTE)
                        }
                    }
                    // Intersecting the three masks keeps only bits that every source allows.
                    // Because permissionMask only ever carries READ and WRITE, the result is at
                    // most 6. For example, rw "rw" (6) with secondary "r" (4) gives 4, a read-only
                    // row that clicks ignore.
                    val permission = permissionMask and
                            secondaryPermission and
                            (RegisterOperating.READ or RegisterOperating.WRITE or RegisterOperating.EXECUTE)
                    RegisterOperating(
                        childNode = null,
                        key = registerBean.startAddr,
                        name = registerBean.name,
                        value = "",
                        permission = permission
                    )
                }?.let { operating -> nodeList.add(operating) }
            }
            // The header key is the group id, which readItemValue uses to find the header for a
            // group's results.
            list.add(
                GroupOptionNode(
                    childNode = nodeList,
                    key = group.id,
                    name = group.getName(null),
                    value = ""
                )
            )
        } ?: return
        adapter.setList(list)
    }

    /**
     * Shows the loading tip and refresh spinner, then starts one read per matching group that has
     * a non-null id. Each read's LiveData is observed with the view lifecycle, so results stop
     * arriving when the view is destroyed.
     */
    private fun readItemValue() {
        lifecycleScope.launchWhenCreated {
            activity?.let {
                it.showLoading(getString(R.string.common_reading_inv_data))
            }
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
            val group = ProtocolManager.getCurrentProtocolRegisterGroup {
                it?.let {
                    getGroupTypeArray().contains(it.groupType)
                } ?: false
            }?.takeIf { it.isNotEmpty() } ?: run {
                activity?.run {
                    cancelTips()
                }
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
                return@launchWhenCreated
            }
            group.forEachIndexed { i, it ->
                val groupId = it.id
                // Groups with a null id are skipped and no read is started for them.
                if (groupId != null) {
                    viewModel.readRegistersByGroupId(groupId)
                        .observe(viewLifecycleOwner) {
                            it?.forEach { register ->
                                if (register?.startAddr != null) {
                                    val key = register.startAddr!!
                                    // The index range is fixed when the loop starts, and removeAt
                                    // below can shrink adapter.data during the loop; getOrNull
                                    // therefore returns null past the new end instead of throwing.
                                    for (j in adapter.data.indices) {
                                        when (val op = adapter.data.getOrNull(j)) {
                                            is RegisterOperating<*> -> {
                                                if (op.key == key) {
                                                    // Units are appended unless they are blank or equal
                                                    // "N/A" after trimming. For example, value "230"
                                                    // with units "V" shows "230 V", and units " N/A "
                                                    // show "230".
                                                    op.value =
                                                        if (register.units.isNullOrBlank()) register.value else if ("N/A"
                                                                .equals(register.units?.trim())) register.value else "${register.value} ${register.units}"

                                                }
                                                adapter.notifyItemChanged(j)
                                                // Protocol 22024007: register 0 decides whether register 2 or register 21 is hidden
                                                if (ProtocolManager.currentProtocolNumber == 22024007L) {
                                                    if (key == 0) {
                                                        // The raw value is padded to four characters before
                                                        // the prefix test. For example, 100 becomes "0100"
                                                        // and removes the row keyed 2, while 5 becomes
                                                        // "0005" and removes the row keyed 21.
                                                        if (register.originalValue?.toString()
                                                                ?.padStart(4, '0')?.startsWith("01") == true
                                                        ) {
                                                            val index = adapter.data.indexOfFirst { any ->
                                                                (any as? RegisterOperating<*>)?.key == 2
                                                            }
                                                            if (index != -1) {
                                                                adapter.removeAt(index)
                                                            }
                                                        } else {
                                                            val index = adapter.data.indexOfFirst { any ->
                                                                (any as? RegisterOperating<*>)?.key == 21
                                                            }
                                                            if (index != -1) {
                                                                adapter.removeAt(index)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            is GroupOptionNode<*> -> {
                                                // Children of a collapsed header are not in
                                                // adapter.data, so the value is also written into
                                                // the header's own child list. The row then shows
                                                // the current value once it is expanded.
                                                adapter.data.find {
                                                    it is GroupOptionNode<*> && it.key == groupId
                                                }?.childNode?.find {
                                                    it is RegisterOperating<*> && it.key == key
                                                }?.run {
                                                    this as RegisterOperating<*>
                                                    this.value =
                                                        if (register.units.isNullOrBlank()) register.value else if ("N/A"
                                                                .equals(register.units?.trim())) register.value else "${register.value} ${register.units}"

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The tip and spinner are cleared when the observer for the last group
                            // in the list emits.
                            if (i == group.lastIndex) {
                                activity?.run {
                                    cancelTips()
                                }
                                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing =
                                    false
                            }
                        }
                }
            }
        }
    }

    /**
     * All six fields, year through second, are enabled. The picked Date is written with
     * readValidate false, unlike the other editors, which pass true.
     */
    private fun showTimePickerView(context: Context, registerBean: RegisterBean, position: Int) {
        val builder = TimePickerBuilder(context) { date, _ ->
            write(context, registerBean, date, position, false)
        }.setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText(context.getString(R.string.common_ok))
            .setCancelText(context.getString(R.string.common_cancel))
            .setLabel(
                context.getString(R.string.common_year),
                context.getString(R.string.common_month),
                context.getString(R.string.common_today),
                context.getString(R.string.common_hour),
                context.getString(R.string.common_minute),
                context.getString(R.string.common_seconds)
            )
            .setTitleText(registerBean.name)
            .setOutSideCancelable(true)
        builder.build().show()
    }

    /**
     * Sends the value through the view model and reacts to the single resource it emits. A
     * Throwable becomes an error message via getWriteErrorMsg, true updates the row and shows
     * success, and any other result shows a generic failure.
     */
    private fun write(context: Context, registerBean: RegisterBean, date: Any?, position: Int, readValidate: Boolean) {
        lifecycleScope.launchWhenCreated {
            context.showLoading()
            viewModel.write(registerBean, date, readValidate).observe(
                viewLifecycleOwner
            ) { resource ->
                if (resource is Throwable) {
                    context.showTipsWillUserClose(
                        context.getString(getWriteErrorMsg(resource))
                    )
                } else if (resource is Boolean && resource) {
                    // The row is found by start address. If its group is collapsed, the index is
                    // -1, getOrNull returns null, and only the success tip is shown.
                    val index = adapter.data.indexOfFirst { node ->
                        (node as? RegisterOperating<*>)?.key == registerBean.startAddr
                    }
                    (adapter.data.getOrNull(index) as? RegisterOperating<*>)?.let {
                        // The row takes registerBean.value, not the value that was passed in, so
                        // what it shows depends on that bean's state after the write.
                        it.value = registerBean.value
                        adapter.notifyItemChanged(index)
                    }
                    context.showTipsByDialog(
                        context.getString(R.string.set_successfully),
                        R.drawable.ic_success_1
                    )
                } else {
                    context.showTipsWillUserClose(
                        context.getString(R.string.write_fail)
                    )
                }
            }
        }
    }

    private fun showEditTextDialog(context: Context, register: RegisterBean, position: Int) {
        val dialog = EditTextDialog(context)
        dialog.setTitle(register.name)
        dialog.setValue(register.value)
        dialog.setOkListener { value ->
            write(context, register, value, position, true)
        }
        dialog.show()
    }

    private fun showIPEditDialog(context: Context, register: RegisterBean, position: Int) {
        val dialog = ConfigEditDialog(context)
        dialog.setTitle(register.name)
        if (RegexUtils.isIP(register.value)) {
            dialog.setContent(register.value)
        } else {
            dialog.setContent("0.0.0.0")
        }
        dialog.setOnOkClickListener {
            // Invalid input shows a tip and returns without writing anything.
            if (!RegexUtils.isIP(dialog.getContent())) {
                context.showTipsByDialog(
                    context.getString(R.string.common_invalid_value)
                )
                return@setOnOkClickListener
            }
            write(context, register, dialog.getContent(), position, true)
        }

        dialog.showMyDialog("ze_ip")
    }

    private fun showEditRegisterDialog(context: Context, registerBean: RegisterBean, position: Int) {
        val builder = NewEditRegisterDialog.NewEditRegisterDialogBuilder(
            context,
            registerBean
        ) {
            // The dialog's callback result is written with readValidate true.
            write(context, registerBean, it, position, true)
        }
        NewEditRegisterDialog(builder)
    }

    private fun showListChooseDialog(
        context: Context,
        registerBean: RegisterBean,
        position: Int
    ) {
        // Start address 9987 may only be edited when register 10502's value, parsed as
        // hexadecimal, equals 7. A value of "07" passes, while "0A" (10) is blocked. A missing or
        // unparseable value gives null and is blocked as well.
        if (registerBean.startAddr == 9987) {
            val model =
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(10502)?.value?.toIntOrNull(
                    16
                )
            if (model != 7) {
                context.showTipsWillUserClose(context.getString(R.string.lcd_msg_only_cei021))
                return
            }
        }
        // Choice names come from writeValues when that list is non-empty, otherwise from
        // enumValues. If both are empty or null, the method returns and no dialog is shown.
        val array =
            registerBean.writeValues?.takeIf { it.isNotEmpty() }?.map { it.name }?.toTypedArray()
                ?: registerBean.enumValues.takeIf { !it.isNullOrEmpty() }
                    ?.map { it.name }
                    ?.toTypedArray()
                ?: return
        // The preselected index comes from valueOfEnumIndex, and -1 means no item is checked. The
        // index, not the item name, is what gets written. Pressing OK without choosing writes the
        // initial index, which may be -1.
        var value = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
        AlertDialog.Builder(context)
            .setTitle(registerBean.name ?: "")
            .setSingleChoiceItems(
                array, value
            ) { _, i ->
                value = i
            }
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                write(context, registerBean, value, position, true)
            }.show()
    }


    /**
     * A group header. Overriding childNode exposes its register rows to BaseNodeAdapter, which
     * expands and collapses the header by inserting or removing those rows from the flat list.
     */
    class GroupOptionNode<T>(
        childNode: MutableList<BaseNode>?,
        val key: T,
        var name: String,
        var value: String?
    ) : BaseExpandNode() {
        override val childNode: MutableList<BaseNode>? = childNode
    }

    /**
     * A single register row. key is the register start address, and permission is the bit set
     * computed in initListData. childNode is always built as null here, so rows never expand.
     */
    class RegisterOperating<T>(
        childNode: MutableList<BaseNode>?,
        val key: T,
        val name: String,
        var value: String?,
        val permission: Int
    ) : BaseExpandNode() {
        override val childNode: MutableList<BaseNode>? = childNode

        companion object {
            const val GROUP_BAR = Int.MAX_VALUE

            const val NO_PERMISSION = 0
            /**
             * The flags are distinct bits, so permissions are combined with or and tested with
             * and.
             */
            const val EXECUTE = 1
            const val WRITE = 2
            const val READ = 4
        }
    }


    /**
     * Registers FirstProvider (type 1) and OptionProvider (type 3); getItemType must return those
     * same numbers for each node class.
     */
    class RegisterGroupListAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(FirstProvider())
            addNodeProvider(OptionProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            // Any node that is neither class gets -1, which matches no registered provider.
            return when (node) {
                is GroupOptionNode<*> -> 1
                is RegisterOperating<*> -> 3
                else -> -1
            }
        }
    }

    class OptionProvider : BaseNodeProvider() {
        override val itemViewType: Int = 3
        override val layoutId: Int = R.layout.item_option2

        /**
         * Fills the row's name and value, and indents the name by 8dp so that rows sit inside
         * their header.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            when (item) {
                is RegisterOperating<*> -> {
                    helper.setText(R.id.nameTv, item.name)
                        .setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
                        .getViewOrNull<View>(R.id.nameTv)?.run {
                            setPadding(
                                SizeUtils.dp2px(8F),
                                paddingTop,
                                paddingEnd,
                                paddingBottom
                            )
                        }
                    // Rows without WRITE or EXECUTE get a grey background and lose the ic1 icon,
                    // matching the click handler, which ignores them.
                    if (item.permission and (RegisterOperating.EXECUTE or RegisterOperating.WRITE) == 0) {
                        helper.setBackgroundResource(R.id.itemView, R.color.inoperable_gray)
                            .setVisible(R.id.ic1, false)
                    } else {
                        helper.setBackgroundResource(R.id.itemView, R.drawable.item_ripple_gray)
                            .setVisible(R.id.ic1, true)
                    }
                }
            }
        }
    }

    class FirstProvider : BaseNodeProvider() {
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.item_option2

        /**
         * Headers use bold black text, and the ic1 icon is rotated 270 degrees when the header is
         * expanded and 180 degrees when it is collapsed.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            when (item) {
                is GroupOptionNode<*> -> {
                    helper.getViewOrNull<TextView>(R.id.nameTv)?.run {
                        setTextColor(Color.BLACK)
                        setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    helper.setText(R.id.nameTv, item.name)
                        .setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
                        .getViewOrNull<View>(R.id.ic1)?.run {
                            rotation = if (item.isExpanded) 270F else 180F
                        }
                }
            }
        }
    }
}
