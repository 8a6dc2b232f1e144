package home

import androidx.lifecycle.ViewModel

/** The Home tab's view model (ActionDispatcher kind 4 makes it for HomeFragment); it holds no state. */
class HomeViewModel : ViewModel()
