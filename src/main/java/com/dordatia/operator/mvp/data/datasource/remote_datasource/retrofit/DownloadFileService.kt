/*
 * Declares a Retrofit call that downloads from any absolute URL given at call time and returns the
 * raw response body.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadFileService {

    /**
     * @Streaming: 大文件需要加入这个判断，防止下载过程中写入到内存中
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
