package com.dordatia.operator.bean.peakAndOffPeak;

public class PeakAndOffPeakTemplateBean {
}
