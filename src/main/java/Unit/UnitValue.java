package Unit;

public final class UnitValue {

	public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        // Prints the same text as kotlin.Unit.
        return "kotlin.Unit";
    }
}
