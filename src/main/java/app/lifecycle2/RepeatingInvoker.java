/*
 * Calls a one-argument function on a view, then re-posts itself on the given handler, so the call
 * repeats every delayMillis until this runnable's callback is removed from that handler.
 */
package app.lifecycle2;

import android.os.Handler;
import android.view.View;

import kotlin.jvm.functions.Function1;
import app.chat.task.KeyboardPanelHandler;

public final class RepeatingInvoker implements Runnable {

    public final Function1 invoker;
    public final View view;
    public final Handler handler;
    /**
     * Time in milliseconds from the end of one call to the next run.
     */
    public final long delayMillis;

    public RepeatingInvoker(KeyboardPanelHandler invoker, View view, Handler handler, long delayMillis) {
        this.invoker = invoker;
        this.view = view;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // invoke view action.
        invoker.invoke(view);
        // repeat this action with delay.
        handler.postDelayed(this, delayMillis);
    }
}
