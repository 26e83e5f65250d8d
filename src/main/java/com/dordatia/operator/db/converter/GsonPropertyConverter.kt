package com.dordatia.operator.db.converter

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import org.greenrobot.greendao.converter.PropertyConverter

/**
 * Stores the property as a JSON string through Gson. A null property becomes a null column, and a
 * null column reads back as null. A subclass names the property's type, e.g.
 * `class NamesConverter : GsonPropertyConverter<List<String>>()`, and Gson reads that type back.
 */
abstract class GsonPropertyConverter<T: Any?> : PropertyConverter<T, String> {
    private val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    override fun convertToDatabaseValue(entityProperty: T?): String? = entityProperty?.let { Gson().toJson(it) }

    override fun convertToEntityProperty(databaseValue: String?): T? = databaseValue?.let {
        Gson().fromJson(it, type)
    }
}
