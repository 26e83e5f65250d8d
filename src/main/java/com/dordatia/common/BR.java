/*
 * Data-binding id table for this module, holding only the catch-all id.
 */
package com.dordatia.common;

public class BR {
  public static final int _all = 0;
}
