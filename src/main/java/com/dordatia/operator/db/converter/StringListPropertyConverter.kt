/*
 * Stores a string list as a Gson JSON string and reads it back through a TypeToken. A null list
 * and a null column map to each other.
 */
package com.dordatia.operator.db.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class StringListPropertyConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String? = entityProperty?.let { Gson().toJson(it) }

    override fun convertToEntityProperty(databaseValue: String?): List<String>? = databaseValue?.let {
        Gson().fromJson(it, object : TypeToken<List<String>>() {}.type)
    }
}
