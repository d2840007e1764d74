/*
 * Carries one city string; toString wraps it in single quotes, so a null city prints as
 * CityEvent{city='null'}.
 */
package com.braravel.my_library.model;

public class CityEvent {
    private String city;

    @Override
    public String toString() {
        return "CityEvent{" +
                "city='" + city + '\'' +
                '}';
    }


    public CityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
