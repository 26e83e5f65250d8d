/*
 * Mutable holder of three counters that FaultRecordingItemBean reads. Sum is the wrap-around size
 * used when stepping back from newPosition by an offset, and byteLength is the total number of
 * bytes that gets split into 128-byte bags.
 */
package com.dordatia.operator.bean;

public class FaultRecordingIndexBean {
    private int sum;
    private int newPosition;
    private int byteLength;

    public FaultRecordingIndexBean(int sum , int newPosition , int byteLength) {
        this.sum = sum;
        this.newPosition = newPosition;
        this.byteLength = byteLength;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(int newPosition) {
        this.newPosition = newPosition;
    }

    public int getByteLength() {
        return byteLength;
    }

    public void setByteLength(int byteLength) {
        this.byteLength = byteLength;
    }

}
