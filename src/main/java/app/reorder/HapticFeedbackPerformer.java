/*
 * Turns a reorder haptic feedback type into a one-shot vibration of fixed length on the device
 * vibrator. The vibrator is looked up from the stored context on each call.
 */
package app.reorder;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.newrelic.core.ui.reorderable.ReorderHapticFeedbackType;

import kotlin.NoWhenBranchMatchedException;

public final class HapticFeedbackPerformer {
  public final Context context;

  public HapticFeedbackPerformer(Context context) {
    this.context = context;
  }

  public final void performHaptic(ReorderHapticFeedbackType hapticFeedbackType) {
    Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
    // When getSystemService finds no vibrator service it returns null, and the call then does
    // nothing.
    if (vibrator == null) {
      return;
    }

    VibrationEffect effect;
    // The switch uses the enum position, not its name. Ordinal 0 vibrates for 50 ms, 1 for 20 ms
    // and 2 for 100 ms, all at default amplitude; any other ordinal throws.
    switch (hapticFeedbackType.ordinal()) {
      case 0:
        effect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
        break;
      case 1:
        effect = VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE);
        break;
      case 2:
        effect = VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    vibrator.vibrate(effect);
  }
}
