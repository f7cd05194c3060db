package app.di5;

/**
 * Declares no members; it only combines the three interfaces it implements.
 */
public abstract class SharedBase implements n9.a_2, n9.f_2, p9.a_2 {
}
