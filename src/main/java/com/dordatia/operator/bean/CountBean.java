/*
 * Holds a single count, which is 0 until it is set.
 */
package com.dordatia.operator.bean;

public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
