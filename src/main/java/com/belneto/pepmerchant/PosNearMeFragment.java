/*
 * Inflates fragment_pos_nearme and, as an OnMapReadyCallback, when handed a GoogleMap, centers it
 * on a fixed coordinate and places one fixed marker there. onCreateView also builds a
 * SupportMapFragment subclass kept in mapF.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PosNearMeFragment extends Fragment  implements OnMapReadyCallback{

    SupportMapFragment mapF;
    public PosNearMeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState){

        View view=inflater.inflate(R.layout.fragment_pos_nearme,container,false);

        // The anonymous subclass only forwards onActivityCreated to the base class, so it behaves
        // as a plain SupportMapFragment.
        mapF= new SupportMapFragment() {
            @Override
            public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
            }
        };

        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        LatLng sydney = new LatLng(-33.867, 151.206);

        // Turns on the my-location layer, then centers on the fixed point at zoom 13 and adds a
        // single visible marker with constant title and snippet at the same point.
        googleMap.setMyLocationEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 13));

        googleMap.addMarker(new MarkerOptions()
                .title("فروشگاه آقای تست")
                .snippet("فروش لوازم الکترونیک شماره تماس:0215550100")
                .visible(true)
                .position(sydney));

    }
}
