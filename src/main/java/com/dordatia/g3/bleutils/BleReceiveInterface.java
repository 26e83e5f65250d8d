/*
 * Callback contract for BLE traffic: incoming byte payloads, and commands that timed out for a
 * device.
 */
package com.dordatia.g3.bleutils;

public interface BleReceiveInterface {
	
	public void receiveFromBle(byte[] ser,byte[] value);

	public void commandTimeOut(byte[] command,String deviceId);
}
