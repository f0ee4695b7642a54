// Stand-in for BLESSED's BluetoothCentralManagerCallback: the callbacks the project overrides, doing nothing.
package com.welie.blessed;

public abstract class BluetoothCentralManagerCallback
{
	public void onConnectedPeripheral (BluetoothPeripheral peripheral) { }

	public void onConnectionFailed (BluetoothPeripheral peripheral, HciStatus status) { }

	public void onDisconnectedPeripheral (BluetoothPeripheral peripheral, HciStatus status) { }
}
