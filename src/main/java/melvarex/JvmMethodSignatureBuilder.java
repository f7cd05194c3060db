/*
 * Builds JvmProtoBuf$JvmMethodSignature with the same shape as the field-signature builder: nameId
 * sits under bit 1 and descId under bit 2 of bitField0, and a merge overwrites only the values the
 * source marks present. It has no create() factory; the property-signature builder gets instances
 * from JvmProtoBuf$JvmMethodSignature.g when it must combine two method signatures. build refuses
 * an uninitialized result by throwing UninitializedMessageException, while buildPartial never
 * checks.
 */
package melvarex;

import proto.AbstractMessageBuilder;
import proto.CodedInput;
import proto.LayoutSpec;
import proto.MessageLiteBuilder;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class JvmMethodSignatureBuilder extends AbstractMessageBuilder implements MessageLiteBuilder {
    public int bitField0;
    public int descId;
    public int nameId;

    @Override
    public final Na.b build() {
        JvmProtoBuf$JvmMethodSignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        JvmMethodSignatureBuilder jvmMethodSignatureBuilder = new JvmMethodSignatureBuilder();
        // The clone starts from a fresh builder and merges a snapshot, so later changes to either
        // builder's ints do not reach the other.
        jvmMethodSignatureBuilder.mergeFrom(buildPartial());
        return jvmMethodSignatureBuilder;
    }

    public final JvmProtoBuf$JvmMethodSignature buildPartial() {
        JvmProtoBuf$JvmMethodSignature signature = new JvmProtoBuf$JvmMethodSignature(this);
        int i = this.bitField0;
        // Bit 1 of bitField0 becomes bit 1 of the mask and bit 2 stays bit 2, so bitField0 3
        // yields mask 3 and bitField0 1 yields 1.
        int i2 = (i & 1) != 1 ? 0 : 1;
        signature.l = this.nameId;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        signature.m = this.descId;
        signature.k = i2;
        return signature;
    }

    public final void mergeFrom(JvmProtoBuf$JvmMethodSignature signature) {
        // Merging the static instance returns at once and leaves bitField0 and the unknown fields
        // untouched.
        if (signature == JvmProtoBuf$JvmMethodSignature.p) {
            return;
        }
        int i = signature.k;
        if ((i & 1) == 1) {
            int i2 = signature.l;
            this.bitField0 |= 1;
            this.nameId = i2;
        }
        if ((i & 2) == 2) {
            int i3 = signature.m;
            this.bitField0 |= 2;
            this.descId = i3;
        }
        this.unknownFields = this.unknownFields.concat(signature.j);
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        mergeFrom((JvmProtoBuf$JvmMethodSignature) generatedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInput input, LayoutSpec layoutSpec) throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmMethodSignature partial = null;
        JvmProtoBuf$JvmMethodSignature parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                JvmProtoBuf$JvmMethodSignature.q.getClass();
                parsed = new JvmProtoBuf$JvmMethodSignature(input);
            } catch (InvalidProtocolBufferException e) {
                // Keep what was parsed before the failure.
                partial = (JvmProtoBuf$JvmMethodSignature) e.j;
                throw e;
            }
        } catch (Throwable e) {
            // partial stays null for any Throwable other than InvalidProtocolBufferException, and
            // then nothing is merged before the rethrow.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw e;
        }
        mergeFrom(parsed);
        return this;
    }
}
