// Stand-in for the AMap location SDK's location result: a fix with the address the platform's Geocoder gave, or a failed one.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";
    private Address address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Here the address fields come from the platform Address passed to setAddress, and are "" when
     * it is absent, unlike the SDK, which fills them from its own reverse geocoding.
     */
    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public String getAddress() {
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }

    public String getDistrict() {
        return address == null || address.getSubLocality() == null ? "" : address.getSubLocality();
    }

    public String getStreet() {
        return address == null || address.getThoroughfare() == null ? "" : address.getThoroughfare();
    }

    public String getStreetNum() {
        return address == null || address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare();
    }
}
