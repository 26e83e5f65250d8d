/*
 * Caches values parsed from Modbus replies sent as JSON: a list of protocol entries, a grid code
 * and an inverter serial number. Each analysis method overwrites its own field, and the getters
 * return whatever was stored last. The grid code stays -1 until a reply has been parsed.
 * clearCacheDate discards the whole shared instance rather than its fields.
 */
package com.dordatia.g3.utils;

import com.dordatia.operator.bean.ble.BleProtocolBean;
import com.dordatia.g3.common.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BleModbusAnalysis {
    private static BleModbusAnalysis _INSTANCE = null;

    public static BleModbusAnalysis getInstance(){
        if(_INSTANCE == null){
            _INSTANCE = new BleModbusAnalysis();
        }
        return _INSTANCE;
    }

    private List<BleProtocolBean> protocolBeans;

    /**
     * -1 marks that no grid code has been parsed yet.
     */
    private int gridcode = -1;

    private String SN;

    public void analysisProtocolNumber(String modbusProtocolNumber){
        Gson gson = new GsonBuilder().create();
        protocolBeans = gson.fromJson(modbusProtocolNumber, new TypeToken<List<BleProtocolBean>>() {}.getType());
    }

    public void analysisGridCode(String modbusGridCode){
        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject)parser.parse(modbusGridCode);

        String code = obj.get("v").getAsString();
        // The "v" member is read as a hex string, so {"v":"1A"} gives 26; a non-hex value throws
        // NumberFormatException.
        gridcode = Integer.parseInt(code, 16);
    }

    public void analysisInverterSN(String modbusSN){
        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject)parser.parse(modbusSN);

        String code = obj.get("v").getAsString();
        // The "v" string goes through CommonUtil.removePreffix with the character '0' before being
        // stored.
        SN = CommonUtil.removePreffix(code,'0');
    }

    public String getSN() {
        return SN;
    }

    public int getGridCode() {
        return gridcode;
    }

    public void clearCacheDate(){
        // The next getInstance call builds a fresh object with gridcode -1 and null list and SN,
        // while any reference already held still sees the old values.
        _INSTANCE = null;
    }

    public List<BleProtocolBean> getProtocolNumber(){
        return protocolBeans;
    }

}
