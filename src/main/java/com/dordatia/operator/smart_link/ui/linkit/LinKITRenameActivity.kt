/*
 * Shows a rename screen for a link whose name, passed in the intent, starts with "CPLK-" or
 * "ZELK-". The fixed prefix appears in a label and only the suffix is editable, limited to 22
 * characters. The save menu item is enabled only while the text differs from the old suffix. Save
 * and reset each observe a LiveData result from the view model and show a tip. A successful save
 * or reset, the back button and the rejection paths close the screen through exit, which
 * disconnects the repository first.
 */
package com.dordatia.operator.smart_link.ui.linkit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_linkit_rename.*

class LinKITRenameActivity : BaseActivity(), Tips by TipsDelegate() {

    internal lateinit var viewModel: LinKITRenameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linkit_rename)
        viewModel = ViewModelProvider(this).get(LinKITRenameViewModel::class.java)
        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener { finish() }

        val name = intent.getStringExtra(NAME)
        // Any other name shows a tip whose close runs exit; the return skips the rest of the
        // setup.
        if (name.isNullOrBlank() || (!name.startsWith("CPLK-") && !name.startsWith("ZELK-"))) {
            showTipsWillUserClose(getString(R.string.not_support_renaming)) { exit() }
            return
        }

        // The prefix up to and including '-' stays fixed; only the rest can be edited
        val index = name.indexOf('-') + 1
        // index is one past the first '-', so a name that is only the prefix, such as "CPLK-",
        // gives index 5, equal to its length, and is rejected.
        if (index <= 0 || index >= name.length) {
            showTipsWillUserClose(getString(R.string.not_support_renaming)) { exit() }
            return
        }
        newNameEt.filters = arrayOf(InputFilter.LengthFilter(22))
        prefixTv.text = name.substring(0, index)
        // For example, "CPLK-Office" gives the prefix "CPLK-" and the old name "Office".
        val oldName = name.substring(index, name.length)

        newNameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Save is enabled only when the text differs from the old suffix, and any edit
                // clears a previous input error; the item may still be null before the menu is
                // created.
                saveMenuItem?.isEnabled = oldName != charSequence?.toString()
                newNameInputLayout.error = null
                newNameInputLayout.isErrorEnabled = false
            }
        })
        newNameEt.hint = oldName
        // The listener is attached first, so this setText runs onTextChanged, which leaves save
        // disabled because the text equals the old name.
        newNameEt.setText(oldName)

        resetLinKitName.click {
            lifecycleScope.launchWhenCreated {
                viewModel.reset().observe(this@LinKITRenameActivity) {
                    if (it == true) {
                        showTipsWillUserClose(
                            getString(R.string.common_reset_success),
                            iconRes = R.drawable.ic_success_1,
                            cancelListener = { exit() })
                    } else {
                        showTipsWillUserClose(
                            getString(R.string.common_execut_fail)
                        )
                    }
                }
            }
        }
    }

    // Stays null until onCreateOptionsMenu runs, hence the safe calls.
    private var saveMenuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        saveMenuItem = menu.findItem(R.id.saveMenuItem)
        // Starts disabled; only the text watcher enables it.
        saveMenuItem?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.saveMenuItem) {
            lifecycleScope.launchWhenCreated {

                val name = newNameEt.text?.toString()
                // A blank entry shows an error under the field, which the watcher clears on the
                // next edit.
                if (name.isNullOrBlank()) {
                    newNameInputLayout.isErrorEnabled = true
                    newNameInputLayout.error = getString(R.string.common_input_error)
                    return@launchWhenCreated
                }
                // Only the edited suffix is passed, without the fixed prefix.
                viewModel.rename(name).observe(this@LinKITRenameActivity) {
                    if (it == true) {
                        showTipsWillUserClose(
                            getString(R.string.common_save_success),
                            iconRes = R.drawable.ic_success_1,
                            cancelListener = { exit() })
                    } else {
                        showTipsWillUserClose(
                            getString(R.string.common_save_faild)
                        )
                    }
                }
            }
        }
        // Returns the superclass result even when the save item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Routes back presses through exit so the repository is disconnected before finishing.
        exit()
    }

    fun exit() {
        // The safe call skips the disconnect when no repository instance exists.
        LinkRepository.repository?.disconnect()
        finish()
    }

    companion object {
        private const val NAME = "NAME"

        fun start(activity: Activity, name: String?) {
            val intent = Intent(activity, LinKITRenameActivity::class.java)
            // The literal key matches NAME, which onCreate reads.
            intent.putExtra("NAME", name)
            activity.startActivity(intent)
        }
    }
}
