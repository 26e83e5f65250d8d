// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): gives the settings of the page's WebView.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings<T extends WebSettings> {
    T getWebSettings();
}
