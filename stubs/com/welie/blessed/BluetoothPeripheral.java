// Stand-in for BLESSED's BluetoothPeripheral: a remote device known by its address.
package com.welie.blessed;

public class BluetoothPeripheral
{
	private final String address;

	public BluetoothPeripheral (String address)
	{
		this.address = address;
	}

	@Override
	public String toString ()
	{
		return "BluetoothPeripheral " + address;
	}
}
