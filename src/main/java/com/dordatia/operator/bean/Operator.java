/*
 * Groups a user profile result, a list of System entries and a message list bean into one holder.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.bean.MessageList.MessageListBean;
import com.dordatia.operator.httpservice.resultbean.UserProfileResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作者的账号信息
 */
public class Operator {
    /**
     * 用户信息
     */
    private UserProfileResult userProfileResult;
    /**
     * 所有系统信息
     */
    private List<System> systems = new ArrayList<>();
    /**
     * 所有报警消息
     */
    private MessageListBean messageListBean = new MessageListBean();



    /**
     * messageListBean starts as an empty instance, but this setter accepts any value, including
     * null.
     */
    public MessageListBean getMessageListBean() {
        return messageListBean;
    }

    public void setMessageListBean(MessageListBean messageListBean) {
        this.messageListBean = messageListBean;
    }


    public UserProfileResult getUserProfileResult() {
        return userProfileResult;
    }

    /**
     * Returns the live list, so callers can change its contents directly.
     */
    public List<System> getSystems() {
        return systems;
    }

    public void setSystems(List<System> systems) {
        // Copies the argument into a new ArrayList, so later changes to the caller's list do not
        // reach this object. A null argument throws NullPointerException from the ArrayList
        // constructor.
        this.systems = new ArrayList<>(systems);
    }
}
