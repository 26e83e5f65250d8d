package com.dordatia.operator.mvp.data.datasource

/**
 * 该层只定义协议，不作实现，只负责将数据转化为业务所需
 */
interface DataSource
