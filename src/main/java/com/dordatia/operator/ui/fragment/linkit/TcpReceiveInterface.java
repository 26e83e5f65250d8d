/*
 * Callback contract through which agent replies, Modbus replies and command timeouts are handed to
 * a listener.
 */
package com.dordatia.operator.ui.fragment.linkit;

public interface TcpReceiveInterface {
    /**
     * @param commandSent 命令
     * @param receiveByte 数据
     */
    void receiveAgent(byte[] commandSent, byte[] receiveByte);

    void receiveModbus(byte[] byte1, byte[] byte2);

    void commandTimeOut(byte[] bytes, String cmdType);
}
