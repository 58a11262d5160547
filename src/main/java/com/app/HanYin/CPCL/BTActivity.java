/*
 * Lists the Bluetooth devices to print with: the paired ones first, then those found by a
 * discovery started on opening. Tapping a row (BTLVAdapter calls starBT) returns that device's
 * address as the "SelectedBDAddress" extra with result code 0, which the printing screens read.
 */
package com.app.HanYin.CPCL;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dyacaapp.R;

import java.util.ArrayList;
import java.util.List;

public class BTActivity extends Activity {

	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Shared by reference with BTLVAdapter, and starBT indexes it by row position, so rows and
	 * this list stay in the same order; only addDevice appends to it.
	 */
	private final List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
	private BTLVAdapter mAdapter;

	/**
	 * 搜索到设备时加入列表；蓝牙打开后列出已配对设备并开始搜索
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only ACTION_FOUND and ACTION_STATE_CHANGED are registered, so the else branch
			// handles state changes; the default of -1 never equals STATE_ON.
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
			} else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
				listDevices();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bt);
		setTitle("选择打印机");
		mAdapter = new BTLVAdapter(this, mDevices);
		((ListView) findViewById(R.id.dyaca_bt_lv)).setAdapter(mAdapter);

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Finishing before the receiver is registered is why onDestroy checks mBluetoothAdapter
		// for null before unregistering.
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "本机没有蓝牙设备", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(mReceiver, filter);
		if (mBluetoothAdapter.isEnabled()) {
			listDevices();
		} else {
			// Started without a result, so listing waits for the receiver to see STATE_ON.
			startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
		}
	}

	private void listDevices() {
		// Paired devices go in first, and discovery finds them again; addDevice drops those
		// repeats through contains and BluetoothDevice equality.
		for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
			addDevice(device);
		}
		mBluetoothAdapter.startDiscovery();
	}

	private void addDevice(BluetoothDevice device) {
		if (device != null && !mDevices.contains(device)) {
			mDevices.add(device);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 选中设备：返回其地址并关闭本界面
	 */
	public void starBT(int position) {
		// Discovery is stopped before finishing because it slows the connection the caller is
		// about to open.
		mBluetoothAdapter.cancelDiscovery();
		Intent intent = new Intent();
		intent.putExtra("SelectedBDAddress", mDevices.get(position).getAddress());
		// 0 has the same value as RESULT_CANCELED, which a back press also returns, so callers
		// tell a choice apart by the extra.
		setResult(0, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Non-null only when onCreate got past its early return, which means the receiver was
		// registered.
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
			unregisterReceiver(mReceiver);
		}
	}
}
