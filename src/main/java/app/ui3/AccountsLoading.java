/*
 * One shared instance marks the account step while it loads.
 */
package app.ui3;

public final class AccountsLoading implements AccountsState {

   public static final AccountsLoading INSTANCE = new AccountsLoading();
}
