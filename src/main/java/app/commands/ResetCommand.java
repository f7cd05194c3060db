package app.commands;

/**
 * Stateless singleton. Use INSTANCE rather than creating new instances.
 */
public final class ResetCommand implements Command {
   public static final ResetCommand INSTANCE = new ResetCommand();
}
