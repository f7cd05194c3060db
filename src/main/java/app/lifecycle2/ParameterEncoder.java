/*
 * Writes one parameter entry as four fields: the nested rollout variant, the key and value
 * strings, and the template version as a long. The entry is cast to ParameterEntryData, and the
 * fields are written in the order rolloutVariant, parameterKey, parameterValue, templateVersion,
 * which differs from the order they are read.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class ParameterEncoder implements ObjectEncoder {
    public static final ParameterEncoder INSTANCE = new ParameterEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {

        ParameterEntry parameterEntry = (ParameterEntry) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        String parameterKey = ((ParameterEntryData) parameterEntry).parameterKey;
        String paramValue = ((ParameterEntryData) parameterEntry).parameterValue;
        RolloutVariantData variantData = ((ParameterEntryData) parameterEntry).rolloutVariant;

        valueEncoder.encode(ROLLOUT_VARIANT, variantData);
        valueEncoder.encode(PARAMETER_KEY, parameterKey);
        valueEncoder.encode(PARAMETER_VALUE, paramValue);
        // templateVersion is the only value written with a typed call; the other three go through
        // the generic encode.
        valueEncoder.encodeLong(TEMPLATE_VERSION, ((ParameterEntryData) parameterEntry).templateVersion);




    }
}
