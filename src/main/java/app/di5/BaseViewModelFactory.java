package app.di5;

/**
 * Declares no members; subclasses such as ViewModelFactories inherit only the two interfaces.
 */
public abstract class BaseViewModelFactory implements m9.h_2, p9.a_2 {
}
