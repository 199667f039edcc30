package app.device

import bootstrap.InitConfig

/** Layout facts of the device the ad slots size by. */
object DeviceInfo {
    /** The compact (64 dp) banner, as the other slots decide it. */
    @JvmStatic
    fun useSmallBanner(): Boolean = InitConfig.isVersionChanged()
}
