/*
 * Declares an empty SyncAppDataActivity class with no members.
 */
package com.dordatia.operator.ui.activity

class SyncAppDataActivity
