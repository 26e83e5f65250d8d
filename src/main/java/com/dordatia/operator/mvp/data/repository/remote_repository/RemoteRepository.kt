/*
 * Wraps a remote data source behind one app-wide object, so screens and presenters reach the
 * network through a single entry point. Nearly every method forwards its arguments unchanged and
 * hands back what the data source produces. Three calling styles sit side by side: callbacks with
 * a separate error callback, suspend functions that return the result directly, and cold flows
 * that make one call and emit its result when collected. File downloads go to a separate download
 * data source. Country and timezone data is the one place with logic: it is checked in a static
 * cache before any fetch.
 */
package com.dordatia.operator.mvp.data.repository.remote_repository

import com.dordatia.g3.bean.EditBaudRateBean
import com.dordatia.g3.bean.EditModbusBean
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.httpclient.error.HttpError
import com.dordatia.operator.management_toolbox.asset.ess_site.ChartGetBean
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AssetMoveRq
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayCenterBean
import com.dordatia.operator.mvp.assets_management.homepage.HomePageListBean
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.powercenter.RenameRequest
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.mvp.assets_management.powerdetal.SiteSetting
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.CreatReport
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.DeleteReport
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.CreatSub
import com.dordatia.operator.mvp.data.datasource.remote_datasource.DownloadFileDataSource
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource
import com.dordatia.operator.mvp.data.model.FirmwareInfoBean
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.data.model.UserFirmwareListInfo
import com.dordatia.operator.mvp.data.repository.Repository
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.OnlineUpgradeTaskBean
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeTaskProgressBean
import com.dordatia.operator.mvp.smart_link.gateway_details.GatewayDetailRequest
import com.dordatia.operator.mvp.spalash.CheckAppVerBean
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.ActivationBody
import com.dordatia.operator.smart_link.ui.fg.send_log.FgLog
import com.google.gson.JsonObject

import java.io.File
import java.io.OutputStream

import kotlinx.coroutines.flow.flow

/**
 * A Kotlin object, so there is one shared instance; the RemoteDataSource object is passed to the
 * base Repository constructor, and every member here reaches it through the inherited dataSource
 * property.
 */
object RemoteRepository : Repository<RemoteDataSource>(RemoteDataSource) {

    /**
     * Callback style: nothing is returned, the result arrives through callback and failures
     * through errorCallback. The call forwards to getBroadcastUpgradeFirmwareInfo, whose name
     * differs from this method's.
     */
    fun getBroadcastUpgradeFirmwareList(id: String?, callback: (mutableList: MutableList<UserFirmwareInfo>) -> Unit, errorCallback: (HttpError) -> Unit){
        dataSource.getBroadcastUpgradeFirmwareInfo(id,callback,errorCallback)
    }

    /**
     * Callback style as above; on success the callback receives the created task's id as a String.
     */
    fun addBroadcastUpgradeTask(task: OnlineUpgradeTaskBean?, callback: (taskId: String) -> Unit, errorCallback: (HttpError) -> Unit) {
        dataSource.addBroadcastUpgradeTask(task,callback,errorCallback)
    }

    fun getUpgradeTaskProgress(id: String?, callback: (progress: UpgradeTaskProgressBean) -> Unit, errorCallback: (HttpError) -> Unit) {
        dataSource.getUpgradeTaskProgress(id,callback,errorCallback)
    }

    /**
     * Callback counterpart of getProtocolList below; both reach the data source, one through
     * callbacks and one by suspending.
     */
    fun getProtocols(callback: (list: List<Protocols>) -> Unit, errorCallback: (HttpError) -> Unit) {
        dataSource.getProtocols(callback, errorCallback)
    }

    /**
     * Returns null as well as a bean, so callers must handle the null case before reading version
     * fields.
     */
    suspend fun checkAppNewVersion(): CheckAppVerBean? {
        return dataSource.checkAppNewVersion()
    }

    suspend fun getProtocolList():List<Protocols>?{
        return dataSource.getProtocolList()
    }

     /**
      * Despite the name, this just returns whatever the data source's getProtocolContentJson gives
      * for the protocol number, possibly null.
      */
     suspend fun downloadProtocol(protocolNumber:String?):String?{
        return dataSource.getProtocolContentJson(protocolNumber)
    }

    suspend fun downloadGridInfo():String?{
        return dataSource.getGridInfo()
    }

