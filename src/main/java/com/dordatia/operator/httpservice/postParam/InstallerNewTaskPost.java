package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/installer/assign/agents; the app sets none of its fields.
 */
public class InstallerNewTaskPost {
}
