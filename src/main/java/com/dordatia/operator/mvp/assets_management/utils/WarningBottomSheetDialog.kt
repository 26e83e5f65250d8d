/*
 * Shows a bottom sheet with two text views and a Material button, and the constructor can give
 * each of them a new label. onCreate inflates the layout and makes the sheet container
 * transparent. It then applies the optional texts and wires all three views to one click handler.
 * Each tap passes the view's id to the listener, which must be set with setOnDialogClickListener
 * beforehand.
 */
package com.dordatia.operator.mvp.assets_management.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dordatia.operator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class WarningBottomSheetDialog(context: Context, private val rtvText: String? = null, private val dtvText: String? = null, private val mbtText: String? = null, private val titleColor: Int? = null) : BottomSheetDialog(context), View.OnClickListener {
    interface DialogClickListener {
        fun dialogClickListener(id: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.worning_bttom_sheet_dialog)
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        initView()
    }

    fun setOnDialogClickListener(listener: DialogClickListener) {
        this.listener = listener
    }

    private fun initView() {
        // A null text keeps the layout's default text. titleColor is a color resource id and
        // applies only when rtvText is set.
        if (rtvText != null) {
            findViewById<TextView>(R.id.rtv)?.text = rtvText
            if (titleColor != null) {
                findViewById<TextView>(R.id.rtv)?.setTextColor(ContextCompat.getColor(context, titleColor))
            }
        }
        if (dtvText != null) findViewById<TextView>(R.id.dtv)?.text = dtvText
        if (mbtText != null) findViewById<MaterialButton>(R.id.mbt)?.text = mbtText
        findViewById<TextView>(R.id.rtv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.dtv)?.setOnClickListener(this)
        findViewById<MaterialButton>(R.id.mbt)?.setOnClickListener(this)
    }

    /**
     * This is a lateinit property, so a tap before setOnDialogClickListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: DialogClickListener
    override fun onClick(v: View?) {
        // rtv, dtv and mbt are each forwarded by their own id, so the listener decides what each
        // one does. The dialog does not dismiss itself here.
        when (v?.id) {
            R.id.rtv -> listener.dialogClickListener(R.id.rtv)
            R.id.dtv -> listener.dialogClickListener(R.id.dtv)
            R.id.mbt -> listener.dialogClickListener(R.id.mbt)
        }
    }
}
