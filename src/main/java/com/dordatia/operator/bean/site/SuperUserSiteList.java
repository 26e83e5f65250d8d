package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET user/admin/sites; the app reads none of its fields.
 */
public class SuperUserSiteList {
}
