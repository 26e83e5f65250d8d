/*
 * Shows a bottom sheet with up to four tappable text rows, tv1, tv2, rtv and cancel, whose texts
 * come from the constructor or else from the layout. A tap on any row passes that row's view id to
 * the DialogClickListener. The dialog does not close itself, so the listener decides what happens.
 * hideCount removes rows from the top, and setOnDialogClickListener must be called before the user
 * can tap, because the listener is lateinit.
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

class AlarmBottomSheetDialog(
    context: Context,
    private val tv1Text: String? = null,
    private val tv2Text: String? = null,
    private val rtvText: String? = null,
    private val cancelText: String? = null,
    private val hideCount: Int? = null,
    private val titleColor: Int? = null,
) : BottomSheetDialog(context),
    View.OnClickListener, CoroutineScope by MainScope() {
    interface DialogClickListener {
        fun dialogClickListener(type: Int)
    }

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException, which happens on
     * the first tap if no listener was registered.
     */
    lateinit var listener: DialogClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alarm_bttom_sheet_dialog)
        // design_bottom_sheet is the Material container that wraps the content; clearing its
        // background lets the layout's own background show.
        window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        // Must run after setContentView, since it looks up the views of that layout.
        initView()
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private fun initView() {
        // A null string keeps the text from the layout. titleColor is a color resource id and is
        // applied only when tv1Text is given.
        if (tv1Text != null) {
            findViewById<TextView>(R.id.tv1)?.text = tv1Text
            titleColor?.let {
                findViewById<TextView>(R.id.tv1)?.setTextColor(ContextCompat.getColor(context, it))
            }
        }
        if (tv2Text != null) {
            findViewById<TextView>(R.id.tv2)?.text = tv2Text
        }
        if (rtvText != null) {
            findViewById<TextView>(R.id.rtv)?.text = rtvText
        }
        if (cancelText != null) {
            findViewById<TextView>(R.id.cancel)?.text = cancelText
        }
        findViewById<TextView>(R.id.rtv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel)?.setOnClickListener(this)
        hideCount?.let { hideButton(it) }
    }

    /**
     * A count of 1 hides tv1 and the divider v_line1; 2 also hides tv2 and v_line2. Any other
     * value leaves all rows visible.
     */
    private fun hideButton(count: Int) {
        when (count) {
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
     * Forwards the id itself, such as R.id.rtv, so the caller compares it with the same R.id
     * constants.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv1 -> {
                listener.dialogClickListener(R.id.tv1)
            }

            R.id.tv2 -> {
                listener.dialogClickListener(R.id.tv2)
            }

            R.id.rtv -> {
                listener.dialogClickListener(R.id.rtv)
            }

            R.id.cancel -> {
                listener.dialogClickListener(R.id.cancel)
            }
        }
    }

    /**
     * 设置确定按钮和取消被点击的接口
     */
    fun setOnDialogClickListener(listener: DialogClickListener) {
        this.listener = listener
    }
}
