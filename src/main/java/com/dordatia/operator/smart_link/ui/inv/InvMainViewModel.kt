/*
 * Runs an inverter screen's startup register reads through InvRepository and publishes the results
 * as LiveData for the UI. queryProtocol reads model, input, logo and DC registers, lets
 * ProtocolManager and ModelManager settle the protocol and model, then reports storage mode or
 * whether the init screen is needed. queryBasicInfo and createFragmentByCurrentHardwareInfo then
 * rely on that state: the current protocol map and ModelManager.currentlyConnectedModel. All three
 * run on Dispatchers.IO under one shared Mutex, so their register reads never interleave, and
 * results reach observers through postValue. The remaining methods run on the caller's thread
 * without the lock.
 */
package com.dordatia.operator.smart_link.ui.inv

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.EsDailySummaryContentFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.EsTotalSummaryContentFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.InvSummaryContentFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac.Ac25CnFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac.Ac25CnNLineFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac.AcEsFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac.AcFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac.AcNLineFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc.DcEsFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other.Other125Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other.Other136Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other.Other25CnFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other.OtherEsFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other.OtherFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version.Version136And250Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version.Version25Fragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version.VersionEsFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version.VersionFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version.VersionHyundaiFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InvMainViewModel : BaseViewModel() {

    /**
     * 最高级的页面切换通知
     */
    private val _bLevelPageChangeLiveData = MutableLiveData<Int>()

    /**
     * Read-only view fed by pageChange; its twin below is fed by changeBLevelCurrentItem, so
     * observers can tell a reported page change from a request to move the tab.
     */
    val bLevelPageChangeLiveData: LiveData<Int> = _bLevelPageChangeLiveData

    /**
     * 最高级的页面切换通知
     */
    private val _bLevelSetCurrentItemLiveData = MutableLiveData<Int>()

    val bLevelSetCurrentItemLiveData: LiveData<Int> = _bLevelSetCurrentItemLiveData

    /**
     * 通讯情况
     */
    private val _queryProtocolLiveData = MutableLiveData<Boolean>()

    val queryProtocolLiveData: LiveData<Boolean> = _queryProtocolLiveData

    /**
     * 须要进入初始化界面的广播
     */
    private val _isGoToInitLiveData = MutableLiveData<Boolean>()

    val isGoToInitLiveData: LiveData<Boolean> = _isGoToInitLiveData

    /**
     * 是否为储能逆变器
     */
    private val _isEnSLiveData = MutableLiveData<Boolean>()

    val isEnSLiveData: LiveData<Boolean> = _isEnSLiveData


    /**
     * 型号
     */
    private val _modelLiveData = MutableLiveData<String>()

    val modelLiveData: LiveData<String> = _modelLiveData

    /**
     * 序列号
     */
    private val _snLiveData = MutableLiveData<String>()

    /**
     * Receives either the serial zero-padded to 13 digits or "--" when the serial read yields
     * nothing.
     */
    val snlLiveData: LiveData<String> = _snLiveData

    /**
     * 运行状态
     */
    private val _runStatusLiveData = MutableLiveData<RegisterBean?>()

    /**
     * Null when register key 47 is missing from the protocol map, the map is null, or the read
     * throws.
     */
    val runStatusLiveData: LiveData<RegisterBean?> = _runStatusLiveData

    /**
     * 基本信息查询完成通知
     */
    private val _queryBasicInfoLiveData = MutableLiveData<Boolean>()

    /**
     * Posted true at the end of every queryBasicInfo run, even when each individual read failed,
     * because every read is wrapped in runCatching.
     */
    val queryBasicInfoLiveData: LiveData<Boolean> = _queryBasicInfoLiveData

    /**
     * 塞入fragment的列表
     */
    private val _fragmentListLiveData = SingleLiveEvent<List<Fragment?>?>()

    /**
     * List order is fixed by createFragmentByCurrentHardwareInfo: summary, DC, AC, other, version,
     * with the storage list holding two summary pages first.
     */
    val fragmentListLiveData: LiveData<List<Fragment?>?> = _fragmentListLiveData

    /**
     * 返回密码是否匹配的live data
     */
    private val _verifyPasswordLiveData = MutableLiveData<Pair<Boolean, Int>>()

    /**
     * First is whether the password matched, second is the which argument of verifyPassword,
     * echoed back unchanged so the observer knows which request it answers.
     */
    val verifyPasswordLiveData: LiveData<Pair<Boolean, Int>> = _verifyPasswordLiveData


    /**
     * 通知刷新内容
     */
    private val _notifyContentRefreshLiveData = MutableLiveData<Any?>()

    /**
     * Carries no data; observers react to the dispatch itself rather than to the value.
     */
    val notifyContentRefreshLiveData: LiveData<Any?> = _notifyContentRefreshLiveData


    /**
     * Shared by queryBasicInfo, createFragmentByCurrentHardwareInfo and queryProtocol so that
     * their register read sequences run one at a time; waiting callers get the lock in arrival
     * order.
     */
    private val mutex = Mutex()

    /**
     * 切换最高级的选项卡
     *
     * @param position
     */
    fun changeBLevelCurrentItem(position: Int) {
        _bLevelSetCurrentItemLiveData.postValue(position)
    }

    /**
     * 通知fragment 刷新内容
     */
    fun notifyContentRefresh(){
        // Posting null again still notifies active observers, because LiveData does not skip a
        // value equal to the current one.
        _notifyContentRefreshLiveData.postValue(null)
    }


    /**
     * 页面切换
     */
    fun pageChange(position: Int) {
        _bLevelPageChangeLiveData.postValue(position)
    }


    /**
     * 查询基本信息
     */
    fun queryBasicInfo() = launch(Dispatchers.IO) {
        // The owner is this coroutine's own scope, which differs for each launch, so a second call
        // waits for the lock instead of failing on a repeated owner.
        mutex.withLock(this) {
            //获取型号信息，如果获取失败用“--”代替
            val modelResult =
                kotlin.runCatching {
                    val reg = RegisterBean()
                    reg.startAddr = 10
                    reg.size = 20
                    reg.readMultiple = "4"
                    reg.type = "7"
                    return@runCatching InvRepository.getRepository()
                        ?.readRegister(reg)?.value?.trim { it <= ' ' }
                }

            modelResult.onFailure {
                it.printStackTrace()
            }

            // ModelManager.modelString is only overwritten on a successful read; on null or
            // failure the UI gets "--" and the old model string stays.
            modelResult.getOrNull()?.let {
                ModelManager.modelString = it
                _modelLiveData.postValue(it)
            } ?: _modelLiveData.postValue("--")

            //序列号
            val snResult = kotlin.runCatching {
                // If the map is null or has no key 6, let is skipped and the result is null, which
                // also leads to "--".
                ProtocolManager.currentProtocolRegisterMap?.get(6)?.let {
                    InvRepository.getRepository()!!.readRegister(it)
                }

            }
            snResult.getOrNull()?.let {
                val sn: Long
                val snString = it.value
                // Unparseable text becomes 0, so the UI then shows thirteen zeros rather than
                // "--".
                sn = snString.toLongOrNull() ?: 0
                // Zero-pads to 13 digits, for example 12345 becomes "0000000012345".
                _snLiveData.postValue(String.format("%013d", sn))
            } ?: _snLiveData.postValue("--")

            //运行状态
            val runStatusResult = kotlin.runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(47)?.let {
                    InvRepository.getRepository()!!.readRegister(it)
                }
            }
            _runStatusLiveData.postValue(runStatusResult.getOrNull())

            //普通密码
            val normalPasswordResult = kotlin.runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(11016)?.let {
                    InvRepository.getRepository()!!.readRegister(it)
                }
            }
            normalPasswordResult.getOrNull()?.let {
                // Only assigned when the read returns a value, so a failed read keeps whatever
                // normalPassword held before.
                AuthorityManagement.normalPassword = it.value
            }

            //高级密码
            val superPasswordResult = kotlin.runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(9984)?.let {
                    InvRepository.getRepository()!!.readRegister(it)
                }
            }

            // Posted last, so observers can read the model, serial and status values posted above
            // once this arrives.
            _queryBasicInfoLiveData.postValue(true)
        }


    }

    /**
     * Builds the tab page list from the connected model and from the input count, AC type and DC
     * count registers, then posts it; expects queryProtocol to have set currentlyConnectedModel
     * first.
     */
    fun createFragmentByCurrentHardwareInfo() = launch(Dispatchers.IO) {
        mutex.withLock(this) {
            var addressNumberInDC = 0
            val fragmentList = ArrayList<Fragment?>()
            //储能机型
            if (ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_30KW_STORAGE || ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_125KW_STORAGE) {
                fragmentList.add(EsDailySummaryContentFragment.newInstance())
                fragmentList.add(EsTotalSummaryContentFragment.newInstance())
                fragmentList.add(DcEsFragment.newInstance())
                fragmentList.add(AcEsFragment.newInstance())
                fragmentList.add(OtherEsFragment.newInstance())
                fragmentList.add(VersionEsFragment.newInstance())
            } else {
                //输入个数寄存器
                var inputNumber = 0
                val inputNumberResult = kotlin.runCatching {
                    ProtocolManager.currentProtocolRegisterMap?.get(10516)?.let {
                        InvRepository.getRepository()!!.readRegister(it)
                    }
                }

                inputNumberResult.getOrNull()?.let {
                    // The raw value is parsed as hex, so "1A" gives 26; a failed read or
                    // unparseable text leaves 0.
                    inputNumber = it.originalValue?.toIntOrNull(16) ?: 0
                }

                //交流类型寄存器，23130 时使用带N线的交流页面
                var acType = 0
                val acTypeResult = kotlin.runCatching {
                    ProtocolManager.currentProtocolRegisterMap?.get(10509)?.let {
                        InvRepository.getRepository()!!.readRegister(it)
                    }
                }

                acTypeResult.getOrNull()?.let {
                    acType = it.originalValue?.toIntOrNull(16) ?: 0
                }

                //DC对应个数
                kotlin.runCatching {
                    // Read by direct address rather than through the protocol map, so it works
                    // even without a map entry; on failure addressNumberInDC stays 0.
                    InvRepository.getRepository()!!.readRegister(3, 10507, 1)
                }.getOrNull()?.let {
                    addressNumberInDC = it.toIntOrNull(16)?:0
                }

                //通用页面
                fragmentList.add(InvSummaryContentFragment.newInstance())
                fragmentList.add(ModelManager.getDcFragment(addressNumberInDC, inputNumber))
                if (acType == 23130) {
                    fragmentList.add(AcNLineFragment.newInstance())
                } else {
                    fragmentList.add(AcFragment.newInstance())
                }
                fragmentList.add(OtherFragment.newInstance())
                fragmentList.add(VersionFragment.newInstance())

                //按机型替换页面
                when (ModelManager.currentlyConnectedModel) {
                    ModelManager.CPS_TYPE_25KW_INVERTER -> {
                        // Index 4 is the version page in the default order.
                        fragmentList[4] = Version25Fragment.newInstance()
                    }
                    ModelManager.CPS_TYPE_25KW_CN_INVERTER -> {
                        // The 25 kW CN model repeats the AC type check because replacing index 2
                        // would otherwise drop the N-line choice made above.
                        if (acType == 23130) {
                            fragmentList[2] = Ac25CnNLineFragment.newInstance()
                        } else {
                            fragmentList[2] = Ac25CnFragment.newInstance()
                        }
                        fragmentList[3] = Other25CnFragment.newInstance()
                    }
                    ModelManager.CPS_TYPE_100_TO_136KW_INVERTER -> {
                        fragmentList[3] = Other136Fragment.newInstance()
                        // Among 100 to 136 kW inverters, the version page further depends on
                        // ModelManager.invBrand.
                        if (ModelManager.invBrand == ModelManager.INV_BRAND_HYUNDAI) {
                            fragmentList[4] = VersionHyundaiFragment.newInstance()
                        } else {
                            fragmentList[4] = Version136And250Fragment.newInstance()
                        }
                    }
                    ModelManager.CPS_TYPE_225_TO_275KW_INVERTER -> {
                        fragmentList[3] = Other136Fragment.newInstance()
                        fragmentList[4] = Version136And250Fragment.newInstance()
                    }
                    else -> {
                        // Any other non-storage model, including an unrecognised one, gets
                        // Other125Fragment at index 3 and keeps the default version page.
                        fragmentList[3] = Other125Fragment.newInstance()
                    }
                }
            }
            // Posted once per call from the IO thread, after the list is complete.
            _fragmentListLiveData.postValue(fragmentList)
        }
    }


    /**
     * Reads identification registers, lets ProtocolManager pick a protocol if none is set, asks
     * ModelManager to determine model, logo and type, then posts the outcome.
     */
    fun queryProtocol() = launch(Dispatchers.IO) {
        mutex.withLock(this) {
            //获取型号信息，如果获取失败用“--”代替
            val modelResult =
                kotlin.runCatching {
                    val reg
                            = RegisterBean()
                    reg.startAddr = 10
                    reg.size = 20
                    reg.readMultiple = "4"
                    reg.type = "7"
                    return@runCatching InvRepository.getRepository()
                        ?.readRegister(reg)?.value?.trim { it <= ' ' }
                }

            modelResult.onFailure {
                it.printStackTrace()
            }

            val model = modelResult.getOrNull()
            if (model == null) {
                _modelLiveData.postValue("--")
            } else {
                ModelManager.modelString = model
                _modelLiveData.postValue(model)
            }
            //协议确认开始
            //型号
            val modelNumberInt = kotlin.runCatching {
                // Hex parse of the model register; null on a failed read or unparseable text,
                // which skips the whole determination block below.
                InvRepository.getRepository()!!.readRegister(4, 0, 1)?.toIntOrNull(16)
            }.getOrNull()
            //输入个数寄存器
            val inputNumberInt = kotlin.runCatching {
                InvRepository.getRepository()!!.readRegister(3, 10507, 1)?.toIntOrNull(16)
            }.getOrNull()
            //Logo
            val logoIntResult = kotlin.runCatching {
                // Parsed as decimal, unlike the hex registers above, so "12" gives 12 while "0C"
                // gives null.
                InvRepository.getRepository()!!.readRegister(3, 11035, 1)?.toIntOrNull()
            }.getOrNull()

            //DC对应个数
            val addressNumberInDC = kotlin.runCatching {
                InvRepository.getRepository()!!.readRegister(3, 10518, 1)?.toIntOrNull()
            }.getOrNull()


            modelNumberInt?.let {
                //设置参数，还没有协议时自动匹配
                if (ProtocolManager.currentProtocolNumber == -1L) {
                    ProtocolManager.autoProtocol(
                        modelNumberInt,
                        inputNumberInt,
                        addressNumberInDC
                    )
                }
                ModelManager.determineModel(it)
                ModelManager.determineLogo(it, logoIntResult)
                ModelManager.determineInvType(it, inputNumberInt)
            }

            // A null map counts as size zero, and then only false is posted and the remaining
            // steps are skipped; this method never posts true here, as success is reported through
            // isEnS or isGoToInit.
            if ((ProtocolManager.currentProtocolRegisterMap?.size() ?: 0) == 0) {
                //协议没确认就不管接下来的了
                _queryProtocolLiveData.postValue(false)
            } else {
                if (ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_30KW_STORAGE || ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_125KW_STORAGE) {
                    _isEnSLiveData.postValue(true)
                } else {
                    //MPPT
                    val inputNumberResult = kotlin.runCatching {
                        // A missing register key, failed read or unparseable value becomes -1,
                        // which is kept apart from a real 0.
                        ProtocolManager.currentProtocolRegisterMap?.get(10508)
                            ?.let { it1 ->
                                InvRepository.getRepository()!!.readRegister(it1, 2000, 0)
                            }
                    }.getOrNull()?.originalValue?.toIntOrNull(16) ?: -1

                    // Only an input count read as exactly 0 sends the user to the init screen; -1
                    // and any positive count post false.
                    if (inputNumberResult == 0) {
                        _isGoToInitLiveData.postValue(true)
                    } else {
                        _isGoToInitLiveData.postValue(false)
                    }
                }
            }
            //协议确认结束

        }


    }

    /**
     * 验证密码
     */
    fun verifyPassword(password: String, which: Int) {
        // The super password is checked first, so a password matching both grants
        // superAdministrator; a normal match clears the flag, and a mismatch leaves it unchanged.
        if (password == AuthorityManagement.superPw) {
            //验证通过
            AuthorityManagement.superAdministrator = true
            _verifyPasswordLiveData.postValue(Pair(true, which))
        } else if (password == AuthorityManagement.normalPassword) {
            //验证通过
            AuthorityManagement.superAdministrator = false
            _verifyPasswordLiveData.postValue(Pair(true, which))
        } else {
            _verifyPasswordLiveData.postValue(Pair(false, which))
        }
    }

}
