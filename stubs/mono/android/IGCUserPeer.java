// Stand-in for the Mono for Android runtime's IGCUserPeer: a Java object with a managed peer.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
