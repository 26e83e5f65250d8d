/*
 * Sends each message to RemoteDataSource.log from an IO coroutine, with the mutex allowing only
 * one send at a time.
 */
package com.dordatia.operator.log

import com.blankj.utilcode.util.TimeUtils
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class WLog : CoroutineScope by CoroutineScope(SupervisorJob()), ILog {

    private val mutex = Mutex()

    override fun logAsync(msg: String) {
        launch(Dispatchers.IO) {
            mutex.withLock {
                // The time is read when the send runs inside the lock, not when logAsync is
                // called; the text sent is the time, a colon, the message and a newline.
                RemoteDataSource.log("${TimeUtils.getNowString()}: $msg\n")
            }
        }
    }
}
