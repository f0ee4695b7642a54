/*
 * Forwards three blessed central-manager events (successful connection, failed connection and
 * disconnection) from Java to managed code registered with the Mono Android runtime. The static
 * block registers the managed type and its handler table once, at class load. The constructor then
 * pairs each instance with a managed object. Each callback passes its arguments unchanged to a
 * native method bound through that table, and refList keeps objects reachable on behalf of the
 * managed side.
 */
package belnoza;

public class BLEssedSigner
	extends com.welie.blessed.BluetoothCentralManagerCallback
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads "native method:JNI signature:handler name" and ends in a newline; the
		// final empty string only closes the concatenation.
		__md_methods = 
			"n_onConnectedPeripheral:(Lcom/welie/blessed/BluetoothPeripheral;)V:GetOnConnectedPeripheral_Lcom_welie_blessed_BluetoothPeripheral_Handler\n" +
			"n_onConnectionFailed:(Lcom/welie/blessed/BluetoothPeripheral;Lcom/welie/blessed/HciStatus;)V:GetOnConnectionFailed_Lcom_welie_blessed_BluetoothPeripheral_Lcom_welie_blessed_HciStatus_Handler\n" +
			"n_onDisconnectedPeripheral:(Lcom/welie/blessed/BluetoothPeripheral;Lcom/welie/blessed/HciStatus;)V:GetOnDisconnectedPeripheral_Lcom_welie_blessed_BluetoothPeripheral_Lcom_welie_blessed_HciStatus_Handler\n" +
			"";
		mono.android.Runtime.register ("CatchBleClient.Droid.BLEssedSigner, CatchBleClient.Droid", BLEssedSigner.class, __md_methods);
	}

	public BLEssedSigner ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass constructor is
		// left to create its own managed peer.
		if (getClass () == BLEssedSigner.class)
			mono.android.TypeManager.Activate ("CatchBleClient.Droid.BLEssedSigner, CatchBleClient.Droid", "", this, new java.lang.Object[] {  });
	}

	public void onConnectedPeripheral (com.welie.blessed.BluetoothPeripheral peripheral)
	{
		n_onConnectedPeripheral (peripheral);
	}

	private native void n_onConnectedPeripheral (com.welie.blessed.BluetoothPeripheral peripheral);

	public void onConnectionFailed (com.welie.blessed.BluetoothPeripheral peripheral, com.welie.blessed.HciStatus status)
	{
		n_onConnectionFailed (peripheral, status);
	}

	private native void n_onConnectionFailed (com.welie.blessed.BluetoothPeripheral peripheral, com.welie.blessed.HciStatus status);

	public void onDisconnectedPeripheral (com.welie.blessed.BluetoothPeripheral peripheral, com.welie.blessed.HciStatus status)
	{
		n_onDisconnectedPeripheral (peripheral, status);
	}

	private native void n_onDisconnectedPeripheral (com.welie.blessed.BluetoothPeripheral peripheral, com.welie.blessed.HciStatus status);

	/**
	 * Created on the first add and never shrunk except by clearing; the same object may be added
	 * more than once.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * When nothing was ever added the list is still null and this call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
