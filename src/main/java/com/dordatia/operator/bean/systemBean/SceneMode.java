package com.dordatia.operator.bean.systemBean;

public class SceneMode {
}
