package remote

/** Stand-in for a remote client. */
class RemoteClient
