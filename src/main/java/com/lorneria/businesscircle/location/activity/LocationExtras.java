/*
 * String keys for passing location results between screens, plus a default zoom level and the
 * pieces of a static map image URL.
 */
package com.lorneria.businesscircle.location.activity;

public interface LocationExtras {

	/** 回调id */
	public static final String CALLBACK = "callback";
	/** 回调地址格式 */
	public static final String ADDRESS = "address";
	/** 回调经度 */
	public static final String LONGITUDE = "longitude";
	/** 回调纬度 */
	public static final String LATITUDE = "latitude";
	/** 回调缩放级别 */
	public static final String ZOOM_LEVEL = "zoom_level";

	/** 回调图片url */
	public static final String IMG_URL = "img_url";
	/** 默认缩放级别 */
	public static final int DEFAULT_ZOOM_LEVEL = 15;
	/** Google图片地址规则(最后加上经纬度数据) */
	public static final String STATIC_MAP_URL_1 = "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|";
	/**
	 * A full image URL is STATIC_MAP_URL_1, then the coordinates, then this suffix.
	 */
	public static final String STATIC_MAP_URL_2 = "&maptype=roadmap&sensor=false&format=jpg";

}
