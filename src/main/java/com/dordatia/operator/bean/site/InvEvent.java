/*
 * Holds a list of events, each with an action date stored as a long, an error code, and action
 * description and action type strings, all behind plain accessors with no checks.
 */
package com.dordatia.operator.bean.site;

import java.util.List;

/**
 * 逆变器事件列表
 */
public class InvEvent {
    private List<EventListBean> eventList;

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListBean> eventList) {
        this.eventList = eventList;
    }

    public static class EventListBean {
        /**
         * A primitive long, so an event whose date was never set reads as 0.
         */
        private long actionDate;
        private String errorCode;
        /**
         * The underscore names carry through to the accessors, getAction_description and
         * getAction_type, so any code that reaches these by name must use the underscore
         * spellings.
         */
        private String action_description;
        private String action_type;

        public long getActionDate() {
            return actionDate;
        }

        public void setActionDate(long actionDate) {
            this.actionDate = actionDate;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getAction_description() {
            return action_description;
        }

        public void setAction_description(String action_description) {
            this.action_description = action_description;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }
    }
}
