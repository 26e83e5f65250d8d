/*
 * Shows a site's profile settings as a list and lets the user edit each operable entry, or change
 * the site picture, from this screen. onCreate registers the permission observer, onCreateView
 * reads the SiteDetailsInfo argument and builds the picture header and the click handling, and
 * onViewCreated gets the view model and loads the list. Tapping an item opens a text, number or
 * single-choice dialog chosen by the item's key, and the chosen value goes to a saver helper or a
 * save coroutine. Each emission of the view model's completion LiveData reloads the site and stops
 * the spinner. The picture flow checks a permission, runs the camera or the content picker through
 * activity-result launchers, and then refreshes.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.upload_image.UploadImageActivity
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.permission.RequestPermissionLifecycleObserver
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.io.File
import pub.devrel.easypermissions.EasyPermissions
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.common.constantandcache.CountryAndTimezoneInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Tips is implemented by delegating to a new TipsDelegate instance.
 */
class ProfileSettingsFragment : BaseFragment(), Tips by TipsDelegate() {

    companion object {
        /**
         * Argument key that newInstance writes and onCreateView reads back.
         */
        private const val SITE_INFO = "SITE_INFO"
        private const val PROFILE_ITEM_TYPE = 0

        /**
         * Keys compared against OptionItem.key in the list click handler to choose which editor
         * opens. A key with no branch in that `when` reaches the empty else, so tapping it does
         * nothing. In saveSiteProfile the key also becomes the JSON property name.
         */
        private const val SITE_NAME = "siteName"
        private const val ELECTRICITY_PRICE = "electricityPrice"
        private const val TIMEZONE = "timeZone"
        private const val CONTACT_MOBILE = "contactMobile"
        private const val COUNTRY = "country"
        private const val ADDRESS = "address"
        private const val RATE_UNIT = "rateUnit"
        private const val REMARKS = "remarks"
        private const val GRID_TYPE = "gridType"
        private const val INSTALLED_CAPACITY = "installedCapacity"
        private const val INSTALL_TIME = "INSTALL_TIME"
        private const val SITE_TYPE = "siteType"
        private const val GATEWAY_INTERVAL = "gatewayInterval"
        private const val TEMPERATURE_UNIT = "temperatureUnit"

        private const val CAMERA_REQUEST_CODE = 0x5274
        private const val CAPTURE_REQUEST_CODE = 0x55A4
        private const val READ_EXTERNAL_REQUEST_CODE = 0x55AA

        /**
         * Option keys for the picture dialog, matched in its item click listener.
         */
        private const val CAPTURE = "Shoot"
        private const val PHOTO_ALBUM = "PHOTO_ALBUM"

        private const val PHOTO_ALBUM_REQUEST_CODE = 0x55A8

        /**
         * A null siteInfo is still stored in the arguments; onCreateView then shows an
         * illegal-operation tip and finishes the activity when it is closed.
         */
        fun newInstance(siteInfo: SiteDetailsInfo?): ProfileSettingsFragment {
            val args = Bundle().also { it.putParcelable(SITE_INFO, siteInfo) }
            return ProfileSettingsFragment().also { it.arguments = args }
        }
    }

    /**
     * The base class gets null here until onViewCreated assigns the view model.
     */
    override fun getBaseViewModel(): BaseViewModel? = viewModel

    /**
     * Set in onCreate. siteInfo is set in onCreateView only when the argument is present, and
     * reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var requestPermissionLifecycleObserver: RequestPermissionLifecycleObserver
    internal lateinit var siteInfo: SiteDetailsInfo
    /**
     * One dialog is shared by the text and number editors and is reconfigured on every tap. It
     * stays null if onCreateView returned early.
     */
    internal var editTextDialog: EditTextDialog? = null
    internal var refreshLayout: SwipeRefreshLayout? = null
    internal var viewModel: ProfileSettingsViewModel? = null
    /**
     * Written by openCameraActivity and read by gotoUploadImage once the camera reports success.
     */
    internal var photoTempFile: File? = null

    /**
     * Built on first use, when the matching choice dialog opens.
     */
    internal val gridArray by lazy { GridArrayProvider() }
    internal val siteTypeArray by lazy { ProfileSettingsFragmentSiteTypeArray() }

