package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/member/invite/handle; the app sets none of its fields.
 */
public class InviteStatusPost {
}
