package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/mode/chart; the app sets none of its fields.
 */
public class ModeChartPost {
}
