/*
 * Forwards Android BLE scan events to managed code registered with the Mono Android runtime under
 * a nested Callback type: batched results, single results and scan failures. Each override passes
 * its arguments unchanged to a native method bound through __md_methods, and the class itself
 * inspects none of them. The constructor and refList follow the same peer-activation and
 * reference-holding pattern as the other callbacks.
 */
package belnoza;

public class CatchBlePlatformService_Callback
	extends android.bluetooth.le.ScanCallback
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBatchScanResults:(Ljava/util/List;)V:GetOnBatchScanResults_Ljava_util_List_Handler\n" +
			"n_onScanResult:(ILandroid/bluetooth/le/ScanResult;)V:GetOnScanResult_ILandroid_bluetooth_le_ScanResult_Handler\n" +
			"n_onScanFailed:(I)V:GetOnScanFailed_IHandler\n" +
			"";
		mono.android.Runtime.register ("CatchBleClient.Droid.CatchBlePlatformService+Callback, CatchBleClient.Droid", CatchBlePlatformService_Callback.class, __md_methods);
	}

	public CatchBlePlatformService_Callback ()
	{
		super ();
		if (getClass () == CatchBlePlatformService_Callback.class)
			mono.android.TypeManager.Activate ("CatchBleClient.Droid.CatchBlePlatformService+Callback, CatchBleClient.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The list is a raw type and is passed on without checking its element types or whether it is
	 * empty.
	 */
	public void onBatchScanResults (java.util.List results)
	{
		n_onBatchScanResults (results);
	}

	private native void n_onBatchScanResults (java.util.List results);


	public void onScanResult (int callbackType, android.bluetooth.le.ScanResult result)
	{
		n_onScanResult (callbackType, result);
	}

	private native void n_onScanResult (int callbackType, android.bluetooth.le.ScanResult result);


	/**
	 * The error code is forwarded as a plain int with no interpretation here.
	 */
	public void onScanFailed (int errorCode)
	{
		n_onScanFailed (errorCode);
	}

	private native void n_onScanFailed (int errorCode);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
