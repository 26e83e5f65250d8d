package com.dordatia.operator.bean;

/**
 * The protocol's communication settings; nothing reads its fields here.
 */
public class NewMoudbusRangeProductNameSettingBean {
}
