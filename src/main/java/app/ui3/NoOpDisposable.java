package app.ui3;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * For effects that need no cleanup: dispose has nothing to release.
 */
public final class NoOpDisposable implements DisposableEffectResult {

   @Override
   public final void dispose() {
   }
}
