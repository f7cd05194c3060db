// Stand-in for androidx.fragment.app.commit / commitNow (fragment-ktx: FragmentManagerKt).
@file:JvmName("FragmentManagerKt")
package androidx.fragment.app

inline fun FragmentManager.commit(allowStateLoss: Boolean = false, body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

inline fun FragmentManager.commitNow(allowStateLoss: Boolean = false, body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    if (allowStateLoss) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
}
