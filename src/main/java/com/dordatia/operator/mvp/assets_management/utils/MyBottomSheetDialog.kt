/*
 * Shows a bottom sheet with four tappable text rows; the constructor can set their labels, a title
 * color and how many top rows to hide. onCreate inflates the layout, makes the sheet container
 * transparent, then applies the texts and wires every row to one click handler. Each tap is passed
 * on as the tapped view's id to the listener. The listener must be set with
 * setOnDialogClickListener before the user can tap.
 */
package com.dordatia.operator.mvp.assets_management.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dordatia.operator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MyBottomSheetDialog(context: Context, private val tv1Text: String? = null, private val tv2Text: String? = null, private val rtvText: String? = null, private val cancelText: String? = null, private val hideCount: Int? = null, private val titleColor: Int? = null) : BottomSheetDialog(context), View.OnClickListener, CoroutineScope by MainScope() {
    interface DialogClickListener {
        fun dialogClickListener(id: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_bttom_sheet_dialog)
        // design_bottom_sheet is the Material container that holds the content; clearing its
        // background leaves only the inflated layout's background visible.
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        initView()
    }

    fun setOnDialogClickListener(listener: DialogClickListener) {
        this.listener = listener
    }

    private fun initView() {
        // A null text keeps the layout's default text. titleColor is a color resource id and
        // applies only when tv1Text is given.
        if (tv1Text != null) {
            findViewById<TextView>(R.id.tv1)?.text = tv1Text
            if (titleColor != null) {
                findViewById<TextView>(R.id.tv1)?.setTextColor(ContextCompat.getColor(context, titleColor))
            }
        }
        if (tv2Text != null) findViewById<TextView>(R.id.tv2)?.text = tv2Text
        if (rtvText != null) findViewById<TextView>(R.id.rtv)?.text = rtvText
        if (cancelText != null) findViewById<TextView>(R.id.cancel)?.text = cancelText
        findViewById<TextView>(R.id.rtv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel)?.setOnClickListener(this)
        hideCount?.let {
            hideButton(hideCount)
        }
    }

    private fun hideButton(hideCount: Int) {
        // A value of 1 hides tv1 and its divider v_line1, and 2 also hides tv2 and v_line2. Any
        // other value leaves all rows visible.
        when (hideCount) {
            1 -> {
                findViewById<TextView>(R.id.tv1)?.visibility = View.GONE
                findViewById<View>(R.id.v_line1)?.visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.tv1)?.visibility = View.GONE
                findViewById<View>(R.id.v_line1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv2)?.visibility = View.GONE
                findViewById<View>(R.id.v_line2)?.visibility = View.GONE
            }
        }
    }

    /**
     * This is set through setOnDialogClickListener. Reading it while it is unset throws
     * UninitializedPropertyAccessException, so a tap before that call crashes.
     */
    lateinit var listener: DialogClickListener

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Only the four wired ids are forwarded, each as its own R.id value, so callers can tell
        // the rows apart; the dialog does not dismiss itself.
        when (v?.id) {
            R.id.tv1 -> listener.dialogClickListener(R.id.tv1)
            R.id.tv2 -> listener.dialogClickListener(R.id.tv2)
            R.id.rtv -> listener.dialogClickListener(R.id.rtv)
            R.id.cancel -> listener.dialogClickListener(R.id.cancel)
        }
    }
}
