/*
 * Runs a firmware upgrade screen over a BLE link. It reads the MAC from the intent, builds a view
 * model keyed to that MAC, and watches its connection-lost and error signals, which show closable
 * tips. Depending on the WHICH extra, it swaps fragments into the container. Every tip and loading
 * dialog goes through the one tipsDelegate, and cancelTips is called before each fragment swap and
 * in onDestroy.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * Intent extra keys, and the two accepted WHICH values; DG25_RESULT_CODE is set only when the link
 * drops.
 */
const val BLE_MAC = "BLE_MAC"
const val WHICH = "WHICH"
const val GATEWAY = "GATEWAY"
const val INVERTER = "INVERTER"
const val DG25_RESULT_CODE = 25

class DgFirmwareUpgradeActivity : BaseActivity(), Tips{

    /**
     * All Tips calls below forward to this single delegate.
     */
    private val tipsDelegate = TipsDelegate()

    private lateinit var viewModel: DgFirmwareUpgradeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.firmware_activity)

        // On first creation the container is empty, so loading shows until a page arrives; a
        // restored container already holds a fragment.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) showLoading()

        // Setup runs on every creation, so a restored instance wires the view model and
        // observers again. A page switch is delivered once, so a restored page is not replaced.
        run {
            intent?.apply {
                getStringExtra(BLE_MAC)?.let { bleMac ->
                    //建立
                    viewModel = ViewModelProviders
                        .of(this@DgFirmwareUpgradeActivity, DgBleCommunicationViewModelFactory(bleMac))
                        .get(DgFirmwareUpgradeViewModel::class.java)
                    viewModel.registerListener()

                    viewModel.bleConnectStatus.observe(this@DgFirmwareUpgradeActivity, Observer {
                        // Only an explicit false counts as disconnected, so a null value shows
                        // nothing; closing the tip returns code 25 to the caller.
                        if (it == false) showTipsWillUserClose(getString(R.string.disconnect), cancelListener = {
                            setResult(DG25_RESULT_CODE)
                            finish()
                        })
                    })

                    viewModel.errorStringRes.observe(this@DgFirmwareUpgradeActivity, Observer {
                        // A null resource falls back to the generic failure text; closing finishes
                        // without setting a result.
                        showTipsWillUserClose(getString(it ?: R.string.common_firmware_upgrade_fail), cancelListener = {
                            finish()
                        })
                    })

                    // apply returns the WHICH string, so the elvis branch below runs only when the
                    // extra is absent. GATEWAY, or any unrecognised value, wires no page
                    // observers.
                    getStringExtra(WHICH)?.apply { when(this) {
                        GATEWAY -> {
                        }
                        INVERTER -> {
                            viewModel.showFirmwareList.observe(this@DgFirmwareUpgradeActivity, Observer {
                                cancelTips()
                                supportFragmentManager.beginTransaction().replace(R.id.container, DgInv25FirmwareListFragment.newInstance(bleMac)).commit()
                            })

                            viewModel.gotoStartUpgrade.observe(this@DgFirmwareUpgradeActivity, Observer {
                                cancelTips()
                                // Both parts of the pair reach the start page here, while the
                                // branch without WHICH passes only the first.
                                supportFragmentManager.beginTransaction().replace(R.id.container, DgStartUpgradeFragment.newInstance(bleMac, it?.first, it?.second)).commit()
                            })
                        }
                    }  }?: viewModel.gotoStartUpgrade.observe(this@DgFirmwareUpgradeActivity, Observer {
                        cancelTips()
                        supportFragmentManager.beginTransaction().replace(R.id.container, DgStartUpgradeFragment.newInstance(bleMac, it?.first)).commit()
                    })
                }?: showTipsWillUserClose(getString(R.string.common_firmware_upgrade_fail), cancelListener = {
                    finish()
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any tip still open so it does not outlive the activity.
        cancelTips()
    }

    override fun Context.cancelTips() = with(tipsDelegate) { cancelTips() }

    override fun Context.showLoading(msg: String) = with(tipsDelegate) { showLoading(msg) }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) = with(tipsDelegate) { showTipsByDialog(msg, iconRes) }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) = with(tipsDelegate) { showTipsByToast(msg, duration, iconRes) }

    override fun Context.showTipsWillUserClose(msg: String, closeButtonNameStrRes: Int, iconRes: Int?, cancelListener: ((CupertinoDialog) -> Unit)?) = with(tipsDelegate) { showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener) }
}
