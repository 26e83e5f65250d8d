/*
 * Shows a two-pane filter picker: a vertical list of categories (ScreenPlantBean) on the left, and
 * a wrapping flexbox grid with the options (MenuArray) of the selected category on the right. All
 * selection state lives in checkData, the caller's map keyed by menuType. Each FlexListBean in it
 * marks whether its category is selected and keeps the chosen option in its TwoDimensionBean, so
 * the caller sees every change. Only one category and one option per category are checked at a
 * time. checkData is set only by newInstance, so it must be used before setList, reset or any
 * click.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton

class FlexBoxListFragment : Fragment(), FlexFilterInterface {

    /**
     * Stays true until the first setList, which selects the first category and fills the right
     * pane with its options; later calls skip that step.
     */
    private var init = true
    private var resetBT: MaterialButton? = null
    private var confirmBT: MaterialButton? = null


    private var flexBoxRightAdapter = FlexBoxRightAdapter()


    /**
     * Binds each option to a checkbox; flexGrow 1 lets the checkboxes in one flexbox row stretch
     * to share the spare width.
     */
    class FlexBoxRightAdapter :
            BaseQuickAdapter<MenuArray, BaseViewHolder>(R.layout.search_history_tv) {

        override fun convert(holder: BaseViewHolder, item: MenuArray) {
            val checkBox = holder.getViewOrNull<AppCompatCheckBox>(R.id.checkbox)
            checkBox?.text = item.name
            checkBox?.isChecked = item.isChecked ?: false
            val layoutParams = checkBox?.layoutParams
            if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                layoutParams.flexGrow = 1.0f
            }
        }
    }

    private var flexBoxLeftAdapter = FlexBoxLeftAdapter()


    class FlexBoxLeftAdapter :
        BaseQuickAdapter<ScreenPlantBean, BaseViewHolder>(R.layout.textview_empty_list) {

        // The checkbox's checked state marks the currently selected category.
        override fun convert(holder: BaseViewHolder, item: ScreenPlantBean) {
            val textView = holder.getViewOrNull<AppCompatCheckBox>(R.id.text)
            // Rows with no menuType, or with a non-null but empty menuArray, are shown blank.
            if (item.menuType ==null || (item.menuArray!=null && item.menuArray.isNullOrEmpty())) {
                textView?.text = null
                textView?.isChecked = false
                return
            }
            textView?.text = item.menuTitle
            textView?.isChecked = item.isChecked ?: false

        }
    }

    /**
     * Called only when an option becomes checked, never when it is unchecked.
     */
    private var itemListner: ((MenuArray) -> Unit) ?= null

    private var nBtListner: (() -> Unit) ?= null


    /**
     * Same map object the caller passed to newInstance, so selections written here are visible to
     * the caller.
     */
    private lateinit var checkData: ArrayMap<String,FlexListBean>

    /**
     * Loads a new category list while keeping selections already stored in checkData; the left
     * pane is refreshed at the end.
     */
    fun setList(list: List<ScreenPlantBean>) {
        this.mutableList = list
        if (init) {
            val item = list.getOrNull(0)
            // The first category is stored as selected with a fresh TwoDimensionBean, which
            // replaces any option already chosen for it.
            if (item?.menuTitle!=null) checkData.put(item.menuType, FlexListBean(item.menuTitle,item.menuType,true,TwoDimensionBean()))
            // mapNotNull drops null options and stamps each remaining one with parentType, which
            // the right-pane click later uses to find its category in checkData.
            flexBoxRightAdapter.setList(item?.menuArray?.mapNotNull {
                it?.parentType = item.menuType
                it
            })
            init = false
        }
        // Adds unselected entries only for categories not yet in the map, so existing selections
        // survive; categories without a menuTitle are never added.
        for (value in list) {
            if (checkData.get(value.menuType) == null && value.menuTitle!=null) {
                checkData.put(value.menuType, FlexListBean(value.menuTitle,value.menuType,false,TwoDimensionBean()))
            }
        }

        // Copies the selected flag from checkData onto the first category with the same menuType,
        // e.g. a stored selected "B" marks the list's "B" row checked.
        for (mutableEntry in checkData) {
            if (mutableEntry.value.isChecked) {
                for (screenPlantBean in list) {
                    if (screenPlantBean.menuType == mutableEntry.value.menuType) {
                        screenPlantBean.isChecked = mutableEntry.value.isChecked
                        break
                    }
                }
            }
        }

        flexBoxLeftAdapter.setList(list)
    }

    /**
     * Clears every category and option, then selects the first category of mutableList and shows
     * its options unchecked; the reset button runs the same steps.
     */
    fun reset() {
        checkData.forEach {
            it.value.isChecked = false
            it.value.twoDimensionBean?.clear()
        }
        flexBoxLeftAdapter.data.forEach {
            it.isChecked = false
            it.menuArray?.forEach {it1-> if (it1==null) return@forEach else it1.isChecked = false }
        }
        val screen = mutableList.getOrNull(0)
        screen?.isChecked = true
        val item = screen
        if (item?.menuTitle!=null) checkData.put(item.menuType, FlexListBean(item.menuTitle,item.menuType,true,TwoDimensionBean()))
        flexBoxRightAdapter.setList(item?.menuArray?.mapNotNull { it?.isChecked = false
        it?.parentType = item.menuType
            it
        })
        flexBoxLeftAdapter.notifyDataSetChanged()
    }

    /**
     * Rebinds the left pane from mutableList each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        flexBoxLeftAdapter.setList(mutableList)
    }

    private lateinit var mutableList: List<ScreenPlantBean>

    override fun setRightItemClickListener(listener: (MenuArray) -> Unit) {
        this.itemListner = listener
    }

    override fun onRightClickListener(listener: () -> Unit) {
        this.nBtListner = listener
    }

    companion object {

        fun newInstance(checkData: ArrayMap<String,FlexListBean>): FlexBoxListFragment {
            val flexBoxListFragment = FlexBoxListFragment()
            flexBoxListFragment.checkData = checkData
            return flexBoxListFragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_flexbox, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetBT = view.findViewById(R.id.reset)
        confirmBT = view.findViewById(R.id.confirm)

        mutableList = ArrayList<ScreenPlantBean>()
        val linearLayoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        view.findViewById<RecyclerView>(R.id.leftRV).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.leftRV).itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.leftRV).adapter = flexBoxLeftAdapter
        flexBoxLeftAdapter.setList(mutableList)
        val manager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW//主轴为水平方向，起点在左端
            justifyContent = JustifyContent.FLEX_START //沿主轴从起点依次排布
            flexWrap = FlexWrap.WRAP//按正常方向换行
        }
        view.findViewById<RecyclerView>(R.id.rightRV).layoutManager = manager
        view.findViewById<RecyclerView>(R.id.rightRV).itemAnimator = DefaultItemAnimator()
        // The right pane stays empty until setList, reset or a left-pane click fills it.
        flexBoxRightAdapter.setList(null)
        view.findViewById<RecyclerView>(R.id.rightRV).adapter = flexBoxRightAdapter
        flexBoxLeftAdapter.setOnItemClickListener { adapter, view, position ->
            val item = flexBoxLeftAdapter.getItemOrNull(position)
            if (view.isPressed) {
                // Keeps one selected category: every flag is cleared in both checkData and the
                // adapter data before the clicked row is marked.
                checkData.forEach { it.value.isChecked = false }
                checkData.get(item?.menuType)?.isChecked = true
                flexBoxLeftAdapter.data.forEach {
                    it.isChecked = false
                }
                item?.isChecked = true

                // Stamps parentType so clicks in the right pane can find this category's entry in
                // checkData.
                item?.menuArray?.forEach {
                    if (it==null) return@forEach else it.parentType = item.menuType
                }

                // Restores the option chosen earlier: if the stored TwoDimensionBean has
                // haveChecked, the option whose name matches it (for example "X") is checked
                // again; other options keep their flags.
                val single = checkData.get(item?.menuType)?.twoDimensionBean
                if (single!=null && single.haveChecked) {
                    item?.menuArray?.forEach {
                        if (it?.name != single.name) return@forEach else it?.isChecked = single.haveChecked
                    }
                }

                flexBoxRightAdapter.setList(item?.menuArray?.filterNotNull())
                flexBoxLeftAdapter.notifyDataSetChanged()
            }
        }

        flexBoxRightAdapter.setOnItemClickListener { _, view, position ->
            if (view.isPressed) {
                var item = flexBoxRightAdapter.getItemOrNull(position)

                // The click is treated as a check or an uncheck according to the checkbox's state
                // when the listener runs.
                val checked = (view as AppCompatCheckBox).isChecked
                if (checked) {
                    // The option's name and value are stored in its category's TwoDimensionBean
                    // only when both are non-null.
                    checkData.get(item?.parentType)?.twoDimensionBean.apply {
                        if (item!=null && item.name!=null && item.value!=null && this!=null) {
                            this.name = item.name!!
                            this.value = item.value!!
                            this.haveChecked = true
                        }
                    }
                    // Keeps one checked option: all options are cleared before the clicked one is
                    // marked.
                    flexBoxRightAdapter.data.forEach {
                        it.isChecked = false
                    }
                    item?.isChecked = true
                    flexBoxRightAdapter.notifyDataSetChanged()
                    item?.let { it1 -> itemListner?.invoke(it1) }
                } else {
                    // Unchecking clears the category's stored option; the listener is not called
                    // and the right pane is not redrawn.
                    checkData.get(item?.parentType?:null)?.twoDimensionBean.apply {
                        if (this==null) return@apply
                        this.clear()
                    }
                    item?.isChecked = false
                }
            }
        }
        // Runs the same steps as reset().
        resetBT?.setOnClickListener {

            checkData.forEach {
                it.value.isChecked = false
                it.value.twoDimensionBean?.clear()
            }
            flexBoxLeftAdapter.data.forEach {
                it.isChecked = false
                it.menuArray?.forEach {it1-> if (it1==null) return@forEach else it1.isChecked = false }
            }
            val screen = mutableList.getOrNull(0)
            screen?.isChecked = true
            val item = screen
            if (item?.menuTitle!=null) checkData.put(item.menuType, FlexListBean(item.menuTitle,item.menuType,true,TwoDimensionBean()))
            flexBoxRightAdapter.setList(item?.menuArray?.mapNotNull { it?.isChecked = false
                it?.parentType = item.menuType
                it
            })
            flexBoxLeftAdapter.notifyDataSetChanged()
            
        }
        // Confirm only calls the registered callback; the chosen values are read from checkData.
        confirmBT?.setOnClickListener { nBtListner?.invoke() }
    }
}
