package app.idservice

/** The com.samsung.android.deviceidservice.IDeviceIdService device-id service, as a local interface. */
interface SamsungDeviceIdService
