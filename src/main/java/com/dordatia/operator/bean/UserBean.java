package com.dordatia.operator.bean;

/**
 * The data of the reply to GET user/admin/list; the app reads none of its fields.
 */
public class UserBean {
}
