package app.device.model

/**
 * One device registered for push notifications, as the devices list shows it.
 */
data class DeviceInfo(
    val name: String,
    val id: String,
    val os: String,
    val version: String,
)
