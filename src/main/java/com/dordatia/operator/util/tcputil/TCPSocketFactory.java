/*
 * Wraps one TCP client socket: connect opens it with a timeout and wraps its streams, write sends
 * bytes, and read blocks pulling chunks until the stream ends. Each chunk read goes through
 * appendReceiveData, which splits or joins bytes into protocol frames held in mReceiveDataList. It
 * then goes through callBackReceiveData, which merges the queued frames and hands them to the
 * callback once the last one is complete. disconnect tears everything down and always notifies the
 * callback.
 */
package com.dordatia.operator.util.tcputil;

import com.dordatia.operator.mvp.base.ConnectCallback;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.LinKitProtocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class TCPSocketFactory {

    private Socket mSocket;
    private DataOutputStream out;
    private DataInputStream in;
    private byte[] buffer = new byte[10240];
    private ConnectCallback callback;
    /**
     * Connect timeout in milliseconds, as Socket.connect takes it; setTimeOut only affects later
     * connect calls.
     */
    private int timeOut = 5000;

    /**
     * Pending chunks of a reply, oldest first; filled by appendReceiveData and emptied by
     * callBackReceiveData when a reply is delivered.
     */
    private List<byte[]> mReceiveDataList = new ArrayList<>();

    public TCPSocketFactory(ConnectCallback connectCallback) {
        this.callback = connectCallback;
    }

    public void connect(String ip, int port) throws Exception {
        mSocket = new Socket();
        InetSocketAddress address = new InetSocketAddress(ip, port);
        // Throws if the address cannot be reached within timeOut, so connected is not called on
        // failure.
        mSocket.connect(address, timeOut);
        if (isConnected()) {
            out = new DataOutputStream(mSocket.getOutputStream());
            in = new DataInputStream(mSocket.getInputStream());
            if (isConnected()) {
                callback.connected();
            }
        }
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isConnected() {
        if (mSocket == null || mSocket.isClosed()) {
            return false;
        }
        return mSocket.isConnected();
    }

    public void write(byte[] bytes) throws IOException {
        if (out != null) {
            out.write(bytes);
            out.flush();
        }
    }

    public void disconnect(boolean isManual) {
        try {
            if (mSocket != null) {
                // Shutting down both directions first lets the peer see end of stream before the
                // streams are closed.
                if (isConnected()) {
                    mSocket.shutdownOutput();
                    mSocket.shutdownInput();
                }
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                mSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when closing fails or no socket exists; nulling the fields makes write and
            // read no-ops and isConnected false.
            callback.disconnect(isManual);
            out = null;
            in = null;
            mSocket = null;
        }
    }

    public void read() throws IOException {
        if (in != null) {
            int length;
            // Blocks for data; read returns -1 at end of stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                // Copy only the bytes read, since buffer is reused by the next read.
                byte[] data = new byte[length];
                System.arraycopy(buffer, 0, data, 0, length);
                CommApi.byteToHexString(data);
                appendReceiveData(data);
                callBackReceiveData();
            }
        }
    }

    private void callBackReceiveData() {
        int listLength = mReceiveDataList.size();
        if (listLength == 0) {
            return;
        }
        byte[] lastByte = mReceiveDataList.get(listLength - 1);
        boolean isUseful = LinKitProtocol.haveUsefulPackage(lastByte);
        int dataLength = LinKitProtocol.getLength(lastByte);
        // A complete frame is one that haveUsefulPackage accepts and whose size equals getLength
        // plus 6 bytes.
        boolean isReceiveOk = lastByte.length == dataLength + 6 && isUseful;
        if (isReceiveOk) {
            if (LinKitProtocol.TYPE_AGENT_COMMAND_RESPONSE == LinKitProtocol.getDataType(lastByte)) {
                // For agent command responses, delivery also waits until isAgentCommandEnded
                // accepts the last frame.
                isReceiveOk = LinKitProtocol.isAgentCommandEnded(lastByte);
            }
        }
        if (isReceiveOk) {
            byte[] result = mReceiveDataList.get(0);
            // Concatenates the chunks in order: with chunks A, B, C, result becomes A+B then
            // A+B+C, and at i = 2 the list is cleared and A+B+C is passed to receive.
            for (int i = 0; i < listLength; i++) {
                if (i + 1 >= listLength) {
                    mReceiveDataList.clear();
                    callback.receive(result);
                    break;
                } else {
                    result = LinKitProtocol.byteMerger(result, mReceiveDataList.get(i + 1));
                }
            }
        }
    }

    private void appendReceiveData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        boolean isUseful = LinKitProtocol.haveUsefulPackage(bytes);
        int dataLength = LinKitProtocol.getLength(bytes);
        int listLength = mReceiveDataList.size();
        // Exact frame: queued, replacing a tail chunk that haveUsefulPackage rejects.
        if (bytes.length == dataLength + 6 && isUseful) {
            if (listLength == 0) {
                mReceiveDataList.add(bytes);
            } else {
                boolean isLastUseful = LinKitProtocol.haveUsefulPackage(mReceiveDataList.get(listLength - 1));
                if (isLastUseful) {
                    mReceiveDataList.add(bytes);
                } else {
                    mReceiveDataList.remove(listLength - 1);
                    mReceiveDataList.add(bytes);
                }
            }
        } else if (isUseful && dataLength >= 0 && dataLength < bytes.length - 6) {
            byte[] usefulBytes = new byte[dataLength + 6];
            byte[] uselessBytes = new byte[bytes.length - dataLength - 6];
            System.arraycopy(bytes, 0, usefulBytes, 0, usefulBytes.length);
            System.arraycopy(bytes, usefulBytes.length, uselessBytes, 0, uselessBytes.length);
            if (listLength == 0) {
                mReceiveDataList.add(usefulBytes);
            } else {
                if (LinKitProtocol.haveUsefulPackage(mReceiveDataList.get(listLength - 1))) {
                    mReceiveDataList.add(usefulBytes);
                } else {
                    mReceiveDataList.remove(listLength - 1);
                    mReceiveDataList.add(usefulBytes);
                }
            }
            appendReceiveData(uselessBytes);
        } else {
            // Other chunks start a new entry after an accepted tail, or are merged onto a rejected
            // tail with the result re-checked, so fragments can grow into frames.
            if (listLength > 0) {
                byte[] lastBytes = mReceiveDataList.get(listLength - 1);
                if (LinKitProtocol.haveUsefulPackage(lastBytes)) {
                    mReceiveDataList.add(bytes);
                } else {
                    byte[] resultBytes = LinKitProtocol.byteMerger(lastBytes, bytes);
                    mReceiveDataList.remove(listLength - 1);
                    appendReceiveData(resultBytes);
                }
            } else {
                mReceiveDataList.add(bytes);
            }
        }
        for (int i = 0; i < mReceiveDataList.size(); i++) {
            CommApi.byteToHexString(mReceiveDataList.get(i));
        }
    }

}
