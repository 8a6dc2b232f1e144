package app.data

/** The password form's account store, handed to AccountViewModel (it keeps nothing). */
class AccountRepository
