/*
 * Lists one site's fleet in a RecyclerView. The site id and name arrive as arguments, and the view
 * model is shared with the host activity. Fleet data is requested once the view exists, and each
 * fleetList value replaces the adapter's list and redraws it. Three streams toggle the same error
 * layout. A not-logged-in signal opens MainActivity with a logout extra and ends the host
 * activity.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatia.operator.R
import com.dordatia.operator.management_toolbox.asset.ess_site.ESSSiteDetailsActivity.Companion.NAME
import com.dordatia.operator.ui.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_esssite_fleet.*

private const val ID = "ID"

/**
 * A simple [Fragment] subclass.
 * Use the [ESSSiteFleetFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ESSSiteFleetFragment : Fragment() {
    /**
     * Stays null when no arguments are set; newInstance always sets both.
     */
    private var siteId: String? = null
    private var siteName: String? = null

    private lateinit var model: ESSSiteFleetFragmentViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            siteId = it.getString(ID)
            siteName = it.getString(NAME)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_esssite_fleet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because it is scoped to requireActivity(), the same instance is shared with other
        // fragments of that activity and outlives this fragment's view.
        model = ViewModelProviders.of(requireActivity()).get(ESSSiteFleetFragmentViewModel::class.java)
        val layoutManager = LinearLayoutManager(activity)
        val fleetAdapter = FleetAdapter(context, layoutManager)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = fleetAdapter
        // The request goes out before the observers below are attached; LiveData still delivers
        // the latest value once they start observing.
        model.getFleetListData(siteId)


        // Observers use the view lifecycle as owner, so they stay registered until this
        // fragment's view is destroyed.
        model.notLoggedIn.observe(viewLifecycleOwner, Observer {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("logout", true)
            // Unlike the activity's handler, only NEW_TASK is set here, so the existing back stack
            // is not cleared.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        })
        model.fleetList.observe(viewLifecycleOwner, Observer {
            // The old list is cleared, the new one is set, and notifyDataSetChanged redraws every
            // row rather than only the changed ones.
            fleetAdapter.currentList?.clear()
            fleetAdapter.currentList = it
            fleetAdapter.notifyDataSetChanged()
        })
        // errorDialog and errorVisibility act the same way: true shows errorLayout and false hides
        // it.
        model.errorDialog.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (errorLayout.visibility != View.VISIBLE) {
                    errorLayout.visibility = View.VISIBLE
                }
            } else {
                errorLayout.visibility = View.GONE
            }
        })
        model.errorVisibility.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (errorLayout.visibility != View.VISIBLE) {
                    errorLayout.visibility = View.VISIBLE
                }
            } else {
                errorLayout.visibility = View.GONE
            }
        })
        model.errorViewVisibility.observe(viewLifecycleOwner, Observer {
            // Only 0 shows the layout; 2 and every other value hide it.
            errorLayout.visibility = when (it) {
                0 -> {
                    View.VISIBLE
                }
                2 -> {
                    View.GONE
                }
                else -> {
                    View.GONE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Creates a new instance of this fragment for the given site.
         *
         * @param id the site id.
         * @param name the site name.
         * @return A new instance of fragment ESSSiteFleetFragment.
         */
        @JvmStatic
        fun newInstance(id: String, name: String?) =
            ESSSiteFleetFragment().apply {
                // The id and name travel in the arguments Bundle, which survives fragment
                // recreation, unlike fields set on the instance.
                arguments = Bundle().apply {
                    // ID is this file's private key and NAME the activity's constant; onCreate
                    // reads back the same two keys.
                    putString(ID, id)
                    putString(NAME, name)
                }
            }
    }
}
