/*
 * IOException meaning there is no network; the delegate maps it to NetError.
 */
package com.dordatia.common.retrofit.error

import java.io.IOException

class NetworkUnavailableException(msg: String) : IOException(msg)
