/*
 * Hands every broadcast this receiver gets to managed code: onReceive passes the Context and
 * Intent to a native method that is bound when the static block registers the managed type with
 * the Mono Android runtime. The constructor creates the managed peer only for this exact class.
 * refList keeps objects reachable for that peer until monodroidClearReferences empties it.
 */
package belnoza;

public class CatchBlePlatformService
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("CatchBleClient.Droid.CatchBlePlatformService, CatchBleClient.Droid", CatchBlePlatformService.class, __md_methods);
	}

	public CatchBlePlatformService ()
	{
		super ();
		if (getClass () == CatchBlePlatformService.class)
			mono.android.TypeManager.Activate ("CatchBleClient.Droid.CatchBlePlatformService, CatchBleClient.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);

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
