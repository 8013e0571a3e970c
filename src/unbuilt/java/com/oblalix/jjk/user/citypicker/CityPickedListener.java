package com.oblalix.jjk.user.citypicker;

/**
 * Told the province and city picked in CityPickerActivity. The district is "" there.
 */
public interface CityPickedListener {
    void onCityPicked(String province, String city, String district);
}
