/*
 * An IOException that the error delegate maps to a NetError with the network_unavailable message.
 */
package com.dordatia.operator.httpclient.error

import java.io.IOException

class NetworkUnavailableException(msg: String) : IOException(msg)
