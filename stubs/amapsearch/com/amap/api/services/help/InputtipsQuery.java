/* Stand-in for AMap search SDK's InputtipsQuery (the search SDK is not served): typed text + city. */
package com.amap.api.services.help;

public class InputtipsQuery {

    private final String keyword;
    private final String city;

    /** city: a city or province name limiting the tips; empty = everywhere. */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword.trim();
        this.city = city == null ? "" : city.trim();
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
