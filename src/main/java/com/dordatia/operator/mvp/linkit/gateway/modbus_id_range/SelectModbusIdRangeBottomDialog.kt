/*
 * Shows a bottom sheet with two wheels for picking a start and an end Modbus ID, both kept as
 * text. The ID list comes from idRange minus one excluded value. show() rebuilds both wheels from
 * selectedStartId and selectedEndId every time, so callers set those fields before showing. Moving
 * the start wheel keeps the end at or above the start and limits the end wheel to IDs from the
 * start onward. Confirming only reports the pair to the ok listener and leaves dismissing to the
 * caller, while cancelling the sheet runs the cancel listener.
 */
package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import com.dordatia.operator.R
import com.dordatia.operator.util.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectModbusIdRangeBottomDialog(
    context: Context,
    idRange: IntRange = IntRange(1, 246),
    startId: String = "1",
    endId: String = "1", @StyleRes theme: Int = 0
) {
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, theme)
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var okListener: ((startId: String, endId: String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    private var myStartWheel: WheelView? = null
    private var myEndWheel: WheelView? = null

    private val ids = ArrayList<String>()
    /**
     * Setting it rebuilds ids. For 1..246 that gives 245 strings, with "164" followed directly by
     * "166". An empty range leaves ids empty.
     */
    var idRange: IntRange = IntRange.EMPTY
        set(value) {
            ids.clear()
            // ID 165 is never offered
            for (i in value) {
                if (i != 165) {
                    ids.add(i.toString())
                }
            }
            field = value
        }
    /**
     * Compared numerically where needed, with text that does not parse counting as 1.
     */
    var selectedStartId: String = ""
    var selectedEndId: String = ""

    init {
        this.idRange = idRange
        this.selectedStartId = startId
        this.selectedEndId = endId
        val contentView = View.inflate(context, R.layout.dialog_select_modbus_range_id, null)
        cancelTv = contentView.findViewById(R.id.cancelTV)
        cancelTv?.setOnClickListener { bottomSheetDialog.cancel() }
        confirmTv = contentView.findViewById(R.id.confirmTV)
        confirmTv?.let {
            it.text = context.getString(R.string.common_next)
            it.setOnClickListener {
                // Passes the current pair as it stands and does not close the sheet.
                okListener?.invoke(selectedStartId, selectedEndId)
            }
        }

        myStartWheel = contentView.findViewById(R.id.startWheel)
        myEndWheel = contentView.findViewById(R.id.endWheel)

        // Runs on cancel() from the cancel button, not on dismiss().
        bottomSheetDialog.setOnCancelListener { cancelListener?.invoke() }
        //禁止下滑取消
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setContentView(contentView)
    }

    fun setOnOkListener(okListener: ((startId: String, endId: String) -> Unit)?) {
        this.okListener = okListener
    }

    fun setOnCancelListener(cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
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

    fun show() {
        bottomSheetDialog.show()
        myStartWheel?.let {
            // Text that does not parse counts as ID 1. The ID's list position is looked up, since
            // ID 165 is not in the list.
            var index = ids.indexOf((selectedStartId.toIntOrNull() ?: 1).toString())
            // A start ID that is not in ids, such as one outside idRange, leaves the wheel at its
            // default position.
            if (index >= 0 && index < ids.size) {
                it.setItems(ids, index)
            } else {
                it.setItems(ids)
            }
            // The listener is replaced on every show, so it always writes to the fields read by
            // this instance.
            it.setOnWheelViewListener { isUserScrolling, selectedIndex, item ->
                selectedStartId = item
                if (isUserScrolling) {
                    // For example, with the end at "5", scrolling the start to "10" pulls the end
                    // up to "10", and the end wheel then lists "10" onward.
                    if ((selectedEndId.toIntOrNull() ?: 1) < (item.toIntOrNull() ?: 1)) {
                        selectedEndId = item
                    }
                    // selectedIndex is a position in ids, because the start wheel holds the full
                    // list.
                    val list = ids.subList(selectedIndex, ids.size)
                    myEndWheel?.setItems(list, selectedEndId)
                }
            }
        }

        myEndWheel?.let {
            // Enforces end ≥ start before the end wheel is filled, including when the caller set
            // them the other way round.
            if ((selectedEndId.toIntOrNull() ?: 1) < (selectedStartId.toIntOrNull() ?: 1)) {
                selectedEndId = selectedStartId
            }
            val index = ids.indexOf((selectedStartId.toIntOrNull() ?: 1).toString())

            if (index >= 0 && index < ids.size) {
                val list = ids.subList(index, ids.size)
                it.setItems(list, selectedEndId)
            } else {
                it.setItems(ids, selectedEndId)
            }

            it.setOnWheelViewListener { isUserScrolling, selectedIndex, item ->
                selectedEndId = item
            }
        }
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
