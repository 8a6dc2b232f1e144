package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model the phrase-library, chat and search screens create with viewModels() (imported
 * there as HuaShuViewModel, ChatDetailViewModel, GenerateViewModel, ChatViewModelHolder,
 * SearchChatViewModel); their loaders do the work, so it holds no state.
 */
class ScreenViewModel : ViewModel()
