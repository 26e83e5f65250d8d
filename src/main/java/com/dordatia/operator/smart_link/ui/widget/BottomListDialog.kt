/*
 * Builds a bottom-sheet dialog with an icon or title, a message, a list of rows and up to two
 * buttons, configured through chained setters that each return the dialog. The layout is inflated
 * once at construction, and every setter writes straight into those views. Each row is one of
 * three data classes whose itemType picks a row layout in the nested adapter. Row taps go through
 * the click handler set in init, which dismisses on content rows or updates check state, then
 * calls the checked-change and item-click callbacks. A lifecycle observer ties the sheet to its
 * host activity: show() registers it and the dismiss listener unregisters it.
 */
package com.dordatia.operator.smart_link.ui.widget

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.CheckableItem
import com.dordatia.operator.smart_link.ui.item.IItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomListDialog(private val context: Context) {
    private val dialog = BottomSheetDialog(context)
    private val view = View.inflate(context, R.layout.my_bottom_list_dialog_layout, null)
    private val adapter = BottomListAdapter()
    private var iconIv: AppCompatImageView? = null
    private var titleTv: AppCompatTextView? = null
    private var messageTv: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var leftButton: AppCompatTextView? = null
    private var rightButton: AppCompatTextView? = null
    private var hLine: View? = null

    private var onItemClickListener: ((IItem, Int, BottomListDialog) -> Unit)? = null
    private var onCheckedChangeListener: ((IItem, Boolean, Int) -> Unit)? = null

    private var leftButtonOnClickListener: ((BottomListDialog) -> Unit)? = null
    private var rightButtonOnClickListener: ((BottomListDialog) -> Unit)? = null
    /**
     * Null when the context does not resolve to a ComponentActivity; show() and the dismiss
     * listener then skip the observer entirely.
     */
    private val hostLifecycle = (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle
    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }
    }

    /**
     * Both choice types share the checked row layout, so they look alike and differ only in how
     * the click handler in init updates them.
     */
    class BottomListAdapter : BaseMultiItemQuickAdapter<IItem, BaseViewHolder>() {
        init {
            addItemType(CONTENT_ITEM, R.layout.item_bottom_list_content)
            addItemType(SINGLE_CHOICE_ITEM, R.layout.item_bottom_list_checked)
            addItemType(MULTIPLE_CHOICE_ITEM, R.layout.item_bottom_list_checked)
        }

        override fun convert(holder: BaseViewHolder, item: IItem) {
            // Both branches write the name into the view with id checkBox, so the content row
            // layout needs a view with that id as well.
            when (item) {
                is ContentItem<*, *> -> {
                    holder.setText(R.id.checkBox, item.name)
                }
                is CheckableItem -> {
                    holder.setText(R.id.checkBox, item.name)
                    val checkBox = holder.getViewOrNull<AppCompatCheckedTextView>(R.id.checkBox)
                    // getViewOrNull yields null when the layout lacks a checked view; only the
                    // text is set then.
                    checkBox?.isChecked = item.isChecked
                }
            }
        }
    }

    /**
     * Only name is displayed; key and value are carried for the caller. Being a data class,
     * equality compares all constructor fields.
     */
    data class ContentItem<K, V>(
        val key: K,
        override var name: CharSequence,
        var value: V
    ) : IItem {
        /**
         * Must match a type registered in the adapter's init, or the adapter has no layout for the
         * row.
         */
        override val itemType = CONTENT_ITEM
    }

    data class SingleChoiceItem<K, V>(
        val key: K,
        override var name: CharSequence,
        override var isChecked: Boolean,
        var value: V
    ) : CheckableItem {
        override val itemType = SINGLE_CHOICE_ITEM
    }

    data class MultipleChoiceItem<K, V>(
        val key: K,
        override var name: CharSequence,
        override var isChecked: Boolean,
        var value: V
    ) : CheckableItem {
        override val itemType = MULTIPLE_CHOICE_ITEM
    }


    init {
        dialog.setContentView(view)
        //icon
        iconIv = view.findViewById(R.id.cupertinoDialogIconIv)
        //标题
        titleTv = view.findViewById(R.id.cupertinoDialogTitleTv)
        //内容
        messageTv = view.findViewById(R.id.cupertinoDialogMessageTv)
        //列表
        recyclerView = view.findViewById(R.id.recyclerView)
        //左按钮
        leftButton = view.findViewById<AppCompatTextView?>(R.id.cupertinoDialogLeftButton)?.apply {
            setOnClickListener {
                leftButtonOnClickListener?.invoke(this@BottomListDialog)
            }
        }
        //右按钮
        rightButton = view.findViewById<AppCompatTextView?>(R.id.cupertinoDialogRightButton)?.apply {
            setOnClickListener {
                rightButtonOnClickListener?.invoke(this@BottomListDialog)
            }
        }
        //分隔线
        hLine = view.findViewById<View>(R.id.horizontalLine)

        recyclerView?.adapter = adapter
        // The handler runs the type-specific step first, then the general item-click callback.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            when (item) {
                is ContentItem<*, *> -> {
                    dismiss()
                }
                is SingleChoiceItem<*, *> -> {
                    // The new state is read before the clearing loop, because that loop also
                    // resets this item. For example, tapping a checked single choice gives false,
                    // so after clearing no row is checked at all.
                    val isChecked = !item.isChecked
                    // Clears every checkable row, multiple-choice ones included, so a checked
                    // single choice excludes all other rows.
                    adapter.data.forEach {
                        (it as? CheckableItem)?.let { checkableItem ->
                            checkableItem.isChecked = false
                        }
                    }
                    item.isChecked = isChecked
                    // Redraws every row, since any of them may have been cleared.
                    adapter.notifyDataSetChanged()
                    onCheckedChangeListener?.invoke(item, isChecked, position)
                }
                is MultipleChoiceItem<*, *> -> {
                    // Other multiple choices keep their state: with two already checked, tapping a
                    // third leaves three checked.
                    val isChecked = !item.isChecked
                    // a multiple choice only clears the single choices
                    adapter.data.forEach {
                        (it as? SingleChoiceItem<*, *>)?.let { singleChoiceItem ->
                            singleChoiceItem.isChecked = false
                        }
                    }
                    item.isChecked = isChecked
                    adapter.notifyDataSetChanged()
                    onCheckedChangeListener?.invoke(item, isChecked, position)
                }
            }
            // Also runs for content rows, after dismiss() has already been called, so the callback
            // receives a dismissing dialog.
            onItemClickListener?.invoke(item, position, this)
        }

        // A dialog still showing when its activity is destroyed leaks its window. The observer
        // only attaches when the context resolves to a ComponentActivity; show() adds it and a
        // dismiss removes it (the listener runs later, so a dialog shown again keeps it).
        dialog.setOnDismissListener { if (!dialog.isShowing) hostLifecycle?.removeObserver(destroyObserver) }
    }

    fun show() {
        // The observer is registered before showing, so an activity destroyed while the sheet is
        // up dismisses it.
        hostLifecycle?.addObserver(destroyObserver)
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun cancel() {
        // Cancelling fires the listener set through setOnCancelListener and then dismisses, which
        // also unregisters the lifecycle observer.
        dialog.cancel()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Icon and title share one slot: showing one hides the other, so the last of setIconResource
     * and setTitle wins.
     */
    fun setIconResource(@DrawableRes resource: Int) = this.apply {
        if (iconIv != null) {
            titleTv?.visibility = View.GONE
            iconIv?.run {
                visibility = View.VISIBLE
                setImageResource(resource)
            }
        }
    }

    /**
     * Mirrors setIconResource, hiding the icon and showing the title text.
     */
    fun setTitle(title: CharSequence) = this.apply {
        if (titleTv != null) {
            iconIv?.visibility = View.GONE
            titleTv?.run {
                visibility = View.VISIBLE
                text = title
            }
        }
    }

    /**
     * Nothing hides the message again once it is shown.
     */
    fun setMessage(message: CharSequence) = this.apply {
        messageTv?.run {
            visibility = View.VISIBLE
            text = message
        }
    }

    /**
     * Tapping the button does not dismiss the dialog by itself; the listener gets the dialog to do
     * that. Passing null clears an earlier listener while the button stays visible.
     */
    fun setLeftButton(
        text: CharSequence,
        leftButtonOnClickListener: ((BottomListDialog) -> Unit)? = null
    ) = this.apply {
        if (leftButton != null) {
            // The divider appears as soon as either button is set.
            hLine?.visibility = View.VISIBLE
            leftButton?.run {
                visibility = View.VISIBLE
                this.text = text
                this@BottomListDialog.leftButtonOnClickListener = leftButtonOnClickListener
            }
        }
    }

    fun setRightButton(
        text: CharSequence,
        rightButtonOnClickListener: ((BottomListDialog) -> Unit)? = null
    ) = this.apply {
        if (rightButton != null) {
            hLine?.visibility = View.VISIBLE
            rightButton?.run {
                visibility = View.VISIBLE
                this.text = text
                this@BottomListDialog.rightButtonOnClickListener = rightButtonOnClickListener
            }
        }
    }

    fun setOnCancelListener(onCancelListener: ((BottomListDialog) -> Unit)?) = this.apply {
        // Each call replaces the dialog's cancel listener; with null it installs one that does
        // nothing.
        dialog.setOnCancelListener { onCancelListener?.invoke(this) }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) = this.apply {
        dialog.setCanceledOnTouchOutside(cancel)
    }

    fun setList(list: MutableList<IItem>?) = this.apply {
        // The adapter keeps this list as its data, so check-state changes from taps are written
        // into these same item objects.
        adapter.setNewInstance(list)
    }

    fun setOnItemClickListener(onItemClickListener: ((IItem, Int, BottomListDialog) -> Unit)? = null) =
        this.apply {
            this.onItemClickListener = onItemClickListener
        }

    /**
     * The callback receives the tapped item, its new checked state and its adapter position.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: ((IItem, Boolean, Int) -> Unit)?) =
        this.apply {
            this.onCheckedChangeListener = onCheckedChangeListener
        }

    companion object {

        /**
         * These values are the itemType of the three row classes and the keys registered in the
         * adapter's init.
         */
        const val CONTENT_ITEM = 0
        const val SINGLE_CHOICE_ITEM = 1
        const val MULTIPLE_CHOICE_ITEM = 2
    }

}
