/*
 * Base for the register tables. It builds a RecyclerView over one mutable list, gets a
 * BankViewModel shared through the parent fragment, and hands subclasses an observer that inserts
 * or updates rows. Subclasses must call super.onViewCreated before observing, since that is where
 * bankViewModel is set.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2

abstract class BankTableFragment : Fragment() {

    private val bankTableAdapter = BankTableAdapter()
    private val data = mutableListOf<BankTableElement>()

    protected var bankViewModel : BankViewModel? = null

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        val root = inflater.inflate(R.layout.fragment_blank_table, container, false)
        root.findViewById<RecyclerView>(R.id.registerTableRv).run {
            adapter = bankTableAdapter
            isFocusableInTouchMode = false
            isFocusable = false
            setHasFixedSize(true)
            addItemDecoration(DividerLine2().apply {
                this@BankTableFragment.context?.let {
                    setColor(ContextCompat.getColor(it, R.color.black_20))
                    setSize(this@BankTableFragment.resources.getDimensionPixelSize(R.dimen.x1))
                }
            })
        }
        // The adapter uses this same list, so refreshObserver edits data directly and only sends
        // notify calls.
        bankTableAdapter.setNewInstance(data)
        return root
    }

    protected fun refreshObserver() : Observer<BankTableElement> {
        return Observer { element ->
            element ?: return@Observer
            // indexOf matches on address alone: with rows 2594 and 2595, a new 2595 value replaces
            // index 1, and a new 2597 is appended at index 2.
            val index = data.indexOf(element)
            if (index < 0) {
                data.add(element)
                bankTableAdapter.notifyItemInserted(data.size - 1)
            } else {
                data[index] = element
                bankTableAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to the parent fragment, so sibling tables share one instance; with
        // no parent it stays null.
        parentFragment ?: return
        bankViewModel = ViewModelProviders.of(parentFragment!!).get(BankViewModel::class.java)
    }




}
