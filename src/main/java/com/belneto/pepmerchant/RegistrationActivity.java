/*
 * Routes app start-up by the stored settings and, on first run, collects and registers the mobile
 * number. With no stored number it shows the registration form; otherwise it opens activation,
 * login or the main screen and finishes itself. The register button checks the number, asks RSA
 * for a public key and hands both to MobileRegistrationClass, whose completion callback closes
 * this screen. When no key comes back, it opens the system credential unlock screen first and
 * retries from onActivityResult. The options menu appears only when the registry flag IsDevelop is
 * set.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.DataBase.FactoryDBRegistry;
import com.lansato.MobileRegistrationClass;
import com.lansato.RSA;
import com.lansato.SettingsParam;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationActivity extends Activity {
	private DrawerLayout mDrawerLayoutR;
	private ListView mDrawerListR;
		private String[] mPlanetTitlesR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		String strPassword = SettingsParam.getPassword();
		String strMobileNo = SettingsParam.getMOBILE_NUMBER();
		String txtActive = SettingsParam.getIsActive();
		boolean IsActive = true;
		// An empty value counts as inactive like "false", so a fresh install with no stored flag
		// is never treated as active; "true" gives IsActive = true.
		if (txtActive.contains("false") || txtActive.isEmpty())
			IsActive = false;

		// An empty stored number means registration has not been done yet, so the form is shown;
		// every other branch starts another screen and finishes.
		if (strMobileNo.isEmpty()) {
			// set default value
			SettingsParam.SetIsActive("false");
		
			setContentView(R.layout.activity_registration);
			setTitle("ثبت نام");
			Button btnRegister = (Button) findViewById(R.id.btnRegister);
			btnRegister.setOnClickListener(btnRegisterListener);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			mPlanetTitlesR = getResources().getStringArray(R.array.Menu_Array);

		
			// Stored in the field because onActivityResult reads the number from it after the
			// unlock screen returns.
			txtMobileNo = (EditText) findViewById(R.id.txtMobileNo);
			txtMobileNo.setTypeface(TypefaceUtil.GetTypeFace(this));
			getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.CurrentThemeActionBar)));
			 
			
		} 
		else {

			// A number is stored but not activated yet, so activation comes before login or the
			// main screen.
			if (!IsActive) {
				startActivity(new Intent(this, ActivationActivity.class));
				this.finish();				
			} 
			
			else {
				// A stored password sends the user through login first; with none the main screen
				// opens directly.
				if (!strPassword.isEmpty()) {
					startActivity(new Intent(this, ActivityLogin.class));
					this.finish();
					
				} 
				else {
					startActivity(new Intent(this, MainActivity.class));
					this.finish();
					
				}
			}
		}

	}

	public class DrawerItemClickListener implements
	ListView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectItem(position);

	}
    }
	
	
	/**
	 * Position 0 opens settings, 1 shows the about fragment, 2 acts as back; other positions do
	 * nothing.
	 */
	public void selectItem(int position) {
		switch (position) {
		case 0:
			startActivity(new Intent(this, SettingActivity.class));
			break;			

		case 1:
			FragmentAbout fragmentAbout = new FragmentAbout();
			OpenFragment(fragmentAbout, position);
			break;
			
		case 2:
			onBackPressed();
			break;
		}
	}
    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		boolean IsDevelop = FactoryDBRegistry.GetByKeyNameBitValue("IsDevelop");    		
		
		// Returning true with nothing inflated leaves the action bar without items outside develop
		// mode.
		if (IsDevelop)
			getMenuInflater().inflate(R.menu.menuauth, menu);
		return true;
	}

	public void OpenFragment(Fragment fragment, int position) {

		FragmentManager fragmentManager = getFragmentManager();

		// The fragment's toString serves as both its tag and its back-stack name, so back returns
		// to the previous content.
		fragmentManager.beginTransaction()
				.replace(R.id.content_frameR, fragment, fragment.toString())
				.addToBackStack(fragment.toString()).commit();
		mDrawerListR.setItemChecked(position, true);
		setTitle(mPlanetTitlesR[position]);
		mDrawerLayoutR.closeDrawer(mDrawerListR);

	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()== R.id.menu_settingAuth) {
			startActivity(new Intent(this, SettingActivity.class));
			return true;
		}
		else if (R.id.menu_exitAuth == item.getItemId()) {

    		// Sends the user to the home screen instead of finishing, so this activity stays in
    		// its task.
    		Intent intent = new Intent(Intent.ACTION_MAIN);
    		intent.addCategory(Intent.CATEGORY_HOME);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);

			return true;
    	}
		return super.onOptionsItemSelected(item);
	}
   
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Runs after the credential unlock screen started with request code 1; it builds the key
		// with generateKeys2 and repeats the same registration as the button handler.
		String pubKey = RSA.generateKeys2(this);
		String MobileNo = txtMobileNo.getText().toString();

		MobileRegistrationClass register = new MobileRegistrationClass(
				RegistrationActivity.this, MobileNo, pubKey,
				new MobileRegistrationClass.RegistrationDelegate() {

					@Override
					public void RegistrationDelegateCompletionResult(
							String result) {
						RegistrationActivity.this.finish();

					}
				});

		try {
			// Only exceptions thrown while starting the task reach this catch and show the error
			// message.
			register.execute();
		} 
		catch (Exception e) {
			Utility.ShowMessage(
					"خطا",
					"فعال سازی با خطا مواجه شد",
					RegistrationActivity.this);
		}
		
	}
	
	
	EditText txtMobileNo;

	View.OnClickListener btnRegisterListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// This local field lookup shadows the class field of the same name.
			EditText txtMobileNo = (EditText) findViewById(R.id.txtMobileNo);
			String MobileNo = txtMobileNo.getText().toString();
			if (MobileNo.equals("")) {
				Utility.ShowMessage("",
						"لطفا شماره موبایل را وارد نمائید", RegistrationActivity.this);
			} 
			else {

				// check mobile number pattern
				String pattern = "^09[0-3][0-9]{8}$";
				// Accepts exactly 11 digits starting with 09 and a third digit of 0 to 3:
				// "09121234567" passes, "09412345678" fails at the 4, and a 10-digit number fails
				// the length.
				Pattern PMobileNO = Pattern.compile(pattern);
				Matcher m = PMobileNO.matcher(txtMobileNo.getText().toString());
				pattern = "^[\u0600-\u06FF\uFB8A\u067E\u0686\u06AF  *]+$";
				Pattern.compile(pattern);

				// Both anchors are in the pattern, so find succeeds only when the whole text
				// matches.
				if (!m.find()) {
					Utility.ShowMessage("",
							"شماره موبایل را اشتباه وارد نموده اید", RegistrationActivity.this);
				} else {

					// get public key
					String pubKey = RSA.generateKeys(RegistrationActivity.this);

					// An empty key means none could be produced, so the system credential unlock
					// screen is opened; SDK levels below 11 use the older action name, and both
					// use request code 1.
					if (pubKey.equals("")) {

						if (Build.VERSION.SDK_INT < 11) {
							Intent intent = new Intent("android.credentials.UNLOCK");
							startActivityForResult(intent, 1);
						} else {
							Intent intent = new Intent(
									"com.android.credentials.UNLOCK");
							startActivityForResult(intent, 1);
						}
					} 
					else
					{

					// The callback finishes this activity when registration reports a result,
					// whatever that result is.
					MobileRegistrationClass register = new MobileRegistrationClass(RegistrationActivity.this, MobileNo, pubKey,
							new MobileRegistrationClass.RegistrationDelegate() {

								@Override
								public void RegistrationDelegateCompletionResult(String result) {
										RegistrationActivity.this.finish();
								}
							});

					try {
						register.execute();
					} 
					catch (Exception e) {
						Utility.ShowMessage(
								"خطا",
								"فعال سازی با خطا مواجه شد",
								RegistrationActivity.this);
					}
					}
				}

			}

		}
	};
}
