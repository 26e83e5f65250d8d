/*
 * Marker type shared by every result the error delegate returns.
 */
package com.dordatia.common.retrofit.error

interface HttpError
