/*
 * Relays per-peripheral GATT events from the blessed library to managed code: service discovery,
 * MTU change, notification state, characteristic write and characteristic update. Registration
 * with the Mono Android runtime happens once in the static block, under a nested managed type
 * name. Each public callback hands its arguments, byte arrays included, unchanged to the matching
 * native method listed in __md_methods. Of the two constructors, the no-argument one activates the
 * managed peer with no arguments, while the other passes a BLEssedSigner so the managed
 * constructor receives that signer.
 */
package belnoza;

public class BLEssedSigner_PeripheralCallback
	extends com.welie.blessed.BluetoothPeripheralCallback
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onServicesDiscovered:(Lcom/welie/blessed/BluetoothPeripheral;)V:GetOnServicesDiscovered_Lcom_welie_blessed_BluetoothPeripheral_Handler\n" +
			"n_onMtuChanged:(Lcom/welie/blessed/BluetoothPeripheral;ILcom/welie/blessed/GattStatus;)V:GetOnMtuChanged_Lcom_welie_blessed_BluetoothPeripheral_ILcom_welie_blessed_GattStatus_Handler\n" +
			"n_onNotificationStateUpdate:(Lcom/welie/blessed/BluetoothPeripheral;Landroid/bluetooth/BluetoothGattCharacteristic;Lcom/welie/blessed/GattStatus;)V:GetOnNotificationStateUpdate_Lcom_welie_blessed_BluetoothPeripheral_Landroid_bluetooth_BluetoothGattCharacteristic_Lcom_welie_blessed_GattStatus_Handler\n" +
			"n_onCharacteristicWrite:(Lcom/welie/blessed/BluetoothPeripheral;[BLandroid/bluetooth/BluetoothGattCharacteristic;Lcom/welie/blessed/GattStatus;)V:GetOnCharacteristicWrite_Lcom_welie_blessed_BluetoothPeripheral_arrayBLandroid_bluetooth_BluetoothGattCharacteristic_Lcom_welie_blessed_GattStatus_Handler\n" +
			"n_onCharacteristicUpdate:(Lcom/welie/blessed/BluetoothPeripheral;[BLandroid/bluetooth/BluetoothGattCharacteristic;Lcom/welie/blessed/GattStatus;)V:GetOnCharacteristicUpdate_Lcom_welie_blessed_BluetoothPeripheral_arrayBLandroid_bluetooth_BluetoothGattCharacteristic_Lcom_welie_blessed_GattStatus_Handler\n" +
			"";
		// The '+' in the type name marks PeripheralCallback as a type nested inside the managed
		// BLEssedSigner.
		mono.android.Runtime.register ("CatchBleClient.Droid.BLEssedSigner+PeripheralCallback, CatchBleClient.Droid", BLEssedSigner_PeripheralCallback.class, __md_methods);
	}

	public BLEssedSigner_PeripheralCallback ()
	{
		super ();
		if (getClass () == BLEssedSigner_PeripheralCallback.class)
			mono.android.TypeManager.Activate ("CatchBleClient.Droid.BLEssedSigner+PeripheralCallback, CatchBleClient.Droid", "", this, new java.lang.Object[] {  });
	}

	public BLEssedSigner_PeripheralCallback (belnoza.BLEssedSigner signer)
	{
		super ();
		// The second string names the managed constructor's parameter type and matches the
		// one-element argument array holding signer.
		if (getClass () == BLEssedSigner_PeripheralCallback.class)
			mono.android.TypeManager.Activate ("CatchBleClient.Droid.BLEssedSigner+PeripheralCallback, CatchBleClient.Droid", "CatchBleClient.Droid.BLEssedSigner, CatchBleClient.Droid", this, new java.lang.Object[] { signer });
	}

	public void onServicesDiscovered (com.welie.blessed.BluetoothPeripheral peripheral)
	{
		n_onServicesDiscovered (peripheral);
	}

	private native void n_onServicesDiscovered (com.welie.blessed.BluetoothPeripheral peripheral);

	/**
	 * The mtu is forwarded as received, and no range check is done here.
	 */
	public void onMtuChanged (com.welie.blessed.BluetoothPeripheral peripheral, int mtu, com.welie.blessed.GattStatus status)
	{
		n_onMtuChanged (peripheral, mtu, status);
	}

	private native void n_onMtuChanged (com.welie.blessed.BluetoothPeripheral peripheral, int mtu, com.welie.blessed.GattStatus status);

	public void onNotificationStateUpdate (com.welie.blessed.BluetoothPeripheral peripheral, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status)
	{
		n_onNotificationStateUpdate (peripheral, characteristic, status);
	}

	private native void n_onNotificationStateUpdate (com.welie.blessed.BluetoothPeripheral peripheral, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status);

	/**
	 * Arguments keep the order peripheral, value, characteristic, status, the same as
	 * onCharacteristicUpdate; neither the array nor the status is inspected before forwarding.
	 */
	public void onCharacteristicWrite (com.welie.blessed.BluetoothPeripheral peripheral, byte[] value, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status)
	{
		n_onCharacteristicWrite (peripheral, value, characteristic, status);
	}

	private native void n_onCharacteristicWrite (com.welie.blessed.BluetoothPeripheral peripheral, byte[] value, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status);

	/**
	 * Unlike onCharacteristicWrite, this reports data coming from the peripheral, but the
	 * forwarding is identical.
	 */
	public void onCharacteristicUpdate (com.welie.blessed.BluetoothPeripheral peripheral, byte[] value, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status)
	{
		n_onCharacteristicUpdate (peripheral, value, characteristic, status);
	}

	private native void n_onCharacteristicUpdate (com.welie.blessed.BluetoothPeripheral peripheral, byte[] value, android.bluetooth.BluetoothGattCharacteristic characteristic, com.welie.blessed.GattStatus status);

	/**
	 * Holds objects the managed peer asks to keep alive; it is created lazily and may contain
	 * duplicates.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; before any add it is a no-op.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
