/*
 * Shows a web page on a screen with a toolbar. Callers use start, which packs a title and an
 * optional URL into the intent. onCreate reads them back and sets the toolbar title. Only when a
 * URL is present does it build an AgentWeb view inside webViewLl, with a default progress
 * indicator and caching turned off, and load that URL.
 */
package com.dordatia.operator.webview_activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {
    companion object {
        private const val TITLE = "TITLE"
        private const val URL = "URL"
        /**
         * A null url is stored as is, so the screen opens with its title bar but loads no page.
         */
        fun start(activity: Activity, title: String = "", url: String? = null) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(titleBar)

        titleBar.setNavigationOnClickListener { finish() }

        title = ""
        title = intent.getStringExtra(TITLE) ?: ""

        // Inside apply, this is the URL string, so go(this) loads it, while the activity is
        // reached through this@WebViewActivity.
        intent.getStringExtra(URL)?.apply {
            // Both dimensions are -1, which is MATCH_PARENT, so the web view fills webViewLl.
            AgentWeb.with(this@WebViewActivity)
                .setAgentWebParent(webViewLl, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                    }

                    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                        // Starts from the base class's settings, so only the cache mode differs
                        // from their defaults.
                        val iAgentWebSettings = super.toSetting(webView)
                        // Always load from the network, never from the WebView cache
                        iAgentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                        return iAgentWebSettings
                    }
                }).createAgentWeb()
                .ready()
                .go(this)
        }
    }
}
