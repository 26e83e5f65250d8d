/*
 * Renders a two-level filter menu. Each list row is a first-level CheckBox for one menu type, and
 * the checked row fills the shared FlowLayout with second-level CheckBoxes for its entries.
 * Selection state lives in the caller's checkData map, keyed by menuType, so every bind reads
 * state from the map rather than from views. A second-level pick stores its name and value, clears
 * the dependent lower level and calls requestSend with the chosen ids.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.homepage.RequestSend
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.utils.FlowLayout

/**
 * checkData is owned by the caller and mutated in place. When type is 2, a second-level pick also
 * calls requestUserParams before request.
 */
class DrawListAdapter(
    private val requestSend: RequestSend,
    private val search_history_fl: FlowLayout,
    private val layoutInflater: LayoutInflater,
    private val checkData: ArrayMap<String, DrawListBean>,
    val type: Int = 0
) :
    BaseQuickAdapter<ScreenPlantBean, BaseViewHolder>(R.layout.textview_empty_list) {

    companion object {
        const val CUSTOMER_ADMIN_ID = "customerAdminId"
        const val END_USER_ID = "endUserId"
        const val CUSTOMER_ID = "customerId"
        const val THIRD_PARTY = "thirdParty"
    }

    /**
     * This is the adapter position of the last tapped first-level row. It starts at -1, so the
     * first tap always counts as a new row.
     */
    var position = -1
    /**
     * Only the first entry ever created starts checked, so one level shows its entries before any
     * tap.
     */
    var init = true

    override fun convert(holder: BaseViewHolder, item: ScreenPlantBean) {
        // 菜单为 null 时仍然渲染，只有空列表才跳过
        if (item.menuType != null && item.menuArray?.isEmpty() != true) {
            // Each entry is created once and reused on later binds, so selections persist across
            // notifyDataSetChanged. A null menuTitle stores null, and that row keeps no state.
            if (checkData[item.menuType] == null) {
                checkData[item.menuType] =
                    item.menuTitle?.let { DrawListBean(it, item.menuType, false, TwoDimensionBean()) }
                if (init) {
                    checkData[item.menuType]?.isChecked = true
                    init = false
                }
            }
            val text = holder.getViewOrNull<CheckBox>(R.id.text)
            holder.setText(R.id.text, item.menuTitle)
            // 二级的
            checkData[item.menuType]?.let { drawListBean: DrawListBean ->
                text?.isChecked = drawListBean.isChecked
                // 二级布局中内容
                if (drawListBean.isChecked) {
                    // 二级的重新渲染
                    search_history_fl.removeAllViews()
                    // Every row shares the FlowLayout, so only the checked row's bind clears and
                    // refills it.
                    item.menuArray?.forEach { menuArray ->
                        // tv
                        val checkBox =
                            layoutInflater.inflate(
                                R.layout.search_history_tv,
                                search_history_fl,
                                false
                            ) as CheckBox
                        // The saved choice is matched by name, so entries with equal names all
                        // show as checked.
                        checkBox.text = menuArray?.name
                        search_history_fl.addView(checkBox)
                        // 是否改变
                        checkBox.isChecked =
                            drawListBean.twoDimensionBean.name == menuArray?.name && drawListBean.twoDimensionBean.haveChecked
                        checkBox.setOnClickListener {
                            if (checkBox.isPressed) {
                                checkData[item.menuType]?.twoDimensionBean?.let {
                                    // CheckBox has already toggled when the listener runs, so
                                    // isChecked is the new state.
                                    if (checkBox.isChecked) {
                                        // haveChecked is set even when name or value is null; the
                                        // previous name and value are then kept.
                                        if (menuArray?.name != null && menuArray.value != null) {
                                            it.name = menuArray.name
                                            it.value = menuArray.value
                                        }
                                        it.haveChecked = true
                                        // Rebinding this row redraws the FlowLayout, which
                                        // unchecks the previously chosen sibling, giving a single
                                        // choice.
                                        notifyItemChanged(getItemPosition(item))
                                        // 判断根据哪个id查询。endUserId、customerAdminId、customerId、thirdParty
                                        when (item.menuType) {
                                            // The customer level depends on the admin, so its
                                            // choice is cleared. The query sends only the admin
                                            // value.
                                            CUSTOMER_ADMIN_ID -> {
                                                if (checkData[CUSTOMER_ID] != null) {
                                                    checkData[CUSTOMER_ID]?.clear()
                                                }
                                                if (type == 2) {
                                                    requestSend.requestUserParams(
                                                        checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                                                    )
                                                }
                                                requestSend.request(
                                                    checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                                                )
                                            }
                                            // For example, admin "A1" and customer "C7" call
                                            // request("A1", "C7") after the end-user level is
                                            // cleared.
                                            CUSTOMER_ID -> {
                                                if (checkData[END_USER_ID] != null) {
                                                    checkData[END_USER_ID]?.clear()
                                                }
                                                if (type == 2) {
                                                    requestSend.requestUserParams(
                                                        checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value,
                                                        checkData[CUSTOMER_ID]?.twoDimensionBean?.value
                                                    )
                                                }
                                                requestSend.request(
                                                    checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value,
                                                    checkData[CUSTOMER_ID]?.twoDimensionBean?.value
                                                )
                                            }
                                        }
                                    } else {
                                        // Unchecking issues no request and does not rebind the
                                        // row.
                                        it.clear()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 一级的
            text?.setOnClickListener {
                // Tapping the already selected position only restores its check state. Position is
                // recorded before the isPressed check.
                if (position != getItemPosition(item)) {
                    position = getItemPosition(item)
                } else {
                    // A repeat tap has toggled the box, so restoring it from checkData keeps a
                    // chosen level from being deselected.
                    text.isChecked = checkData[item.menuType]?.isChecked == true
                    return@setOnClickListener
                }
                // This step makes the tapped row the only checked entry, then rebinds every row so
                // the newly checked one refills the FlowLayout.
                if (text.isPressed) {
                    checkData.forEach { (_, value) ->
                        value.isChecked = false
                    }
                    checkData[item.menuType]?.isChecked = true
                    notifyDataSetChanged()
                }
            }
        }
    }
}