    suspend fun getCountryDataAndTimeZoneData(): String? {
        return dataSource.getCountryDataAndTimeZoneData()
    }

    suspend fun getFirmwareInfo(): FirmwareInfoBean?{
        return dataSource.getFirmwareInfo()
    }

    /**
     * Unlike the methods around it, this goes through DownloadFileDataSource rather than
     * dataSource, and its nullable ByteArray lets callers test for no content.
     */
    suspend fun downloadSmallFile(url: String?): ByteArray? {
        return DownloadFileDataSource.downloadSmallFile(url)
    }

    /**
     * Streams the body into the caller's OutputStream instead of returning bytes; the callback
     * gets bytes received, the total and a percent, all computed by the download data source.
     */
    suspend fun downloadFileWithProgress(
        url: String?,
        out: OutputStream,
        progressCallback: ((received: Long, total: Long, percent: Float)->Unit)
    ) {
        DownloadFileDataSource.downloadFileWithProgress(url, out, progressCallback)
    }

    /**
     * Differs from downloadSmallFile: the return type is a non-null ByteArray, and progress is
     * reported through the callback while the bytes are still read into memory.
     */
    suspend fun downloadSmallFileWithProgress(
        url: String?,
        progressCallback: ((received: Long, total: Long, percent: Float) -> Unit)
    ): ByteArray {
        return DownloadFileDataSource.downloadSmallFileWithProgress(url, progressCallback)
    }

    suspend fun getUserFirmwareListInfo(templateId: String?,
                                        hardwareModel: String?,
                                        module: String?): UserFirmwareListInfo?{
        return dataSource.getUserFirmwareListInfo(templateId, hardwareModel, module)
    }

    /**
     * Nullable Boolean, so callers have three outcomes to handle: true, false and null.
     */
    suspend fun addSite(sn: String): Boolean?{
        return dataSource.addSite(sn)
    }

    suspend fun deleteSite(siteId: String): Boolean?{
        return dataSource.deleteSite(siteId)
    }

    suspend fun deleteGateway(id: String): Boolean?{
        return dataSource.deleteGateway(id)
    }

    /**
     * Returns Any?, so callers get no typed result and can only test the value against null or
     * cast it.
     */
    suspend fun saveModbusConfig(body: EditModbusBean): Any?{
        return dataSource.saveModbusConfig(body)
    }

    /**
     * The page is a Long here, while the later list methods take an Int; every filter defaults to
     * null and is forwarded in the same order.
     */
    suspend fun getSiteList(
        page: Long,
        key: String? = null,
        thirdParty: Int? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null
    ): HomePageListBean? {
        return dataSource.getSiteListData(
            page,
            key,
            thirdParty,
            customerAdminId,
            customerId,
            endUserId
        )
    }

