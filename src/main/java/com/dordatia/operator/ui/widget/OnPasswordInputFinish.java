/*
 * A single callback that signals password entry has finished.
 */
package com.dordatia.operator.ui.widget;

public interface OnPasswordInputFinish{
    /**
     * 密码输入完毕
     */
    void inputFinish();
}
