/*
 * Prints log messages to standard output in coroutines on the IO dispatcher, so callers return at
 * once; the mutex lets only one println run at a time.
 */
package com.dordatia.operator.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConsoleLog : ILog, CoroutineScope by CoroutineScope(SupervisorJob()) {

    private val mutex = Mutex()

    override fun logAsync(msg: String) {
        launch(Dispatchers.IO) {
            mutex.withLock {
                println(msg)
            }
        }
    }
}
