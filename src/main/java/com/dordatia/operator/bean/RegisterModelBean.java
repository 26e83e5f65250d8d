package com.dordatia.operator.bean;

/**
 * The data of the reply to GET pwh/device/template/list; the app reads none of its fields.
 */
public class RegisterModelBean {
}
