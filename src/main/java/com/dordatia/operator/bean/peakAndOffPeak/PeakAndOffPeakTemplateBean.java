package com.dordatia.operator.bean.peakAndOffPeak;

/**
 * The data of the reply to GET ems/time/templates; the app reads none of its fields.
 */
public class PeakAndOffPeakTemplateBean {
}
