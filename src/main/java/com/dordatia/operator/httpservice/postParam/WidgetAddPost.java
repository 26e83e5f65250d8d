package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST system/widget/add; the app sets none of its fields.
 */
public class WidgetAddPost {
}
