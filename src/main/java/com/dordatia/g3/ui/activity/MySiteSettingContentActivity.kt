/*
 * Edits one text value for site settings in a small screen. The current value arrives in the
 * Constants.APP_PROJECT extra and fills the edit box. Saving sends the trimmed, non-empty text
 * back under the same key with result 2001. Back or backTV returns 9999 with no data.
 */
package com.dordatia.g3.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import kotlinx.android.synthetic.main.activity_my_site_setting_content.*

/**
 * 我的站点－设置 更新电站信息弹框
 */
class MySiteSettingContentActivity : BaseActivity(), View.OnClickListener {

    var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_site_setting_content)
        // A missing extra gives an empty box rather than null.
        content = intent.getStringExtra(Constants.APP_PROJECT) ?: ""
        initView()
    }

    private fun initView() {
        backTV.setOnClickListener(this)
        saveTV.setOnClickListener(this)
        contentET.setText(content)
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.backTV -> {
                setResult(9999, Intent())
                finish()
            }
            R.id.saveTV -> {
                // Shadows the field. Whitespace-only input trims to empty and is rejected.
                val content = contentET.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    showMsg(getString(R.string.cannot_be_empty))
                }else {
                    val intent = Intent()
                    intent.putExtra(Constants.APP_PROJECT, content)
                    setResult(2001, intent)
                    finish()
                }
            }
        }
    }

    override fun onBackPressedSupport() {
        setResult(9999, Intent())
        // The cancel result is set before the base back handling runs, so the caller sees 9999.
        super.onBackPressedSupport()
    }
}
