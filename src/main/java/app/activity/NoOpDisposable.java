package app.activity;

import androidx.compose.runtime.DisposableEffectResult;

// Disposable that intentionally does nothing on dispose.
public final class NoOpDisposable implements DisposableEffectResult
{

    /**
     * Holds no state, so disposing any number of times has no effect.
     */
    @Override
    public void dispose()
    {
    }

}
