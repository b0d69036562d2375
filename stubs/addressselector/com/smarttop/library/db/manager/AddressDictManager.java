/*
 * Stand-in for AddressSelector's AddressDictManager (the library is not served; its address
 * database is replaced by a small local list): reads the app asset "addressselector.json" (stubs/addressselector/assets), a list of
 * provinces [{"name","cities":[{"name","counties":[{"name","streets":["name",...]}]}]}], and numbers
 * each level's entries from 1 in file order.
 */
package com.smarttop.library.db.manager;

import android.content.Context;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressDictManager {

    public static final String ASSET = "addressselector.json";

    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<County> counties = new ArrayList<>();
    private final List<Street> streets = new ArrayList<>();

    public AddressDictManager(Context context) {
        try {
            InputStream in = context.getAssets().open(ASSET);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            parse(new JSONArray(buf.toString("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + ASSET, e);
        }
    }

    private void parse(JSONArray ps) throws Exception {
        for (int i = 0; i < ps.length(); i++) {
            JSONObject po = ps.getJSONObject(i);
            Province p = new Province();
            p.id = provinces.size() + 1;
            p.name = po.getString("name");
            provinces.add(p);
            JSONArray cs = po.optJSONArray("cities");
            for (int j = 0; cs != null && j < cs.length(); j++) {
                JSONObject co = cs.getJSONObject(j);
                City c = new City();
                c.id = cities.size() + 1;
                c.province_id = p.id;
                c.name = co.getString("name");
                cities.add(c);
                JSONArray ks = co.optJSONArray("counties");
                for (int k = 0; ks != null && k < ks.length(); k++) {
                    JSONObject ko = ks.getJSONObject(k);
                    County county = new County();
                    county.id = counties.size() + 1;
                    county.city_id = c.id;
                    county.name = ko.getString("name");
                    counties.add(county);
                    JSONArray ss = ko.optJSONArray("streets");
                    for (int m = 0; ss != null && m < ss.length(); m++) {
                        Street s = new Street();
                        s.id = streets.size() + 1;
                        s.county_id = county.id;
                        s.name = ss.getString(m);
                        streets.add(s);
                    }
                }
            }
        }
    }

    public List<Province> getProvinceList() {
        return new ArrayList<>(provinces);
    }

    public List<City> getCityList(int provinceId) {
        List<City> out = new ArrayList<>();
        for (City c : cities) {
            if (c.province_id == provinceId) {
                out.add(c);
            }
        }
        return out;
    }

    public List<County> getCountyList(int cityId) {
        List<County> out = new ArrayList<>();
        for (County c : counties) {
            if (c.city_id == cityId) {
                out.add(c);
            }
        }
        return out;
    }

    public List<Street> getStreetList(int countyId) {
        List<Street> out = new ArrayList<>();
        for (Street s : streets) {
            if (s.county_id == countyId) {
                out.add(s);
            }
        }
        return out;
    }
}
