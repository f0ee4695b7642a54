/*
 * Drives the four peer classes through one pass of the calls they can receive: connection and GATT
 * callbacks for one peripheral, an adapter state broadcast, then scan results and a scan failure.
 * It installs no managed side of its own, so whatever Runtime.managed holds gets each forwarded
 * call.
 */
package belnoza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.welie.blessed.*;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: the host's part for the four classes, under Robolectric; not part of the test run.
@RunWith (RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run ()
	{
		// What BLESSED's central manager and peripheral do for one peripheral.
		BLEssedSigner signer = new BLEssedSigner ();
		// The callback is built around the signer, so the signer's activation comes first and the
		// callback's activation carries the signer as its one argument.
		BLEssedSigner_PeripheralCallback callback = new BLEssedSigner_PeripheralCallback (signer);
		BluetoothPeripheral peripheral = new BluetoothPeripheral ("C0:FF:EE:00:00:01");
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic (UUID.randomUUID (), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		// Calls follow a connection's order: connect, services discovered, MTU change, a
		// notification, then disconnect.
		signer.onConnectedPeripheral (peripheral);
		callback.onServicesDiscovered (peripheral);
		callback.onMtuChanged (peripheral, 247, GattStatus.SUCCESS);
		callback.onCharacteristicUpdate (peripheral, new byte[] { 0x16, 0x48, 0x02 }, characteristic, GattStatus.SUCCESS);
		signer.onDisconnectedPeripheral (peripheral, HciStatus.SUCCESS);

		// A broadcast that Android delivers.
		Application application = RuntimeEnvironment.getApplication ();
		application.registerReceiver (new CatchBlePlatformService (), new IntentFilter (BluetoothAdapter.ACTION_STATE_CHANGED));
		// Robolectric queues this delivery on the main looper, so onReceive does not run until the
		// idle below.
		application.sendBroadcast (new Intent (BluetoothAdapter.ACTION_STATE_CHANGED).putExtra (BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		shadowOf (Looper.getMainLooper ()).idle ();

		// A scan, and what the Bluetooth stack hands the callbacks it started.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter ();
		BluetoothLeScanner scanner = adapter.getBluetoothLeScanner ();
		scanner.startScan (new CatchBlePlatformService_Callback ());
		// The shadow scanner keeps each callback passed to startScan but produces no results, so
		// each callback is fed one result, a batch of two and a failure here.
		for (ScanCallback started : shadowOf (scanner).getScanCallbacks ()) {
			ScanResult first = new ScanResult (adapter.getRemoteDevice ("C0:FF:EE:00:00:02"), null, -58, 0);
			started.onScanResult (ScanSettings.CALLBACK_TYPE_ALL_MATCHES, first);
			started.onBatchScanResults (List.of (first, new ScanResult (adapter.getRemoteDevice ("C0:FF:EE:00:00:03"), null, -71, 0)));
			started.onScanFailed (ScanCallback.SCAN_FAILED_ALREADY_STARTED);
		}
	}
}
