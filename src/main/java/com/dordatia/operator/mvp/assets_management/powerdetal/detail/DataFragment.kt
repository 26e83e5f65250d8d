/*
 * Shows a power site's basic details and opens the site settings screen. The view model comes from
 * the parent fragment, so this fragment and its parent share one PowerDetalViewModel.
 * onViewCreated observes that model's fragment live data and fills five text views with the site
 * name, address, launch date, time zone and upload interval. The manage button passes the site
 * information held by PowerDetalActivity to SiteSettingAssetActivity.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalActivity
import com.dordatia.operator.mvp.assets_management.powerdetal.SiteSettingAssetActivity
import com.dordatia.operator.util.Constants
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DataFragment : Fragment(), CoroutineScope by MainScope() {

    private lateinit var viewModel: PowerDetalViewModel

    companion object {
        /**
         * This lives in the companion object, so every DataFragment shares one value and each
         * newInstance call overwrites it.
         */
        private var siteInfo: PowerDetailBean? = null

        fun newInstance(siteInfo: PowerDetailBean?) = DataFragment().also {
            DataFragment.siteInfo = siteInfo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without a parent fragment, viewModel is never set and the first access in onViewCreated
        // throws, so this fragment must be hosted as a child fragment.
        parentFragment?.let {
            // Use the parent Fragment so the ViewModel is shared with it
            viewModel = ViewModelProviders.of(it).get(PowerDetalViewModel::class.java)
        }

        return inflater.inflate(R.layout.fragment_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed;
        // a null value or a null siteInfo leaves the texts as they were.
        viewModel.getfragmentLiveData().observe(viewLifecycleOwner) {
            it?.siteInfo?.let { siteInfo ->
                //站点名称
                (this.view!!.findViewById(R.id.tv_12) as TextView?)?.text = getString(R.string.common_site_name) + " ："+siteInfo.siteName

                //site address
                (this.view!!.findViewById(R.id.tv_13) as TextView?)?.text = getString(R.string.sitedetail_address) + siteInfo.address

                //site installation date
                (this.view!!.findViewById(R.id.tv_14) as TextView?)?.text = getString(R.string.sitedetail_launched) + " :" + siteInfo.createdStr

                //site timezone
                (this.view!!.findViewById(R.id.tv_15) as TextView?)?.text = getString(R.string.sitedetail_timeZone) + " : " + siteInfo.timeZoneName

                //site gateway Interval(上传间隔)
                (this.view!!.findViewById(R.id.tv_16) as TextView?)?.text =
                    getString(R.string.common_upload_interval) + "："+ siteInfo.gatewayInterval + " " + getString(R.string.common_unit_minute)
            }
        }

        this.view!!.findViewById<MaterialButton>(R.id.manager).setOnClickListener {
            //站点管理
            Intent(parentFragment?.activity, SiteSettingAssetActivity::class.java).apply {
                val bundle = Bundle()
                // This sends the site information held statically by PowerDetalActivity, not the
                // value taken from the view model.
                bundle.putSerializable(Constants.APP_PROJECT, PowerDetalActivity.siteInformation as Serializable?)
                this.putExtras(bundle)
            }.run {
                // The fragment starts the activity, so the result comes back to this fragment
                // under request code 2001.
                startActivityForResult(this, 2001)
            }
        }
    }
}
