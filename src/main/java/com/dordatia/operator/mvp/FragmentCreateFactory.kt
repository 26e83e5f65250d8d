/*
 * Builds fragments that need custom setup; Serializable so fragment arguments can carry it.
 */
package com.dordatia.operator.mvp

import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * 构建Fragment
 */
interface FragmentCreateFactory : Serializable {
    fun <T : Fragment> create(fragmentClass: Class<T>): T
}
