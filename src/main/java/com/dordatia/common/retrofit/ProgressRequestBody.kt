package com.dordatia.common.retrofit

import java.io.File
import kotlin.io.forEachBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Progress callbacks run on the main thread through this body's MainScope.
 */
class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType?,
    val progressCallback: ((Int) -> Unit)? = null
) : RequestBody(), CoroutineScope by MainScope() {
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        var bytesWritten = 0L
        // Worked example: after 250 of 1000 bytes, the callback gets 250 / 1000 * 100 = 25. An
        // empty file yields no blocks, so the length of 0 is never used as a divisor.
        val length = file.length().toFloat()
        // Write the file block by block and report the percentage written on the main thread
        file.forEachBlock { buffer, bytesRead ->
            sink.write(buffer, 0, bytesRead)
            bytesWritten += bytesRead
            // bytesWritten is read when the coroutine runs, not when it is launched, so one
            // callback can report a later total.
            launch(Dispatchers.Main) {
                progressCallback?.invoke((bytesWritten.div(length) * 100f).toInt())
            }
        }
    }
}
