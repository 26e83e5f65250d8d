/*
 * Singleton object with no members and no implemented interface.
 */
package com.dordatia.operator.mvp.data.datasource.hardware_datasource

object LinKitBleDataSource
