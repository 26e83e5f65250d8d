package com.dordatia.operator.bean.MessageList;

/**
 * The data of the reply to GET system/message/countByType; the app reads none of its fields.
 */
public class AlarmBean {
}
