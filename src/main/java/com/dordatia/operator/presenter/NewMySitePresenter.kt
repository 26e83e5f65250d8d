/*
 * Loads pages of the user's sites from the server for a NewMySiteView. getSiteList shows the
 * loading state and requests one page with the stored token. The page arrives on the main thread
 * and is handed to the view; on error the view gets a toast with the throwable's message.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.NewMySiteView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewMySitePresenter(context: Context) : BasePresenter<NewMySiteView>(context) {
    override fun attachView(mvpView: NewMySiteView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun getSiteList(page: Int, status: String, siteName: String) {
        mvpView.showLoading()
        // The page size is fixed at 10, so page 3 asks for items 21 to 30 as the server counts
        // them.
        MyHttpClient.getInstance(context)
                .getNewSiteList(SPUtils.get(context, Constant.USER_TOKEN, ""
                ) as String, page, 10, status, siteName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.getSiteList(it)
                    mvpView.hideLoading()
                },
                        {
                            // On failure the loading state is hidden before the toast; on success
                            // it is hidden after the list is delivered.
                            mvpView.hideLoading()
                            mvpView.showToast(it.message)
                        })


    }

}
