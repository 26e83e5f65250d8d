// Stand-in for com.j1adong.library's TViewUtil: EmptyViewBuilder holds how an empty list looks (text,
// icon, button); TEmptyView.init makes one the app-wide default.
package com.j1adong.library.ui.EmptyView;

import android.content.Context;

/**
 * Defaults show text and icon, no button; setters return the builder itself, and getInstance makes
 * a new one.
 */
public class TViewUtil {

    public static class EmptyViewBuilder {
        final Context context;
        boolean showText = true;
        String emptyText;
        boolean showButton;
        boolean showIcon = true;

        private EmptyViewBuilder(Context context) {
            this.context = context;
        }

        public static EmptyViewBuilder getInstance(Context context) {
            return new EmptyViewBuilder(context);
        }

        public EmptyViewBuilder setShowText(boolean showText) {
            this.showText = showText;
            return this;
        }

        public EmptyViewBuilder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public EmptyViewBuilder setShowButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }

        public EmptyViewBuilder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }
    }
}
