package com.dordatia.operator

import android.content.Context
import com.dordatia.MyApplication

/**
 * The app as a whole: [appContext] is the running [MyApplication].
 */
object Operator {
    val appContext: Context
        get() = MyApplication.getInstance()
}
