package com.dordatia.operator.util.bleanalysis;

import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.operator.bean.ble.GatewayStatusInfo;
import com.dordatia.operator.mvp.dongle_gateway.SaveApn;
import com.dordatia.operator.mvp.dongle_gateway.SetApn;
import com.dordatia.operator.smart_link.data.data_packet.DgPacket;
import com.dordatia.operator.smart_link.data.data_packet.dg.DgGetModbus;
import com.dordatia.operator.smart_link.data.data_packet.dg.DgSetModbus;
import com.dordatia.operator.smart_link.data.data_packet.dg.GetMb;
import com.dordatia.operator.smart_link.data.data_packet.dg.SetMb;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Frames of the dongle gateway (DG) over BLE: 0x50, data type, big-endian 16-bit length (content
 * plus the 2 CRC bytes), JSON content, CRC-16 high byte first - the frame DgPacket builds. The data
 * types are the DG's commands: 0 login, 1 keep-alive, 2 gateway status, 3 Wi-Fi (AP) settings,
 * 6 read and 7 write a Modbus register, 8 set and 9 reset the BLE name, 14 factory reset,
 * 15 reboot, 16 APN settings, 32 protocol list; replies carry the type of their request.
 */
public class BleProtocol {

    private static final byte HEADER = 0x50;

    private static final byte TYPE_LOGIN = 0;
    private static final byte TYPE_KEEP_ALIVE = 1;
    private static final byte TYPE_GATEWAY_STATUS = 2;
    private static final byte TYPE_CONFIG_AP = 3;
    private static final byte TYPE_GET_MODBUS = 6;
    private static final byte TYPE_SET_MODBUS = 7;
    private static final byte TYPE_SET_BLE_NAME = 8;
    private static final byte TYPE_RESET_BLE_NAME = 9;
    private static final byte TYPE_RECOVERY = 14;
    private static final byte TYPE_REBOOT = 15;
    private static final byte TYPE_APN = 16;
    private static final byte TYPE_PROTOCOL = 32;

    private static final Gson gson = new Gson();

    /**
     * The frame of the given data type carrying the given content.
     */
    public static byte[] getCommandByContent(byte[] content, byte type) {
        return DgPacket.Create(type, content == null ? new byte[0] : content).packet();
    }

    private static byte[] getCommand(byte type, String json) {
        return getCommandByContent(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8), type);
    }

    public static byte[] getLoginChallenge() {
        return getCommandByContent(new byte[0], TYPE_LOGIN);
    }

    public static byte[] getKeepAlive() {
        return getCommandByContent(new byte[0], TYPE_KEEP_ALIVE);
    }

    public static byte[] getGatewayStatusInfo() {
        return getCommandByContent(new byte[0], TYPE_GATEWAY_STATUS);
    }

    public static byte[] getGatewayProtocol() {
        return getCommandByContent(new byte[0], TYPE_PROTOCOL);
    }

    /**
     * Saves the Wi-Fi and address settings of the status last read (and edited) in BleAnalysis.
     */
    public static byte[] getConfigGateway() {
        return getCommand(TYPE_CONFIG_AP, BleAnalysis.getInstance().getConfigContent());
    }

    public static byte[] getRecoveryGateway() {
        return getCommandByContent(new byte[0], TYPE_RECOVERY);
    }

    public static byte[] getRebootSafe() {
        return getCommandByContent(new byte[0], TYPE_REBOOT);
    }

    public static byte[] getResetBleName() {
        return getCommandByContent(new byte[0], TYPE_RESET_BLE_NAME);
    }

    /**
     * {"setBle":{"name":...}}.
     */
    public static byte[] getSetBleName(String name) {
        JsonObject setBle = new JsonObject();
        setBle.addProperty("name", name);
        JsonObject json = new JsonObject();
        json.add("setBle", setBle);
        return getCommand(TYPE_SET_BLE_NAME, json.toString());
    }

    /**
     * Saves the APN settings of the status last read (and edited) in BleAnalysis:
     * {"setApn":{"autoApn":..,"sApna":..,"sApnn":..,"sApnp":..,"sApnu":..}}.
     */
    public static byte[] getApnInfo() {
        GatewayStatusInfo info = BleAnalysis.getInstance().getGatewayStatusInfo();
        SetApn setApn = info == null ? null
                : new SetApn(info.getAutoApn(), info.getsApna(), info.getsApnn(), info.getsApnp(), info.getsApnu());
        return getCommand(TYPE_APN, gson.toJson(new SaveApn(setApn)));
    }

    /**
     * Reads count registers from address of the inverter with Modbus id deviceId through the
     * gateway: {"getMb":{"c":count,"f":function,"id":deviceId,"s":address}}.
     */
    public static byte[] getReadModbusRegister(int deviceId, int address, int count, int function) {
        return getCommand(TYPE_GET_MODBUS, gson.toJson(new DgGetModbus(new GetMb(count, function, deviceId, address))));
    }

    /**
     * The same with the function code as the protocol's decimal text, e.g. "3".
     */
    public static byte[] getReadModbusRegister(int deviceId, int address, int count, String function) {
        return getReadModbusRegister(deviceId, address, count, Integer.parseInt(function.trim()));
    }

    /**
     * Writes the hex value to count registers from address: {"setMb":{"c":..,"f":..,"id":..,"s":..,"v":value}}.
     */
    public static byte[] getWriteModbusRegister(int deviceId, int address, int count, String value, int function) {
        return getCommand(TYPE_SET_MODBUS, gson.toJson(new DgSetModbus(new SetMb(count, function, deviceId, address, value))));
    }

    /**
     * The data type of a frame, or -1 for anything shorter than a frame header or not starting with
     * 0x50.
     */
    public static byte getDataType(byte[] data) {
        if (data == null || data.length < 4 || data[0] != HEADER) {
            return -1;
        }
        return data[1];
    }

    /**
     * The length field: content plus CRC, so a whole frame is getDataLen + 4 bytes.
     */
    public static int getDataLen(byte[] data) {
        if (data == null || data.length < 4) {
            return 0;
        }
        return ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
    }

    /**
     * True when the bytes are exactly one whole frame.
     */
    public static boolean isAllCommand(byte[] data) {
        return data != null && data.length >= 6 && data[0] == HEADER && data.length == getDataLen(data) + 4;
    }

    /**
     * The content between the header and the CRC, or null when the bytes hold no whole frame.
     */
    public static byte[] getDataContent(byte[] data) {
        if (data == null || data.length < 6 || data[0] != HEADER) {
            return null;
        }
        int length = getDataLen(data);
        if (length < 2 || data.length < length + 4) {
            return null;
        }
        byte[] content = new byte[length - 2];
        System.arraycopy(data, 4, content, 0, content.length);
        return content;
    }

    /**
     * A reply succeeded when its JSON field "r" is 0.
     */
    public static boolean isSuccessResponse(String content) {
        try {
            JsonObject json = JsonParser.parseString(content).getAsJsonObject();
            return json.has("r") && json.get("r").getAsInt() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
