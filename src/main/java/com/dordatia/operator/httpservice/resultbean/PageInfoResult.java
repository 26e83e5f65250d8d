package com.dordatia.operator.httpservice.resultbean;

/**
 * Paging of a system list; nothing reads its fields here.
 */
public class PageInfoResult {
}
