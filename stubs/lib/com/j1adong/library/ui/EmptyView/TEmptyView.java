// Stand-in for com.j1adong.library's TEmptyView: keeps the app-wide default look of empty lists.
package com.j1adong.library.ui.EmptyView;

public class TEmptyView {
    private static TViewUtil.EmptyViewBuilder sDefault;

    public static void init(TViewUtil.EmptyViewBuilder builder) {
        sDefault = builder;
    }
}
