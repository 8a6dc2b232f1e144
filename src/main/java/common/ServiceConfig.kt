package common

/** Stand-in for a service's config. */
class ServiceConfig
