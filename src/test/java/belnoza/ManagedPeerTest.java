/*
 * Checks that the four peer classes hand their constructor activation and each overridden callback
 * to Runtime.managed, which is replaced before every test by a recorder that appends {type,
 * member, instance, args} to calls. The first peer built records entry 0, so callback entries
 * start at 1, and a peer built from another follows that one's activation. The last two tests
 * check that only the exact classes activate, and that references added to a peer stay reachable
 * until cleared.
 */
package belnoza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.welie.blessed.*;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import mono.android.IGCUserPeer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith (RobolectricTestRunner.class)
public class ManagedPeerTest
{
	// Assembly-qualified managed type names, expected as each entry's first field; '+' is .NET's
	// nested-type separator, so both callbacks are nested managed types.
	static final String SIGNER = "CatchBleClient.Droid.BLEssedSigner, CatchBleClient.Droid";
	static final String PERIPHERAL_CALLBACK = "CatchBleClient.Droid.BLEssedSigner+PeripheralCallback, CatchBleClient.Droid";
	static final String SERVICE = "CatchBleClient.Droid.CatchBlePlatformService, CatchBleClient.Droid";
	static final String SCAN_CALLBACK = "CatchBleClient.Droid.CatchBlePlatformService+Callback, CatchBleClient.Droid";

	private final List<Object[]> calls = new ArrayList<> ();
	private final BluetoothPeripheral peripheral = new BluetoothPeripheral ("00:11:22:33:44:55");

	@Before
	public void record ()
	{
		// Runtime.managed is static while JUnit makes a fresh test instance per test, so without
		// this reset calls would land in an earlier test's list.
		mono.android.Runtime.managed = (type, member, instance, args) -> calls.add (new Object[] { type, member, instance, args });
	}

	// The call at index reached type's member (or one whose name starts so) on instance with args.
	private void assertCall (int index, String type, String member, Object instance, Object... args)
	{
		// An index past the recorded calls fails with IndexOutOfBoundsException rather than an
		// assertion message.
		Object[] call = calls.get (index);
		assertEquals (type, call[0]);
		// Members match by prefix, so anything after the given text, such as a signature, goes
		// unchecked.
		assertTrue (call[1] + " is not " + member, ((String) call[1]).startsWith (member));
		assertSame (instance, call[2]);
		// The instance must be the very same object; args compare element by element with equals,
		// recursing into nested arrays such as the byte value.
		assertArrayEquals (args, (Object[]) call[3]);
	}

	@Test
	public void connectionEventsReachTheSigner ()
	{
		// Typed as the library class so the calls go through its overridable methods; entry 0 is
		// this constructor's activation.
		BluetoothCentralManagerCallback signer = new BLEssedSigner ();
		signer.onConnectedPeripheral (peripheral);
		signer.onConnectionFailed (peripheral, HciStatus.CONNECTION_FAILED_ESTABLISHMENT);
		signer.onDisconnectedPeripheral (peripheral, HciStatus.SUCCESS);
		assertCall (1, SIGNER, "GetOnConnectedPeripheral_", signer, peripheral);
		assertCall (2, SIGNER, "GetOnConnectionFailed_", signer, peripheral, HciStatus.CONNECTION_FAILED_ESTABLISHMENT);
		assertCall (3, SIGNER, "GetOnDisconnectedPeripheral_", signer, peripheral, HciStatus.SUCCESS);
	}

	@Test
	public void gattEventsReachThePeripheralCallback ()
	{
		BLEssedSigner signer = new BLEssedSigner ();
		BluetoothPeripheralCallback callback = new BLEssedSigner_PeripheralCallback (signer);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic (UUID.randomUUID (), 0, 0);
		byte[] value = { 3, -4, 5 };
		callback.onServicesDiscovered (peripheral);
		callback.onMtuChanged (peripheral, 185, GattStatus.SUCCESS);
		callback.onNotificationStateUpdate (peripheral, characteristic, GattStatus.SUCCESS);
		callback.onCharacteristicWrite (peripheral, value, characteristic, GattStatus.SUCCESS);
		callback.onCharacteristicUpdate (peripheral, value, characteristic, GattStatus.SUCCESS);
		// Entry 0 is the signer's activation; the callback's constructor names the signer's type
		// in its signature and passes the signer itself.
		assertCall (1, PERIPHERAL_CALLBACK, ".ctor(" + SIGNER + ")", callback, signer);
		assertCall (2, PERIPHERAL_CALLBACK, "GetOnServicesDiscovered_", callback, peripheral);
		// The MTU arrives boxed as an Integer, which equals 185 under assertArrayEquals.
		assertCall (3, PERIPHERAL_CALLBACK, "GetOnMtuChanged_", callback, peripheral, 185, GattStatus.SUCCESS);
		assertCall (4, PERIPHERAL_CALLBACK, "GetOnNotificationStateUpdate_", callback, peripheral, characteristic, GattStatus.SUCCESS);
		assertCall (5, PERIPHERAL_CALLBACK, "GetOnCharacteristicWrite_", callback, peripheral, value, characteristic, GattStatus.SUCCESS);
		assertCall (6, PERIPHERAL_CALLBACK, "GetOnCharacteristicUpdate_", callback, peripheral, value, characteristic, GattStatus.SUCCESS);
	}

