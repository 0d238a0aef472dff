/*
 * Shows points of sale around the device on a Google map, filtered by the text in txtCategory.
 * onCreate sets an RTL layout and a custom action bar. It picks the network provider or else GPS,
 * seeds MyLoc from the last known location and requests the map asynchronously. onMapReady, each
 * location update and the View button all call GetPOSForMyLocation, which runs a GetPOSAroundClass
 * request whose callback redraws the circle, the markers and the camera. Updates are registered in
 * onResume and removed in onPause and onStop; mMap, MyLoc and isFitToScreen are shared across
 * these paths.
 */
package com.belneto.pepmerchant;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.POSLoc;
import com.lansato.Declaration;
import com.lansato.GetPOSAroundClass;
import com.lansato.PosLocOutPutParam;
import com.lansato.SettingsParam;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

public class PosOnMap extends FragmentActivity implements OnMapReadyCallback  , LocationListener {

    public GoogleMap mMap;
    public TextView txtCat;
    /**
     * Static, set to this activity in onCreate and handed to GetPOSAroundClass as its context.
     */
    public static Context _context;

    TextView txtInfo ;

    protected LocationManager mLocationManager;
    protected LocationListener mLocationListener;
    /**
     * Fallback position kept when no last known location is available; replaced by onCreate and by
     * each location update.
     */
    LatLng MyLoc = new LatLng(-33.867, 151.206);
    /**
     * False until the first successful result has positioned the camera. Later results only
     * recenter on MyLoc and keep the user's current zoom.
     */
    boolean isFitToScreen =false;

