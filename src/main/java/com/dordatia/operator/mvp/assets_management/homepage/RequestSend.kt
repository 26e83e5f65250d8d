package com.dordatia.operator.mvp.assets_management.homepage

interface RequestSend{
    /**
     * Both ids default to null, so implementations must handle calls with neither set.
     */
    fun request(customerAdminId: String? = null,customerId:String ?= null)
    fun requestUserParams(customerAdminId: String? = null,customerId:String ?= null) {
        // Does nothing by default; implementations override it
    }
}
