/*
 * Wraps a list of MessageBean entries, which is null until setList is called.
 */
package com.dordatia.operator.bean.MessageList;

import java.util.List;

public class MessageListBean {
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }
}
