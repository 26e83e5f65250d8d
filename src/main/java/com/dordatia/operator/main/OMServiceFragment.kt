/*
 * Shows a list of operations-and-maintenance entries in the installation fragment's layout and
 * opens the matching screen when an entry is tapped. Each entry is a Triple of a key, a label and
 * an icon. onViewCreated fills the adapter with the two keyed entries, and convert draws each
 * label and icon on a button. The click listener then picks the screen to open from the key.
 */
package com.dordatia.operator.main

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.management_toolbox.ManagementActivity
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareActivity
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.google.android.material.button.MaterialButton

class OMServiceFragment : BaseFragment() {

    companion object {
        const val PORTFOLIO = "PORTFOLIO"
        const val FIRMWARE = "FIRMWARE"

        @JvmStatic
        fun newInstance() =
            OMServiceFragment().apply {
                // Gives the fragment an empty arguments bundle that nothing here reads.
                arguments = Bundle()
            }
    }

    /**
     * The adapter lives as long as the fragment, so it outlives a destroyed view, and setList
     * replaces its contents each time a new view is created.
     */
    private val adapter = InstallationRecyclerViewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_installation, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the list stays empty, because labels and icons are resolved through
        // it.
        context?.run {
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            adapter.setList(
                listOf(
                    Triple(
                        PORTFOLIO,
                        getString(R.string.ess_my_portfolio),
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_work_outline_black_24dp
                        )
                    ),
                    Triple(
                        FIRMWARE,
                        getString(R.string.common_firmware),
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_developer_board_black_24dp
                        )
                    )
                )
            )
        }

        // The click is matched on the key in the first slot, not on the label, so translated
        // labels don't change it. An unknown key or a detached activity does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            activity?.run {
                when (item.first) {
                    PORTFOLIO -> {
                        startActivity(Intent(this, ManagementActivity::class.java))
                    }
                    FIRMWARE -> {
                        startActivity(Intent(this, FirmwareActivity::class.java))
                    }
                }
            }
        }
    }

    class InstallationRecyclerViewAdapter :
        BaseQuickAdapter<Triple<String, String, Drawable?>, BaseViewHolder>(R.layout.item_main) {

        /**
         * A null icon, which getDrawable can return, leaves the button with no icon.
         */
        override fun convert(holder: BaseViewHolder, item: Triple<String, String, Drawable?>) {
            holder.getView<MaterialButton>(R.id.itemButton)?.let { itemButton ->
                itemButton.text = item.second
                itemButton.icon = item.third
            }
        }
    }
}
