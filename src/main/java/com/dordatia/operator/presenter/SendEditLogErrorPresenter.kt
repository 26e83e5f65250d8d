/*
 * Saves a block of log text as a timestamped .txt file under the app's picture path on external
 * storage. onSaveEditLog creates the log directory if needed and then a file named after the
 * current time in milliseconds. It writes the text and notifies the view only after the write
 * succeeds. Failures are printed and not reported to the view.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.os.Environment

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.SendEditLogErrorView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SendEditLogErrorPresenter(context: Context) : BasePresenter<SendEditLogErrorView>(context) {
    override fun attachView(mvpView: SendEditLogErrorView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Here context is the log text parameter, which hides the presenter's Context inside this
     * method.
     */
    fun onSaveEditLog(context: String) {

        var saveFile = File(File(Environment.getExternalStorageDirectory().toString() + File.separator + Constants.APP_PIC_PATH), "log")

        if (!saveFile.exists()) {
            var result = saveFile.mkdirs()
            // If the directory cannot be created, the method returns silently and the view gets no
            // callback.
            if (!result) {
                try {
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        try {
            saveFile =
                File(saveFile, System.currentTimeMillis()
                    .toString() + ".txt")

            if (!saveFile.exists()) {
                saveFile.createNewFile()
            }

            val fileOutPutString = FileOutputStream(saveFile)
            fileOutPutString.apply {
                try {
                    // toByteArray encodes the text as UTF-8, its Kotlin default.
                    write(context.toByteArray())
                    mvpView.onSaveEditLog()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // The stream is closed in finally, so it is released whether or not the write
                    // throws.
                    close()
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
