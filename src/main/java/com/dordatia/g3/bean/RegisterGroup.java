package com.dordatia.g3.bean;

public class RegisterGroup {
}
