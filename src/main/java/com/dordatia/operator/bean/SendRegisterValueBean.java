package com.dordatia.operator.bean;

/**
 * A register value waiting to be sent: the frame body, its position and the value shown.
 */
public class SendRegisterValueBean {
    private byte[] body;
    private int position;
    private String value;

    public SendRegisterValueBean(byte[] body, int position, String value) {
        this.body = body;
        this.position = position;
        this.value = value;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
