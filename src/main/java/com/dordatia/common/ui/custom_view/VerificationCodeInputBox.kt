/*
 * Builds a four-digit code entry from four equal-width numeric AppCompatEditText boxes placed side
 * by side in this LinearLayout, and reads the result back by joining their contents. The boxes
 * work together through listeners that find their siblings in editTextArray. Gaining focus sends
 * the caret to the leftmost empty box. Typed or pasted characters are spread over the empty boxes
 * from there. Delete clears the current box or steps back to the previous one. Two view tags act
 * as one-shot flags, so focus moves and setText calls made by the code are not handled a second
 * time by the same listeners.
 */
package com.dordatia.common.ui.custom_view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.dordatia.common.R
import com.dordatia.common.ui.ext.click

/**
 * > 验证码输入框
 * > 利用多个输入框拼装而成
 * > 数字键盘
 */
class VerificationCodeInputBox : LinearLayout {
    /**
     * getText reuses this buffer and empties it before each build, so repeated calls never pile up
     * old digits.
     */
    private val sb = StringBuffer()
    private var text: String = ""
    /**
     * Assigned only after all four boxes exist. The listeners reach siblings through it with safe
     * calls, so an event fired before assignment finds null and does nothing.
     */
    var editTextArray: Array<AppCompatEditText>? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Each box is added to this layout inside the initializer lambda, in index order, so array
        // index and on-screen position always match.
        this.editTextArray = Array(4) {
            AppCompatEditText(context).apply {
                //1.控件占父布局宽度的1/4
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                }

                //2.居中显示
                gravity = Gravity.CENTER

                //3.使用数字键盘
                inputType = InputType.TYPE_CLASS_NUMBER

                //4.单行
                maxLines = 1

                //5.禁止长按
                isLongClickable = false
                // Together with the action-mode callback and the click handler below, this keeps
                // the caret after the single digit instead of offering text selection.
                setTextIsSelectable(false)

                //6.不使用全屏输入界面
                imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

                //7.设置焦点变化监听器
                setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus)
                        // Losing focus needs no work; only gaining focus can lead to a redirect.
                        return@setOnFocusChangeListener

                    //7.1特殊处理:根据ui更改焦点,处理焦点自身
                    if (v.getTag(R.id.is_handle_focus_change_events) == false) {
                        v.setTag(R.id.is_handle_focus_change_events, true)
                        return@setOnFocusChangeListener
                    }

