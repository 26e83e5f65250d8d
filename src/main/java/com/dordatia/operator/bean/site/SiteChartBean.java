package com.dordatia.operator.bean.site;

/**
 * The data handed to the chart page (updateChartsData): type, mode, legend and the series, as the
 * g3 site chart has them (its DataBean and PointBean too).
 */
public class SiteChartBean extends com.dordatia.g3.bean.site.SiteChartBean {
}
