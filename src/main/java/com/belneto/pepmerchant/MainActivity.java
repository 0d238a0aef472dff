/*
 * Hosts the main screen: a right-to-left window with a custom action bar and a navigation drawer
 * whose entries swap fragments in or start other screens. onCreate builds the drawer items, shows
 * MainFragment and records it in Global.LastOpenedFragment. A drawer tap goes through
 * DrawerItemClickListener to selectItem, which maps the position to Declaration.enmMenuItem, sets
 * Global.pageState and calls OpenFragment. A back press goes first to the fragment registered
 * through setSelectedFragment, then to the back stack. The app exits only after two presses within
 * two seconds. The activity also starts the third-party background task and handles barcode
 * capture results.
 */
package com.belneto.pepmerchant;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.DataBase.ThirdParty;
import com.lansato.BackHandledFragment;
import com.lansato.Declaration;
import com.lansato.NavItem;
import com.lansato.SettingsParam;
import com.lansato.ThirdPartybackgroundResultParam;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewThirdParty;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;

public class MainActivity extends Activity implements BackHandledFragment.BackHandlerInterface {
	
	/**
	 * onActivityResult compares against this code to pick out barcode scan results.
	 */
	private static final int RC_BARCODE_CAPTURE = 9001;
    private static final String TAG = "BarcodeMain";

    private TextView statusMessage;
    private TextView barcodeValue;

    private CompoundButton autoFocus;
    private CompoundButton useFlash;


	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mTitle;
	private String[] mPlanetTitles;
	ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();

	boolean doubleBackToExitPressedOnce=false;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TypefaceUtil.overrideFont(this, "SERIF", "fonts/vazir.ttf");

		setContentView(R.layout.activity_main);
		// Forces right-to-left direction on the whole window whatever the device locale.
		getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

		// Starts the third-party task before the rest of the UI is built. Its completion callback
		// is empty, so nothing here waits on or uses its result.
		GetThirdParty();

