/*
 * Holds one entry's fixed key and value type alongside mutable styled name and value text, an
 * optional string resource id, a loading flag and an arbitrary attached object.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.text.SpannableStringBuilder

data class FgMainCommandLine(val valueType: Class<*>,
                             val key: String,
                             var name: SpannableStringBuilder,
                             var value: SpannableStringBuilder,
                             var valueStringRes: Int? = null,
                             var loading: Boolean = false,
                             var register: Any? = null
)
