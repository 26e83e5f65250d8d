package com.dordatia.operator.bean.MessageList;

public class AlarmBean {
}
