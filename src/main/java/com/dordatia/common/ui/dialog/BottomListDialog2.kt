/*
 * Builds a bottom sheet that lists the names of OptionItem entries under an optional title and
 * above a cancel button, with setters that return the instance so calls can be chained. The init
 * block inflates the layout and attaches a BottomListAdapter and a divider to the RecyclerView. It
 * forwards row clicks from the adapter to the listener given to setOnItemClickListener, and it
 * dismisses the sheet when the hosting ComponentActivity is destroyed. A row click does not close
 * the sheet by itself; the caller's listener decides that. Checked items are drawn in the theme's
 * colorPrimary and unchecked items in gray.
 */
package com.dordatia.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.dordatia.common.R
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.common.ui.ext.click
import com.dordatia.common.ui.item.OptionItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class BottomListDialog2(context: Context) {
    private var title: String? = null
    private val dialog = BottomSheetDialog(context, R.style.custom_bottom_dialog)
    private val view = View.inflate(context, R.layout.bottom_list_dialog_layout, null)
    private val adapter by lazy { BottomListAdapter() }
    /**
     * Assigned in init through a safe call, so it stays null if the layout has no listRv view;
     * setList then skips scrolling.
     */
    private var recyclerView: RecyclerView?
    private var onItemClickListener: ((item: OptionItem<String>?, position: Int) -> Unit)? = null

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun cancel() {
        dialog.cancel()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Only null hides the title view and clears its text; any non-null value shows it, including
     * an empty string.
     */
    fun setTitle(title: String?): BottomListDialog2 {
        this.title = title
        if (title != null) {
            view.findViewById<AppCompatTextView>(R.id.titleTv).visibility =
                View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.titleTv).text = title
        } else {
            view.findViewById<AppCompatTextView>(R.id.titleTv).visibility =
                View.GONE
            view.findViewById<AppCompatTextView>(R.id.titleTv).text = ""
        }
        return this
    }

    /**
     * The callback receives this wrapper instead of the DialogInterface. It fires on back press,
     * on a touch outside or on cancel(), but not on the cancel button, which calls dismiss();
     * passing null installs a listener that does nothing.
     */
    fun setOnCancelListener(onCancelListener: ((dialog: BottomListDialog2) -> Unit)?): BottomListDialog2 {
        dialog.setOnCancelListener { onCancelListener?.invoke(this) }
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): BottomListDialog2 {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * Replaces the rows and scrolls to the first checked item. For items [a, b*, c], indexOfFirst
     * gives 1 and the list scrolls to row 1; with nothing checked it gives -1 and no scroll
     * happens.
     */
    fun setList(list: Collection<OptionItem<String>>?): BottomListDialog2 {
        adapter.setList(list)

        list?.let {
            val index = list.indexOfFirst { it.isChecked }
            if (index >= 0 && index < it.size) {
                recyclerView?.scrollToPosition(index)
            }
        }
        return this
    }

    fun setOnItemClickListener(onItemClickListener: ((item: OptionItem<String>?, position: Int) -> Unit)? = null): BottomListDialog2 {
        this.onItemClickListener = onItemClickListener
        return this
    }

    /**
     * Runs after the property initializers, so dialog, view and adapter already exist here and
     * recyclerView gets its value.
     */
    init {
        dialog.setContentView(view)
        view.findViewById<MaterialButton>(R.id.cancelBtn)
            .click {
                dialog.dismiss()
            }

        recyclerView = view.findViewById<RecyclerView>(R.id.listRv)?.also {
            it.adapter = adapter
            val divider = DividerLine2().apply {
                this.setSize(SizeUtils.dp2px(0.5f))
            }
            it.addItemDecoration(divider)
        }

        // The lambda reads onItemClickListener when a row is clicked, so a listener set after
        // construction still takes effect; getItem yields null for a position outside the data.
        adapter.setOnItemClickListener {
            val item = adapter.getItem(it)
            onItemClickListener?.invoke(item, it)
        }

        // When the context does not resolve to an activity, or the activity is not a
        // ComponentActivity, no observer is added and the sheet is not dismissed on destroy.
        ActivityUtils.getActivityByContext(context)?.let {
            if (it is ComponentActivity) {
                it.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        dialog.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Keeps its own copy of the rows in data and reports a click as an adapter position.
     */
    class BottomListAdapter :
        RecyclerView.Adapter<BottomListItemViewHolder>() {
        private val data = mutableListOf<OptionItem<String>>()
        fun getItem(position: Int): OptionItem<String>? {
            return data.getOrNull(position)
        }

        /**
         * If the caller passes the backing list itself, it is first copied into an ArrayList,
         * because clear() would otherwise empty the source before addAll. A null or empty list
         * just clears the rows, and every path redraws all rows.
         */
        fun setList(list: Collection<OptionItem<String>>?) {
            if (list !== data) {
                this.data.clear()
                if (list?.isNotEmpty() == true) {
                    this.data.addAll(list)
                }
            } else {
                if (list?.isNotEmpty() == true) {
                    val newList = ArrayList(list)
                    this.data.clear()
                    this.data.addAll(newList)
                } else {
                    this.data.clear()
                }
            }
            notifyDataSetChanged()
        }

        private var mOnItemClickListener: ((Int) -> Unit)? = null
        fun setOnItemClickListener(listener: (Int) -> Unit) {
            mOnItemClickListener = listener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BottomListItemViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_line2, parent, false)
            val holder = BottomListItemViewHolder(itemView)
            // Set once per holder. The position is read when the click happens, and NO_POSITION (a
            // holder whose position is not yet known) is ignored.
            itemView.setOnClickListener {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                mOnItemClickListener?.invoke(position)
            }
            return holder
        }

        override fun onBindViewHolder(holder: BottomListItemViewHolder, position: Int) {
            // Binding is skipped when the item layout has no tv_content view.
            holder.text?.let {
                val bean = data.getOrNull(position)
                it.text = bean?.name ?: ""
                if (bean?.isChecked == true) {
                    // The fallback yellow is used only when this block throws.
                    runCatching {
                        //获取主题colorPrimary颜色
                        val typedValue = TypedValue()
                        it.context.theme.resolveAttribute(
                            R.attr.colorPrimary,
                            typedValue,
                            true
                        )
                        val color = typedValue.data
                        //设置文本颜色为colsorPrimary
                        it.setTextColor(color)
                    }.onFailure { _ ->
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.yellow_F39800
                            )
                        )
                    }
                } else {
                    // Set on every bind, because a recycled holder keeps the color from its
                    // previous row.
                    it.setTextColor(Color.GRAY)
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    class BottomListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<TextView>(R.id.tv_content)
    }
}
