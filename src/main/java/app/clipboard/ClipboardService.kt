package app.clipboard

/** Stand-in for the service MetricsStore's first constructor keeps as its source. */
class ClipboardService
