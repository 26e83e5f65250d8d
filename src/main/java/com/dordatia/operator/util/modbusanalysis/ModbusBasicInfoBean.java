/*
 * Holds the identification and version strings read from a Modbus device, plus an integer device
 * type. The static getDeviceType and getDeiveString map raw identification characters to a TYPE_
 * code or to a display label. Each compares the input against fixed character signatures in a
 * fixed order, so the first equal signature decides the result. The two mappings end differently
 * when nothing matches: the code falls back to TYPE_100KW_INVERTER and the label to null.
 */
package com.dordatia.operator.util.modbusanalysis;

import java.util.Arrays;

public class ModbusBasicInfoBean {

    private String Device;
    private String LCDBoot;
    private String LCDVer;
    private String ARCStatus;
    private String RegNum;
    private String ProVer;
    private String MinorVer;
    private String SN;
    private String model;
    private String DeviceNumber;

    /**
     * Never returns null: a null or zero-length device number comes back as an empty string. The
     * other getters return the raw field.
     */
    public String getDeviceNumber() {
        if (DeviceNumber!=null && DeviceNumber.length()!=0){
            return DeviceNumber;
        }else {
            return "";
        }
    }

    public void setDeviceNumber(String deviceNumber) {
        DeviceNumber = deviceNumber;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Device type codes 1 to 10, each returned by a branch of the static getDeviceType.
     * TYPE_100KW_INVERTER is also its fallback.
     */
    public static final int TYPE_20KWG2 = 1;
    public static final int TYPE_60KW_OLD_MCU = 2;
    public static final int TYPE_30KW_STORAGE = 3;
    public static final int TYPE_60KW_NEW_MCU = 4;
    public static final int TYPE_100KW_INVERTER = 5; //一体机
    public static final int TYPE_25KW_INVERTER = 6;  //拆分机
    public static final int TYPE_125KW_STORAGE = 7;
    public static final int TYPE_136KW_INVERTER = 8;
    public static final int TYPE_250KW_INVERTER = 9;
    public static final int TYPE_25KW_CN_INVERTER = 10;  //拆分机

    /**
     * Set only through setDeviceType; the static getDeviceType(char[]) does not write it.
     */
    private int deviceType;

    /**
     * Arrays.equals compares length and every element, so the input must match a signature
     * exactly. A null input equals none of them and ends at the fallback.
     */
    public static int getDeviceType(char[] modbusData) {
        // Whenever the data is unequal to the signature tested here, this clears the current
        // protocol number on the shared ModbusAnalysis instance before matching begins.
        if (!Arrays.equals(modbusData,new char[]{}) && !Arrays.equals(modbusData,new char[]{})){
            ModbusAnalysis.getInstance().setCurrentProtocolNumber(null);
        }
        if (Arrays.equals(modbusData,new char[]{})) //20kw //36kw
        {
            return TYPE_20KWG2;
        }else if (Arrays.equals(modbusData,new char[]{})) //60kw
        {
            return TYPE_60KW_OLD_MCU;
        }else if (Arrays.equals(modbusData,new char[]{})) //30kw 储能
        {
            return TYPE_30KW_STORAGE;
        }
        else if (Arrays.equals(modbusData,new char[]{})) //60kw
        {
            return TYPE_60KW_NEW_MCU;
        }
        else if (Arrays.equals(modbusData,new char[]{}))  //100kw 125kw
        {
            return TYPE_100KW_INVERTER;
        }
        else if (Arrays.equals(modbusData,new char[]{}))  //25kw 20kw
        {
            return TYPE_25KW_INVERTER;
        }
        else if (Arrays.equals(modbusData,new char[]{}))  //125kw 储能
        {
            return TYPE_125KW_STORAGE;
        }
        else if (Arrays.equals(modbusData,new char[]{}))  //136kw
        {
            return TYPE_136KW_INVERTER;
        }
        else if (Arrays.equals(modbusData,new char[]{}))  //250kw
        {
            return TYPE_250KW_INVERTER;
        }
        else if (Arrays.equals(modbusData,new char[]{}) || Arrays.equals(modbusData,new char[]{}))  //逆变器
        {
            return TYPE_25KW_CN_INVERTER;
        }
        // Any unmatched input, including null, is treated as TYPE_100KW_INVERTER.
        return TYPE_100KW_INVERTER;
    }
    /**
     * Yields a display label from nine signature checks, against the eleven comparisons in
     * getDeviceType. Callers must handle both null, which means no match, and the empty string
     * that one matching branch returns.
     */
    public static String getDeiveString(char[] modbusData) {

        if (Arrays.equals(modbusData,new char[]{})) //20kw
        {
            return "20kWG2 and 30_36kW inverter";
        }else if (Arrays.equals(modbusData,new char[]{})) //60kw
        {
            return "60kW inverter old MCU";
        }else if (Arrays.equals(modbusData,new char[]{})) //30kw 儲能
        {
            return "Energy storage 30kW";
        }
        else if (Arrays.equals(modbusData,new char[]{})) //60kw
        {
            return "60kW inverter new MCU";
        }
        else if (Arrays.equals(modbusData,new char[]{}))
        {
            return "100(125)kW_1500V inverter";
        }
        else if (Arrays.equals(modbusData,new char[]{}))
        {
            return "25(20)kW inverter";
        }
        else if (Arrays.equals(modbusData,new char[]{}))
        {
            // This branch yields an empty label, so an empty result means a match, not a miss.
            return "";
        }
        else if (Arrays.equals(modbusData,new char[]{}))
        {
            return "136kW_100kW_12Boost_1100V inverter";
        }
        else if (Arrays.equals(modbusData,new char[]{}))
        {
            return "250kW_12Boost_1500V inverter";
        }
        // No match returns null, unlike the numeric fallback in getDeviceType.
        return null;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getLCDBoot() {
        return LCDBoot;
    }

    public void setLCDBoot(String LCDBoot) {
        this.LCDBoot = LCDBoot;
    }

    public String getLCDVer() {
        return LCDVer;
    }

    public void setLCDVer(String LCDVer) {
        this.LCDVer = LCDVer;
    }

    public String getARCStatus() {
        return ARCStatus;
    }

    public void setARCStatus(String ARCStatus) {
        this.ARCStatus = ARCStatus;
    }

    public String getRegNum() {
        return RegNum;
    }

    public void setRegNum(String regNum) {
        RegNum = regNum;
    }

    public String getProVer() {
        return ProVer;
    }

    public void setProVer(String proVer) {
        ProVer = proVer;
    }

    public String getMinorVer() {
        return MinorVer;
    }

    public void setMinorVer(String minorVer) {
        MinorVer = minorVer;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    private String RWRegSum;
    private String RWRegAdd;

    public String getRWRegSum() {
        return RWRegSum;
    }

    public void setRWRegSum(String RWRegSum) {
        this.RWRegSum = RWRegSum;
    }

    public String getRWRegAdd() {
        return RWRegAdd;
    }
    public void setRWRegAdd(String regAdd) {
        this.RWRegAdd = regAdd;
    }
}
