/*
 * Keeps global state about the connected inverter, all of it derived from register values.
 * determineModel maps register 0x0000 to a model code and records the raw value. determineLogo and
 * determineInvType each call determineModel first, then use register 0x2b1b to pick a logo
 * resource or a brand code. getDcFragment uses the model set by the latest of those calls, so one
 * of them must run first; before that the model is UNKNOWN and getDcFragment returns
 * DcPV1Fragment.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcEsFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT12Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT12PV24Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT3Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT3PV6Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT4Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT4PV8Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT6Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT6PV18Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT9Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcMPPT9PV18Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcPV1Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcPV2Fragment

object ModelManager {
    /**
     * InvMainActivity reads this when it builds its pages. Until determineLogo runs it holds the
     * default logo.
     */
    var currentlyLogo: Int = R.mipmap.cps_logo

    /**
     * Sets the model, then the logo. A null register0x2b1b matches none of the numeric checks, so
     * it always reaches the else branch of its model. For example, 0x403B with 0x2b1b = 1 is model
     * 11 and gets the first of its two logos.
     */
    fun determineLogo(register0x0000: Int, register0x2b1b: Int?) {
        determineModel(register0x0000)
        currentlyLogo = when (currentlyConnectedModel) {
            CPS_TYPE_25KW_INVERTER -> R.mipmap.cps_logo_25
            CPS_TYPE_25_TO_40KW_INVERTER -> R.mipmap.cps_logo_30_40
            CPS_TYPE_25KW_CN_INVERTER -> if (register0x2b1b == 1) R.mipmap.cps_logo_25cn_pgci else R.mipmap.cps_logo_25cn
            // Model 8 has three outcomes: 111 gives one logo, the values 1, 101, 10 and 110 give a
            // second, and anything else gives the default.
            CPS_TYPE_100_TO_136KW_INVERTER -> if (register0x2b1b == 111) {//100_pgci
                R.mipmap.cps_logo_100_pgci
            } else if (register0x2b1b == 1 || register0x2b1b == 101 || register0x2b1b == 10 || register0x2b1b == 110) {
                R.mipmap.cps_logo_hyundai
            } else {//100_cps
                R.mipmap.cps_logo
            }
            CPS_TYPE_225_TO_275KW_INVERTER -> if (register0x2b1b == 110) {
                R.mipmap.cps_logo_hyundai
            } else {
                R.mipmap.cps_logo
            }
            else -> R.mipmap.cps_logo
        }
    }

    /**
     * Follows the same branches as determineLogo, but writes a brand code to invBrand instead of a
     * logo. For model 8, 111 gives 2, and 1, 101, 10 or 110 give 4. For model 9, 110 gives 4. For
     * model 11, 1 gives 2. Every other case gives 1.
     */
    fun determineInvType(register0x0000: Int, register0x2b1b: Int?) {
        determineModel(register0x0000)
        invBrand = when (currentlyConnectedModel) {
            CPS_TYPE_100_TO_136KW_INVERTER -> if (register0x2b1b == 111) {//100_pgci
                INV_BRAND_PGCI
            } else if (register0x2b1b == 1 || register0x2b1b == 101 || register0x2b1b == 10 || register0x2b1b == 110) {
                INV_BRAND_HYUNDAI
            } else {//100_cps
                INV_BRAND_CPS
            }
            CPS_TYPE_225_TO_275KW_INVERTER -> if (register0x2b1b == 110) {
                INV_BRAND_HYUNDAI
            } else {

                INV_BRAND_CPS
            }
            CPS_TYPE_25KW_CN_INVERTER -> if (register0x2b1b == 1) {
                INV_BRAND_PGCI
            } else {

                INV_BRAND_CPS
            }
            else -> {
                INV_BRAND_CPS
            }
        }
    }

    /**
     * 设备类型
     */
    var modelString: String? = null
    /**
     * Only determineModel sets this value. It is null until the first call and keeps the raw value
     * even when that value maps to UNKNOWN.
     */
    var currentlyConnected0000: Int? = null
        private set
    const val CPS_TYPE_20KWG2 = 1
    const val CPS_TYPE_60KW_OLD_MCU = 2
    const val CPS_TYPE_30KW_STORAGE = 3
    const val CPS_TYPE_60KW_NEW_MCU = 4
    const val CPS_TYPE_100KW_INVERTER = 5
    const val CPS_TYPE_25KW_INVERTER = 6
    const val CPS_TYPE_125KW_STORAGE = 7
    const val CPS_TYPE_100_TO_136KW_INVERTER = 8
    const val CPS_TYPE_225_TO_275KW_INVERTER = 9
    const val CPS_TYPE_25KW_CN_INVERTER = 11
    const val CPS_TYPE_25_TO_40KW_INVERTER = 14
    /**
     * Int.MIN_VALUE lies outside the model codes 1 to 14, so it cannot clash with a known model.
     */
    const val UNKNOWN = Int.MIN_VALUE

    const val INV_BRAND_CPS: Int = 1
    const val INV_BRAND_PGCI: Int = 2
    const val INV_BRAND_HYUNDAI: Int = 4
    var invBrand: Int = INV_BRAND_CPS
    /**
     * Only determineModel writes this field. It starts as UNKNOWN.
     */
    var currentlyConnectedModel: Int = UNKNOWN
        private set

    /**
     * The model picks the family, and register0x290B picks a variant within it. Then
     * register0x2914 == 0 picks the plain fragment, while any other value, including null, picks
     * the one with PV in its name. For example, model 14 with 0x290B = 6225 falls in 6224..6226,
     * so 0x2914 = 0 gives DcMPPT3Fragment and 5 gives DcMPPT3PV6Fragment.
     */
    fun getDcFragment(register0x290B: Int, register0x2914: Int?): TableFragment =
        when (currentlyConnectedModel) {
            CPS_TYPE_25KW_INVERTER -> DcPV2Fragment.newInstance()
            // Both storage models share one fragment, whatever the register values.
            CPS_TYPE_30KW_STORAGE, CPS_TYPE_125KW_STORAGE -> DcEsFragment.newInstance()
            CPS_TYPE_100_TO_136KW_INVERTER -> {
                when (register0x290B) {
                    5780, 5990, 6246, 6249 -> {
                        if (register0x2914 == 0) {
                            DcMPPT12Fragment.newInstance()
                        } else {
                            DcMPPT12PV24Fragment.newInstance()
                        }
                    }
                    else -> if (register0x2914 == 0) {
                        DcMPPT9Fragment.newInstance()
                    } else {
                        DcMPPT9PV18Fragment.newInstance()
                    }
                }
            }
            // Model 11 shares DcPV2Fragment with model 6.
            CPS_TYPE_25KW_CN_INVERTER -> DcPV2Fragment.newInstance()
            CPS_TYPE_225_TO_275KW_INVERTER -> {
                when (register0x290B) {
                    5977, 6165 -> if (register0x2914 == 0) {
                        DcMPPT12Fragment.newInstance()
                    } else {
                        DcMPPT12Fragment.newInstance()
                    }
                    // For model 9, these three values choose the six-MPPT pair. All other values
                    // not listed choose the twelve-MPPT pair.
                    6185, 6192, 6193 -> if (register0x2914 == 0) {
                        DcMPPT6Fragment.newInstance()
                    } else {
                        DcMPPT6PV18Fragment.newInstance()
                    }
                    else -> if (register0x2914 == 0) {
                        DcMPPT12Fragment.newInstance()
                    } else {
                        DcMPPT12PV24Fragment.newInstance()
                    }
                }
            }
            CPS_TYPE_25_TO_40KW_INVERTER -> {
                val isThreePower = register0x290B in 6224..6226
                if (isThreePower) {
                    if (register0x2914 == 0) {
                        DcMPPT3Fragment.newInstance()
                    } else {
                        DcMPPT3PV6Fragment.newInstance()
                    }
                } else {
                    if (register0x2914 == 0) {
                        DcMPPT4Fragment.newInstance()
                    } else {
                        DcMPPT4PV8Fragment.newInstance()
                    }
                }
            }
            else -> DcPV1Fragment.newInstance()
        }

    /**
     * Both fields are overwritten on every call. 0x4031 to 0x4039 map to codes 1 to 9, 0x403B to
     * 11 and 0x403E to 14, and any other value gives UNKNOWN.
     */
    fun determineModel(register0x0000: Int) {
        currentlyConnected0000 = register0x0000
        currentlyConnectedModel = when (register0x0000) {
            0x4031 -> CPS_TYPE_20KWG2
            0x4032 -> CPS_TYPE_60KW_OLD_MCU

            0x4033 -> CPS_TYPE_30KW_STORAGE
            0x4034 -> CPS_TYPE_60KW_NEW_MCU
            0x4035 -> CPS_TYPE_100KW_INVERTER
            0x4036 -> CPS_TYPE_25KW_INVERTER
            0x4037 -> CPS_TYPE_125KW_STORAGE
            0x4038 -> CPS_TYPE_100_TO_136KW_INVERTER
            0x4039 -> CPS_TYPE_225_TO_275KW_INVERTER
            0x403B -> CPS_TYPE_25KW_CN_INVERTER
            0x403E -> CPS_TYPE_25_TO_40KW_INVERTER
            else -> UNKNOWN
        }
    }
}
