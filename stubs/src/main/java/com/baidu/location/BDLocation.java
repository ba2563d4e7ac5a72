// Stand-in for the Baidu location SDK (not served): a located point with its address.
package com.baidu.location;

/**
 * Values come only from the package-private constructor, which the stub client fills; the SDK's
 * BDLocation also has a public constructor and setters.
 */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final String mProvince, mCity, mDistrict, mStreet, mStreetNumber, mLocationDescribe;

    BDLocation(double latitude, double longitude, float radius, String province, String city, String district,
               String street, String streetNumber, String locationDescribe) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mStreet = street;
        mStreetNumber = streetNumber;
        mLocationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }
}
