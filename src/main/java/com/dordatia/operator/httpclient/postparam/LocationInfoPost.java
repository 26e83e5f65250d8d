package com.dordatia.operator.httpclient.postparam;

public class LocationInfoPost {
}