	@Test
	public void broadcastReachesThePlatformService ()
	{
		Application context = RuntimeEnvironment.getApplication ();
		CatchBlePlatformService service = new CatchBlePlatformService ();
		context.registerReceiver (service, new IntentFilter (BluetoothAdapter.ACTION_STATE_CHANGED));
		Intent intent = new Intent (BluetoothAdapter.ACTION_STATE_CHANGED);
		context.sendBroadcast (intent);
		// Only the service's activation is recorded so far, since the broadcast waits on the main
		// looper.
		assertEquals (1, calls.size ());
		shadowOf (Looper.getMainLooper ()).idle ();
		// The receiver is handed the application's base context, not the Application object
		// itself.
		assertCall (1, SERVICE, "GetOnReceive_", service, context.getBaseContext (), intent);
	}

	@Test
	public void scanResultsReachTheCallback ()
	{
		ScanCallback callback = new CatchBlePlatformService_Callback ();
		ScanResult result = new ScanResult (BluetoothAdapter.getDefaultAdapter ().getRemoteDevice ("00:11:22:33:44:55"), null, -60, 0);
		List<ScanResult> batch = List.of (result, result);
		callback.onScanResult (2, result);
		callback.onBatchScanResults (batch);
		callback.onScanFailed (ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
		assertCall (1, SCAN_CALLBACK, "GetOnScanResult_", callback, 2, result);
		assertCall (2, SCAN_CALLBACK, "GetOnBatchScanResults_", callback, batch);
		assertCall (3, SCAN_CALLBACK, "GetOnScanFailed_", callback, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
	}

	@Test
	public void eachClassActivatesItsPeerOnceAndSubclassesDoNot ()
	{
		Object[] peers = { new BLEssedSigner (), new BLEssedSigner_PeripheralCallback (), new CatchBlePlatformService (), new CatchBlePlatformService_Callback () };
		String[] types = { SIGNER, PERIPHERAL_CALLBACK, SERVICE, SCAN_CALLBACK };
		// Anonymous subclasses, including one built with a null signer, must record nothing, so
		// the count stays at the four activations, each matching peers and types at the same
		// position.
		new BLEssedSigner () { };
		new BLEssedSigner_PeripheralCallback () { };
		new BLEssedSigner_PeripheralCallback (null) { };
		new CatchBlePlatformService () { };
		new CatchBlePlatformService_Callback () { };
		assertEquals (4, calls.size ());
		for (int i = 0; i < 4; i++)
			assertCall (i, types[i], ".ctor()", peers[i]);
	}

	private static WeakReference<Object> add (IGCUserPeer peer)
	{
		Object held = new Object ();
		// Once this returns, the held object is reachable only through the peer, so its weak
		// reference shows whether the peer still keeps it.
		peer.monodroidAddReference (held);
		return new WeakReference<> (held);
	}

	@Test
	public void referencesHoldUntilCleared ()
	{
		for (IGCUserPeer peer : new IGCUserPeer[] { new BLEssedSigner (), new BLEssedSigner_PeripheralCallback (), new CatchBlePlatformService (), new CatchBlePlatformService_Callback () }) {
			WeakReference<Object> first = add (peer);
			System.gc ();
			assertNotNull (first.get ());
			// Clearing drops every reference added so far: the first object becomes collectable
			// while the one added afterwards stays held.
			peer.monodroidClearReferences ();
			WeakReference<Object> second = add (peer);
			System.gc ();
			assertNull (first.get ());
			assertNotNull (second.get ());
		}
	}
}
