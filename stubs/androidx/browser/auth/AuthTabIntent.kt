// Stand-in for androidx.browser.auth.AuthTabIntent (browser 1.9, an AAR): an Auth Tab launch is an
// ACTION_VIEW activity-for-result with the redirect scheme in an extra; the result comes back as
// an AuthResult (RESULT_OK with the redirect Uri, or RESULT_CANCELED).
package androidx.browser.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class AuthTabIntent private constructor(@JvmField val intent: Intent) {

    fun launch(launcher: ActivityResultLauncher<Intent>, url: Uri, redirectScheme: String) {
        intent.data = url
        intent.putExtra(EXTRA_REDIRECT_SCHEME, redirectScheme)
        intent.putExtra(EXTRA_LAUNCH_AUTH_TAB, true)
        launcher.launch(intent)
    }

    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW)
        fun setEphemeralBrowsingEnabled(enabled: Boolean) = apply { intent.putExtra(EXTRA_EPHEMERAL_BROWSING, enabled) }
        fun build(): AuthTabIntent = AuthTabIntent(intent)
    }

    class AuthResult(val resultCode: Int, val resultUri: Uri?) {
        override fun toString() = "AuthResult{resultCode=$resultCode, resultUri=$resultUri}"
    }

    class AuthenticateUserResultContract : ActivityResultContract<Intent, AuthResult>() {
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?): AuthResult {
            val uri = intent?.data
            val code = when (resultCode) {
                Activity.RESULT_OK -> if (uri != null) RESULT_OK else RESULT_UNKNOWN_CODE
                Activity.RESULT_CANCELED -> RESULT_CANCELED
                else -> resultCode
            }
            return AuthResult(code, uri)
        }
    }

    companion object {
        const val EXTRA_LAUNCH_AUTH_TAB = "androidx.browser.auth.extra.LAUNCH_AUTH_TAB"
        const val EXTRA_REDIRECT_SCHEME = "androidx.browser.auth.extra.REDIRECT_SCHEME"
        const val EXTRA_EPHEMERAL_BROWSING = "androidx.browser.auth.extra.ENABLE_EPHEMERAL_BROWSING"
        const val RESULT_OK = -1
        const val RESULT_CANCELED = 0
        const val RESULT_VERIFICATION_FAILED = 2
        const val RESULT_VERIFICATION_TIMED_OUT = 3
        const val RESULT_UNKNOWN_CODE = -2

        @JvmStatic
        fun registerActivityResultLauncher(
            caller: ActivityResultCaller,
            callback: ActivityResultCallback<AuthResult>,
        ): ActivityResultLauncher<Intent> = caller.registerForActivityResult(AuthenticateUserResultContract(), callback)
    }
}
