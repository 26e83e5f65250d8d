package com.dordatia.operator.bean.systemBean;

/**
 * The data of the reply to GET ems/scenes; the app reads none of its fields.
 */
public class SceneMode {
}
