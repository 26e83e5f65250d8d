package com.dordatia.operator.bean;

/**
 * The data of the reply to POST user/token; the app reads none of its fields.
 */
public class TokenBean {
}
