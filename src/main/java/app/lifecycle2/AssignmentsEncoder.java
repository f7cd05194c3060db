/*
 * Writes an assignments item as one field: it casts the item to AssignmentsData and hands its
 * assignments list to the ValueEncoder under the "assignments" descriptor.
 */
package app.lifecycle2;

import java.io.IOException;
import java.util.List;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldDescriptor ASSIGNMENTS = FieldDescriptor.of("assignments");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {
        AssignmentsItem aItem = (AssignmentsItem) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        // This cast throws ClassCastException for an item that is not AssignmentsData.
        List assignments = ((AssignmentsData) aItem).assignments;
        valueEncoder.encode(ASSIGNMENTS, assignments);




    }
}
