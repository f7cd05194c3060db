/*
 * Writes a content event as one string field, "content", taken from the event cast to ContentData.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class ContentEncoder implements ObjectEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor CONTENT = FieldDescriptor.of("content");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {
        ContentEvent contentEvent = (ContentEvent) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        // An event that is not ContentData fails with ClassCastException before anything is
        // written.
        String content = ((ContentData) contentEvent).content;
        valueEncoder.encode(CONTENT, content);
    }



}
