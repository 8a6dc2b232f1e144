package vip

import androidx.lifecycle.ViewModel

/** The main screen's view model; it holds no state yet. */
class VipViewModel : ViewModel()
