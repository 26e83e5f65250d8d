/*
 * Works out which grid-standard lists an inverter may choose from. It uses the regulation data
 * loaded through PowerGridRegulationsDataSource and the string values read from the 0x0000, 0x290b
 * and 0x2b1b registers. The 0x0000 value picks a ModelAnaly entry. For models with sub-devices,
 * the 0x290b value, and optionally the 0x2b1b dip-switch number, narrow it to one gridInfos entry,
 * and isSuper chooses between its supreGrid and nomalGrid lists.
 */
package com.dordatia.operator.mvp.data.repository.local_repository

import com.dordatia.operator.mvp.data.datasource.local_datasource.PowerGridRegulationsDataSource
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.mvp.data.model.GridInfoBean
import com.dordatia.operator.mvp.data.model.ModelAnaly
import java.lang.ref.SoftReference

/**
 * @describe 电网法规
 */
object PowerGridRegulationsRepository {
    /**
     * When the backing field is null, each read wraps a fresh result of takeRegulations() in a new
     * SoftReference, and the getter does not store it.
     */
    private var regulations: SoftReference<GridInfoBean>? = null
        get() {
            field?.let { return it }
            return SoftReference(PowerGridRegulationsDataSource.takeRegulations())
        }

    fun getCurrentInverterGridList(
        valueOf0x0000: String?, valueOf0x290b: String?, valueOf0x2b1b: String?, isSuper: Boolean
    ): List<Grid>? {
        // A null 0x0000 value, or a model that matches no deviceModel when compared ignoring case,
        // yields null.
        return valueOf0x0000?.let { model ->
            regulations?.get()?.modelAnaly?.firstOrNull {
                it?.deviceModel.equals(
                    model, ignoreCase = true
                )
            }?.let {
                if (it.subDevice == true) {

                    // Sub-device models need 0x290b; a null or blank value falls back to the
                    // error290B lists.
                    if (valueOf0x290b.isNullOrBlank()) {
                        return noModel(isSuper, it)
                    }

                    // 同一值可能有多条配置，拨码不匹配时继续查找下一条
                    it.array290B?.forEach { it0 ->
                        if (it0 != null && it0.value.equals(valueOf0x290b, ignoreCase = true)) {
                            it0.run {
                                if (this.subdivision == true) {
                                    // A missing or non-numeric 0x2b1b value ends the whole search
                                    // with the error290B lists rather than trying later 0x290b
                                    // entries.
                                    val toIntOrNull = valueOf0x2b1b?.toIntOrNull() ?: return noModel(isSuper, it)

                                    // Example: two entries for value A1 with dip values 1 and 2,
                                    // and 0x2b1b "2". The first entry finds no match, so the loop
                                    // moves on and the second returns its lists.
                                    this.dipSwitchValue?.firstOrNull {
                                        it?.value == toIntOrNull
                                    }?.let {
                                        return if (isSuper) {
                                            this.gridInfos?.supreGrid?.filterNotNull()
                                        } else {
                                            this.gridInfos?.nomalGrid?.filterNotNull()
                                        }
                                    }
                                } else {
                                    return if (isSuper) {
                                        this.gridInfos?.supreGrid?.filterNotNull()
                                    } else {
                                        this.gridInfos?.nomalGrid?.filterNotNull()
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no 0x290b entry produced a return, including when
                    // array290B is null.
                    noModel(isSuper, it)
                } else {
                    it.gridArray?.filterNotNull()
                }
            }
        }
    }

    fun save(gridJson: String) {
        PowerGridRegulationsDataSource.save(gridJson)
    }

    /**
     * Fallback lists taken from error290B, chosen by isSuper the same way as on the matched path.
     */
    private fun noModel(isSuper: Boolean, it: ModelAnaly): List<Grid>? {
        return if (isSuper) {
            return it.error290B?.supreGrid?.filterNotNull()
        } else {
            it.error290B?.nomalGrid?.filterNotNull()
        }
    }
}
