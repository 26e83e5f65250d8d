/*
 * Wraps the Activity Result API so that a caller launches an Intent it has already built and gets
 * back one Parcelable, or null. The launched screen answers through finishAndReturnResult.
 */
package com.dordatia.operator.activity_result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class MyActivityResultContracts<T : Parcelable>(val key: String = RESULT_KEY):ActivityResultContract<Intent,T?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): T? {
        // A cancelled result, or any other result that is not OK, yields null even when extras
        // were set.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        return intent?.getParcelableExtra<T>(key)
    }

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    companion object {
        const val RESULT_KEY = "RESULT_KEY"

        /**
         * 以 RESULT_KEY 携带结果数据并结束页面
         */
        fun finishAndReturnResult(
            activity: Activity,
            resultData: Parcelable?,
            resultCode: Int = Activity.RESULT_OK
        ) {
            // The extra is always stored under RESULT_KEY, so only contracts built with the
            // default key read it back.
            val resultIntent = Intent().apply {
                putExtra(RESULT_KEY, resultData)
            }
            // setResult has to come before finish for the result to reach the caller.
            activity.setResult(resultCode, resultIntent)
            activity.finish()
        }
    }
}
