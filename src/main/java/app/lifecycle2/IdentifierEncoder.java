/*
 * Writes an identifier item as one string field, "identifier", read from the item cast to
 * IdentifierData.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class IdentifierEncoder implements ObjectEncoder {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {
        IdentifierItem identifierItem = (IdentifierItem) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        // A wrong item type fails here with ClassCastException, before the encoder is called.
        String identifier = ((IdentifierData) identifierItem).identifier;

        valueEncoder.encode(IDENTIFIER, identifier);
    }
}
