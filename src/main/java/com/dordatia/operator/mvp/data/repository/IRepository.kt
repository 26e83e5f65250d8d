package com.dordatia.operator.mvp.data.repository

import com.dordatia.operator.mvp.data.datasource.DataSource

/**
 * 功能描述：Repository interface
 */
interface IRepository<T : DataSource>