    suspend fun getSiteScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ): ArrayList<ScreenPlantBean>? {
        return dataSource.getSiteScreen(customerAdminId, customerId)
    }

    suspend fun getGatewayScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ): ArrayList<ScreenPlantBean>? {
        return dataSource.getGatewayScreen(customerAdminId, customerId)
    }

    suspend fun getInverterScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ): ArrayList<ScreenPlantBean>? {
        return dataSource.getInverterScreen(customerAdminId, customerId)
    }

    suspend fun getUserScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ): ArrayList<ScreenPlantBean>? {
        return dataSource.getUserScreen(customerAdminId, customerId)
    }

    /**
     * Every filter after page defaults to null, so a call with only a page number forwards null
     * for all seven filters.
     */
    suspend fun getGatewayCenter(
        page: Long,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        version: String? = null
    ): GatewayCenterBean? {
        return dataSource.getGatewayCenter(
            page,
            key,
            status,
            customerAdminId,
            customerId,
            endUserId,
            model,
            version
        )
    }

    /**
     * Expression-bodied methods from here on take their return types from the data source, so
     * changing a data source signature silently changes these as well; this one forwards to
     * homepageDate.
     */
    suspend fun homepageData() = dataSource.homepageDate()
    suspend fun getSiteStaticData(type: Int) = dataSource.getSiteStaticData(type)
    suspend fun getInverterStaticData() = dataSource.getInverterStaticData()
    suspend fun getGatewayDetailData(body: GatewayDetailRequest) = dataSource.getGatewayDetailData(body)
    suspend fun getSingleSite(id: String) = dataSource.getSingleSite(id)
    suspend fun getSingleAsset(id: String) = dataSource.getSingleAsset(id)
    suspend fun getUserProfile() = dataSource.getUserProfile()
    /**
     * The page goes out as a String here, unlike the numeric page in other list calls.
     */
    suspend fun getEventList(
        id: String,
        page: String,
        key: String? = null,
        errorType: String? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        errorReasonType: String? = null
    ) =
        dataSource.getEventList(id, page, key, errorType, checked, begin, end, errorReasonType)

    suspend fun removeSite(id: String) = dataSource.removeSite(id)
    suspend fun removeDevice(id: String) = dataSource.removeDevice(id)
    suspend fun renameSite(body: RenameRequest) = dataSource.renameSite(body)
    suspend fun renameDevice(body: RenameDeviceRq) = dataSource.renameDevice(body)
    suspend fun getSiteCountryZoneList(id: String) = dataSource.getSiteCountryZoneList(id)
    suspend fun getCurrency() = dataSource.getCurrency()
    suspend fun onEditSiteDetail(body: SiteSetting) = dataSource.onEditSiteDetail(body)
    suspend fun evenCheck(ids: String) = dataSource.evenCheck(ids)
    suspend fun sendReportToEmail(id: String) = dataSource.sendReportToEmail(id)
    /**
     * The page and limit are both required here, with no default limit.
     */
    suspend fun reportList(siteId: String, page: Int, limit: Int) =
        dataSource.reportList(siteId, page, limit)

    suspend fun notification(siteId: String, page: Int, limit: Int) =
        dataSource.notification(siteId, page, limit)


    suspend fun upDataReport(id:String,type:Int)=dataSource.upDataReport(id,type)
    suspend fun removeReport(body: DeleteReport) = dataSource.removeReport(body)
    suspend fun creatReport(body: CreatReport) = dataSource.creatReport(body)
    suspend fun siteMove(body: SiteMove) = dataSource.siteMove(body)
    /**
     * Defaults leave the filters null and app at 1; email is required and comes after parameters
     * with defaults, so callers who skip any filter must pass email by name.
     */
    suspend fun eventDownload(
        lang: String,
        siteId: String,
        errorType: Int? = null,
        errorReasonType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        locationId: String? = null,
        modbusId: String? = null,
        lifetime: Int? = null,
        app: Int = 1,
        email: String
    ) =
        dataSource.eventDownload(
            lang,
            siteId,
            errorType,
            errorReasonType,
            checked,
            begin,
            end,
            locationId,
            modbusId,
            lifetime,
            app,
            email
        )

    suspend fun AssetGet(type: Int) = dataSource.AssetGet(type)
    suspend fun getHome() = dataSource.getHome()

    /**
     * The limit defaults to 10 but is nullable, so passing null explicitly forwards null to the
     * data source rather than 10.
     */
    suspend fun siteList(
        siteType: Int,
        page: Int,
        status: Int? = null,
        key: String? = null,
        thirdParty: Int? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        limit: Int? = 10
    ) =
        dataSource.siteList(
            siteType,
            page,
            status,
            key,
            thirdParty,
            customerAdminId,
            customerId,
            endUserId,
            limit
        )

    suspend fun getSite(id: String, page: Int, key: String? = null, limit: Int? = 10) =
        dataSource.getSite(id, page, key, limit)

    suspend fun getESSSite(sid: String, page: Int, key: String? = null, limit: Int? = 10) =
        dataSource.getESSSite(sid, page, key, limit)

    suspend fun getAllSiteName(siteType: Int, key: String? = null) =
        dataSource.getAllSiteName(siteType, key)

    suspend fun getAllEvent(
        siteType: Int? = null,
        page: Int,
        limit: Int? = 10,
        key: String? = null,
        siteId: String? = null,
        eventType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        errorReasonType: Int? = null
    ) =
        dataSource.getAllEvent(
            siteType,
            page,
            limit,
            key,
            siteId,
            eventType,
            checked,
            begin,
            end,
            errorReasonType
        )

    suspend fun gatewayGet(id: String) = dataSource.gatewayGet(id)
    suspend fun getMySiteType() = dataSource.getMySiteType()
    suspend fun getChart(body: ChartGetBean) = dataSource.getChart(body)
    suspend fun onEditBaudRate(body: EditBaudRateBean) = dataSource.onEditBaudRate(body)

    suspend fun deviceList(siteId: String, assetType: Int) =
        dataSource.deviceList(siteId, assetType)

    suspend fun inverterList(
        page: Int,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        thirdParty: Int? = null
    ) =
        dataSource.inverterList(
            page,
            key,
            status,
            customerAdminId,
            customerId,
            endUserId,
            model,
            thirdParty
        )

    suspend fun getAllSites(key: String) = dataSource.getAllSites(key)
    suspend fun assetMove(body: AssetMoveRq) = dataSource.assetMove(body)

    /**
     * The defaults of 9999 and page 1 ask for one large page; assetType has no default and follows
     * parameters that do, so it must be named whenever limit or page is left out.
     */
    suspend fun subDeviceList(
        siteId: String,
        nid: String,
        limit: Int = 9999,
        page: Int = 1,
        assetType: Int
    ) =
        dataSource.subDeviceList(siteId, nid, limit, page, assetType)

    suspend fun subGet(id: String) = dataSource.subGet(id)
    suspend fun creatSuber(body: CreatSub) = dataSource.creatSuber(body)
    suspend fun deleteSub(ids: String) = dataSource.deleteSub(ids)

    /**
     * Flow style: building the flow makes no request. The data source call runs when the flow is
     * collected, emits one value, and runs again on each further collection.
     */
    suspend fun getSiteDetails(id: String) = flow {
        emit(dataSource.getSiteDetails(id))
    }

    suspend fun updateSiteProfile(json: JsonObject) = flow {
        emit(dataSource.updateSiteProfile(json))
    }

    // Serves the cached country/timezone info when present, otherwise fetches and caches it
    suspend fun getCountryInfo() = flow {
        // The cache is read at collection time, not when the flow is built, so a value cached
        // after creation is still used.
        val info = StaticCache.countryAndTimezone
        if (null != info)
            emit(info)
        else {
            // The fetched value is stored before it is emitted, so later collections take the
            // cached branch. Should the fetch return null, null is stored and the next collection
            // fetches again.
            val countryInfo = dataSource.getCountryInfo()
            StaticCache.countryAndTimezone = countryInfo
            emit(countryInfo)
        }
    }

    /**
     * The image file and the progress callback go through unchanged; the upload starts only when
     * the flow is collected, and progress is reported as an Int.
     */
    suspend fun uploadSiteImage(
        siteId: String,
        des: String,
        file: File,
        progressCallback: ((Int) -> Unit)
    ) =
        flow {
            emit(dataSource.uploadSiteImage(siteId, des, file, progressCallback))
        }

    /**
     * Unlike its neighbours, this is not wrapped in a flow, so the request runs as soon as this
     * suspend function is called.
     */
    suspend fun getInstallerFirmware(
        templateId: String?,
        hardwareModel: String?,
        module: String?
    ) =
        dataSource.getInstallerFirmware(templateId, hardwareModel, module)

    suspend fun getSiteSummary(type: Int) = flow {
        emit(dataSource.getSiteSummary(type))
    }

    suspend fun getSiteChart(type: Int) = flow {
        emit(dataSource.getSiteChart(type))
    }

    suspend fun uploadFgLog(fgLog: FgLog) = flow {
        emit(dataSource.uploadFgLog(fgLog))
    }


    /**
     * fg_g2_activation
     */

    suspend fun checkEmail(email: String) = flow {
        emit(dataSource.checkEmail(email))
    }

    /**
     * The token is passed explicitly on every call rather than taken from shared state, and it is
     * required even though it comes after defaulted parameters.
     */
    suspend fun g2SiteList(
        page: Int,
        key: String? = null,
        limit: Int? = 10,
        token: String
    ) =
        flow {
            emit(
                dataSource.g2SiteList(
                    page,
                    key,
                    limit,
                    token
                )
            )
        }

    /**
     * Same pattern: one activation request per collection, using the caller-supplied token.
     */
    suspend fun activation(body: ActivationBody, token: String) = flow {
        emit(
            dataSource.activation(
                body,
                token
            )
        )
    }

    /**
     * Collecting this flow twice sends the reset request twice, because each collection repeats
     * the call.
     */
    suspend fun reset(sn: String, agentId: String) = flow {
        emit(dataSource.reset(sn, agentId))
    }

    /**
     * Collecting this flow twice sends the request twice as well, so callers should collect it
     * only once per user action.
     */
    suspend fun deleteAccount() = flow {
        emit(dataSource.deleteAccount())
    }

}
