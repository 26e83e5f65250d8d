package com.dordatia.operator.mvp.linkit.no_screen

/**
 * The value itself, or this text in its place when the value is null or blank.
 */
fun String.takeInsteadBlank(value: String?): String = if (value.isNullOrBlank()) this else value
