package com.dordatia.operator.db.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

/**
 * Stores the property as a JSON string through Gson. A null property becomes a null column, and a
 * null column reads back as null.
 */
class GsonPropertyConverter<T: Any?> : PropertyConverter<T, String> {
    override fun convertToDatabaseValue(entityProperty: T?): String? = entityProperty?.let { Gson().toJson(it) }

    override fun convertToEntityProperty(databaseValue: String?): T? = databaseValue?.let {
        Gson().fromJson(it, object : TypeToken<T>() {}.type)
    }
}
