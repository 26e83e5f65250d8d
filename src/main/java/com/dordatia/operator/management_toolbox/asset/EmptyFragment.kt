package com.dordatia.operator.management_toolbox.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dordatia.operator.R

/**
 * A simple [Fragment] subclass.
 * Use the [EmptyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EmptyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot must stay false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.empty_list, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            EmptyFragment().apply {
                // An empty bundle, so arguments is non-null once the fragment is created.
                arguments = Bundle()
            }
    }
}
