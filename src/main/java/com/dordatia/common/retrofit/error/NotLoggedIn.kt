/*
 * Result for a missing or rejected login; it carries no message.
 */
package com.dordatia.common.retrofit.error

class NotLoggedIn : HttpError
