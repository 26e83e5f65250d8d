/*
 * Holds a pair of text values, one for each side.
 */
package com.dordatia.operator.itembean;

public class TextItem {
    public String leftText;
    public String rightText;

    public TextItem(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
