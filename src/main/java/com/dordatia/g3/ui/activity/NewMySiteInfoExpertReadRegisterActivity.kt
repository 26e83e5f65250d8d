/*
 * Reads device registers: the user types a read code, a count and a start, and a tap sends them to
 * the presenter along with the project string from the launching intent. The presenter's reply
 * comes back through onExpertRead and is shown as text. The presenter is created and attached in
 * initView and is cancelled and detached in onDestroy, so replies reach the screen only between
 * those calls. The count field is held at 32 or below.
 */
package com.dordatia.g3.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.presenter.NewMySiteInfoExpertReadRegisterPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.NewMySiteInfoExpertReadRegisterView
import kotlinx.android.synthetic.main.activity_new_my_site_info_expert_read_register.*

class NewMySiteInfoExpertReadRegisterActivity :
        BaseActivity(),
        NewMySiteInfoExpertReadRegisterView,
        View.OnClickListener {
    // Set in initView, which onCreate calls; the !! uses in onClick and onDestroy rely on that
    // having run.
    var presenter: NewMySiteInfoExpertReadRegisterPresenter? = null
    var devices = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_my_site_info_expert_read_register)
        // A missing extra becomes an empty string, so devices is never null when it is handed to
        // the presenter.
        devices = intent.getStringExtra(Constants.APP_PROJECT) ?: ""
        initView()
    }
    private fun initView() {
        backTV.setOnClickListener(this)
        readTV.setOnClickListener(this)
        countET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // an empty or non-numeric field is left as it is
                val value=s.toString().toIntOrNull() ?: return
                // Typing 40 replaces the text with "32"; that setText fires this listener again
                // with 32, which is below 33, so it stops after one pass.
                if(value>=33){
                    countET.setText("32")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        presenter = NewMySiteInfoExpertReadRegisterPresenter(this)
        presenter!!.attachView(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            backTV.id -> {
                finish()
            }
            readTV.id -> {
                val readCode = readCodeET.text.toString().trim()
                val count = countET.text.toString().trim()
                val start = startET.text.toString().trim()
                // The fields are only trimmed, so empty or non-numeric text reaches the presenter
                // as typed.
                presenter!!.onExpertRead(readCode, count, start, devices)
            }
        }
    }

    override fun onExpertRead(result: String) {
        resultTV.text = result
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
