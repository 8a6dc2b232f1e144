/*
 * Producers are called on each read of value until one is cached, and never after.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A screen's view model, made on first use from the store and factory its producers return
 * (androidx's ViewModelLazy in the four-producer form; the creation-extras producer is not needed here).
 */
class LazyViewModel(
    private val viewModelClass: KClass<out ViewModel>,
    private val storeProducer: () -> Any?,
    private val factoryProducer: () -> Any?,
    private val extrasProducer: () -> Any?
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    /**
     * The producers' results are cast, so a wrong type throws ClassCastException;
     * ViewModelProvider.get returns the store's existing instance of the class if there is one.
     */
    override val value: ViewModel
        get() = cached ?: ViewModelProvider(storeProducer() as ViewModelStore, factoryProducer() as ViewModelProvider.Factory)
            .get(viewModelClass.java).also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
