/*
 * Holds only a message id, which is null until it is set.
 */
package com.dordatia.operator.bean.MessageList;

public class MessageBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
