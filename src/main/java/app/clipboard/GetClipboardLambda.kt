/*
 * A clipboard task whose invoke path is chosen by switchId at construction. With case 0, the
 * argument must be a FragmentDispatchTask whose target is a Context; a ResultEmitter that wraps
 * the observer is registered, and a DispatchTask is posted to the content view of the input method
 * service's window. In any other case the argument is called as a Callable, and its non-null
 * result reaches onSuccess unless the registered disposable was disposed first.
 */
package app.clipboard

import android.app.Dialog
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.view.View
import app.course.FragmentDispatchTask
import disposables.ActionDisposable
import app.dispatch.DispatchTask
import functions.Actions
import hooks.ErrorHooks
import observers.ResultObserver
import tasks.ClipboardTask
import java.util.Objects
import java.util.concurrent.Callable
import util.ViewFinder

class GetClipboardLambda(private val switchId: Int, private val argument: Any?) : ClipboardTask() {
    // Case 0 posts the work to the input method window's content view; any other case runs the callable.
    override fun invoke(observer: ResultObserver) {
        when (switchId) {
            0 -> {
                val emitter = ResultEmitter(observer)
                // Registered before any work, so the observer holds the emitter even if the casts
                // below throw.
                observer.appendRecord(emitter)
                try {
                    val context = (argument as FragmentDispatchTask).target as Context
                    // If the context is not an InputMethodService, or there is no window or
                    // content view, nothing is posted and this code never signals the emitter.
                    val service = context as? InputMethodService
                    val window: Dialog? = service?.window
                    val view: View? = window?.findViewById(android.R.id.content)
                    view?.post(DispatchTask(19, emitter, context))
                } catch (e: Throwable) {
                    ViewFinder.report(e)
                    emitter.onError(e)
                }
            }
            else -> {
                val action = Actions.EMPTY
                val disposable = ActionDisposable(action)
                // Registering lets the observer cancel; disposal is checked before the call,
                // before passing on an error and before success.
                observer.appendRecord(disposable)
                if (!disposable.isDisposed()) {
                    val result = try {
                        (argument as Callable<*>).call().also {
                            // A null result throws here, and the catch below routes that exception
                            // as an error.
                            Objects.requireNonNull(it, "The callable returned a null value")
                        }
                    } catch (e: Throwable) {
                        ViewFinder.report(e)
                        if (!disposable.isDisposed()) {
                            observer.onError(e)
                            return
                        }
                        // If the task was disposed during the call, the error goes to ErrorHooks
                        // instead of the observer.
                        ErrorHooks.report(e)
                        return
                    }
                    if (!disposable.isDisposed()) {
                        observer.onSuccess(result)
                    }
                }
            }
        }
    }
}
