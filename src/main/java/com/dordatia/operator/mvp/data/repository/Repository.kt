/*
 * Base repository that keeps its DataSource in a mutable, replaceable property.
 */
package com.dordatia.operator.mvp.data.repository

import com.dordatia.operator.mvp.data.datasource.DataSource

/**
 * @Description: 仓库基类
 */
abstract class Repository<T : DataSource>(dataSource: T) : IRepository<T> {
    var dataSource = dataSource
}
