package com.dordatia.operator.smart_link.ui.inv

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Argument key, private to this file.
 */
private const val CONTENT = "CONTENT"

/**
 * A page of the inverter content pager that shows one text, centred. InvContentFragment puts it
 * where the pager asks for a position it has no page for.
 */
class InvDetailedContentFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = TextView(inflater.context).apply {
        gravity = Gravity.CENTER
        text = arguments?.getString(CONTENT) ?: ""
    }

    companion object {
        @JvmStatic
        fun newInstance(content: String) =
            InvDetailedContentFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT, content)
                }
            }
    }
}
