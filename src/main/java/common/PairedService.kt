package common

import executor.TaskExecutor
import remote.RemoteClient

/** Stand-in for a service built from a client and an executor. */
class PairedService(@JvmField val client: RemoteClient, @JvmField val executor: TaskExecutor)