    /**
     * Created with the fragment and attached to the RecyclerView in onCreateView.
     */
    internal val adapter = SettingListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built from the activity's result registry and added as a lifecycle observer, so it
        // follows this fragment's lifecycle from creation.
        requestPermissionLifecycleObserver =
            RequestPermissionLifecycleObserver(requireActivity().activityResultRegistry)
        lifecycle.addObserver(requestPermissionLifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(ProfileSettingsViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Each emission reloads the site and clears the spinner.
        viewModel!!.completion.observe(viewLifecycleOwner) {
            refresh()
            refreshLayout?.isRefreshing = false
        }
        // First population of the list, done after the view model exists.
        showList()
    }

    /**
     * Turns the spinner on, then runs RefreshSiteCoroutine with the view model. launchWhenCreated
     * suspends the block while the lifecycle is below CREATED. If the view model is still null,
     * only the spinner changes.
     */
    fun refresh() {
        refreshLayout?.isRefreshing = true
        viewModel?.also {
            lifecycleScope.launchWhenCreated { RefreshSiteCoroutine(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.profile_settings_layout, container, false)
        val siteInfo = arguments?.getParcelable<SiteDetailsInfo>(SITE_INFO)
        // Without a site there is nothing to edit. The user sees a tip, the activity finishes when
        // the tip is closed, and the bare view is returned with siteInfo left unset.
        if (siteInfo == null) {
            activity?.also { activity ->
                activity.showTipsWillUserClose(activity.getString(R.string.cm_illegal_operation)) {
                    activity.finish()
                }
            }
            return view
        }
        this.siteInfo = siteInfo

        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // The spinner shows from the start and is cleared by the first completion emission.
        refreshLayout.isRefreshing = true
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        this.refreshLayout = refreshLayout

        // With no context the view is returned without the dialog, the header or the adapter.
        val context = context ?: return view
        editTextDialog = EditTextDialog(context ?: return view)
        
        // Full-width image 200dp tall, added as the adapter's header so it scrolls with the list.
        val headerView = AppCompatImageView(context ?: return view).also {
            it.layoutParams =
                RecyclerView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(200F)
                )

            // A null picture or a failed load shows the default site image.
            Glide.with(context)
                .load(siteInfo.config?.picture)
                .error(R.mipmap.site_default_image)
                .dontAnimate()
                .centerCrop()
                .into(it)

            // Tapping the picture offers two choices: take a photo or pick from the album.
            it.click {
                context.let { context ->
                    BottomListDialog2(it.context).also { dialog ->
                        dialog.setTitle(context.getString(R.string.site_change_picture))
                        dialog.setList(listOf(
                            OptionItem(
                                key = CAPTURE,
                                name = context.getString(R.string.sitelist_take_picture),
                                value = "",
                                itemType = 1,
                                operable = true
                            ),
                            OptionItem(
                                key = PHOTO_ALBUM,
                                name = context.getString(R.string.sitelist_select_album),
                                value = "",
                                itemType = 1,
                                operable = true
                            )
                        ))

                        // The camera choice goes through the camera permission check and the album
                        // choice through the storage check. The dialog closes on any tap.
                        dialog.setOnItemClickListener { item, pos ->
                            when (item?.key) {
                                CAPTURE -> {
                                    checkCameraPermission()
                                }
                                PHOTO_ALBUM ->
                                    checkExternalStoragePermission()
                            }
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.profileListRv)
            .adapter = adapter.also {
                it.setHeaderView(headerView)

                // Items with operable false are ignored, which matches the rows that convert makes
                // non-clickable.
                it.setOnItemClickListener { _, _, position ->
                    val item = it.getItem(position)
                    if (item.operable) {
                        when (item.key) {
                            // Free-text fields: an open dialog is dismissed first so it can be
                            // reconfigured. An empty value gets a tip, and the dialog stays open
                            // for another try.
                            SITE_NAME,
                            ADDRESS -> {
                                editTextDialog?.also {
                                    if (it.isShowing() == true) {
                                        it.dismiss()
                                    }
                                    it.setValue(item.value ?: "")
                                    it.setInputType(InputType.TYPE_CLASS_TEXT)
                                    it.setTitle(item.name)
                                    it.setOkListener { value ->
                                        if (value.isNullOrEmpty()) {
                                            activity?.also {
                                                it.showTipsByDialog(
                                                    getString(R.string.common_value_cannot_be_empty)
                                                )
                                            }
                                        } else {
                                            // Builds a StringValueSaver from this fragment and the
                                            // tapped item, then invokes it with the entered text.
                                            // The dialog closes only after that call.
                                            StringValueSaver(this, item)(value)
                                            it.dismiss()
                                        }
                                    }
                                    it.show()
                                }
                            }
                            // The value is shown with a unit after a space, so only the first
                            // token is prefilled. For example, "12.5 kW" puts "12.5" into the
                            // field, and a null value gives an empty field.
                            ELECTRICITY_PRICE,
                            INSTALLED_CAPACITY -> {
                                editTextDialog?.also {
                                    if (it.isShowing() == true) {
                                        it.dismiss()
                                    }
                                    it.setValue(item.value?.split(" ")?.getOrNull(0) ?: "")
                                    it.setTitle(item.name)
                                    it.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                                    // No empty check here: a null result becomes "" before
                                    // AltStringValueSaver is invoked.
                                    it.setOkListener { value ->
                                        AltStringValueSaver(this, item)(value ?: "")
                                        it.dismiss()
                                    }
                                    it.show()
                                }
                            }
                            // The loading tip is shown before CurrencyDialogCoroutine starts for
                            // this item.
                            RATE_UNIT -> {
                                activity?.also {
                                    it.showLoading(getString(R.string.common_loading))
                                }
                                lifecycleScope.launchWhenCreated { CurrencyDialogCoroutine(item) }
                            }
                            TIMEZONE -> {
                                lifecycleScope.launchWhenCreated { showTimezonePicker(item) }
                            }
                            COUNTRY -> {
                                lifecycleScope.launchWhenCreated { loadCountryChoices(item) }
                            }
                            // Dialog index i stands for stored value valueArray[i]; for example,
                            // gridType 3 preselects index 2. An unmatched gridType gives -1, so no
                            // option is checked, and pressing OK without a choice shows the error
                            // tip.
                            GRID_TYPE -> {
                                if (editTextDialog?.isShowing() == true) {
                                    editTextDialog?.dismiss()
                                }
                                val valueArray = arrayOf(1, 2, 3, 4)
                                var selectedIndex =
                                    valueArray.indexOfFirst { it == siteInfo.gridType }
                                activity?.let {
                                    AlertDialog.Builder(it)
                                        .setTitle(item.name)
                                        .setSingleChoiceItems(gridArray, selectedIndex) { _, idx ->
                                            selectedIndex = idx
                                        }
                                        .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                                            when (selectedIndex) {
                                                in valueArray.indices -> {
                                                    // The chosen index is wrapped in an IntRef and
                                                    // passed with the value table to
                                                    // saveSiteIntegerValue.
                                                    lifecycleScope.launchWhenCreated {
                                                        saveSiteIntegerValue(
                                                            item,
                                                            valueArray,
                                                            Ref.IntRef().also { it.element = selectedIndex }
                                                        )
                                                    }
                                                }
                                                else -> {
                                                    activity?.also {
                                                        it.showTipsByDialog(
                                                            getString(R.string.dg_r_returnStatus_2)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        .setNegativeButton(getString(R.string.common_cancel), null)
                                        .show()
                                }
                            }
                            // Same index mapping as grid type, preselected from siteInfo.type and
                            // offered with siteTypeArray.
                            SITE_TYPE -> {
                                if (editTextDialog?.isShowing() == true) {
                                    editTextDialog?.dismiss()
                                }
                                val valueArray = arrayOf(1, 2, 3, 4)
                                var selectedIndex =
                                    valueArray.indexOfFirst { it == siteInfo.type }
                                activity?.let {
                                    AlertDialog.Builder(it)
                                        .setTitle(item.name)
                                        .setSingleChoiceItems(
                                            siteTypeArray,
                                            selectedIndex
                                        ) { _, idx ->
                                            selectedIndex = idx
                                        }
                                        .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                                            when (selectedIndex) {
                                                in valueArray.indices -> {
                                                    // SaveSiteProfileCoroutine receives the dialog index
                                                    // itself, not valueArray[selectedIndex].
                                                    lifecycleScope.launchWhenCreated {
                                                        SaveSiteProfileCoroutine(
                                                            item,
                                                            selectedIndex
                                                        )
                                                    }
                                                }
                                                else -> {
                                                    activity?.also {
                                                        it.showTipsByDialog(
                                                            getString(R.string.dg_r_returnStatus_2)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        .setNegativeButton(getString(R.string.common_cancel), null)
                                        .show()
                                }
                            }
                            // The options are minutes while uploadInterval is in seconds. 300 s
                            // gives 5, so index 1 is preselected. Integer division turns 90 s into
                            // 1, index 0. A null interval matches nothing and gives -1.
                            GATEWAY_INTERVAL -> {
                                if (editTextDialog?.isShowing() == true) {
                                    editTextDialog?.dismiss()
                                }
                                val valueArray = arrayOf(1, 5, 10, 20)
                                val subtitleArray = arrayOf(
                                    "1 " + getString(R.string.common_unit_minute),
                                    "5 " + getString(R.string.common_unit_minutes),
                                    "10 " + getString(R.string.common_unit_minutes),
                                    "20 " + getString(R.string.common_unit_minutes)
                                )
                                // upload interval is stored in seconds, options are in minutes
                                var selectedIndex =
                                    valueArray.indexOfFirst { it == siteInfo.uploadInterval?.div(60) }
                                activity?.also {
                                    AlertDialog.Builder(it)
                                        .setTitle(item.name)
                                        .setSingleChoiceItems(
                                            subtitleArray,
                                            selectedIndex
                                        ) { _, idx ->
                                            selectedIndex = idx
                                        }
                                        .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                                            when (selectedIndex) {
                                                in valueArray.indices -> {
                                                    // saveMinuteSetting gets the minute table and the
                                                    // index, so the value it reads is
                                                    // valueArray[selectedIndex].
                                                    lifecycleScope.launchWhenCreated {
                                                        saveMinuteSetting(
                                                            item,
                                                            valueArray,
                                                            selectedIndex
                                                        )
                                                    }
                                                }
                                                else -> {
                                                    activity?.also {
                                                        it.showTipsByDialog(
                                                            getString(R.string.dg_r_returnStatus_2)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        .setNegativeButton(getString(R.string.common_cancel), null)
                                        .show()
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }

        return view
    }

    /**
     * Loading the list is handed to ProfileSettingsFragmentShowList1, which gets this fragment and
     * is run inside lifecycleScope.
     */
    internal fun showList() {
        lifecycleScope.launchWhenCreated { ProfileSettingsFragmentShowList1(this@ProfileSettingsFragment).run() }
    }

    /**
     * Launchers are registered in field initializers because registration must happen before the
     * fragment is created. A null uri, as when the picker is cancelled, is ignored.
     */
    val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            onImagePicked(lifecycleScope, uri)
        }
    }

    internal fun openPhotoAlbum() {
        // Opens the system content picker limited to image MIME types.
        getContent.launch("image/*")
    }

    /**
     * The contract returns true only when the camera saved the image to the uri it was given. Only
     * then does the upload screen open.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                gotoUploadImage()
            }
        }

    /**
     * Refreshes whatever result the upload screen returns, so a changed picture shows up.
     */
    private val gotoUploadImageActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refresh()
        }

    /**
     * Does nothing unless a capture file exists and the fragment is attached. It passes the site
     * id, the file path and the config description to UploadImageActivity.
     */
    internal fun gotoUploadImage() {
        photoTempFile?.also { photoFile ->
            activity?.also {
                gotoUploadImageActivity.launch(
                    UploadImageActivity.getStartIntent(
                        it,
                        siteInfo.id,
                        photoFile.path,
                        siteInfo.config?.description
                    )
                )
            }
        }
    }

    internal fun openCameraActivity() {
        // create file path to save
        photoTempFile = File.createTempFile("S_P", ".jpg")
        photoTempFile?.also {
            // The file is turned into a uri with UriUtils and handed to the camera as its output
            // target.
            takePicture.launch(UriUtils.file2Uri(it))
        }
    }

    /**
     * Coming back from app settings repeats the camera check, so a permission granted there leads
     * straight to the camera.
     */
    internal val gotoAppDetailsSettingsOpenCameraPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkCameraPermission()
        }

    /**
     * With CAMERA already granted the camera opens at once. Otherwise the request runs in a
     * coroutine via requestCameraPermission.
     */
    internal fun checkCameraPermission() {
        activity?.also {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            if (EasyPermissions.hasPermissions(it, *permissions)) {
                openCameraActivity()
            } else {
                lifecycleScope.launchWhenCreated { requestCameraPermission(it, permissions) }
            }
        }
    }

    /**
     * Same re-check after app settings, for storage.
     */
    internal val gotoAppDetailsSettingsOpenExternalStoragePermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkExternalStoragePermission()
        }

    /**
     * With READ_EXTERNAL_STORAGE granted the picker opens. Otherwise
     * requestExternalStoragePermission runs in a coroutine.
     */
    internal fun checkExternalStoragePermission() {
        activity?.also {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(it, *permissions)) {
                openPhotoAlbum()
            } else {
                lifecycleScope.launchWhenCreated { requestExternalStoragePermission(it, permissions) }
            }
        }
    }

    // Shows the loading dialog only if the job is still active after a short delay.

    internal fun CoroutineScope.showLoadingJob() = launch {
        // A cancel during this delay ends the coroutine with CancellationException, so quick
        // replies never flash the loading tip. The returned Job lets the caller cancel it.
        delay(50)
        if (isActive) activity?.let { it -> it.showLoading(getString(R.string.common_loading)) }
    }
    /**
     * Starts the delayed loading job, then calls onCountryInfo for every emission of the country
     * LiveData, passing that job.
     */
    private suspend fun CoroutineScope.loadCountryChoices(item: OptionItem<String>) {
        val job = showLoadingJob()
        viewModel?.getCountryInfo()?.observe(viewLifecycleOwner) { onCountryInfo(job, item, it) }
    }

    private fun onCountryInfo(job: Job, item: OptionItem<String>, info: CountryAndTimezoneInfo?) {
        // Cancel first and close any loading dialog already shown, so it is stopped even when the
        // reply has no country data and we return early.
        job.cancel()
        activity?.let { it.cancelTips() }
        // A null reply or null countryData ends here. Each entry takes its Chinese or English name
        // from StaticCache.isChinese, and entries missing a name or a countryValue are dropped.
        val countryInfoList = info?.countryData ?: return
        val list = countryInfoList.mapNotNull { data ->
            val name = if (StaticCache.isChinese() == true) data.countryCN else data.countryEN
            val value = data.countryValue ?: return@mapNotNull null
            if (name != null) Pair(name, value) else null
        }
        editTextDialog?.run {
            if (isShowing() == true) dismiss()
        }
        // The two lists stay index-aligned. which is -1 when siteInfo.country is not in the list,
        // so no option starts checked.
        val array = list.map { it.second }
        val itemList = list.map { it.first }.toTypedArray()
        var which = array.indexOfFirst { it == siteInfo.country }
        activity?.let { it.cancelTips() }
        val context = activity ?: return
        // OK saves only when which is a valid index; otherwise the error tip is shown.
        AlertDialog.Builder(context)
            .setTitle(item.name)
            .setSingleChoiceItems(itemList, which) { dialog, value ->
                which = value
            }
            .setPositiveButton(getString(R.string.common_ok)) { dialog, i ->
                if (which >= 0 && which < array.size) {
                    lifecycleScope.launchWhenCreated { saveSiteProfile(item, array, which) }
                } else {
                    context.showTipsByDialog(getString(R.string.dg_r_returnStatus_2))
                }
            }
            .setNegativeButton(getString(R.string.common_cancel), null)
            .show()
    }
    /**
     * Sends id plus one property named by item.key. For example, key "country" with which 2 over
     * [10, 20, 30] sends country = 30.
     */
    private suspend fun saveSiteProfile(item: OptionItem<String>, array: List<Int>, which: Int) {
        val json = JsonObject()
        json.addProperty("id", siteInfo.id)
        json.addProperty(item.key, array[which])
        activity?.let {
            it.showLoading(getString(R.string.saving))
        }
        // The success tip is shown on every emission from updateSiteProfile, without checking its
        // content.
        viewModel?.updateSiteProfile(json)?.observe(viewLifecycleOwner) {
            activity?.let {
                it.showTipsByDialog(getString(R.string.common_save_success), R.drawable.ic_success_1)
            }
        }
    }

    /**
     * Each row uses item_option2 and shows the item's name and value.
     */
    class SettingListAdapter :
        BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.nameTv, item.name)
                .setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)

            val ic = holder.getView<AppCompatImageView>(R.id.ic1)
            // Operable rows keep a full-opacity icon and stay clickable. Other rows dim the icon
            // to 0.2 and are made non-clickable.
            if (item.operable) {
                ic.alpha = 1F
                holder.itemView.isClickable = true
            } else {
                ic.alpha = 0.2F
                holder.itemView.isClickable = false
            }
        }
    }
}
