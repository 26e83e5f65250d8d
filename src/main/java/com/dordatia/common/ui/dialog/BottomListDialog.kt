/*
 * Wraps a BottomSheetDialog whose inflated layout holds a title, a cancel button and a
 * RecyclerView of OptionItem names. Its chainable setters return the same instance. Data goes from
 * setList into the nested adapter, which binds each item's name into a row. A row tap comes back
 * from the adapter as a position, and init turns it into the looked-up item plus that position for
 * the caller's listener. show, dismiss, cancel and isShowing pass straight through to the wrapped
 * dialog.
 */
package com.dordatia.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.dordatia.common.R
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.common.ui.ext.click
import com.dordatia.common.ui.item.OptionItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * 底部列表选项卡, 包含一个标题栏和一个列表
 */
class BottomListDialog(context: Context) {

    private var recyclerView: RecyclerView? = null
    private val adapter = BottomListAdapter()
    private val view: View = View.inflate(context, R.layout.bottom_list_dialog_layout, null)
    private val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.custom_bottom_dialog)

    /**
     * The click bridge installed here reads onItemClickListener only when a row is tapped, so the
     * listener can be set before or after show.
     */
    init {
        dialog.setContentView(view)

        // The cancel button dismisses rather than cancels, so a listener given to
        // setOnCancelListener is not notified by it.
        view.findViewById<MaterialButton>(R.id.cancelBtn).click {
            dialog.dismiss()
        }

        // 初始化列表
        recyclerView = view.findViewById(R.id.listRv)
        recyclerView?.apply {
            adapter = this@BottomListDialog.adapter
            // Rows are separated by a half-dp divider, converted to pixels for the device density.
            addItemDecoration(DividerLine2().apply { setSize(SizeUtils.dp2px(0.5f)) })
        }

        // 添加点击监听
        adapter.setOnItemClickListener { position ->
            onItemClickListener?.invoke(adapter.getItem(position), position)
        }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun cancel() {
        dialog.cancel()
    }

    fun isShowing() = dialog.isShowing

    /**
     * 标题设置
     */
    private var title: String? = null

    /**
     * 标题设置
     */
    fun setTitle(title: String?): BottomListDialog {
        this.title = title
        view.apply {
            // Only null hides the title view; an empty string keeps it visible but blank.
            if (title != null) {
                findViewById<AppCompatTextView>(R.id.titleTv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.titleTv).text = title
            } else {
                findViewById<AppCompatTextView>(R.id.titleTv).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.titleTv).text = ""
            }
        }
        return this
    }

    /**
     * 列表取消回调
     */
    fun setOnCancelListener(onCancelListener: ((BottomListDialog) -> Unit)?): BottomListDialog {
        // The wrapper is installed even when the argument is null. It runs when the dialog is
        // cancelled, for example through cancel(), but not through dismiss().
        dialog.setOnCancelListener {
            onCancelListener?.invoke(this)
        }
        return this
    }

    /**
     * 是否允许外部点击取消弹窗点击
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): BottomListDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * 设置列表内容
     */
    fun setList(list: Collection<OptionItem<String>>?): BottomListDialog {
        adapter.setList(list)
        return this
    }

    /**
     * 列表子项点击监听
     */
    private var onItemClickListener: ((OptionItem<String>?, Int) -> Unit)? = null

    /**
     * 列表子项点击监听
     */
    fun setOnItemClickListener(onItemClickListener: ((OptionItem<String>?, Int) -> Unit)? = null): BottomListDialog {
        this.onItemClickListener = onItemClickListener
        return this
    }

    class BottomListAdapter : RecyclerView.Adapter<BottomListItemViewHolder>() {
        private val data = mutableListOf<OptionItem<String>>()
        private var mOnItemClickListener: ((Int) -> Unit)? = null

        /**
         * Returns null for an out-of-range position instead of throwing, which is why the
         * item-click callback receives a nullable item.
         */
        fun getItem(position: Int) = data.getOrNull(position)

        fun setList(list: Collection<OptionItem<String>>?) {
            // If the caller passes back this adapter's own list, clearing first would also empty
            // the source. That branch therefore copies the list before clearing. A null or empty
            // list leaves the adapter empty.
            if (list !== data) {
                data.clear()
                if (!list.isNullOrEmpty()) {
                    data.addAll(list)
                }
            } else {
                if (!list.isNullOrEmpty()) {
                    val newList = ArrayList(list)
                    data.clear()
                    data.addAll(newList)
                } else {
                    data.clear()
                }
            }
            // The whole list is redrawn after each call, because no per-item change is tracked.
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: ((Int) -> Unit)) {
            mOnItemClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomListItemViewHolder {
            val holder = BottomListItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_text_line2, parent, false)
            )
            holder.itemView.click {
                // The position is read at tap time rather than when the holder is created, because
                // holders are reused for other positions. NO_POSITION, as during a pending layout,
                // makes the tap do nothing.
                with(holder.adapterPosition) {
                    if (this == RecyclerView.NO_POSITION) return@click
                    mOnItemClickListener?.invoke(this)
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: BottomListItemViewHolder, position: Int) {
            holder.text?.apply {
                // A missing item shows as blank text, so a reused holder does not keep its
                // previous row's name.
                this.text = data.getOrNull(position)?.name ?: ""
            }
        }

        override fun getItemCount() = data.size
    }

    class BottomListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the row layout lacks this id; binding
         * then leaves the row untouched.
         */
        val text: TextView? = itemView.findViewById(R.id.tv_content)
    }
}
