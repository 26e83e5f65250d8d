/*
 * Collects device settings as string key/value pairs, using the constants below as keys. setMap
 * adds one entry and setMaps merges another map in; both overwrite any existing value under the
 * same key. getMaps returns the live map.
 */
package com.dordatia.operator.util.modbusanalysis;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ModbusOperatorInfoMaps {

    public static final String V0X2B1B = "";

    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    public static final String LCD_VERSION = "LCD_VERSION";
    public static final String LCD_BOOT_VERSION = "LCD_BOOT_VERSION";
    public static final String DSP_VERSION = "DSP_VERSION";
    /**
     * PV_LINK_TYPE and PV_CONNECTION hold different strings, so they address separate entries.
     */
    public static final String PV_LINK_TYPE = "Pv Connection";
    public static final String PV_CONNECTION = "PV_CONNECTION";
    public static final String GRID_STANDARD = "GRID_STANDARD";
    public static final String RS485_MODBUS = "RS485_MODBUS";
    public static final String BAUD_RATE = "BAUD_RATE";
    public static final String ACTIVE_POWER_ENABLE = "ACTIVE_POWER_ENABLE";
    public static final String REAXTIVE_POWER_ENABLE = "REAXTIVE_POWER_ENABLE";
    public static final String NEUTRAL_LINE = "NEUTRAL_LINE";
    public static final String DEVICE_TYPE_NUMBER = "DEVICE_TYPE_NUMBER";
    private HashMap<String,String> maps = new HashMap<>();

    public HashMap<String,String> getMaps() {
        return maps;
    }
    /**
     * A null or empty argument leaves the map unchanged. Otherwise entries are added, never
     * removed, and are copied without the empty-string check that setMap applies.
     */
    public void setMaps(HashMap<String, String> maps) {
        if (maps!=null && !maps.isEmpty()){
            for (Map.Entry<String,String> entry :
                    maps.entrySet()) {
                this.maps.put(entry.getKey(),entry.getValue());
            }
        }
    }
    public void setMap(String key,String value){
        // An empty or null key or value is dropped, so setMap cannot blank or delete an entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return;
        }
        maps.put(key,value);
    }



    @Override
    public String toString() {
        return "ModbusOperatorInfoMaps{" +
                "maps=" + maps +
                '}';
    }
}
