package com.dordatia

import android.app.Application
import android.content.Context
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Koin's global context, from which the classes that are KoinComponents take what they need with
 * get(): the application Context (DcCpsInvStartUpgradeViewModel opens the firmware database with
 * it). MyApplication starts it in onCreate; a new start in the same process replaces the old one.
 */
object KoinContext {
    @JvmStatic
    fun start(app: Application) {
        stopKoin()
        startKoin {
            modules(module { single<Context> { app } })
        }
    }
}
