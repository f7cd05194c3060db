/*
 * Mutable device description: id and token start as null, name and version have placeholder
 * defaults, and operatingSystem is fixed.
 */
package com.newrelic.core.account.entity

class NRDevice {
    var id: String? = null
    var notificationToken: String? = null
    var name: String? = "Android device"
    val operatingSystem: String = "Android"
    var applicationVersion: String? = "n/a"
}
