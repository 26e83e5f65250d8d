/*
 * Wraps a Material BottomSheetDialog that shows an optional title and message, a cancel button and
 * a list of OptionItem<String> entries; its setters return the wrapper so calls can be chained.
 * The constructor inflates the layout, attaches the nested adapter to the RecyclerView, and passes
 * each item click as a position through getItem to the listener stored by setOnItemClickListener.
 * show() registers an observer on the hosting activity's lifecycle so that destroying the activity
 * dismisses the dialog, and the dismiss listener removes that observer again. setList copies the
 * entries into the adapter and scrolls to the first checked one; checked entries are drawn in the
 * primary colour and all others in grey.
 */
package com.dordatia.operator.smart_link.ui.widget

import android.content.Context
import android.graphics.Color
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
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class BottomListDialog2 constructor(context: Context) {

    private val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.custom_bottom_dialog)
    private val view: View = View.inflate(context, R.layout.bottom_list_dialog_layout, null)
    private val adapter = BottomListAdapter()
    private var recyclerView: RecyclerView? = null
    private val hostLifecycle = (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle
    /**
     * Annotation-based observer: the lifecycle calls onDestroy when the host reaches ON_DESTROY,
     * and the method only dismisses the sheet.
     */
    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dismiss()
        }
    }

    init {
        dialog.setContentView(view)
        view.findViewById<MaterialButton>(R.id.cancelBtn).click {
            dismiss()
        }
        recyclerView = view.findViewById(R.id.listRv)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerLine2().apply {
            // The divider height is half a dp, converted to pixels for the current screen density.
            setSize(SizeUtils.dp2px(0.5F))
        })
        // The adapter reports only a position, so getItem resolves it and yields null if that
        // index is no longer in the data. Clicking an item does not close the dialog; the listener
        // must call dismiss() itself if it should.
        adapter.setOnItemClickListener {
            val item = adapter.getItem(it)
            onItemClickListener?.invoke(item, it)
        }

        // Close the dialog together with its hosting activity. Only a ComponentActivity exposes a
        // Lifecycle; for any other context the dialog is not dismissed automatically. The observer
        // is added by show() and removed on dismiss; the listener runs later, so a dialog shown
        // again keeps it.
        dialog.setOnDismissListener { if (!dialog.isShowing) hostLifecycle?.removeObserver(destroyObserver) }
    }

    fun show() {
        hostLifecycle?.addObserver(destroyObserver)
        dialog.show()
    }


    fun dismiss() {
        dialog.dismiss()
    }


    fun cancel() {
        dialog.cancel()
    }

    fun isShowing(): Boolean = dialog.isShowing


    fun setMessage(msg: CharSequence?):BottomListDialog2 {
        // The let block yields Unit when msg is non-null, so the elvis lambda runs only for a null
        // msg, which hides the text view and clears it.
        msg?.let {
            view.findViewById<AppCompatTextView>(R.id.messageTv).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.messageTv).text = it
        } ?: {
            view.findViewById<AppCompatTextView>(R.id.messageTv).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.messageTv).text = ""
        }()
        return this
    }


    fun setTitle(title: CharSequence?):BottomListDialog2 {
        // Same pattern as setMessage: a null title hides the title view, and any non-null value
        // shows it, even an empty one.
        title?.let {
            view.findViewById<AppCompatTextView>(R.id.titleTv).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.titleTv).text = it
        } ?: {
            view.findViewById<AppCompatTextView>(R.id.titleTv).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.titleTv).text = ""
        }()
        return this
    }

    fun setOnCancelListener(onCancelListener: ((BottomListDialog2) -> Unit)?):BottomListDialog2 {
        // The wrapper is passed to the callback instead of the platform dialog. Passing null still
        // installs a listener, but it does nothing.
        dialog.setOnCancelListener {
            onCancelListener?.invoke(this)
        }
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean):BottomListDialog2 {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setList(list: Collection<OptionItem<String>>?):BottomListDialog2 {
        adapter.setList(list)
        // Scroll to the first checked item, if any
        list?.let { c ->
            c.indexOfFirst {
                it.isChecked
            }.let {
                if (it >= 0 && it < c.size) {
                    recyclerView?.scrollToPosition(it)
                }
            }
        }
        return this
    }

    private var onItemClickListener: ((OptionItem<String>?, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: ((OptionItem<String>?, Int) -> Unit)? = null):BottomListDialog2 {
        onItemClickListener = listener
        return this
    }

    class BottomListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView? = itemView.findViewById(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
    }

    class BottomListAdapter : RecyclerView.Adapter<BottomListItemViewHolder>() {

        private val data = mutableListOf<OptionItem<String>>()

        fun getItem(position: Int): OptionItem<String>? = data.getOrNull(position)

        fun setList(list: Collection<OptionItem<String>>?) {
            // Compares by identity, so only the adapter's own list instance takes the copying
            // branch; an equal but separate list is cleared and added directly.
            if (list !== data) {
                data.clear()
                if (!list.isNullOrEmpty()) {
                    data.addAll(list)
                }
            } else {
                // The backing list itself was passed in: copy it before clearing
                if (!list.isNullOrEmpty()) {
                    val l = ArrayList(list)
                    data.clear()
                    data.addAll(l)
                } else {
                    data.clear()
                }
            }
            notifyDataSetChanged()
        }


        private var mOnItemClickListener: ((Int) -> Unit)? = null
        fun setOnItemClickListener(listener: (Int) -> Unit) {
            this.mOnItemClickListener = listener
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomListItemViewHolder {

            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_text_line2, parent, false)

            val holder = BottomListItemViewHolder(itemView)
            // One listener is set per holder at creation, and it reads adapterPosition at click
            // time, so it stays correct after the holder is rebound to another row. NO_POSITION
            // occurs while the row is being removed or is not yet laid out, and such clicks are
            // dropped.
            itemView.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                mOnItemClickListener?.invoke(adapterPosition)
            }
            return holder
        }


        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: BottomListItemViewHolder, position: Int) {


            holder.let {

                it.text?.let { text ->
                    val optionItem = data.getOrNull(position)
                    val name = optionItem?.name ?: ""
                    text.text = name
                    // Both branches set a colour because holders are recycled; without the grey
                    // branch, a row reused from a checked item would keep the primary colour.
                    if (optionItem?.isChecked == true) {
                        text.setTextColor(ContextCompat.getColor(text.context, R.color.colorPrimary))
                    } else {
                        text.setTextColor(Color.GRAY)
                    }

                }

            }

        }
    }


}
