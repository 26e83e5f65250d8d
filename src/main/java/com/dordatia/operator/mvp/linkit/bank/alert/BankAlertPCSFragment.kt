/*
 * Reads the PCS registers listed in the protocol content through the view model and hands each PCS
 * alarm list it publishes to handleDataResult; a timeout only refreshes the list.
 */
package com.dordatia.operator.mvp.linkit.bank.alert

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository

class BankAlertPCSFragment : BaseBankAlertFragment() {

    /**
     * One address per PCS entry, null for null entries; it is empty, so nothing is sent, when the
     * protocol content or its PCS list is missing.
     */
    private val sendRegisterArray: Array<Int?> by lazy {
        ProtocolRepository.takeProtocolContent("19043360")
            ?.pcs?.run {
                Array(size) { this[it]?.address }
            } ?: emptyArray()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel?.pcsRegisterResultLiveData?.observe(viewLifecycleOwner, Observer { it?.apply { handleDataResult(this) } })
        viewModel?.timeOutLiveData?.observe(viewLifecycleOwner, Observer { notifyDataSetChanged() })
    }

    override fun readRegister() {
        viewModel?.readPcsRegister(sendRegisterArray)
    }

    companion object {
        fun newInstance() = BankAlertPCSFragment()
    }
}
