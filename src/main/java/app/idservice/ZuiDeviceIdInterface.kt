package app.idservice

/** The com.zui.deviceidservice.IDeviceidInterface device-id service, as a local interface. */
interface ZuiDeviceIdInterface
