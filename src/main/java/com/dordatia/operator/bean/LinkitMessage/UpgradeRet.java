/*
 * Carries one reply payload as a char array, stored and returned by reference; it stays null until
 * setRetMessage runs.
 */
package com.dordatia.operator.bean.LinkitMessage;

public class UpgradeRet {
    char[] retMessage;

    public char[] getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(char[] retMessage) {
        this.retMessage = retMessage;
    }
}
