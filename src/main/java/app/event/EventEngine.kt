package app.event

/** The analytics engine under the name MetricsStore and ClickActionHandler import: it is [Engine]. */
typealias EventEngine = Engine
