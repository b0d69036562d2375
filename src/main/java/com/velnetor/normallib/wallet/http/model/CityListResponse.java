package com.velnetor.normallib.wallet.http.model;

import java.util.List;

/** The cities of one province, for the branch city picker. */
public class CityListResponse extends CheckResponse {
    public List<City> cityList;

    public static class City {
        public String cityName;
        public String cityCode;
    }
}
