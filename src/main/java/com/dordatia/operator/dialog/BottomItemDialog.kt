/*
 * Holds a Material BottomSheetDialog built on the given context, with an entry point that takes a
 * list of item strings.
 */
package com.dordatia.operator.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomItemDialog(private val context: Context) {

    private val bottomSheetDialog = BottomSheetDialog(context)

    fun setItem(itemList: List<String>) {
        RecyclerView(context)
    }
}
