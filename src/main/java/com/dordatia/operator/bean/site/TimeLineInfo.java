package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET message/timeline/list; the app reads none of its fields.
 */
public class TimeLineInfo {
}
