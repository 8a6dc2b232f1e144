package app.aidl

/** The com.asus.msa.SupplementaryDID.IDidAidlInterface service, as a local interface. */
interface StringDeviceIds
