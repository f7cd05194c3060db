package token

/**
 * An object that follows the current user's token: AccountProvider.addTokenChangeListener keeps a
 * weak reference to it and updates the shared current token while it is alive.
 */
interface TokenChangeListener
