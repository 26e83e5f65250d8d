/*
 * Builds a bottom-sheet picker for serial-port settings. It has one ViewPager2 page per setting:
 * speed, parity, stop bits and, only when an auto value is given, auto mode. Each page is a
 * vertical single-choice list. The constructor values pre-check the matching rows. The pager, each
 * inner list adapter and the save handler all share the same Item objects, so a tap that flips
 * isChecked is exactly what save later reads. Callers chain setTitle and setOnSaveClick, then call
 * show; save reports the checked values and dismisses the dialog.
 */
package com.dordatia.operator.smart_link.ui.baud_rate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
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
 * Parity is an index into parityArray (0 NONE, 1 ODD, 2 EVEN), while speed and stop are literal
 * values. A value not found in its array leaves that page with no row checked. A null auto drops
 * the fourth page entirely.
 */
class DgBaudRateSettingBottomDialog constructor(
    val context: Context,
    theme: Int? = null,
    var speed: Int = 9600,
    var parity: Int = 0b00000000,
    var stop: Int = 0b00000001,
    var auto: Int? = null
) {

    private val bottomSheetDialog: BottomSheetDialog

    private val view = View.inflate(context, R.layout.dialog_baud_rate, null)

    /**
     * Tab titles by page position; the last one appears only when the auto page exists, because
     * the mediator asks only for positions the adapter has.
     */
    private val tabArray = arrayOf(
        context.getString(R.string.select_baud_rate_speed),
        context.getString(R.string.select_baud_rate_parity),
        context.getString(R.string.select_baud_rate_stop),
        context.getString(R.string.cm_auto)
    )

    private val speedArray = arrayOf(1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200)

    private val parityArray = arrayOf("NONE", "ODD", "EVEN")

    private val stopArray = arrayOf(1, 2)

    private val autoArray = arrayOf(context.getString(R.string.cm_disabled), context.getString(R.string.cm_enabled))

    /**
     * Receives speed, parity, stop and auto on save; it is read at click time, so setting it after
     * construction still takes effect.
     */
    private var saveClickListener: ((Int?, Int?, Int?, Int?) -> Unit)? = null

    private var cancelListener: (() -> Unit)? = null

    init {
        // A null theme falls back to the custom bottom dialog style.
        bottomSheetDialog = BottomSheetDialog(context, theme ?: R.style.custom_bottom_dialog).apply {
            setContentView(view)

            val viewPager: ViewPager2 = view.findViewById(R.id.viewPager)

            // The order of the add calls below fixes page indexes 0 to 3, which the save handler
            // reads back by position.
            val data = arrayListOf<List<Item>>()

            data.add(
                speedArray.map { speedItem ->
                    Item(
                        key = speedItem.toString(),
                        name = speedItem.toString(),
                        value = speedItem,
                        isChecked = (speedItem == speed)
                    )
                }
            )
            data.add(
                parityArray.mapIndexed { index, parityItem ->
                    Item(
                        key = parityItem,
                        name = parityItem,
                        value = index,
                        isChecked = (index == parity)
                    )
                }
            )
            data.add(
                stopArray.map { stopItem ->
                    Item(
                        key = stopItem.toString(),
                        name = stopItem.toString(),
                        value = stopItem,
                        isChecked = (stopItem == stop)
                    )
                }
            )
            // Auto rows use their index as value, so 0 means disabled and 1 enabled; auto = 1
            // pre-checks the enabled row.
            if (auto != null) {
                data.add(
                    autoArray.mapIndexed { index, autoItem ->
                        Item(
                            key = index.toString(),
                            name = autoItem,
                            value = index,
                            isChecked = (auto == index)
                        )
                    }
                )
            }

            val viewPagerAdapter = BaudRateViewPagerAdapter(this@DgBaudRateSettingBottomDialog.context, data)
            viewPager.adapter = viewPagerAdapter

            val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabArray.getOrNull(position) ?: ""
            }.attach()

            view.findViewById<MaterialButton>(R.id.saveBtn).setOnClickListener {
                // Each page's checked row is found among the same Item instances the lists
                // mutated. If none is checked, for example speed 14400, which is not offered, the
                // constructor value passes through unchanged. Without an auto page, getOrNull(3)
                // is null and auto stays as given.
                val speedItem = viewPagerAdapter.data.getOrNull(0)?.find { speedItem -> speedItem.isChecked }
                val parityItem = viewPagerAdapter.data.getOrNull(1)?.find { parityItem -> parityItem.isChecked }
                val stopItem = viewPagerAdapter.data.getOrNull(2)?.find { stopItem -> stopItem.isChecked }
                val autoItem = viewPagerAdapter.data.getOrNull(3)?.find { autoItem -> autoItem.isChecked }
                saveClickListener?.invoke(speedItem?.value ?: speed, parityItem?.value ?: parity, stopItem?.value ?: stop, autoItem?.value ?: auto)
                // The dialog closes even when no save listener was set.
                dismiss()
            }
        }
    }

    fun setOnSaveClick(listener: ((Int?, Int?, Int?, Int?) -> Unit)?): DgBaudRateSettingBottomDialog {
        this.saveClickListener = listener
        return this
    }

    fun setTitle(title: CharSequence): DgBaudRateSettingBottomDialog {
        view.findViewById<AppCompatTextView>(R.id.titleView).text = title
        return this
    }

    fun show() {
        bottomSheetDialog.show()
    }

    /**
     * Pager adapter with one page per inner item list; pages are RecyclerView holders that
     * ViewPager2 may recycle.
     */
    class BaudRateViewPagerAdapter(private val context: Context, val data: List<List<Item>>) : RecyclerView.Adapter<BaudRateViewPagerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaudRateViewPagerViewHolder {
            return BaudRateViewPagerViewHolder(context)
        }

        override fun onBindViewHolder(holder: BaudRateViewPagerViewHolder, position: Int) {
            // Rebinding a recycled page swaps in that page's list; because the lists are shared
            // objects, earlier selections survive the swap.
            holder.setList(data[position])
        }

        override fun getItemCount() = data.size

    }

    class BaudRateViewPagerViewHolder(context: Context) : RecyclerView.ViewHolder(RecyclerView(context)) {

        val rvAdapter = RvAdapter(context)

        init {
            (itemView as RecyclerView).apply {
                // Both dimensions match the parent, which ViewPager2 requires of its pages.
                layoutParams = RecyclerView.LayoutParams(-1, -1)
                isFocusableInTouchMode = false
                isFocusable = false
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                adapter = rvAdapter
            }
        }

        fun setList(data: List<Item>?) {
            rvAdapter.setList(data)
        }

        class RvAdapter(private val context: Context) : RecyclerView.Adapter<RvViewHolder>() {

            /**
             * Only setList replaces the list, and it always notifies the view afterwards.
             */
            var data: List<Item> = listOf()
                private set

            fun setList(data: List<Item>?) {
                // A null list becomes empty, so the page shows no rows instead of failing.
                this.data = data ?: listOf()
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
                return RvViewHolder(
                    AppCompatTextView(context).apply {
                        // Full width and wrap height, with at least 56dp so short labels keep a
                        // consistent row height.
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        minHeight = SizeUtils.dp2px(56f)
                        val padding = SizeUtils.dp2px(18f)
                        setPadding(padding, padding, padding, padding)
                        gravity = Gravity.CENTER_VERTICAL
                        background = ContextCompat.getDrawable(context, R.drawable.item_ripple_gray)
                    }
                ).apply {
                    itemView.setOnClickListener {
                        val position = adapterPosition
                        // The holder may be detached or mid-update; a tap at that moment is
                        // ignored.
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        // 单选
                        data.forEach { it.isChecked = false }
                        data[position].apply {
                            // Every row was just cleared, so this always ends true: a tap selects
                            // a row and never deselects it.
                            isChecked = !isChecked
                        }
                        // Rebinds every row so the previously checked one loses its tick.
                        notifyItemRangeChanged(0, itemCount)
                    }
                }
            }

            override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
                data[position].apply {
                    holder.textView.text = name
                    holder.isChecked = isChecked
                }
            }

            override fun getItemCount() = data.size

        }

        class RvViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView) {

            /**
             * The setter shows the check drawable at the end of the text when true and clears all
             * compound drawables when false.
             */
            var isChecked = false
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

    /**
     * isChecked is the only field changed after construction, and the pager data and the inner
     * adapters share each instance.
     */
    data class Item(
        val key: String,
        val name: String,
        val value: Int,
        var isChecked: Boolean = false
    )

}
