package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET site/member-list; the app reads none of its fields.
 */
public class SiteMemberList {
}
