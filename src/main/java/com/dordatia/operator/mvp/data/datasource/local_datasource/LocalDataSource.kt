/*
 * Marker contract for database-backed data sources; it declares no members.
 */
package com.dordatia.operator.mvp.data.datasource.local_datasource

import com.dordatia.operator.mvp.data.datasource.DataSource

interface LocalDataSource : DataSource {

}
