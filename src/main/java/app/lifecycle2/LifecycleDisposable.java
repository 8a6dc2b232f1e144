package app.lifecycle2;

import androidx.lifecycle.Lifecycle;

import disposables.Disposable;
import tasks.DisposableTask;

/**
 * A {@link Disposable} that disposes the wrapped disposable and removes the posted runnable from the main
 * handler, unless the lifecycle has already reached the destroyed state.
 */
public final class LifecycleDisposable implements Disposable {

    /**
     * Read only when dispose is called; its state at that moment decides whether any cleanup runs.
     */
    public final Lifecycle lifecycle;
    public final Disposable disposable;
    public final Runnable runnable;
    public boolean disposed;

    public LifecycleDisposable(Lifecycle lifecycle, DisposableTask disposable, Runnable runnable) {
        this.lifecycle = lifecycle;
        this.disposable = disposable;
        this.runnable = runnable;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // the runnable is only removed from the main handler while the lifecycle is not destroyed.
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            disposable.dispose();
            MainThreadDelay.mainHandler.removeCallbacks(runnable);
        }
        // Set on every call, even when the lifecycle was already destroyed and nothing was
        // released, so isDisposed is true after any dispose.
        disposed = true;
    }
}
