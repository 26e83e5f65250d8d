// Stand-in for com.j1adong.library's ReboundUtil: new springs of one shared Rebound SpringSystem.
package com.j1adong.library.utils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public class ReboundUtil {
    private static SpringSystem sSpringSystem;

    public static Spring getSpring() {
        if (sSpringSystem == null) {
            sSpringSystem = SpringSystem.create();
        }
        return sSpringSystem.createSpring();
    }
}
