package com.dordatia.g3.bean;

/**
 * One Modbus id range of a gateway's Modbus setting; nothing reads its fields here.
 */
public class MySiteSettingDetailModbusIdBean {
}
