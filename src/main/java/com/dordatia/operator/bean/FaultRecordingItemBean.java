/*
 * Tracks the bag-by-bag read of one fault record. The constructor splits the index's byteLength
 * into 128-byte bags, and getStartAddr picks a register base by type and adds a wrapped record
 * position. getFaultRecordingByBag then builds the request for the current bag through
 * ModbusProtocol. The bag index and the collected content are mutable state, changed through
 * addBagPosition, setCurrentBag and addBagStr.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FaultRecordingItemBean {
    private static final String TAG = "FaultRecordingItemBean";
    public static final int Hand = 0;
    public static final int Auto = 1;
    public static final int Trigger = 2;
    @Type
    int type;

    /**
     * Source-only marker for ints meant to be Hand, Auto or Trigger. It places no check on the
     * value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    private int mSumbag ;
    private int mCurrentBagPosition = 0;
    private int mLastByteLength ;
    private FaultRecordingIndexBean faultRecordingIndexBean;
    private int offset;
    private String mContent = "";

    public FaultRecordingItemBean(@Type int type , FaultRecordingIndexBean faultRecordingIndexBean , int offset) {
        this.type = type;
        this.faultRecordingIndexBean = faultRecordingIndexBean;
        this.offset = offset;
        int sum  = faultRecordingIndexBean.getByteLength();

        // For example, a byteLength of 300 gives 3 bags with a 44-byte last bag, 256 gives 2 bags
        // with a full 128-byte last bag, and 0 gives 0 bags.
        if (sum % 128 == 0){
            mSumbag = sum / 128;
            mLastByteLength = 128;
        }else {
            mSumbag = (sum / 128) + 1;
            mLastByteLength = sum - (128 * (mSumbag - 1));
        }

    }

    public String getContent() {
        return mContent;
    }

    public void addBagStr(String str) {
        mContent += str;
    }

    public void addBagPosition() {
        mCurrentBagPosition++;
    }

    public int getCurrentBagPosition() {
        return mCurrentBagPosition;
    }

    public int getCurrentAddrPosition() {
        // Steps back offset positions from newPosition and adds sum once if the result goes
        // negative. For example, newPosition 2, offset 5 and sum 10 give 7.
        return faultRecordingIndexBean.getNewPosition() - offset < 0 ? faultRecordingIndexBean.getNewPosition() - offset + faultRecordingIndexBean.getSum() :  faultRecordingIndexBean.getNewPosition() - offset ;
    }

    public int getSumBag() {
        return mSumbag;
    }

    public void setCurrentBag(int position) {
        mCurrentBagPosition = position;
    }

    public int getStartAddr() {
        int startAddr = 0;
        // Any type other than Hand or Auto uses the third base. The result does not change with
        // the current bag.
        if (type == Hand) {
            startAddr = 35536 + getCurrentAddrPosition();
        } else if (type == Auto) {
            startAddr = 35680 + getCurrentAddrPosition();
        } else {
            startAddr = 35952 + getCurrentAddrPosition();
        }

        return startAddr;
    }

    public byte[] getFaultRecordingByBag() {
        int startAddr = getStartAddr();

        // Every bag but the last asks for 64 two-byte registers, which is 128 bytes. The last bag
        // asks for half its byte length, so a 44-byte last bag reads 22 registers.
        int registerCount = mCurrentBagPosition == mSumbag - 1 ? (mLastByteLength / 2) : 64;

        return ModbusProtocol.getFaultRecordingByBag(startAddr, registerCount, getCurrentAddrPosition(), mCurrentBagPosition,mCurrentBagPosition == mSumbag - 1?mLastByteLength:128 );
    }
}
