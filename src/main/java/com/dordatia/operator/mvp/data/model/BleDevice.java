package com.dordatia.operator.mvp.data.model;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.nio.charset.StandardCharsets;

/**
 * A BLE device found by a scan: its name and MAC address. Two results with the same address are
 * the same device, so sets of scan hits hold each device once. As a list row it has item type 1
 * (LinkitBleListAdapter.BLEDEVICE).
 */
public class BleDevice implements MultiItemEntity {

    private final String name;
    private final String address;

    public BleDevice(String name, String address) {
        this.name = name == null ? "" : name;
        this.address = address;
    }

    /**
     * The device's name, else the local name it advertises in the scan record, else "".
     */
    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceName = device.getName();
        if (deviceName == null) {
            deviceName = advertisedName(scanRecord);
        }
        this.name = deviceName == null ? "" : deviceName;
        this.address = device.getAddress();
    }

    /**
     * Reads the complete (0x09) or shortened (0x08) local name from the advertising data:
     * length-prefixed [length, type, data...] structures.
     */
    private static String advertisedName(byte[] record) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + length >= record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            if (type == 0x09 || type == 0x08) {
                return new String(record, i + 2, length - 1, StandardCharsets.UTF_8);
            }
            i += length + 1;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleDevice)) return false;
        BleDevice other = (BleDevice) o;
        return address == null ? other.address == null : address.equals(other.address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
