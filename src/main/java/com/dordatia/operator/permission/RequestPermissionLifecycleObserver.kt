/*
 * Turns a runtime permission request into a suspend call. The launcher is registered when the
 * observed lifecycle reaches onCreate. requestPermission stores a callback that resumes the
 * waiting coroutine with the grant result, then launches the system request, so onCreate must have
 * run before any request.
 */
package com.dordatia.operator.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class RequestPermissionLifecycleObserver(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {
    private lateinit var requestPermission: ActivityResultLauncher<String>
    /**
     * Each request replaces this callback, so only the most recent caller is resumed.
     */
    private var callback: (Boolean) -> Unit = {}
    override fun onCreate(owner: LifecycleOwner) {
        requestPermission = registry.register(
            javaClass.simpleName,
            ActivityResultContracts.RequestPermission()
        ) {
            callback(it)
        }
    }

    suspend fun requestPermission(perm: String): Boolean = suspendCancellableCoroutine { continuation ->
        callback = {
            continuation.resume(it)
        }
        requestPermission.launch(perm)
    }
}
