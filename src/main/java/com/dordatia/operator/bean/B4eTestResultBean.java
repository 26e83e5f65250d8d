/*
 * Tracks three test results: the inverter count and the LAN and MQTT connection states. Each
 * starts at DEFAULT_VALUE (-1), so an unset result can be told apart from a real 0. clearStatus
 * puts all three back to that starting value.
 */
package com.dordatia.operator.bean;

/**
 * description: 测试结果列表
 */

public class B4eTestResultBean {
    /**
     * -1 separates "not reported yet" from 0, which means no inverters for the count and
     * disconnected for the two links.
     */
    public static final int DEFAULT_VALUE = -1; // 默认值

    private int inverterCount = DEFAULT_VALUE; // inverter count(-1: default, 0 ,1 ...)
    private int lanConnected = DEFAULT_VALUE; // Lan Status(-1: default, 0: disconnect, 1: connected, 2: Scanning)
    private int mqttConnected = DEFAULT_VALUE; // Mqtt Status(-1: default, 0: disconnect, 1: connected, 2: Scanning)

    public static final int LAN_DISCONNECTED = 0;
    public static final int LAN_CONNECTED = 1;
    public static final int LAN_SCANNING = 2;

    public static final int MQTT_DISCONNECTED = 0;
    public static final int MQTT_CONNECTED = 1;
    public static final int MQTT_SCANNING = 2;

    public int getInverterCount() {
        return inverterCount;
    }

    public void setInverterCount(int inverterCount) {
        this.inverterCount = inverterCount;
    }

    public int getLanConnected() {
        return lanConnected;
    }

    /**
     * Setters accept any int; nothing checks the value against the LAN_ or MQTT_ constants.
     */
    public void setLanConnected(int lanConnected) {
        this.lanConnected = lanConnected;
    }

    public int getMqttConnected() {
        return mqttConnected;
    }

    public void setMqttConnected(int mqttConnected) {
        this.mqttConnected = mqttConnected;
    }

    /**
     * 清除状态，恢复默认值
     */
    public void clearStatus() {
        inverterCount = DEFAULT_VALUE;
        lanConnected = DEFAULT_VALUE;
        mqttConnected = DEFAULT_VALUE;
    }
}
