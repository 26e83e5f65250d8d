package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/control/device-config; the app sets none of its fields.
 */
public class SiteModelsPost {
}
