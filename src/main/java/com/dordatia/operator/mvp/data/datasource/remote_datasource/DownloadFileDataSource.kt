/*
 * Downloads files over a separate Retrofit client that adds CloudHost.INTERCEPTOR and bypasses any
 * system proxy. downloadSmallFile buffers a whole body in memory, while downloadFileWithProgress
 * streams it in chunks into a caller's stream and reports progress. downloadSmallFileWithProgress
 * combines the two by streaming into a byte array.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource

import com.dordatia.operator.httpclient.CloudHost
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.DownloadFileService
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.Proxy
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * 用于下载文件的数据源, 不经过代理
 */
object DownloadFileDataSource {

    private val downloadFileService: DownloadFileService = Retrofit.Builder()
        .baseUrl("https://monitor.example:8443")
        .client(OkHttpClient.Builder().addInterceptor(CloudHost.INTERCEPTOR).proxy(Proxy.NO_PROXY).build())
        .build()
        .create(DownloadFileService::class.java)

    /**
     * 简单的小文件下载器, 用于一些比较小的文件下载
     */
    suspend fun downloadSmallFile(url: String?): ByteArray? {
        // Runs the call with the blocking execute() on the caller's thread; a null url or call
        // returns null, and a non-2xx response throws HttpException.
        return url?.run {
            downloadFileService.downloadFile(this)?.execute()?.run {
                if (!isSuccessful) throw HttpException(this)
                return body()?.bytes()
            }
        }
    }

    /**
     * 可实时获取下载进度的文件下载器, 可下载较大的文件
     * @param url 下载路径
     * @param out 下载内容的写出流, 下载结束后关闭
     * @param progressCallback 进度回调, 包括已下载大小, 总大小, 百分比
     */
    suspend fun downloadFileWithProgress(
        url: String?,
        out: OutputStream,
        progressCallback: (downloadSize: Long, totalSize: Long, progress: Float) -> Unit
    ) {
        url?.run {
            downloadFileService.downloadFile(this)?.execute()?.run {
                if (!isSuccessful) throw HttpException(this)
                body()?.run {
                    // contentLength() is -1 when the size is unknown, which makes every reported
                    // percentage negative; a length of 0 makes the first one NaN.
                    val length = contentLength()
                    byteStream()?.buffered()?.run {
                        try {
                            val total = length.toFloat()
                            var progress = 0L
                            progressCallback(progress, length, progress / total * 100)
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            var r = read(buffer)
                            while (r >= 0) {
                                // This fires after each chunk is written, so the last chunk is reported.
                                out.write(buffer, 0, r)
                                progress += r
                                // Progress is cumulative: with length 1000 and chunks of 400, 400
                                // and 200, the callback sees 0%, then 40%, 80% and 100%.
                                progressCallback(progress, length, progress / total * 100L)
                                r = read(buffer)
                            }
                        } finally {
                            // Streams close when the download ends or fails. A null url, call or
                            // body leaves out open.
                            try {
                                out.close()
                            } finally {
                                close()
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun downloadSmallFileWithProgress(
        url: String?,
        progressCallback: (downloadSize: Long, totalSize: Long, progress: Float) -> Unit,
    ): ByteArray {
        // If the url, call or body is null, nothing is written and an empty array comes back.
        return ByteArrayOutputStream().also { out ->
            downloadFileWithProgress(url, out, progressCallback)
        }.toByteArray()
    }

}
