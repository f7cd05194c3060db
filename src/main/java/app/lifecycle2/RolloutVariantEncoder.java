/*
 * Writes a rollout variant as two string fields, rolloutId then variantId, after casting the item
 * to RolloutVariantData. ParameterEncoder hands RolloutVariantData values to its ValueEncoder
 * under rolloutVariant.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class RolloutVariantEncoder implements ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    public static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {
        RolloutVariantItem rolloutVariantItem = (RolloutVariantItem) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        // The item is cast twice, first to RolloutVariantItem and then to RolloutVariantData, and
        // either cast throws ClassCastException for another type.
        RolloutVariantData rVariantData = (RolloutVariantData) rolloutVariantItem;
        String rolloutId = rVariantData.rolloutId;

        valueEncoder.encode(ROLLOUT_ID, rolloutId);
        valueEncoder.encode(VARIANT_ID, rVariantData.variantId);


    }
}
