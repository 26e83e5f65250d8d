package com.dordatia.operator.bean.site;

/**
 * The app reads none of its fields.
 */
public class SiteDeviceBean {
}
