/*
 * Shows one site's details on three pages in a ViewPager2, and a bottom navigation bar switches
 * between them. onCreate reads the id and site extras into both instance fields and the shared
 * companion fields. onStart writes the instance values back into the companion before the pages
 * start. Each page is created with siteId when present and otherwise the companion id. The
 * activity also opens a photo picker or the camera for a caller, keeping that caller's
 * ImageCaptureManager in captureManager.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import android.os.Bundle
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.ChartDataFragment
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.EventAlarmlFragment
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.PowerDetalFragment
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.io.IOException

import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.utils.ImageCaptureManager

class PowerDetalActivity : BaseActivity() {
    private lateinit var viewPager2: ViewPager2
    private lateinit var bottomNavigationView: BottomNavigationView
    private var captureManager: ImageCaptureManager? = null
    /**
     * These are static and shared by every instance; each screen keeps its own copy for its pages
     * and puts it back here in onStart, since the pages also read these directly. They are
     * lateinit, so reading them before onCreate assigns them throws.
     */
    companion object {
        lateinit var id: String
        lateinit var siteInformation: NewSiteListBean.SiteInformations
    }
    var list: ArrayList<NewSiteListBean.SiteInformations>? = null
    private var siteId: String? = null
    private lateinit var site: NewSiteListBean.SiteInformations
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_power_detal)
        intent?.let {
            // When the id extra is missing, siteId stays null, so the pages fall back to the
            // companion id, which keeps whatever an earlier screen put there.
            it.getStringExtra("id")?.let {
                id = it
                siteId = it
            }
            // The cast is to a non-null type, so a missing site extra throws here.
            siteInformation = it.getSerializableExtra("site") as NewSiteListBean.SiteInformations
            site = siteInformation

        }

        initView()
        initListener()
    }

    override fun onStart() {
        // Before the pages start, so a screen that comes back to the front after another site's
        // screen has its own id and site here again.
        siteId?.let { id = it }
        // The check is needed because site is assigned only inside the intent block in onCreate.
        if (::site.isInitialized) siteInformation = site
        super.onStart()
    }

    private fun initView() {
        val bar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(bar)
        bar?.setNavigationOnClickListener {
            finish()
        }
        viewPager2 = findViewById<ViewPager2>(R.id.view_pager)!!
        // Swiping is off, so pages change only through the bottom navigation.
        viewPager2.isUserInputEnabled = false
        bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)!!
        viewPager2.adapter = MyPagerAdapter(this)

    }

    private fun initListener() {

        // Home, dashboard and notifications map to pages 0, 1 and 2. Returning false for any other
        // item tells the bar not to mark it selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(object :BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.navigation_home -> {
                        viewPager2.currentItem = 0
                        true
                    }
                    R.id.navigation_dashboard -> {
                        viewPager2.currentItem = 1
                        true
                    }
                    R.id.navigation_notifications -> {
                        viewPager2.currentItem = 2
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        })
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.power_menu, menu)
        val filtrateItem = menu.findItem(R.id.filtrate)
        val filtrateTitle =  SpannableString(filtrateItem?.title)
        filtrateItem?.title = filtrateTitle
        val downloadItem = menu.findItem(R.id.download)
        val downloadTitle =  SpannableString(downloadItem?.title)
        downloadItem?.title = downloadTitle
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
    /**
     * FragmentStateAdapter creates pages lazily and may create them again after they are
     * destroyed. Each call reads siteId or id at that moment, which is why onStart restores the
     * companion id first.
     */
    inner class MyPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            var fragment:Fragment
            when(position){
                0->{
                    fragment = PowerDetalFragment.newInstance(siteId ?: id)
                }
                1->{
                    // This needs site to have been set in onCreate.
                    val name = site.siteName
                    fragment = ChartDataFragment.newInstance(siteId ?: id,name)
                }
                2->{
                    fragment = EventAlarmlFragment.newInstance(siteId ?: id)
                }
                else->{
                   // getItemCount returns 3, so ViewPager2 only asks for positions 0 to 2.
                   throw IndexOutOfBoundsException("一共只有三个fragment")
                }

            }
            return fragment
        }
    }

    /**
     * Opens a picker for one photo, with the camera shown, no GIFs and preview on. It is scoped to
     * this site and started with request code 233.
     */
    fun showPhotoPicker(imageCaptureManager: ImageCaptureManager?) {
        captureManager = imageCaptureManager
        PhotoPicker.builder()
            .setPhotoCount(1)
            .setShowCamera(true)
            .setShowGif(false)
            .setPreviewEnabled(true)
            .setSiteId(siteId ?: id)
            .start(this, 233)
    }
    /**
     * dispatchTakePictureIntent can throw IOException; the annotation declares it for Java
     * callers.
     */
    @Throws(IOException::class)
    fun showCamera(imageCaptureManager: ImageCaptureManager?) {
        captureManager = imageCaptureManager
        // This throws if the manager is null or returns no intent. Otherwise it starts the camera
        // with request code 1.
        startActivityForResult(captureManager?.dispatchTakePictureIntent()!!, 1)
    }
}
