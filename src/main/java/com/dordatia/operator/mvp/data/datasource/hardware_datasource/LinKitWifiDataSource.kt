/*
 * DataSource implementation with no members of its own.
 */
package com.dordatia.operator.mvp.data.datasource.hardware_datasource

import com.dordatia.operator.mvp.data.datasource.DataSource

class LinKitWifiDataSource : DataSource
