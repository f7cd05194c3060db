/*
 * Abstract base that joins ViewModelComponent and GeneratedComponent and declares no members.
 */
package app.di5;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseViewModelFactory implements ViewModelComponent, GeneratedComponent {
}
