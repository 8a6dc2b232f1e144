/*
 * Base for periodic background jobs: run asks getNextRunTime whether the job is due, calls the
 * subclass doWork if it is, and returns when to try next. Timing rests on state kept across calls:
 * lastRunTime, failureCount, the resetOnNextRun flag, and the network state from the engine's
 * config and strategy. Subclasses supply only the normal delay, the retry delays and the work
 * itself.
 */
package app.event;

import android.app.Application;

import network.NetworkChecker;
import org.json.JSONException;

/**
 * 周期性后台任务的基类
 */
public abstract class Worker {
    public final Engine engine;
    public final Config settings;
    // 上次执行时间
    public long lastRunTime;
    public volatile boolean hasLastRun;
    // 下次检查时立即执行
    public volatile boolean resetOnNextRun;
    // 当前的失败次数
    public int failureCount;

    public Worker(Engine engine) {
        this.engine = engine;
        settings = engine.config;
    }

    public Worker(Engine engine, long startTime) {
        this.engine = engine;
        settings = engine.config;
        lastRunTime = startTime;
    }

    /**
     * 根据当前所有的已知情况获取下次运行时间
     */
    public final long getNextRunTime() {
        long nextRunTime;
        final Application application = engine.config.application;
        final Strategy strategy = engine.strategy;
        final int status = NetworkChecker.getNetworkState(application,
                strategy.limitNetwork
                        && strategy.limitCount == 0);
        if (status == 0) {
            throw null;
        }
        long delayTime = 0;
        switch (status) {
            // With network states 1 and 2 the next check is 5 seconds from now, not from
            // lastRunTime, so run finds a future time and does no work.
            case 1:
            case 2:
                engine.config.logger
                        .debug("Check work time is not net available.");
                nextRunTime = System.currentTimeMillis() + 5000L;
                break;
            default:
                if (resetOnNextRun) {
                    // 立即执行，并清除标记
                    this.lastRunTime = 0;
                    resetOnNextRun = false;
                } else if (failureCount > 0) {
                    // 失败后按重试间隔循环取值
                    final long[] backoffDelays = getBackoffDelays();
                    // Delays wrap around: with three values, failures 1, 2 and 3 use indexes 0, 1
                    // and 2, and failure 4 goes back to index 0.
                    delayTime = backoffDelays[((failureCount - 1) % backoffDelays.length)];
                } else {
                    delayTime = getDefaultDelay();
                }
                // Delays count from the last attempt, so a long gap since then makes the job due
                // at once.
                nextRunTime = this.lastRunTime;
                nextRunTime += delayTime;
                break;
        }
        return nextRunTime;
    }

    /**
     * 本线程的工作任务
     *
     * @return long 下次运行时间
     */
    public final long run() {
        String runResult = "failed";
        final long nextRunTime = this.getNextRunTime();
        // 到达运行时间才执行
        if (nextRunTime <= System.currentTimeMillis()) {
            // 开始工作
            engine.config.logger.debug(
                    "The worker:{} start to work...",
                    getName());
            boolean isSuccess = false;
            try {
                // Any Throwable from doWork counts as a failure, just like a false return.
                isSuccess = this.doWork();
            } catch (Throwable throwable) {
                // 工作失败
                engine.config.logger
                        .error(null, "Work do failed.", throwable);
            } finally {
                // Set in finally so a failed attempt also restarts the delay from now instead of
                // retrying at once.
                this.lastRunTime = System.currentTimeMillis();
                if (!isSuccess) {
                    // 执行失败或抛出异常
                    failureCount++;
                } else {
                    failureCount = 0;
                    runResult = "success";
                }
                engine.config.logger
                        .debug("The worker:{} worked:{}.", getName(), runResult);
            }
            // Recomputed after the update, e.g. a first failure with a 30000 ms backoff gives now
            // plus 30000 instead of the old due time.
            return this.getNextRunTime();
        } else {
            return nextRunTime;
        }
    }

    public abstract String getName();

    /**
     * 默认长度的时间
     *
     * @return long
     */
    public abstract long getDefaultDelay();

    /**
     * 失败后依次使用的重试间隔
     *
     * @return long[]
     */
    public abstract long[] getBackoffDelays();

    /**
     * 工作核心业务逻辑
     *
     * @return boolean 执行是否成功
     */
    public abstract boolean doWork() throws JSONException;
}
