package com.dordatia.operator.httpservice.postParam;

public class InviteStatusPost {
}
