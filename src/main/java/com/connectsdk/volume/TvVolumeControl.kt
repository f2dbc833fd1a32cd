/*
 * Sends volume and mute commands to a TV, using Roku key presses or the device's VolumeControl
 * capability depending on TvType. One shared mute flag and one 0..1 volume level serve every
 * device, and exceptions are printed rather than thrown.
 */
package com.connectsdk.volume

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.VolumeControl

import kf.RokuRequest
import kf.KeyPress

import nf.RequestParams

import kotlin.math.max
import kotlin.math.min

object TvVolumeControl {
   /**
    * Toggled locally on each mute call; the device's own mute state is never read.
    */
   var isMute = false
    /**
     * Starts at 0.1 and changes only on the non-Roku path.
     */
    var volume = 0.1f
    private fun performKeypress(key: KeyPress, connectableDevice:ConnectableDevice) {
        performRequest(RokuRequest(RequestParams(CommandHelper.getDeviceURL(connectableDevice), key.code), null), RokuRequestTypes.keypress)
    }

    private fun performRequest(request: RokuRequest, requestType: RokuRequestTypes) {
        RxRequestTask(request, requestType).call()
    }
    fun setVolumeMute(connectableDevice: ConnectableDevice){
        try {
            if(TvType.getTVType(connectableDevice).equals("RokuTV",true)) {
                performKeypress(KeyPress.VOLUME_MUTE,connectableDevice)
            }
            (connectableDevice.getCapability(VolumeControl::class.java) as VolumeControl)
                .apply {
                    // Roku TVs get both the mute key press and this capability call.
                    isMute = !isMute
                    setMute(isMute, null)
                }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun setupVolume(connectableDevice: ConnectableDevice,isVolumeUp:Boolean){

        try {
            if(TvType.getTVType(connectableDevice).equals("RokuTV",true)){
                if(isVolumeUp){
                    performKeypress(KeyPress.VOLUME_UP,connectableDevice)
                }else{
                    performKeypress(KeyPress.VOLUME_DOWN,connectableDevice)
                }
            }else{
                val capability = connectableDevice.getCapability(VolumeControl::class.java) as VolumeControl
                if(isVolumeUp){
                    // Steps of 0.01 are clamped to 0..1; for example, 0.995 raised gives 1.0.
                    volume = min(volume + 0.01f, 1f)
                }else{
                    volume = max(volume - 0.01f, 0f)
                }
                capability.setVolume(volume, null)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
