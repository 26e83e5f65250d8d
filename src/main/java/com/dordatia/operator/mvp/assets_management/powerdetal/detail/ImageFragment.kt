/*
 * Shows a site picture and lets the user replace it with a camera shot or an album image. It
 * shares PowerDetalViewModel with its parent fragment and loads the picture with Glide whenever
 * the parent's LiveData emits. The button opens SelectPhotoTypeDialog, and each choice hands
 * captureManager to the parent PowerDetalFragment. The fragment must be hosted inside a parent
 * fragment, because onCreateView takes the view model from the parent and onViewCreated relies on
 * it.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.dordatia.operator.R
import com.dordatia.operator.dialog.SelectPhotoTypeDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import me.iwf.photopicker.utils.ImageCaptureManager

/**
 * 简述：tab 图片
 */
class ImageFragment : Fragment() {

    private lateinit var viewModel: PowerDetalViewModel
    companion object {
        /**
         * Held in the companion, so it is shared by every instance and each newInstance call
         * overwrites it.
         */
        private var fragmentId: String? = null
        fun newInstance(id: String): ImageFragment {
            val fragment = ImageFragment()
            fragmentId = id
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        parentFragment?.let {
            // Scoping to the parent gives this tab the same view model instance as the parent and
            // its other tabs.
            viewModel = ViewModelProviders.of(it).get(PowerDetalViewModel::class.java)
        }

        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // null bean or null siteInfo skips the load.
        viewModel.getfragmentLiveData().observe(viewLifecycleOwner, {
            it?.siteInfo?.let{
                context?.let{that->
                    Glide.with(that).load(it.config?.picture).into(this.view!!.findViewById<ShapeableImageView>(R.id.image))
                }
            }
        })

        // A new manager is made each time the view is created, and the parent uses it to run the
        // capture or pick.
        captureManager = ImageCaptureManager(parentFragment?.activity)

        this.view!!.findViewById<MaterialButton>(R.id.manager).setOnClickListener {
            SelectPhotoTypeDialog(SelectPhotoTypeDialog.SelectPhotoTypeDialogBuilder(parentFragment?.activity, object : SelectPhotoTypeDialog.OnClick {
                override fun onPicture() {
                    // The camera path asks for no permissions here. It only acts when the parent
                    // is a PowerDetalFragment.
                    if (parentFragment is PowerDetalFragment) {
                        (parentFragment as PowerDetalFragment).showCamera(captureManager)
                    }
                }

                override fun onAlbum() {
                    activity?.let{
                        val rxPermissions = RxPermissions(it)
                        // RxPermissions emits true only when both permissions are granted. If
                        // either is denied, the picker is not opened.
                        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted: Boolean ->
                                if (granted) {
                                    if (parentFragment is PowerDetalFragment) {
                                        (parentFragment as PowerDetalFragment).showPhotoPicker(captureManager)
                                    }
                                }
                            }
                    }
                }
            }))
        }
    }

    /**
     * Null until onViewCreated assigns it.
     */
    var captureManager : ImageCaptureManager? =null
}
