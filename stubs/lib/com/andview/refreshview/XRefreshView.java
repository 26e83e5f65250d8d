// Stand-in for XRefreshView (com.andview.refreshview): pull-down-to-refresh around one scrolling child, on
// androidx SwipeRefreshLayout; the listener's onRefresh runs on each pull, stopRefresh ends the spinner.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XRefreshView extends SwipeRefreshLayout {

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXRefreshViewListener(final XRefreshViewListener listener) {
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(true);
            }
        });
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    /** As stopRefresh; success tells whether the refresh worked. */
    public void stopRefresh(boolean success) {
        setRefreshing(false);
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
