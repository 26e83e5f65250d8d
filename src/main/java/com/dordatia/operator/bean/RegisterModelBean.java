package com.dordatia.operator.bean;

public class RegisterModelBean {
}
