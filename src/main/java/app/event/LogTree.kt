package app.event

/** An output that registered log entries go to (see logging.LoggerRegistry). */
abstract class LogTree
