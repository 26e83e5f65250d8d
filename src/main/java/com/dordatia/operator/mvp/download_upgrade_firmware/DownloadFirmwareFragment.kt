/*
 * Shows a firmware download screen with two swipeable pages, firmware still to download and
 * firmware already downloaded, linked to a tab bar. onCreateView inflates the layout, wires the
 * back button and sets the page adapter. onActivityCreated then reads the activity-scoped
 * FirmwareViewModel to set the title and tab labels. The views are kept in nullable fields between
 * these two steps.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * @ClassName DownloadFirmwareFragment
 * @Description 下载固件界面
 */
class DownloadFirmwareFragment : Fragment() {

    private var titleTV: TextView? = null
    private var downloadFirmwareViewPager: ViewPager2? = null
    private var downloadFirmwareTabLayout: TabLayout? = null

    private var viewModel: FirmwareViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(): DownloadFirmwareFragment {
            val fragment = DownloadFirmwareFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_download_firmware, container, false)

        // Finishes the activity when the fragment back stack is empty; otherwise pops one entry.
        view.findViewById<ImageView>(R.id.backTV).setOnClickListener {
            if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
                activity?.finish()

            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        }

        titleTV = view.findViewById(R.id.titleTV)
        downloadFirmwareViewPager = view.findViewById(R.id.downloadFirmwareViewPager)
        // The adapter is tied to this fragment, so the page fragments follow its lifecycle.
        downloadFirmwareViewPager?.adapter = DownloadFirmwareViewPager2Adapter(this)
        downloadFirmwareTabLayout = view.findViewById(R.id.downloadFirmwareTabLayout)

        return view
    }

    /**
     * Always exactly two pages: 0 is the to-download list, 1 the downloaded list.
     */
    class DownloadFirmwareViewPager2Adapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                0 -> fragment = ToBeDownloadedFragment.newInstance()
                1 -> fragment = AlreadyDownloadedFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有两页")
            }
            return fragment
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity that ask for
        // FirmwareViewModel get this same instance.
        val model = ViewModelProviders.of(activity ?: return).get(FirmwareViewModel::class.java)
        viewModel = model

        // If there is no current firmware or it has no hardware model, this returns early, so the
        // tabs are never linked to the pager.
        titleTV?.text = model?.currentFirmwareInfo?.hardwareModel ?: return

        if (downloadFirmwareTabLayout == null || downloadFirmwareViewPager == null) {
            return
        }

        // attach() keeps tab selection and page swipes in sync and labels each tab by position.
        TabLayoutMediator(downloadFirmwareTabLayout ?: return, downloadFirmwareViewPager ?: return) { tab, position ->
            when (position) {
                // Uses the firmware module name, falling back to "APP" when it is null.
                0 -> tab.text = model.currentFirmwareInfo?.module ?: "APP"
                1 -> tab.text = getString(R.string.firmwarelist_downloaded)
            }
        }.attach()

    }

}
