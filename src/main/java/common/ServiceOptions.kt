package common

/** Stand-in for a service's options. */
class ServiceOptions