                    //7.2处理焦点相互移动
                    var targetTextView: AppCompatEditText? = null
                    // A tap on any box sends focus to the leftmost empty box instead. For example,
                    // with digits in boxes 0 and 1, a tap on box 3 lands on box 2. When all four
                    // are filled, the last box gets focus so that delete can start from the end.
                    targetTextView = this@VerificationCodeInputBox.editTextArray?.firstOrNull {
                        it.text.isNullOrEmpty()
                    }
                    if (targetTextView != null) {
                        targetTextView?.apply {
                            this.setTag(R.id.is_handle_focus_change_events, false)
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                            KeyboardUtils.showSoftInput(this)
                        }
                    } else
                        this@VerificationCodeInputBox.editTextArray?.lastOrNull()?.apply {
                            this.setTag(R.id.is_handle_focus_change_events, false)
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                            KeyboardUtils.showSoftInput(this)
                        }
                }

                //8.处理文本变化事件
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Only an explicit false tag skips the event. That tag marks text set by
                        // this handler itself; without the check, the setText("") below would
                        // re-enter this method.
                        if (s == null || this@apply.getTag(R.id.is_handle_text_change_events) == false)
                            return
                        if (s.isNotEmpty()) {
                            //重置输入框中的内容
                            this@apply.setTag(R.id.is_handle_text_change_events, false)
                            // The box is emptied first so it counts as empty in the loop below and
                            // can receive the first character itself.
                            this@apply.setText("")

                            //赋值到合适得输入框
                            var firstEmptyIndex: Int? = null //开始值相对于0的差值
                            this@VerificationCodeInputBox.editTextArray?.forEachIndexed { index, editText ->
                                if (editText.text.isNullOrEmpty()) {
                                    if (firstEmptyIndex == null)
                                        firstEmptyIndex = index
                                    // Each empty box takes the character at its distance from the
                                    // first empty box. Example: boxes hold '1','','','' and '5' is
                                    // typed into box 1. firstEmptyIndex becomes 1, so box 1 gets
                                    // s[0] = '5', and box 2 asks for s[1], finds none and is
                                    // skipped. Pasting "1234" into an all-empty row fills boxes 0
                                    // to 3.
                                    s.getOrNull(index - firstEmptyIndex!!)?.let {
                                        editText.setText(it.toString())
                                        editText.setSelection(editText.text?.length ?: 0)

                                        //切换焦点到下一个输入框
                                        this@VerificationCodeInputBox.editTextArray?.getOrNull(
                                            index + 1
                                        )?.apply {
                                            //设置焦点
                                            this.setTag(R.id.is_handle_focus_change_events, false)
                                            // The false tag makes the next box's focus listener
                                            // skip its redirect once, so focus stays on the box
                                            // right after the one just filled.
                                            this.isFocusable = true
                                            this.isFocusableInTouchMode = true
                                            requestFocus()
                                        }
                                    } ?: return@forEachIndexed
                                }
                            }

                            // This box's handler is re-armed only after the whole distribution, so
                            // every setText made on it in the meantime is ignored.
                            this@apply.setTag(R.id.is_handle_text_change_events, true)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })

                //9.处理删除事件
                setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Only the key-down half acts, so one press clears one box. An empty box
                        // clears its left neighbour and moves focus there; a filled box just
                        // clears itself. Box 0 has no left neighbour, so getOrNull gives null and
                        // nothing happens.
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if (this@apply.text.isNullOrEmpty()) {
                                this@VerificationCodeInputBox.editTextArray?.getOrNull(
                                    this@VerificationCodeInputBox.editTextArray!!.indexOf(this@apply) - 1
                                )?.let {
                                    it.setText("")
                                    it.setTag(R.id.is_handle_focus_change_events, false)
                                    it.isFocusable = true
                                    it.isFocusableInTouchMode = true
                                    it.requestFocus()
                                }

                            } else
                                this@apply.setText("")
                        }
                        // Both halves of every delete press are consumed, so the default deletion
                        // does not run as well. All other keys return false and keep their normal
                        // handling.
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                //10.禁用文本选择菜单
                customSelectionActionModeCallback = object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                        // 光标移到末尾
                        setSelection(text?.length ?: 0)
                        // Creating the mode only moves the caret to the end. onPrepareActionMode
                        // then empties the menu and returns false, so no selection actions are
                        // offered.
                        return true // 返回true允许菜单显示
                    }

                    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                        // 清除所有菜单项
                        menu?.clear()
                        return false
                    }

                    override fun onActionItemClicked(
                        mode: ActionMode?,
                        item: MenuItem?
                    ): Boolean {
                        return false
                    }

                    override fun onDestroyActionMode(mode: ActionMode?) {

                    }
                }

                //11.设置输入框得点击事件回调
                click {
                    // Any tap also puts the caret after the existing digit, matching the
                    // action-mode handling above.
                    setSelection(text?.length ?: 0)
                }

                //12.将当前输入框添加到父视图中
                this@VerificationCodeInputBox.addView(this@apply)
            }
        }
    }

    /**
     * 获取当前输入框的所有文本
     */
    fun getText(): String {
        //将获取每一个输入框的内容
        sb.delete(0, sb.length)
        // Joins the boxes from left to right. Empty boxes add nothing, so a partly filled row
        // gives fewer than four characters; for example '1','','3','' gives "13".
        editTextArray?.forEach {
            sb.append(it.text)
        }
        return sb.toString()
    }

}
