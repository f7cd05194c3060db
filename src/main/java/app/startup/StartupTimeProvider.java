package app.startup;

import android.content.ContentProvider;
import android.os.SystemClock;

import app.util.StartupTimes;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link ContentProvider} subclass that records the process start times in
 * {@link #startupTimes} when the class is loaded.
 */
public abstract class StartupTimeProvider extends ContentProvider {
  /**
   * The three clocks are read once, when this class is loaded, so every later read returns the
   * same start times.
   */
  public final static StartupTimes startupTimes = new StartupTimes(
      System.currentTimeMillis(), SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
  public final static AtomicBoolean initialized = new AtomicBoolean(false);
}
