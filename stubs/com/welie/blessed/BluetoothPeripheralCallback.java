// Stand-in for BLESSED's BluetoothPeripheralCallback: the callbacks the project overrides, doing nothing.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BluetoothPeripheralCallback
{
	public void onServicesDiscovered (BluetoothPeripheral peripheral) { }

	public void onMtuChanged (BluetoothPeripheral peripheral, int mtu, GattStatus status) { }

	public void onNotificationStateUpdate (BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) { }

	public void onCharacteristicWrite (BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) { }

	public void onCharacteristicUpdate (BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) { }
}
