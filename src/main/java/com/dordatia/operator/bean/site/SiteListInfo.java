package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET site/summary/line; the app reads none of its fields.
 */
public class SiteListInfo {
}
