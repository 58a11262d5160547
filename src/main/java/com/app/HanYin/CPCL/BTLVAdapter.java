/*
 * Supplies a ListView with one row per Bluetooth device, showing the device name and address in a
 * reused row layout. Rows are inflated once, and their two TextViews are cached in a ViewHolder
 * kept in the row's tag so later rebinds skip the lookups. Tapping a row calls back into the
 * owning BTActivity's starBT with that row's position, so the activity and the adapter must index
 * the same list in the same order.
 */
package com.app.HanYin.CPCL;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dyacaapp.R;

import java.util.List;

public class BTLVAdapter extends BaseAdapter {
	int tag = 0;
	private LayoutInflater mInflater;// 动态布局映射
	private BTActivity context; // 上下文
	private List<BluetoothDevice> list; // 蓝牙设备列表

	/**
	 * The list is kept by reference, not copied, so changes the caller makes to it appear on the
	 * next getView.
	 */
	public BTLVAdapter(BTActivity context, List<BluetoothDevice> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	/**
	 * 获得集合
	 */
	public List<BluetoothDevice> getList() {
		return list;
	}

	/**
	 * 设置集合
	 */
	public void setList(List<BluetoothDevice> list) {
		this.list = list;
	}

	/**
	 * 获得行数
	 * 
	 * @return 获得总行数
	 */
	@Override
	public int getCount() {
		// 为了防止list为空，返回0，否则返回list.size
		return list == null ? 0 : list.size();
	}

	/**
	 * 获得当前数据项
	 * 
	 * @param arg0
	 *            索引
	 * @return 当前行的数据项对象
	 */
	@Override
	public Object getItem(int arg0) {
		// 为了防止list为空，返回null，否则返回list.get
		return list == null ? null : list.get(arg0);
	}

	/**
	 * 获得当前数据项的ID
	 * 
	 * @param arg0
	 *            索引
	 * @return 当前数据项的ID
	 */
	@Override
	public long getItemId(int arg0) {
		return list == null ? null : arg0;
	}

	/**
	 * 配置每一项的显示内容
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 * @param parent
	 * @return 所对应的布局
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (list.size() == 0) {
			return null;
		}

		ViewHolder holder;

		// Only a fresh row is inflated and searched with findViewById; a recycled row already
		// carries its holder in the tag set below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_bt_lvitem, null);
			// 1.查找控件
			holder = new ViewHolder();
			holder.txt_name = (TextView) convertView
					.findViewById(R.id.dyaca_bt_txt_name);
			holder.txt_address = (TextView) convertView
					.findViewById(R.id.dyaca_bt_txt_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BluetoothDevice data = list.get(position);

		if (data != null) {
			holder.txt_name.setText(data.getName());
			holder.txt_address.setText(data.getAddress());
			// The listener is replaced on every bind, so a recycled row reports its current
			// position rather than the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.starBT(position);
				}
			});
		}
		return convertView;
	}

	/**
	 * 这个类的存在是为了listview的优化性能，并不是必须的，只是ListView中每一项都要findViewById 会影响性能。
	 * 
	 */
	class ViewHolder {
		TextView txt_name;
		TextView txt_address;
	}
}
