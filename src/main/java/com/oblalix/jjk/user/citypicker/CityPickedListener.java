/*
 * Receives a pick as three strings; CityPickerActivity fills the first two and passes an empty
 * third.
 */
package com.oblalix.jjk.user.citypicker;

public interface CityPickedListener {
    void onCityPicked(String first, String second, String third);
}
