/*
 * Lists packing boxes, one FHCKData per row, each showing its box number and item count, and
 * routes each row's buttons to the owning FHCK_ZXActivity or to other screens. The detail and pack
 * buttons open FHCK_ZXMXActivity and FHCK_FHActivity with request code R.id.zx. The seal, print
 * and delete buttons call methods on the activity. A row's isinform flag marks it as sealed and so
 * decides which buttons appear. Its checkbox writes straight back into the row's isChecked field,
 * so selections live in the same list the activity holds.
 */
package com.example.dyaca.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.net.TaskConstants;
import com.example.dyacaapp.FHCK_FHActivity;
import com.example.dyacaapp.FHCK_ZXActivity;
import com.example.dyacaapp.FHCK_ZXMXActivity;
import com.example.dyacaapp.R;

import java.lang.reflect.Method;
import java.util.List;

public class FHCK_ZXLVAdapter extends BaseAdapter {
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

		public void onClick1(DialogInterface dialog, int which) {
			// calls the activity's savealltask() by reflection
			try {
				// Only a public savealltask with no parameters is found. Any failure is caught and
				// logged.
				Method m = context.getClass()
						.getMethod("savealltask");
				m.invoke(context);

			} catch (Exception ex) {
				Log.e("dyaca", String.valueOf(ex.getMessage()));
			}
		}

	};

	private LayoutInflater mInflater;
	private FHCK_ZXActivity context;
	private List<FHCKData> list;

	public FHCK_ZXLVAdapter(FHCK_ZXActivity context, List<FHCKData> list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	public List<FHCKData> getList() {
		return list;
	}

	public void setList(List<FHCKData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list == null ? null : position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (list.size() == 0)
			return null;
		ViewHolder holder = null;
		// Only the text and checkbox views are cached at inflation. The buttons are looked up
		// again on each bind below.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.dyaca_fhck_zx_lvitem,
					null);
			holder = new ViewHolder();
			holder.txt_packboxno = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_packboxno);
			holder.txt_packcount = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_packcount);

			holder.cb_ischecked = (CheckBox) convertView
					.findViewById(R.id.dyaca_cb_ischecked);

			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FHCKData data = list.get(position);
		if (data != null) {

			holder.txt_packboxno.setText(data.packboxno);

			holder.txt_packcount.setText(data.packcount + "");

			// 监听事件

			holder.cb_ischecked
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The toggle is stored on the row's own data object, so the selection
							// is kept on the data rather than on the recycled view.
							data.isChecked = isChecked;
						}
					});
			// A null isChecked shows as unchecked. Set after this row's listener is attached, so a
			// recycled row's old listener never writes into another box.
			holder.cb_ischecked
					.setChecked(data.isChecked == null ? false : data.isChecked);

			holder.btn_mx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_mx);

			holder.btn_mx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent _intent = new Intent();
					_intent.setClass(context, FHCK_ZXMXActivity.class);
					// The detail screen gets this row's box number, not the activity's.
					_intent.putExtra("packboxno", data.packboxno);
					context.startActivityForResult(_intent, R.id.zx);
				}
			});

			holder.btn_zx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_zx);

			holder.btn_zx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent _intent = new Intent();
					_intent.setClass(context, FHCK_FHActivity.class);
					// The activity's bill, account, delivery and transport fields are forwarded
					// unchanged, together with this row's packboxno, so the packing screen works
					// on this box.
					_intent.putExtra("billnoStr", context.billnoStr);
					_intent.putExtra("accid", context.accid);
					_intent.putExtra("accname", context.accname);
					_intent.putExtra("deliverylocation",
							context.deliverylocation);
					_intent.putExtra("delivermodality", context.delivermodality);

					_intent.putExtra("transportserial", context.transportserial);

					_intent.putExtra("billway", context.billway);

					_intent.putExtra("packboxno", data.packboxno);
					context.startActivityForResult(_intent, R.id.zx);

				}
			});

			// 封箱

			holder.btn_fx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_fx);

			holder.btn_fx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The second argument is the opposite of the current state: a sealed box
					// (isinform true) sends 0, and an open one sends 1.
					context.upsend_PackFeeBillUpdatePrintStatus(data.packboxno,
							data.isinform ? 0 : 1);
				}
			});

			// 打印

			holder.btn_dy = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_dy);

			holder.btn_dy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					context.print(data.packboxno);

				}
			});

			// 删除

			holder.btn_sc = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_sc);

			holder.btn_sc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// SinglePacker is compared with 1 wrapped in literal quote characters. When it
					// matches, only the user recorded as packer may delete; anyone else gets a
					// toast and nothing is sent.
					if (UserinfoData.SinglePacker.equals("\"1\"")
							&& !UserinfoData.getUsername().equals(
									data.packer)) {

						Toast.makeText(context, "登入人和装箱人不一致！",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// The delete request is built by wcfData before any confirmation and handed to
					// ShowDialog with code 98. Nothing is deleted directly here.
					context.ShowDialog("确认要删除吗", TaskConstants.Tagupsend_PackageBoxDelPDA,
							wcfData.upsend_PackageBoxDelPDA(data.packboxno),
							-1, "");

				}
			});

			// A sealed box shows the open label and hides the delete and pack buttons, so its
			// contents cannot change. An open box shows both, and hides the seal button while
			// packcount is 0, so an empty box cannot be sealed.
			if (data.isinform) {
				holder.btn_fx.setText("开箱");
				holder.btn_fx.setVisibility(Button.VISIBLE);
				holder.btn_sc.setVisibility(Button.GONE);
				holder.btn_zx.setVisibility(Button.GONE);
			} else {
				holder.btn_fx.setText("封箱");
				holder.btn_sc.setVisibility(Button.VISIBLE);
				holder.btn_zx.setVisibility(Button.VISIBLE);

				if (data.packcount == 0) {
					holder.btn_fx.setVisibility(Button.GONE);
				} else {
					holder.btn_fx.setVisibility(Button.VISIBLE);

				}

			}

		}
		return convertView;
	}

	class ViewHolder {

		private LinearLayout ln_bg;

		private TextView txt_packboxno;
		private TextView txt_packcount;

		private CheckBox cb_ischecked;

		private Button btn_mx;
		private Button btn_zx;
		private Button btn_fx;
		private Button btn_dy;
		private Button btn_sc;

	}

}
