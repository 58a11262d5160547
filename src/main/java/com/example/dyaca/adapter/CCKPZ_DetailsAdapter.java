/*
 * Shows ware_defectiveGoodsDetailData lines for CCKPZ_DetailsActivity, each with quantity,
 * description and three buttons: upload a picture, view pictures and delete. Upload and delete
 * first write the line's defectiveGoodsDetailID into the activity's shared field, then call an
 * activity method. That field is therefore overwritten by whichever row acted last. Viewing
 * pictures passes the id as an intent extra to CCKPZ_ImageActivity instead. Rows are recycled
 * through a ViewHolder tag, and all listeners are rebound on each bind.
 */
package com.example.dyaca.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.data.ware_defectiveGoodsDetailData;
import com.app.widget.MyPopWindow;
import com.example.dyacaapp.CCKPZ_DetailsActivity;
import com.example.dyacaapp.CCKPZ_ImageActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class CCKPZ_DetailsAdapter extends BaseAdapter
{

	private List<ware_defectiveGoodsDetailData> list;
	private LayoutInflater mInflater;
	private CCKPZ_DetailsActivity context;
	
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
	
	public CCKPZ_DetailsAdapter(CCKPZ_DetailsActivity context,List<ware_defectiveGoodsDetailData> list)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		if (list.size() == 0)
		{
			return convertView;
		}
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.dyaca_cckpz_details_lvitem, null);
			view = new ViewHolder();
			view.txt_gty = (TextView) convertView.findViewById(R.id.dyaca_cckpzdetail_txt_gty);
			view.txt_description = (TextView) convertView.findViewById(R.id.dyaca_cckpzdetail_txt_description);
			view.btn_tpsc = (Button) convertView.findViewById(R.id.dyaca_cckpzdetail_btn_tpsc);
			view.btn_fitimg = (Button) convertView.findViewById(R.id.dyaca_cckpzdetail_btn_fitimg);
			view.btn_del = (Button) convertView.findViewById(R.id.dyaca_cckpzdetail_btn_delete);
			convertView.setTag(view);
		}
		else
		{
			view = (ViewHolder) convertView.getTag();
		}
		final ware_defectiveGoodsDetailData data = list.get(position);
		if (data != null)
		{
			// Qty is concatenated with an empty string so setText receives text instead of an int
			// resource id.
			view.txt_gty.setText(data.getQty() + "");
			view.txt_description.setText(data.getDescription());
			// The label carries the image count, e.g. an ImageQty of 3 gives "图片(3)".
			view.btn_fitimg.setText("图片("+ data.getImageQty() +")");
			view.btn_tpsc.setOnClickListener(new View.OnClickListener()
			{
				
				public void onClick(View v) {
					// The popup's buttons and window are read as static fields of MyPopWindow
					// after showPopupWindow, so each tap rebinds them to this row's data.
					MyPopWindow.showPopupWindow(context, R.layout.dyaca_cckpz_upload_activity);
					MyPopWindow.btn_one.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							MyPopWindow.popupWindow.dismiss();
							// The id is stored on the activity before the capture starts, because
							// getImageFromCamera takes no argument naming the line.
							context.defectiveGoodsDetailID = data.getDefectiveGoodsDetailID();
							context.getImageFromCamera();
						}
					});
					MyPopWindow.btn_two.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							MyPopWindow.popupWindow.dismiss();
							// Same field-then-call order as the camera path, since
							// getImageFromAlbum also takes no line id.
							context.defectiveGoodsDetailID = data.getDefectiveGoodsDetailID();
							context.getImageFromAlbum();
						}
					});
					// The third popup button only closes the popup.
					MyPopWindow.btn_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							MyPopWindow.popupWindow.dismiss();
						}
					});
					
				}
			});
			// Unlike upload and delete, this path passes the id through the intent, so it does not
			// touch the activity's shared field.
			view.btn_fitimg.setOnClickListener(new View.OnClickListener()
			{
					
					public void onClick(View v) 
					{
						Intent intent = new Intent();
						intent.setClass(context, CCKPZ_ImageActivity.class);
						intent.putExtra("defectiveGoodsDetailID", data.getDefectiveGoodsDetailID());
						context.startActivity(intent);
					}
			});
			view.btn_del.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					// Deletion happens only after the user confirms in this dialog.
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setMessage("确定删除该条信息?");
					dialog.setPositiveButton("删除", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// Stores this line's id before Request(1), in the same field-then-call
							// order as the upload buttons.
							context.defectiveGoodsDetailID = data.getDefectiveGoodsDetailID();
							context.Request(1);
						}
					});
					// Cancelling does nothing beyond the dialog's own dismissal.
					dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					dialog.show();
				}
			});
		}
		return convertView;
	}
	
	/**
	 * 控件的缓存类
	 *
	 */
	class ViewHolder
	{
		TextView txt_gty ; //数量
		TextView txt_description; //描述
		Button btn_pz;
		Button btn_tpsc; //图片上传
		Button btn_fitimg; //查看图片
		Button btn_del; //删除
	}
}
