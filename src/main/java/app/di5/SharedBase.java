package app.di5;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only combines the two interfaces it implements.
 */
public abstract class SharedBase implements ActivityRetainedComponent, GeneratedComponent {
}
