package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/control/quick-trigger; the app sets none of its fields.
 */
public class QuickTriggerPost {
}
