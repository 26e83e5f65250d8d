package com.dordatia.operator.bean.site;

public class SiteOwnerBean {
}
