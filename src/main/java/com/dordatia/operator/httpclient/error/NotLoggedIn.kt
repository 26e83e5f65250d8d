package com.dordatia.operator.httpclient.error

/**
 * 服务器返回 HTTP 状态码 401/403（未授权），或未登录
 */
class NotLoggedIn : HttpError
