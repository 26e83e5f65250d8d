/*
 * Stores one grid-regulation JSON text and reads it back as GridInfoBean.
 */
package com.dordatia.operator.mvp.data.datasource.local_datasource

import com.dordatia.operator.db.dao.GridInfo
import com.dordatia.operator.mvp.data.model.GridInfoBean
import com.google.gson.Gson

object PowerGridRegulationsDataSource : LocalDataSource {

    fun takeRegulations(): GridInfoBean? {
        // Returns null when there is no row, no JSON, or Gson fails to parse.
        return DatabaseDataSource.queryBuilder(GridInfo::class.java).unique()?.gridJson?.runCatching {
            Gson().fromJson(this, GridInfoBean::class.java)
        }?.getOrNull()
    }

    fun save(gridJson:String){
        // Clearing first keeps at most one row, which unique() requires.
        DatabaseDataSource.deleteAll(GridInfo::class.java)
        DatabaseDataSource.insert(GridInfo(gridJson))
    }

}
