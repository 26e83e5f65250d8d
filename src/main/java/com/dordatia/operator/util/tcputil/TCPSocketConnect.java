package com.dordatia.operator.util.tcputil;

import com.dordatia.operator.mvp.base.Connect;
import com.dordatia.operator.mvp.base.ConnectCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP link to a device: TCPSocketFactory's socket driven as a Connect. Started on its own
 * thread, it connects to the address set with setAddress and reads until the link ends; whole
 * frames reach the callback's receive. Writes go out on one background thread, in order, so a
 * caller on the main thread never touches the network. A link that ends by itself (refused, timed
 * out, a failed write, closed by the device) is reported as disconnect(true); disconnect(false)
 * is the caller's own.
 */
public class TCPSocketConnect extends TCPSocketFactory implements Connect, Runnable {

    private String host;
    private int port;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile boolean closed;

    public TCPSocketConnect(ConnectCallback connectCallback) {
        super(connectCallback);
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        closed = false;
        try {
            connect(host, port);
            read();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!closed) {
            disconnect(true);
        }
    }

    @Override
    public void write(byte[] bytes) {
        writer.execute(() -> {
            try {
                TCPSocketConnect.super.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                if (!closed) {
                    disconnect(true);
                }
            }
        });
    }

    @Override
    public void disconnect(boolean isError) {
        closed = true;
        super.disconnect(isError);
    }
}
