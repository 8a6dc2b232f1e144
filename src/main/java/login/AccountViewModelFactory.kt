/*
 * Returns an AccountViewModel over a new AccountRepository for every create call, whatever class
 * is requested; the cast to T is unchecked.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.AccountRepository
import app.login.AccountViewModel

/** Makes the password form's AccountViewModel over its account store. */
class AccountViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountViewModel(AccountRepository()) as T
}
