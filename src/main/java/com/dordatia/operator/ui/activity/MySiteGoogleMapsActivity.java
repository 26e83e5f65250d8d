/*
 * Map screen for moving a site's pin and saving its address. The site arrives as the serializable
 * "site" extra. Once the map is ready, a red marker is placed at the site's coordinates and then
 * follows the camera centre, and each camera move is reverse-geocoded into the address field.
 * Three buttons re-centre on the device location, on a geocoded typed address, or back on the
 * site. Saving asks for confirmation, sends the site id, address text and marker position through
 * the presenter, and on success returns result 2033.
 */
package com.dordatia.operator.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordatia.g3.bean.site.NewSiteListBean;
import com.dordatia.operator.R;
import com.dordatia.operator.presenter.MySiteGoogleMapsPresenter;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.view.MySiteGoogleMapsView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MySiteGoogleMapsActivity extends BaseActivity implements OnMapReadyCallback, MySiteGoogleMapsView, View.OnClickListener {

    /**
     * Null until onMapReady. The marker is created right after it on the same thread, so click
     * handlers see both set or both null.
     */
    private GoogleMap myGoogleMap;
    private SupportMapFragment mapFragment;
    private Marker myGoogleMapMarker;
    private NewSiteListBean.SiteInformations bean;
    private MyToolBar mToolbar;
    private MySiteGoogleMapsPresenter presenter;
    private TextView pinMyLocationTV;
    private TextView gotoGpsTV;
    private TextView resetTV;
    /**
     * Written only by the listener registered in onMapReady, so a non-null value means the map and
     * marker already exist.
     */
    private Location myLocation;
    private EditText addressContentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_site_google_map);
        // onMapReady reads this bean's coordinates without a null check, so the extra must be
        // present.
        bean = (NewSiteListBean.SiteInformations) getIntent().getSerializableExtra("site");
        initView();
    }

    private void initView() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mToolbar = (MyToolBar) findViewById(com.zeninfor.operator.YaskawaPro.R.id.toolbar);
        pinMyLocationTV = (TextView) findViewById(R.id.pinMyLocationTV);
        gotoGpsTV = (TextView) findViewById(R.id.gotoGpsTV);
        resetTV = (TextView) findViewById(R.id.resetTV);
        addressContentET = (EditText) findViewById(R.id.address_edit_view);
        initToolbar();
        // Checked before the map loads. The dialog cannot be cancelled, so the user either opens
        // location settings or leaves the screen.
        boolean isGpsOpen = isGpsOPen();
        if (!isGpsOpen) {
            showGpsOpenDialog();
        }
        pinMyLocationTV.setOnClickListener(this);
        gotoGpsTV.setOnClickListener(this);
        resetTV.setOnClickListener(this);
        mapFragment.getMapAsync(this);
        presenter = new MySiteGoogleMapsPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pinMyLocationTV:
                boolean isGPSOpen = isGpsOPen();
                if (isGPSOpen) {
                    // No fix has arrived yet, so the tap is ignored; a non-null myLocation also
                    // guarantees that myGoogleMap and the marker exist.
                    if (myLocation == null) {
                        return;
                    }
                    LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    myGoogleMapMarker.setPosition(latLng);
                    myGoogleMapMarker.showInfoWindow();
                } else {
                    showGpsOpenDialog();
                }
                break;

            case R.id.gotoGpsTV:
                String address = addressContentET.getText().toString();
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = new ArrayList<>();
                try {
                    // Asks for at most one match. A null result or an IOException both leave the
                    // list empty, and then the camera does not move.
                    List<Address> found = geocoder.getFromLocationName(address, 1);
                    if (found != null) {
                        addresses.addAll(found);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses.size() > 0 && myGoogleMap != null) {
                    LatLng latLng1 = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                    myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 15));
                    myGoogleMapMarker.setPosition(latLng1);
                    myGoogleMapMarker.showInfoWindow();
                }
                break;
            case R.id.resetTV:
                // A missing coordinate object or a map that is not ready throws here; the
                // exception is caught and the tap does nothing.
                try {
                    double longitude = bean.getLatitudeLongitude().getLongitude();
                    double latitude = bean.getLatitudeLongitude().getLatitude();
                    LatLng returnLatLng = new LatLng(latitude, longitude);
                    myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(returnLatLng, 15));
                    myGoogleMapMarker.setPosition(returnLatLng);
                    myGoogleMapMarker.showInfoWindow();
                } catch (Exception e) {

                }
                break;
        }
    }

    private void initToolbar() {
        mToolbar.setTvCenter(getString(R.string.sitemap_location));
        mToolbar.setLeftBackIcon();
        mToolbar.setRightText(getString(R.string.common_save));
        // Position 0 is the back icon and 2 is the right-hand Save text; other positions are
        // ignored.
        mToolbar.setOnPositionClickListener((v, position) -> {
            if (position == 0) {
                finish();
            } else if (2 == position) {
                LinkitDialog mDialog = new LinkitDialog(this);
                mDialog.setTitleIcon(getString(R.string.fa_warn));
                mDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                    @Override
                    public void onClick() {
                        String address = addressContentET.getText().toString();
                        // The marker exists only after onMapReady, so saving before the map loads
                        // does nothing.
                        if (myGoogleMapMarker == null) {
                            return;
                        }
                        double latitude = myGoogleMapMarker.getPosition().latitude;
                        double longitude = myGoogleMapMarker.getPosition().longitude;
                        // The address comes from the field, typed or filled by reverse geocoding,
                        // while the coordinates come from the marker, so a hand-edited field can
                        // disagree with the pin.
                        if (TextUtils.isEmpty(address)) {
                            showToast(getString(R.string.common_input_error));
                        } else {
                            // On success the presenter calls updateAddressInfo, which closes the
                            // screen.
                            presenter.updateAddressInfo(bean.getId(), address, latitude, longitude);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mDialog.setContent(getString(R.string.sitemap_saveLocation));
                mDialog.setOnCancelListener();
                mDialog.showMyDialog();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        myGoogleMap = googleMap;
        double longitude = bean.getLatitudeLongitude().getLongitude();
        double latitude = bean.getLatitudeLongitude().getLatitude();
        LatLng latLng = new LatLng(latitude, longitude);
        // Zoom level 15 is used for every camera move in this screen.
        myGoogleMapMarker = myGoogleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        myGoogleMapMarker.showInfoWindow();
        // Turns on the map's own location layer; its updates feed myLocation for the pin button.
        myGoogleMap.setMyLocationEnabled(true);
        myGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                myLocation = location;
            }
        });
        myGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                // Keeps the pin at the camera centre, so dragging the map is how the user picks
                // the new position.
                myGoogleMapMarker.setPosition(target);
                myGoogleMapMarker.showInfoWindow();
                double latitude = myGoogleMapMarker.getPosition().latitude;
                double longitude = myGoogleMapMarker.getPosition().longitude;

                Geocoder geocoder = new Geocoder(MySiteGoogleMapsActivity.this, Locale.getDefault());
                List<Address> addresses = new ArrayList<>();
                try {
                    List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
                    if (found != null) {
                        addresses.addAll(found);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses.size() > 0 && addresses.get(0).getMaxAddressLineIndex() >= 2) {
                    String address = addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2);
                    addressContentET.setText(address);
                }
            }
        });
    }

    @Override
    public void updateAddressInfo() {
        // A custom code rather than RESULT_OK, so the caller has to test for 2033.
        setResult(2033);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, which onCreate always calls, so it is non-null
        // here.
        presenter.cancleRequest();
        presenter.detachView();
    }

    private boolean isGpsOPen() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // 是否为GPS位置控制器
        boolean providerGps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean providerNetwork = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // Both the GPS and the network provider must be enabled; with only one on, this returns
        // false and the prompt appears.
        if (providerGps && providerNetwork) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code, so each return from the settings screen reopens the prompt
        // until location is on.
        boolean isGpsOPen = isGpsOPen();
        if (!isGpsOPen) {
            showGpsOpenDialog();
        }
    }

    private void showGpsOpenDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.common_hint))
                .setMessage(getString(R.string.enable_loaction))
                .setPositiveButton(getString(R.string.common_ok), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                            }
                        }).setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes the screen without saving anything.
                finish();
            }
        }).show();
    }
}
