package app.core

import strings.StringTable

/**
 * 未捕获异常处理器：生成异常日志消息并打印异常堆栈
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    
    /**
     * 当线程发生未捕获异常时的回调方法
     * 
     * @param thread 产生异常的线程
     * @param e 异常对象，包含异常堆栈信息
     */
    override fun uncaughtException(thread: Thread, e: Throwable) {
        // 构造异常日志消息
        val message = StringTable.lookup(-3656745887234623869L) + e.message
        // 打印完整的异常堆栈信息
        e.printStackTrace()
    }
}
