/*
 * Gives Gson a concrete list type to target for a JSON array of protocol items.
 */
package com.dordatia.operator.smart_link.ui.dg.model

class DgGwProtocolArray : ArrayList<DgGwProtocolInfoItem>()
