/*
 * Wraps a list of ids in one non-null field.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

data class DeleteReport(val ids: List<String>)
