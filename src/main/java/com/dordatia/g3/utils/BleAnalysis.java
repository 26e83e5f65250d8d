/*
 * Keeps the most recent gateway status received as JSON, both parsed into a GatewayStatusInfo and
 * as the raw string. analysisGatewayStatusInfo must run first: getConfigContent copies the Wi-Fi
 * and addressing fields into a SaveGatewayinfo and serializes it back to JSON, and setWifiSsid
 * edits the parsed object in place so that a later getConfigContent carries the new name.
 * clearCacheData drops both cached forms, after which getConfigContent returns an empty string.
 * The single instance is created lazily on the first getInstance call and shared by every caller.
 */
package com.dordatia.g3.utils;

import com.dordatia.operator.bean.ble.GatewayStatusInfo;
import com.dordatia.operator.bean.ble.SaveGatewayinfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 解析设备状态信息与网关配置信息
 */
public class BleAnalysis {


    private static BleAnalysis _INSTANCE = null;

    public static BleAnalysis getInstance(){
        if(_INSTANCE == null){
            _INSTANCE = new BleAnalysis();
        }
        return _INSTANCE;
    }

    /**
     * Null until a status has been parsed and again after clearCacheData.
     */
    private GatewayStatusInfo gatewayStatusInfo;
    private String gatewayStatusInfoStr;

    public GatewayStatusInfo getGatewayStatusInfo() {
        return gatewayStatusInfo;
    }

    /**
     * The status JSON as last received, for fields GatewayStatusInfo does not hold (modSf, netu...).
     */
    public String getGatewayStatusInfoStr() {
        return gatewayStatusInfoStr;
    }

    public void analysisGatewayStatusInfo(String device2appRecvMsg){
        Gson gson = new GsonBuilder().create();
        // The raw string is stored after parsing, so if Gson throws on malformed JSON the previous
        // raw string stays cached.
        gatewayStatusInfo = gson.fromJson(device2appRecvMsg, new TypeToken<GatewayStatusInfo>() {}.getType());
        gatewayStatusInfoStr = device2appRecvMsg;
    }

    public String getConfigContent(){
        if (gatewayStatusInfo != null) {
            SaveGatewayinfo saveGatewayinfo = new SaveGatewayinfo(
                                                                gatewayStatusInfo.getSsid(),
                                                                gatewayStatusInfo.getPwd(),
                                                                gatewayStatusInfo.getEnDHCP(),
                                                                gatewayStatusInfo.getsIp(),
                                                                gatewayStatusInfo.getsGw(),
                                                                gatewayStatusInfo.getsMask(),
                                                                gatewayStatusInfo.getAutoDNS(),
                                                                gatewayStatusInfo.getsDns()
                                                                );
            Gson gson = new GsonBuilder().create();
            return gson.toJson(saveGatewayinfo);
        }
        // Returned when nothing has been parsed, so callers get "" rather than null.
        return "";
    }

    /*
    * 修改网关配置信息中的wifi名称
    * */
    public void setWifiSsid(String ssid) {
        // Needs a parsed status first; with gatewayStatusInfo null this call throws
        // NullPointerException.
        gatewayStatusInfo.setSsid(ssid);
    }


    /*
    * 清除中间数据
    * */
    public void clearCacheData() {
        gatewayStatusInfo = null;
        gatewayStatusInfoStr = null;
    }
}
