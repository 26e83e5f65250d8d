/*
 * Writes a value to device registers: a write code, count, start and value typed by the user are
 * trimmed and sent to the presenter with the project string from the launching intent. The reply
 * is put in the result text. initView attaches the presenter and onDestroy cancels its request and
 * detaches it, so results arrive only while the screen is alive. The count field never stays above
 * 32.
 */
package com.dordatia.g3.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.presenter.NewMySiteInfoExpertWriteRegisterPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.NewMySiteInfoExpertWriteRegisterView
import kotlinx.android.synthetic.main.activity_new_my_site_info_expert_write_register.*

class NewMySiteInfoExpertWriteRegisterActivity :
        BaseActivity(),
        NewMySiteInfoExpertWriteRegisterView,
        View.OnClickListener {

    var presenter: NewMySiteInfoExpertWriteRegisterPresenter? = null
    var devices = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_my_site_info_expert_write_register)
        // A missing extra falls back to an empty string, so the presenter always receives a
        // non-null devices value.
        devices = intent.getStringExtra(Constants.APP_PROJECT) ?: ""
        initView()
    }

    private fun initView() {
        backTV.setOnClickListener(this)
        // The send button keeps the id readTV, so onClick matches it under that name even though
        // it starts a write.
        readTV.setOnClickListener(this)
        countET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // an empty or non-numeric field is left as it is
                val value=s.toString().toIntOrNull() ?: return
                // Entering 99 resets the text to "32"; the re-triggered callback sees 32, which
                // passes the check, so there is no loop.
                if(value>=33){
                    countET.setText("32")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        presenter = NewMySiteInfoExpertWriteRegisterPresenter(this)
        presenter!!.attachView(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            backTV.id -> {
                finish()
            }
            readTV.id -> {
                val writeCode = writeCodeET.text.toString().trim()
                val count = countET.text.toString().trim()
                val start = startET.text.toString().trim()
                val value = valueET.text.toString().trim()
                // The argument order is code, count, start, value, then devices; the presenter
                // receives the strings unvalidated.
                presenter!!.onExpertWrite(writeCode, count, start, value, devices)
            }
        }
    }

    // The write reply arrives through the callback named onExpertRead, which only displays the
    // text.
    override fun onExpertRead(result: String) {
        resultTV.text = result
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
