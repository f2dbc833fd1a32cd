/*
 * onCreate shows the layout and asks for screen capture at once; the start button asks again. When
 * capture is granted, the service is started in the foreground. Half a second later a
 * ProjectionStartRunnable receives the manager, the result code, the data and this activity.
 * Toolbar navigation and system back both go through one ActionClickListener with code 1.
 * onDestroy cancels any pending start and stops the service.
 */
package com.veltelix.webmirror

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.history.ActionClickListener
import app.valtara.ui.ProjectionStartRunnable
import com.veltelix.webmirror.service.WebScreenCastService
import v4.WebValtaRaBinding

/**
 * Web screen mirroring (premium): asks for screen capture, then WebScreenCastService streams the
 * screen to the TV browser that opens the address WaitingConnectFragment shows. Back asks before it
 * stops a running mirroring.
 */
class WebValtaRaActivity : AppCompatActivity() {

    @JvmField
    var binding: WebValtaRaBinding? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so getSystemService runs on first use, after the activity has its context, and not
     * during construction.
     */
    private val projectionManager by lazy {
        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * Registered in a property initializer, which puts registration before the activity starts, as
     * the Activity Result API requires. A result other than RESULT_OK does nothing, and the start
     * button can ask again.
     */
    private val projectionRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The projection may only be taken while the mediaProjection service is in the
                // foreground, so ProjectionStartRunnable runs once the service has started.
                ContextCompat.startForegroundService(this, Intent(this, WebScreenCastService::class.java))
                // Half a second passes between starting the service and running
                // ProjectionStartRunnable with the granted result.
                handler.postDelayed(
                    ProjectionStartRunnable(projectionManager, result.resultCode, result.data, this),
                    500
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebValtaRaBinding.inflate(layoutInflater)
        // binding is cleared only in onDestroy, so the non-null assertions here and in the back
        // callback hold while the activity lives.
        setContentView(binding!!.root)

        val backListener = ActionClickListener(this, 1)
        binding!!.toolbar.setNavigationOnClickListener(backListener)
        // Registered with the activity as owner, so the callback is active only while the activity
        // is started and is removed on destroy. It calls the toolbar's listener with the toolbar
        // view, so both back paths behave alike.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backListener.onClick(binding!!.toolbar)
            }
        })
        binding!!.buttonStart.setOnClickListener { requestProjection() }
        // Asked straight away on create, so a recreated activity asks again.
        requestProjection()
    }

    private fun requestProjection() {
        projectionRequest.launch(projectionManager.createScreenCaptureIntent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler drops a ProjectionStartRunnable still waiting out its 500 ms, so it
        // never runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        stopService(Intent(this, WebScreenCastService::class.java))
        binding = null
    }

    /** Builds the intent that opens web mirroring. */
    class IntentFactory {
        /**
         * Sets only the target class; callers add any flags or extras themselves.
         */
        fun createIntent(context: Context): Intent = Intent(context, WebValtaRaActivity::class.java)
    }

    /** The action that does nothing (TimeOutDialog's close button runs it). */
    object UnitAction : () -> Unit {
        override fun invoke() {}
    }

    companion object DependencyProvider {
        @JvmField
        val intentFactory = IntentFactory()

        @JvmStatic
        fun createIntent(context: Context): Intent = intentFactory.createIntent(context)
    }
}
