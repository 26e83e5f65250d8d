/*
 * Extends Throwable directly, so broad catch (Exception) blocks miss it.
 */
package com.dordatia.operator.httpservice.error;

public class ImportProductError extends Throwable {
    public ImportProductError(String message) {
        super(message);
    }
}
