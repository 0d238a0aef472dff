/*
 * Shows and saves the web service URL and request timeout kept in SettingsParam. Both fields are
 * filled from the stored values when the screen opens, and their rows are hidden unless the
 * registry flag IsDevelop is set. Save writes the URL as typed, writes the timeout only when it is
 * all digits, then closes the screen.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import com.DataBase.FactoryDBRegistry;
import com.lansato.SettingsParam;

public class SettingActivity extends Activity {
	private DrawerLayout mDrawerLayout;

	EditText timeOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_setting);
		
		setTitle("تنظیمات");

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerSetting_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.CurrentThemeActionBar)));

	    EditText appUrl = (EditText) findViewById(R.id.etChangeUrl);	    


	    // Kept as a field because the save listener reads it.
	    timeOut = (EditText) findViewById(R.id.etTimeOut);

	    appUrl.setText(SettingsParam.getWebServiceURL());    
	    timeOut.setText(SettingsParam.getTimeOut());    
	    
	    TableRow trUrl1 = (TableRow) findViewById(R.id.trUrl1);
	    TableRow trUrl2 = (TableRow) findViewById(R.id.trUrl2); 
	    TableRow trTimeOut = (TableRow) findViewById(R.id.trUrlTimeOut); 

    	boolean IsDevelop = FactoryDBRegistry.GetByKeyNameBitValue("IsDevelop");    		
	    
	    // The hidden rows still hold the loaded values, so saving outside develop mode writes the
	    // stored URL back unchanged.
	    if (!IsDevelop){
	    	trUrl1.setVisibility(View.GONE);
	    	trUrl2.setVisibility(View.GONE);
	    	trTimeOut.setVisibility(View.GONE);
	    }

	    
	    Button btnSave = (Button)findViewById(R.id.btnSaveSettings);
	    btnSave.setOnClickListener(btnSaveListener);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the action bar shows no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
    View.OnClickListener btnSaveListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
		    EditText appUrl = (EditText) findViewById(R.id.etChangeUrl);

			// Both settings are stored as the raw text of their fields. Every service call parses
			// the timeout as an int, so a field that holds none keeps the stored value.
			SettingsParam.setWebServiceURL(appUrl.getText().toString());
			// One to nine digits always fits an int, since 999,999,999 is below 2,147,483,647;
			// "30000" is saved, while "" or "30s" is skipped.
			if (timeOut.getText().toString().matches("[0-9]{1,9}"))
				SettingsParam.setTimeOut(timeOut.getText().toString());
			// The toast uses the application context, so it still shows after this activity
			// closes.
			onBackPressed();
		    Toast.makeText(getApplicationContext(), "تنظیمات با موفقیت ذخیره شد",
		            Toast.LENGTH_LONG).show(); 
		    
		     
		}
	};

	
}
