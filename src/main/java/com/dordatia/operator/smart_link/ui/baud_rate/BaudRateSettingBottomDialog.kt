/*
 * Shows a bottom sheet for choosing four serial-port settings (speed, parity, data bits, stop
 * bits), one page each in a ViewPager2 with tabs. Each page is a vertical list where tapping a row
 * makes it the only checked row. The constructor values decide which rows start checked. The same
 * Item objects are shared by the page lists and the save button. On save, the button reads the
 * checked item of each page, falls back to the constructor value, passes the four values to the
 * save listener and dismisses the sheet.
 */
package com.dordatia.operator.smart_link.ui.baud_rate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.dordatia.operator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * speed, parity, data and stop pick the rows that start checked, and they are the fallback results
 * on save; a null theme uses R.style.custom_bottom_dialog.
 */
class BaudRateSettingBottomDialog(
    val context: Context,
    theme: Int? = null,
    var speed: String = "",
    var parity: String = "",
    var data: String = "",
    var stop: String = ""
) {

    /**
     * name is the row label and value is what save reports; isChecked is changed by row taps and
     * read by the save button.
     */
    data class Item(val key: String, val name: String, val value: String, var isChecked: Boolean = false)

    private val bottomSheetDialog = BottomSheetDialog(context, theme ?: R.style.custom_bottom_dialog)

    private val view = View.inflate(context, R.layout.dialog_baud_rate, null)

    /**
     * The listener is read only when save is tapped, so it may be set any time before that tap.
     */
    private var saveClickListener: ((speedValue: String, parityValue: String, dataValue: String, stopValue: String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    /**
     * The order must match the order in which pages are added to dataList, since the tab at
     * position i is labelled tabArray[i].
     */
    private val tabArray = arrayOf(
        context.getString(R.string.select_baud_rate_speed),
        context.getString(R.string.select_baud_rate_parity),
        context.getString(R.string.select_baud_rate_data),
        context.getString(R.string.select_baud_rate_stop)
    )

    private val speedArray = arrayOf(
        "1200",
        "2400",
        "4800",
        "9600",
        "19200",
        "38400",
        "57600",
        "115200"
    )

    private val parityArray = arrayOf(
        "EVEN",
        "NONE",
        "ODD"
    )

    private val dataArray = arrayOf(
        "8",
        "9"
    )

    private val stopArray = arrayOf(
        "1",
        "2"
    )

    fun setOnSaveClick(l: ((speedValue: String, parityValue: String, dataValue: String, stopValue: String) -> Unit)?): BaudRateSettingBottomDialog {
        saveClickListener = l
        return this
    }

    init {

        bottomSheetDialog.setContentView(view)

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)

        val dataList = mutableListOf<MutableList<Item>>()

        dataList.add(
            speedArray.map {
                // Matching is exact, so speed "9600" checks the 9600 row, while a value not in the
                // list leaves no row checked.
                Item(key = it, name = it, value = it, isChecked = it == speed)
            }.toMutableList()
        )
        // Parity is stored as its first letter (E / N / O)
        dataList.add(
            parityArray.map {
                if (it.isNotEmpty()) {
                    // startsWith lets "E" or "EVEN" both check EVEN; the isNotEmpty test matters
                    // because every string starts with "", so an empty parity would otherwise
                    // check all three rows.
                    Item(key = it, name = it, value = it[0].toString(), isChecked = parity.isNotEmpty() && it.startsWith(parity))
                } else {
                    null
                }
            }.filterNotNull().toMutableList()
        )
        dataList.add(
            dataArray.map {
                Item(key = it, name = it, value = it, isChecked = it == data)
            }.toMutableList()
        )
        dataList.add(
            stopArray.map {
                Item(key = it, name = it, value = it, isChecked = it == stop)
            }.toMutableList()
        )
        // The adapter keeps these same list objects, so a tap on any page changes the items the
        // save button reads later.
        val adapter = BaudRateViewPagerAdapter(context, dataList)
        viewPager.adapter = adapter

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->

            tab.text = tabArray.getOrNull(position) ?: ""

        }.attach()

        view.findViewById<MaterialButton>(R.id.saveBtn).setOnClickListener {
            // Example: with parity "N" and no tap on that page, NONE stays checked and yields "N";
            // with parity "X", no row is checked and "X" is returned unchanged.
            val speedValue = adapter.data.getOrNull(0)?.firstOrNull { it.isChecked }?.value ?: speed
            val parityValue = adapter.data.getOrNull(1)?.firstOrNull { it.isChecked }?.value ?: parity
            val dataValue = adapter.data.getOrNull(2)?.firstOrNull { it.isChecked }?.value ?: data
            val stopValue = adapter.data.getOrNull(3)?.firstOrNull { it.isChecked }?.value ?: stop
            saveClickListener?.invoke(speedValue, parityValue, dataValue, stopValue)
            bottomSheetDialog.dismiss()
        }

    }

    /**
     * Returns this so the call can be chained with setOnSaveClick and show.
     */
    fun setTitle(title: CharSequence): BaudRateSettingBottomDialog {
        view.findViewById<AppCompatTextView>(R.id.titleView).text = title
        return this
    }

    fun show() {
        bottomSheetDialog.show()
    }


    /**
     * Creates one page per inner list, in dataList order; binding passes that page's list to the
     * page's own inner adapter.
     */
    class BaudRateViewPagerAdapter(private val context: Context, val data: List<List<Item>>) :
        RecyclerView.Adapter<BaudRateSettingBottomDialog.BaudRateViewPagerViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaudRateSettingBottomDialog.BaudRateViewPagerViewHolder {
            return BaudRateSettingBottomDialog.BaudRateViewPagerViewHolder(context)
        }

        override fun onBindViewHolder(
            holder: BaudRateSettingBottomDialog.BaudRateViewPagerViewHolder,
            position: Int
        ) {
            holder.setList(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }


    }


    class BaudRateViewPagerViewHolder(context: Context) : RecyclerView.ViewHolder(RecyclerView(context)) {

        val rvAdapter = RvAdapter(context)

        init {
            (itemView as RecyclerView).apply {
                // -1 is MATCH_PARENT, and ViewPager2 requires each page to fill the pager.
                layoutParams = RecyclerView.LayoutParams(-1, -1)
                isFocusableInTouchMode = false
                isFocusable = false
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = rvAdapter
            }
        }

        fun setList(data: List<Item>?) {
            rvAdapter.setList(data)
        }


        class RvAdapter(private val context: Context) : RecyclerView.Adapter<RvViewHolder>() {

            var data: List<Item> = emptyList()
                private set

            fun setList(data: List<Item>?) {
                // A null list is treated as empty, so the page shows no rows.
                this.data = data ?: emptyList()
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                RvViewHolder(AppCompatTextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    minHeight = SizeUtils.dp2px(56f)
                    setPadding(SizeUtils.dp2px(18f))
                    gravity = Gravity.CENTER_VERTICAL
                    background = ContextCompat.getDrawable(context, R.drawable.item_ripple_gray)
                }).apply {
                    // The listener is attached once per holder, and it reads adapterPosition at
                    // click time so a recycled holder acts on the row it currently shows; -1 means
                    // the holder has no position.
                    itemView.setOnClickListener {
                        adapterPosition.takeIf { it != -1 }?.also {
                            data.forEach { it.isChecked = false }
                            // All items were just cleared, so this always sets the tapped item to
                            // true; tapping the checked row keeps it checked rather than
                            // unchecking it.
                            data[it].isChecked = data[it].isChecked.not()

                            // Rebinds every row so the row that was checked before loses its icon.
                            notifyItemRangeChanged(0, itemCount)
                        }
                    }
                }

            override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
                val item = data[position]
                holder.textView.text = item.name
                holder.isChecked = item.isChecked
            }

            override fun getItemCount(): Int {
                return data.size
            }

        }


        class RvViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView) {

            /**
             * Set on every bind, so a recycled view never keeps a check icon from an earlier row;
             * the icon is drawn at the end of the text.
             */
            var isChecked: Boolean = false
                set(value) {
                    field = value
                    if (value) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_internet, 0)
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

        }


    }

}