		ActionBar actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor( R.color.CurrentThemeActionBar))
				);
		
		actionBar.setHomeButtonEnabled(true);

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);

		/* ACTION BAR CUSTOM LAYOUT ELEMENTS */

		LinearLayout actionBarLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.actionbar, null);

		// MATCH_PARENT in both directions with right gravity makes the custom layout fill the
		// action bar. It is attached later by setCustomView.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);


		actionBar.setDisplayUseLogoEnabled(true);
		
		mTitle = getTitle();
		mPlanetTitles = getResources().getStringArray(R.array.Menu_Array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// set a custom shadow that overlays the main content when drawer opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
	
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.CurrentThemeFrgBack));
		mDrawerList.setBackgroundColor(getResources().getColor(R.color.CurrentThemeDrawerBackground));


		// Add Drawer Item to dataList
		mNavItems.add(new NavItem("خانه", R.drawable.menu_home));
		mNavItems.add(new NavItem("صفحه کاربری", R.drawable.menu_user));
		mNavItems.add(new NavItem("بازخورد", R.drawable.menu_feedback));
		mNavItems.add(new NavItem("پرداخت", R.drawable.menu_pay));
		mNavItems.add(new NavItem("اطراف من", R.drawable.menu_nearby));
		mNavItems.add(new NavItem("منوی پذیرنده", R.drawable.menu_merchant));
		mNavItems.add(new NavItem("درباره", R.drawable.menu_psp));
		mNavItems.add(new NavItem("خروج", R.drawable.menu_exit));

		// The eight items must keep their order, because selectItem turns a tapped position into
		// Declaration.enmMenuItem by index and into mPlanetTitles for the title. Adding or
		// reordering items means changing both in step.
		DrawerListAdapter adapter = new DrawerListAdapter(this, mNavItems);
		mDrawerList.setAdapter(adapter);

		// drawer click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// The toggle links the home indicator to the drawer. It takes effect once registered as
		// the drawer listener below and synced in onPostCreate.
		mDrawerToggle = new ActionBarDrawerToggle(this, // host Activity
				mDrawerLayout, // DrawerLayout object
				R.string.drawer_open, // "open drawer" description for
				// accessibility
				R.string.drawer_close // "close drawer" description for
		// accessibility
		) {
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				
			}

			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);


		actionBar.setCustomView(actionBarLayout, params);
		// Joins the stored first and last name with a space for the custom action bar.
		String UserName=SettingsParam.getFirstName() + " " +
						SettingsParam.getLastName();

		TextView User = (TextView) findViewById(R.id.UserName);
		User.setText(UserName);


		// display view for first nav item
		MainFragment fragmentMain = new MainFragment();

		FragmentManager fragmentManager = getFragmentManager();
		// The first screen replaces content_frame and is not added to the back stack. Back from it
		// therefore goes straight to the double-press exit logic in onBackPressed.
		fragmentManager.beginTransaction()
			.replace(R.id.content_frame, fragmentMain)
			.commit();
		
		// Marks item 0 and its title to match the fragment just shown.
		mDrawerList.setItemChecked(0, true);
		setTitle(mPlanetTitles[0]);
		TextView title = (TextView) findViewById(R.id.Title);
	
		title.setText(mPlanetTitles[0]);
		mDrawerLayout.closeDrawer(mDrawerList);		
		Global.LastOpenedFragment=fragmentMain;

	}
	
	/**
	 * Hides the soft keyboard for the given window. A null token leaves the keyboard as it is.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
		InputMethodManager mgr = (InputMethodManager) c
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (windowToken != null) {
			mgr.hideSoftInputFromWindow(windowToken, 0);
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returns true on every prepare without changing any items, so the inflated menu is always
		// shown.
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null) {
			// Toggle the drawer when the home button is touched
			
			if (item.getItemId() == android.R.id.home) {
				// The home button toggles a drawer at the right edge, matching the right-to-left
				// layout.
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
					mDrawerLayout.closeDrawer(Gravity.RIGHT);
				else
					mDrawerLayout.openDrawer(Gravity.RIGHT);

			}
		}
		// Returns false even after handling home, so the event is never reported as consumed.
		return false;
	}

	public void selectItem(int position) {

		closeKeyboard(this, mDrawerList.getWindowToken());
		 // values()[position] ties drawer order to enum order. A position past the enum's length
		 // throws ArrayIndexOutOfBoundsException.
		 Declaration.enmMenuItem pos = Declaration.enmMenuItem.values()[position];

			switch (pos) {
				case Home:
				{
					Global.pageState = Declaration.enmCurrentState.Home;
					MainFragment fragmentMain = new MainFragment();
					OpenFragment(fragmentMain,position);
					break;
				}
				case Profile:
				{
					Global.pageState = Declaration.enmCurrentState.Profile;
					FragmentProfile fragmentProfile=new FragmentProfile();
					OpenFragment(fragmentProfile,position);
					break;
				}
				case FeedBack: {
					Global.pageState = Declaration.enmCurrentState.FeedBack;
					FragmentFeedback fragmentFeedback=new FragmentFeedback();
					OpenFragment(fragmentFeedback,position);
					break;
				} case Pay: {
					Global.pageState = Declaration.enmCurrentState.PayMain;
					FragmentPayMain fragmentPayMain =new FragmentPayMain();
					OpenFragment(fragmentPayMain,position);
					break;
				}
				case NearMe: {
					Global.pageState = Declaration.enmCurrentState.NearMe;
					// Opens PosOnMap as a separate activity, so the drawer's checked item and the
					// title stay as they were.
					Intent intent=new Intent(MainActivity.this,PosOnMap.class);
					startActivity(intent);
					break;
				}
				case Acceptor: {
					// The acceptor menu opens when at least one terminal or gateway exists. For
					// example, tCount 0 and wCount 2 opens it, while both 0 shows the alert and
					// keeps the current screen.
					FactoryTerminal ft = new FactoryTerminal(Global.context);
					int tCount = ft.GetTerminalCount();
					FactoryGateway wG = new FactoryGateway(Global.context);
					int wCount = wG.GetTerminalCount();

					if (tCount <=0 && wCount<=0){
						Utility.ShowMessageAlert("منوی پذیرنده شما فعال نیست","در صورتی که پذیرنده پاساگاد هستید یا از درگاه پاساگاد استفاده مینمایید با واحد امداد مشتریان تماس بگیرید", this);
						break;
					}else{
						Global.pageState = Declaration.enmCurrentState.About;
						FragmentMerchantTab fragmentMerchantTab=new FragmentMerchantTab();
						OpenFragment(fragmentMerchantTab,position);
						break;
					}

				}
				case About: {
					Global.pageState = Declaration.enmCurrentState.About;
					FragmentAbout fragmentAbout = new FragmentAbout();
					OpenFragment(fragmentAbout,position);
					break;
				}

				case Exit:
					Global.pageState = Declaration.enmCurrentState.Exit;
					// finish followed by System.exit ends the whole process, not just this
					// activity.
					finish();
					System.exit(0);
				default:
					break;
			}
	}
	

	public void OpenFragment(Fragment fragment, int position){
		// The fragment's toString serves as both the transaction tag and the back-stack name, so
		// each new instance gets its own named entry.
		String tag= fragment.toString();
    	FragmentManager fragmentManager = getFragmentManager();
        // Adding to the back stack lets onBackPressed return to the previous fragment.
        fragmentManager.beginTransaction().replace(R.id.flMain, fragment, tag).addToBackStack(tag).commit();
            	
    	mDrawerList.setItemChecked(position, true);
		setTitle(mPlanetTitles[position]);
		TextView title = (TextView) findViewById(R.id.Title);
		
		title.setText(mPlanetTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
		Global.LastOpenedFragment=fragment;

	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle in step with the action bar title. onCreate and OpenFragment reach this
		// with entries of mPlanetTitles.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle's indicator once the drawer's restored state is known.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the toggle so its indicator is updated too.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	

	public class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Every drawer tap goes through selectItem with the row position.
			selectItem(position);
		}
		}

	@Override
	public void onBackPressed() {
		// Let the selected fragment handle back first, then pop the back stack or exit on a second press
		if (selectedFragment == null || !selectedFragment.onBackPressed()) {
			// When Global.BackState is set, one entry is popped here and the check below may pop
			// another, so one press can step back further than usual.
			if (Global.BackState) {
				getFragmentManager().popBackStack();
			}
			if (getFragmentManager().getBackStackEntryCount() > 0)
				getFragmentManager().popBackStack();
			else if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
			} else {
				// A first press with an empty back stack only arms the flag and shows a toast. The
				// Runnable clears the flag after 2000 ms, so exiting needs a second press within
				// two seconds.
				doubleBackToExitPressedOnce = true;
				Toast.makeText(this, "برای خروج از برنامه دوبار روی دکمه ی بازگشت کلیک کنید", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleBackToExitPressedOnce=false;
					}
				}, 2000);
			}
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanned Barcode comes in the "Barcode" extra. Its displayValue is shown
                    // and logged.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    barcodeValue.setText(barcode.displayValue);
                    Log.d(TAG, "Barcode read: " + barcode.displayValue);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            }
        } else {
            // Results for any other request code go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }




    public void GetThirdParty() {

    	ThirdParty thirdParty=new ThirdParty(getApplicationContext());
		
        ViewThirdParty.ViewThirdPartyDelegate del = new ViewThirdParty.ViewThirdPartyDelegate() {
            
			@Override
			public void ViewThirdPartyCompletionResult(
					ThirdPartybackgroundResultParam result) {
			}
		};
		// ViewThirdParty receives this activity and the empty delegate. Any exception thrown while
		// starting it is printed and ignored, and the activity carries on.
		ViewThirdParty objThirdParty = new ViewThirdParty(MainActivity.this, del);
		try {
			objThirdParty.execute();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
    
    
    
    /**
     * Set by the current BackHandledFragment through setSelectedFragment. While it is null,
     * onBackPressed goes straight to the back-stack and exit handling.
     */
    private BackHandledFragment selectedFragment;

	@Override
	public void setSelectedFragment(BackHandledFragment backHandledFragment) {
		this.selectedFragment = backHandledFragment;
	}


	
}
