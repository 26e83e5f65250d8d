/*
 * Writes a group of values to devices. groupId names the group, values maps keys to string values,
 * and devices lists DevicesEntity targets, each a site id with a modbusId. All three come through
 * the constructor, and the map and list are stored as given, not copied.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.List;
import java.util.Map;

/**
 * 写一组暂存器: group, register values and the devices to write.
 */
public class SendGroupRegPost {
    private String groupId;
    /**
     * Both keys and values are Strings, so numbers must be turned into text before they are put
     * in.
     */
    private Map<String, String> values;
    private List<DevicesEntity> devices;

    public SendGroupRegPost(String groupId, Map<String, String> values, List<DevicesEntity> devices) {
        this.groupId = groupId;
        this.values = values;
        this.devices = devices;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    public List<DevicesEntity> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesEntity> devices) {
        this.devices = devices;
    }

    /**
     * Static nested, so targets can be built first and then passed to the outer constructor.
     */
    public static class DevicesEntity {
        private String siteId;
        /**
         * A primitive int, so a target always carries a number and cannot hold null for an unset
         * id.
         */
        private int modbusId;

        public DevicesEntity(String siteId, int modbusId) {
            this.siteId = siteId;
            this.modbusId = modbusId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public int getModbusId() {
            return modbusId;
        }

        public void setModbusId(int modbusId) {
            this.modbusId = modbusId;
        }
    }
}
