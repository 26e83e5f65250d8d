package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST operator/user/installer/add; the app sets none of its fields.
 */
public class CreateInstallerPost {
}
