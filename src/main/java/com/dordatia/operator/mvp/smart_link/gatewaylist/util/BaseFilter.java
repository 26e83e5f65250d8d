/*
 * Declares the one method that supplies the text an object is filtered by.
 */
package com.dordatia.operator.mvp.smart_link.gatewaylist.util;

public interface BaseFilter {
    String getFilterStr();
}
