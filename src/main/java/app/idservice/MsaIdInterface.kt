package app.idservice

/** The com.bun.lib.MsaIdInterface device-id service, as a local interface. */
interface MsaIdInterface
