package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET user/operator-by-email; the app reads none of its fields.
 */
public class SiteOwnerBean {
}
