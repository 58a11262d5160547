/*
 * Sends the entered username and password to the login service. On a quoted "true" answer it saves
 * the username and opens the main screen. The login button calls request, which posts task flag 1
 * with the trimmed fields. The answer comes back in onTaskComplete, which tells success, wrong
 * credentials and any other reply apart. The settings button opens SetServiceActivity. BindDDL
 * fills an online or offline spinner that shows a toast for each choice.
 */
package com.example.dyacaapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.wcfData;

public class LoginActivity extends BaseActivity
{
	ImageButton btnSetService;
	Button btnlogin;

	EditText txtusername, txtpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dyaca_login);

		txtusername = (EditText) findViewById(R.id.dyaca_login_txt_username);
		txtpwd = (EditText) findViewById(R.id.dyaca_login_txt_userpwd);

		SetPageInfo();

	}

	void SetPageInfo()
	{
		btnlogin = (Button) findViewById(R.id.dyaca_login_btn);
		btnlogin.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				request();
			}
		});

		btnSetService = (ImageButton) findViewById(R.id.dyaca_login_imgbtn_setservice);
		btnSetService.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				myIntent(LoginActivity.this, SetServiceActivity.class, null, null);
			}
		});
	}

	/**
	 * Stores the username from UserinfoData, not the text field, under the key "username" in the
	 * private preferences file "dyaca_sp". For that reason setUsername must run first.
	 */
	public void SaveUserToSp()
	{
		SharedPreferences sp = getSharedPreferences("dyaca_sp", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("username", UserinfoData.getUsername());
		editor.commit();
	}

	@Override
	public void onTaskComplete(int flags, Object paramObject)
	{
		finishWaitDialog();

		if (Constants.timeout == true)
		{
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else
		{

			switch (flags)
			{
				case TagLogin:
					// The service answers with quoted text, so the comparison uses "\"true\"" and
					// "\"false\"" including the quotes. Any other reply, such as an error text, is
					// shown as it is.
					if ("\"true\"".equals(paramObject))
					{

						UserinfoData.setUsername(txtusername.getText() + "");
						SaveUserToSp();

						myIntent(this, MainActivity.class, null, null);
						// Finishing the login screen keeps the back button from returning to it
						// after a successful login.
						finish();
					} else if ("\"false\"".equals(paramObject))
					{
						Toast.makeText(this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
					} else
					{
						Toast.makeText(this, String.valueOf(paramObject), Toast.LENGTH_SHORT).show();
					}

					break;
				default:
					break;
			}

		}

	}

	public void request()
	{

		// When there is no network, the dialog is closed again and the user gets no message.
		startWaitDialog("登入中...", "", true);

		if (isNetworkConnected(mContext) == true)
		{

			// Both fields are trimmed before they are sent, so a password with leading or trailing
			// spaces is sent without them.
			taskRequst(TagLogin,
					wcfData.loginByLoginidAndPwd(txtusername.getText().toString().trim(),
							txtpwd.getText().toString().trim()));
		} else
		{
			finishWaitDialog();
		}
	}


	void BindDDL()
	{
		String[] strArray =
				{"在线", "下线"};
		spinner_isonline = (Spinner) findViewById(R.id.dyaca_login_spinner_isonline);

		_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strArray);
		_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_isonline.setAdapter(_adapter);
		spinner_isonline.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Shows the text of the selected option, "在线" or "下线", as a toast.
				showToast(_adapter.getItem(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	Spinner spinner_isonline;
	ArrayAdapter<String> _adapter;


}
