/*
 * Uploads a file as an OkHttp request body. It copies the file block by block into the sink and
 * sends the running percentage to an optional callback on the main thread.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * 描述:可监听上传进度文件请求体
 */
class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType?,
    val progressCallback: ((percent: Int) -> Unit)? = null
) : RequestBody(), CoroutineScope by MainScope() {
    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        var hasWriteLen = 0L

        val contentLength = file.length().toFloat()
        file.forEachBlock { buffer: ByteArray, bytesRead: Int ->
            sink.write(buffer, 0, bytesRead)
            hasWriteLen += bytesRead.toLong()

            // Example: 2048 of 8192 bytes written gives 0.25 × 100 = 25.
            val percent = (hasWriteLen / contentLength * 100f).toInt()
            // Each block launches its own coroutine, so the callback runs after the write, and the
            // same percent can be reported several times.
            launch(Dispatchers.Main) { progressCallback?.invoke(percent) }
        }

    }
}
