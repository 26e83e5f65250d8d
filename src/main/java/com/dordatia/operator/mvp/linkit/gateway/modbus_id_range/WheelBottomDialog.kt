/*
 * Shows a bottom sheet with one wheel over a list of strings and reports the position and the item
 * chosen. selectedIndex follows the wheel as it moves and is the value that confirm reports.
 * Confirm then dismisses the sheet, while the cancel button or cancelling the sheet runs the
 * cancel listener instead. show() moves the wheel to the item at selectedIndex, so a caller can
 * set that field before reopening the sheet.
 */
package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import com.dordatia.operator.R
import com.dordatia.operator.util.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog

class WheelBottomDialog constructor(
    context: Context,
    private val items: List<String>?,
    selectedIndex: Int = 0,
    singleLine: Boolean = true,
    @StyleRes theme: Int = 0
) {
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, theme)
    private var messageTv: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var myNameWheel: WheelView? = null

    /**
     * Public and can be set to any value; confirm and show both cope with an index out of range.
     */
    var selectedIndex: Int = 0

    private var okListener: ((selectedIndex: Int, item: String?) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    init {
        this.selectedIndex = selectedIndex
        val contentView = View.inflate(context, R.layout.dialog_select_modbus_range_name, null)
        messageTv = contentView.findViewById(R.id.tipsTv1)
        cancelTv = contentView.findViewById(R.id.cancelTV)
        cancelTv?.setOnClickListener { bottomSheetDialog.cancel() }
        confirmTv = contentView.findViewById(R.id.confirmTV)
        confirmTv?.setOnClickListener {
            okListener?.let {
                // The item is null when items is null or the index is outside the list, so the
                // listener must handle null.
                if (items != null && this.selectedIndex in items.indices) {
                    it.invoke(this.selectedIndex, items[this.selectedIndex])
                } else {
                    it.invoke(this.selectedIndex, null)
                }
            }
            // Dismissing rather than cancelling means the cancel listener is not run after a
            // confirm.
            bottomSheetDialog.dismiss()
        }

        myNameWheel = contentView.findViewById(R.id.nameWheel)

        items?.let {
            val size = it.size
            // An initial index outside the list is reset to 0. A null list leaves the wheel
            // without items.
            if (this.selectedIndex in 0 until size) {
                myNameWheel?.setItems(it, this.selectedIndex, singleLine)
            } else {
                this.selectedIndex = 0
                myNameWheel?.setItems(it, singleLine)
            }
        }

        myNameWheel?.setOnWheelViewListener { _, selectedIndex, item ->
            this.selectedIndex = selectedIndex
        }

        // Runs for the cancel button and any other cancel of the sheet, but not for dismiss().
        bottomSheetDialog.setOnCancelListener { cancelListener?.invoke() }
        //禁止下滑取消
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setContentView(contentView)
    }
    fun setCanceledOnTouchOutside(cancel: Boolean){
        bottomSheetDialog.setCanceledOnTouchOutside(cancel)
    }
    fun setMessage(message: String?) {
        message?.let {
            messageTv?.text = it
        }
    }

    /**
     * 取消按钮文字
     */
    fun setCancelText(text: String?) {
        text?.let {
            cancelTv?.text = it
        }
    }

    /**
     * 确认按钮文字
     */
    fun setOkText(text: String?) {
        text?.let {
            confirmTv?.text = it
        }
    }

    fun setOnOkListener(okListener: ((selectedIndex: Int, item: String?) -> Unit)?) {
        this.okListener = okListener
    }

    fun setOnCancelListener(cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
    }

    fun show() {
        // getOrNull gives null for a null or empty list instead of throwing. The item at
        // selectedIndex is passed.
        myNameWheel?.setSelectedItem(items?.getOrNull(selectedIndex))
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
