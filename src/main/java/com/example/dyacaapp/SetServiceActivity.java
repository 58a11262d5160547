/*
 * Shows the department id, PDA id and service URL held in UserinfoData for editing, along with the
 * app version. Save copies the fields into UserinfoData, persists them together with the upload
 * URL to the "dyaca_sp" preferences and closes the screen. The finish button closes without
 * saving.
 */
package com.example.dyacaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.data.UserinfoData;

public class SetServiceActivity extends Activity {

	EditText txtpdaid;
	EditText txtdepid;
	EditText txtserviceurl;
	TextView txtversion;
	
	ImageButton btnFinish;
	Button btnSave;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dyaca_set_service);
		
		txtpdaid = (EditText)findViewById(R.id.dyaca_setservice_txt_pdaid);
		txtdepid = (EditText)findViewById(R.id.dyaca_setservice_txt_depid);
		txtserviceurl = (EditText)findViewById(R.id.dyaca_setservice_txt_serviceurl);
		txtversion = (TextView)findViewById(R.id.dyaca_setservice_txtversion);
		txtdepid.setText(UserinfoData.getDepid());
		txtpdaid.setText(UserinfoData.getPdaid());
		txtserviceurl.setText(UserinfoData.getServiceUrl());
		txtversion.setText("当前版本号：v" + UserinfoData.getVersionName(this));

		btnFinish = (ImageButton)findViewById(R.id.dyaca_setservice_imgbtn_finish);
		btnFinish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}			
		});
		btnSave = (Button)findViewById(R.id.dyaca_setservice_btn_save);
		btnSave.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The setters must run before the preferences write, because that write reads the
				// values back through UserinfoData getters.
				UserinfoData.setDepid(txtdepid.getText().toString());
				UserinfoData.setPdaid(txtpdaid.getText().toString());
				UserinfoData.setServiceUrl((txtserviceurl.getText().toString()));
				
				// commit writes synchronously. uploadurl is stored as currently held, since it has
				// no field on this screen.
				getSharedPreferences("dyaca_sp",MODE_PRIVATE)
				.edit()
				.putString("depid",UserinfoData.getDepid())
				.putString("pdaid", UserinfoData.getPdaid())
				.putString("serviceUrl", UserinfoData.getServiceUrl())
				.putString("uploadurl", UserinfoData.getUploadurl())
				.commit();
				finish();
			}			
		});
	}	
}
