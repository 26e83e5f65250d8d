/*
 * A status banner with white text that listens to the host lifecycle and, on resume, picks one of
 * three modes from the active repository and connector. In network mode it shows a
 * connection-exception message while there is no network, and a tap opens wireless settings. With
 * a WiFi connector it shows a modal dialog whenever the link drops, and that dialog returns the
 * user to ScanBleDevActivity. With any other connector it shows a reconnect tip only while
 * disconnected, and a tap opens ReconnectDevActivity. Listeners are removed on pause, and the
 * dialog is dismissed on destroy.
 */
package com.dordatia.operator.smart_link.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.connect_dev.ReconnectDevActivity
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity

class ConnectStatusLayout : ConstraintLayout, LifecycleObserver {

    /**
     * The single label this class adds; onResume sets its text to match the current mode.
     */
    private val textView = TextView(context)
    /**
     * Keeps the last registered connector callback so it can be removed before a new one is
     * registered, and removed again on pause.
     */
    private var disconnectedListener: ((Boolean) -> Unit)? = null
    /**
     * While true, onResume returns at once, so lifecycle resumes cannot re-attach listeners after
     * unregisterDisconnectedListener.
     */
    private var disconnectedNoCallback: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor calls this after super, so the label is styled and attached whichever
     * inflation path is used.
     */
    private fun init() {
        textView.setTextColor(Color.WHITE)
        addView(textView)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (disconnectedNoCallback) return
        if (InvRepository.repository is NetworkInvRepository) {
            setOnClickListener {
                NetworkUtils.openWirelessSettings()
            }
            textView.text = context.getString(R.string.connect_exception)
            // The listener reports only later changes, so the current state sets the first
            // visibility here.
            visibility = if (NetworkUtils.isConnected()) GONE else VISIBLE
            NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        } else {
            if (HardwareDataSource.getConnector() is WiFiConnector) {
                // A connectStatus of false or null counts as disconnected, so the dialog appears
                // at once.
                if (!(HardwareDataSource.getConnector()?.connectStatus ?: false)) {
                    wifiShowDialog()
                }
                // Each disconnect callback with true builds a fresh dialog, and wifiShowDialog
                // replaces any dialog already showing.
                val disconnectedListener: (Boolean) -> Unit = { disconnected ->
                    if (disconnected) {
                        wifiShowDialog()
                    }
                }
                // Resuming twice without a pause, as registerDisconnectedListener can do, would
                // otherwise leave two callbacks registered.
                this.disconnectedListener?.apply {
                    HardwareDataSource.unregisterDisconnectedListener(this)
                }
                this.disconnectedListener = disconnectedListener
                HardwareDataSource.registerDisconnectedListener(disconnectedListener)
            } else {
                setOnClickListener {
                    context.startActivity(Intent(context, ReconnectDevActivity::class.java))
                }
                textView.text = context.getString(R.string.sl_reconnect_tips)
                // A null connector or null status leaves the tip visible.
                visibility =
                    if (HardwareDataSource.getConnector()?.connectStatus == true) GONE else VISIBLE
                // The banner simply follows the flag: it is visible while disconnected and gone
                // once reconnected.
                val disconnectedListener: (Boolean) -> Unit = { disconnected ->
                    visibility = if (disconnected) VISIBLE else GONE
                }
                this.disconnectedListener?.apply {
                    HardwareDataSource.unregisterDisconnectedListener(this)
                }
                this.disconnectedListener = disconnectedListener
                HardwareDataSource.registerDisconnectedListener(disconnectedListener)
            }
        }
    }

    private var cupertinoDialog: CupertinoDialog? = null

    private fun wifiShowDialog() {
        // If the view's context does not resolve to an activity, no dialog is shown.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity != null) {
            val dialog = CupertinoDialog(activity)
            // Touching outside cannot close the dialog, but the back key can still cancel it, so
            // the cancel listener below handles that path.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setIconResource(R.drawable.ic_link_setting_quit)
            dialog.setMessage(activity.getString(R.string.common_disconnected))
            dialog.setLeftButton(activity.getString(R.string.common_quit)) {
                // 退出activity到ScanBleDevActivity
                ActivityUtils.finishToActivity(
                    ScanBleDevActivity::class.java,
                    false,
                    true
                )
            }
            // A cancel leads to the same exit as the quit button.
            dialog.setOnCancelListener {
                ActivityUtils.finishToActivity(
                    ScanBleDevActivity::class.java,
                    false,
                    true
                )
            }
            // The old dialog is dismissed before the new one shows, so only one stays on screen.
            cupertinoDialog?.dismiss()
            dialog.show()
            cupertinoDialog = dialog
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Both removals run in every mode, even if that mode never registered the network
        // listener.
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
        disconnectedListener?.apply {
            HardwareDataSource.unregisterDisconnectedListener(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismissing here stops a dialog from outliving its activity's window.
        cupertinoDialog?.dismiss()
    }

    fun unregisterDisconnectedListener() {
        // The flag is set first so that a later lifecycle resume stays inert.
        disconnectedNoCallback = true
        onPause()
    }

    fun registerDisconnectedListener() {
        // The flag must be cleared before onResume, or onResume would return without doing
        // anything.
        disconnectedNoCallback = false
        onResume()
    }

    /**
     * This object is registered only in network mode, and the same instance is passed to
     * unregister in onPause.
     */
    private val onNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener{
        override fun onDisconnected() {
            visibility = View.VISIBLE
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            visibility = View.GONE
        }
    }
}
