package com.dordatia.operator.bean;

/**
 * The app reads none of its fields.
 */
public class UpdateInfo {
}
