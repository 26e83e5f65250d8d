/*
 * Callback that receives a sent command with its reply, or with a timeout.
 */
package com.dordatia.operator.util.bleutils;

public interface BleReceiveInterface {
    void receiveFromBle(byte[] send, byte[] receive);
    void commandTimeOut(byte[]send,String time);
}
