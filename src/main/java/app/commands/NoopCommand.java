package app.commands;

/**
 * Stateless singleton. Use INSTANCE rather than creating new instances.
 */
public final class NoopCommand implements Command {
   public static final NoopCommand INSTANCE = new NoopCommand();
}
