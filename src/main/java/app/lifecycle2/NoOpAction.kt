package app.lifecycle2

/**
 * 不执行任何操作的空回调。
 */
val noOp: () -> Unit = {}