    private String provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_on_map);

        TypefaceUtil.overrideFont(PosOnMap.this, "SERIF", "fonts/vazir.ttf");
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.CurrentThemeActionBar)));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


        LinearLayout actionBarLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.actionbar, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setCustomView(actionBarLayout, params);
        String UserName = SettingsParam.getFirstName() + " " + SettingsParam.getLastName();

        TextView User = (TextView) findViewById(R.id.UserName);
        User.setText(UserName);

        TextView myText = (TextView) findViewById(R.id.Title);
        myText.setText("پایانه های اطراف من");

        _context=this;

        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // An empty provider means none is enabled; onResume checks its length so it never
        // registers for updates without a provider.
        provider = "";

        boolean isGPSEnabled = false;
        boolean isNetworkEnabled=false;

        // Network is preferred and GPS is only queried when network is off. For example, with both
        // on the network provider is used, and with only GPS on the GPS provider is used.
        boolean enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(enabled)
        {
            provider=LocationManager.NETWORK_PROVIDER;
            isNetworkEnabled=true;
        }
        if (!isNetworkEnabled)
        {
            // getting GPS status
             isGPSEnabled= mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if(isGPSEnabled)
            {
                provider=LocationManager.GPS_PROVIDER;
            }
        }

        // With neither provider enabled, the map is never requested, so mMap stays null and every
        // GetPOSForMyLocation call returns at once.
        if (!isGPSEnabled && !isNetworkEnabled) {
            // no location provider is enabled
            Utility.ShowMessage("خطا", "جی پی اس فعال نمی باشد \n " +
                    "لطفا از منوی تنظیمات گوشی آنرا فعال کنید",this);
        } else {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // getLastKnownLocation can return null; then MyLoc keeps its previous value and a
            // message is shown, but the map is still requested.
            if (location != null) {
                MyLoc = new LatLng(location.getLatitude(), location.getLongitude());
            } else
            {
                Utility.ShowMessage("خطا","مکان شما نمیتواند دریافت شود",this);
            }
            if (mMap == null) {
                // Try to obtain the map from the SupportMapFragment.
                SupportMapFragment mapF=(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                // getMapAsync later calls onMapReady on this activity, which triggers the first
                // search.
                mapF.getMapAsync(this);

            }
        }

        txtCat=(TextView) findViewById(R.id.txtCategory);
        txtInfo =(TextView) findViewById(R.id.txtInfo);

        Button view = (Button) findViewById(R.id.btnView);
        view.setOnClickListener(btnViewClicked);

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update replaces MyLoc and reruns the search with the current trimmed category text.
        MyLoc = new LatLng(location.getLatitude(), location.getLongitude());
        CharSequence category=txtCat.getText().toString().trim();
        GetPOSForMyLocation(category);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests updates with a 60000 ms minimum interval and a 100 meter minimum distance,
        // delivered to this activity's LocationListener methods.
        if (provider.length() > 0)
            mLocationManager.requestLocationUpdates(provider, 60000, 100, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationManager != null) {
            // Updates are removed both here and in onPause, so they stop whenever the activity
            // leaves the foreground and resume only through onResume.
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Resets the shared page state so MainFragment.onResume clears its menu highlight after
        // this activity closes.
        Global.pageState = Declaration.enmCurrentState.Home;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map first because GetPOSForMyLocation returns early while mMap is null.
        mMap = googleMap;

        CharSequence category=txtCat.getText().toString().trim();
        GetPOSForMyLocation(category);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Needs mMap; it sends the category string and the current MyLoc to GetPOSAroundClass and
     * handles the reply in the delegate below. The callback reads MyLoc again, so a location
     * change in between moves the circle center.
     */
    private void GetPOSForMyLocation(CharSequence category) {
        if (mMap == null) {
            return;
        }
        GetPOSAroundClass GetPos=new GetPOSAroundClass(_context, category.toString(), MyLoc, new GetPOSAroundClass.GetPOSDelegate() {
            @Override
            public void GetPOSCompletionResult(PosLocOutPutParam result) {
                if (result.status) {
                    // clear() drops the previous circle and markers before redrawing; the
                    // my-location layer is enabled again afterwards.
                    mMap.clear();
                    mMap.setMyLocationEnabled(true);

                    CircleOptions co = new CircleOptions();
                    co.center(MyLoc);
                    // The circle uses the result's maxRadius in meters; the info text is only
                    // filled when that radius is positive, otherwise it is emptied.
                    co.radius(result.posLocOut.maxRadius);

                    if(co.getRadius()>0)
                    {
                        // The "#" pattern formats the radius as a whole number of meters, for
                        // example 1234.6 becomes "1235".
                        String info="شعاع "+new DecimalFormat("#").format(result.posLocOut.maxRadius)+" متر";
                        txtInfo.setText(info);
                    }
                    else {
                        txtInfo.setText("");
                    }
                    mMap.addCircle(co);


                    for (POSLoc pl : result.posLocOut.pOSLocDatas) {

                        // Null fields become empty strings because String.concat throws on a null
                        // receiver or argument, and the snippet below concatenates category and
                        // phoneNo.
                        pl.shopName =pl.shopName==null?"":pl.shopName;
                        pl.category =pl.category==null?"":pl.category;
                        pl.phoneNo =pl.phoneNo==null?"":pl.phoneNo;

                        // The snippet joins category and the phone label and number with "|"; the
                        // title is the shop name.
                        mMap.addMarker(new MarkerOptions()
                                .title(pl.shopName)
                                .snippet(pl.category.concat("|").concat(" تلفن:").concat(pl.phoneNo))
                                .visible(true)
                                .position(new LatLng(pl.lat,pl.lon)));


                    }
                    // PopupAdapter is set again after each redraw to render the info windows.
                    mMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                    if (!isFitToScreen) {

                        // On the first success, any returned points make the camera fit the bounds
                        // from getBoundForZoomLevel with zero padding. An empty list zooms to
                        // level 12 on MyLoc instead.
                        if (result.posLocOut.pOSLocDatas.getPropertyCount()>0) {
                            LatLngBounds bounds=getBoundForZoomLevel(result.posLocOut.maxRadius);
                            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                        }
                        else
                        {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MyLoc, 12));
                        }
                        isFitToScreen = true;
                    }
                    else {
                        // After the first fit only the center moves, so the user's zoom level is
                        // kept.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(MyLoc));
                    }

                } else {
                    String msg="";
                    // On failure a long toast shows result.message, or a fixed text when the
                    // message is null.
                    if (result.message!= null)
                    {
                        msg=result.message;
                    }
                    else
                    {
                        msg = "خطای ناشناخته اتفاق افتاد";
                    }

                    Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG);
                    toast.show();

                }
            }
        });
        try
        {
            // Only exceptions thrown while starting the request are caught here; they show an
            // error dialog with the activity as context.
            GetPos.execute();
        }
        catch (Exception ex)
        {
            Utility.ShowMessage("خطا","اجرا با خطا مواجه شد",this);
        }

    }
    View.OnClickListener btnViewClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reruns the search with the trimmed category text; any exception is caught and
            // ignored, leaving the map as it was.
            try {
                String cat = txtCat.getText().toString().trim();
                GetPOSForMyLocation(cat);
            } catch (Exception ex) {
            }
        }
    };

    // Bounds spanning the given radius (in meters) east and west of the current location
    private LatLngBounds getBoundForZoomLevel(double radius) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        double rLat = MyLoc.latitude;
        // The radius in meters is scaled to a longitude offset and divided by the cosine of the
        // latitude, so the same radius gives a wider offset farther from the equator. At latitude
        // 0 the cosine is 1, so a radius of 1000 gives (1/6378)×57.3248 ≈ 0.00899 degrees.
        double xBuffer = ((radius / 1000.0d / 6378.0d) * 57.324840764331206d) / Math.cos((rLat * 3.14d) / 180.0d);
        double east = xBuffer + MyLoc.longitude;
        // West repeats the same computation as east, so the two offsets are equal and symmetric
        // around MyLoc.longitude.
        double west = (radius / 1000.0d / 6378.0d) * 57.324840764331206d;
        xBuffer = west / Math.cos((rLat * 3.14d) / 180.0d);
        west = -xBuffer + MyLoc.longitude;

        // Both points lie on MyLoc's latitude, so the bounds have zero height and newLatLngBounds
        // fits only their width.
        builder.include(new LatLng(MyLoc.latitude, east));
        builder.include(new LatLng(MyLoc.latitude, west));

        return builder.build();
    }
}
