/*
 * Collects a name id and a descriptor id, each with its own presence bit in bitField0 (1 for
 * nameId, 2 for descId), and turns them into JvmProtoBuf$JvmFieldSignature messages. buildPartial
 * copies both ints and a presence mask into a new message, and build does the same but throws
 * UninitializedMessageException when the message reports itself uninitialized. Merging copies only
 * the values whose bit is set in the source. Parsing from a CodedInput builds a whole message
 * before merging it, so a failed parse changes the builder only by the partial message the
 * exception carried.
 */
package melvarex;

import proto.AbstractMessageBuilder;
import proto.CodedInput;
import proto.LayoutSpec;
import proto.MessageLiteBuilder;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class JvmFieldSignatureBuilder extends AbstractMessageBuilder implements MessageLiteBuilder {
    public int bitField0;
    public int descId;
    public int nameId;

    public static JvmFieldSignatureBuilder create() {
        return new JvmFieldSignatureBuilder();
    }

    @Override
    public final Na.b build() {
        JvmProtoBuf$JvmFieldSignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        JvmFieldSignatureBuilder jvmFieldSignatureBuilder = new JvmFieldSignatureBuilder();
        // Round-trips through buildPartial, so a value whose bit is clear is dropped: a builder
        // with nameId 5 but bitField0 0 clones to nameId 0.
        jvmFieldSignatureBuilder.mergeFrom(buildPartial());
        return jvmFieldSignatureBuilder;
    }

    public final JvmProtoBuf$JvmFieldSignature buildPartial() {
        JvmProtoBuf$JvmFieldSignature signature = new JvmProtoBuf$JvmFieldSignature(this);
        int i = this.bitField0;
        // The message mask ends up equal to bitField0 & 3; for bitField0 2 it goes 0, then 2. Both
        // ints are copied whether or not their bit is set.
        int i2 = (i & 1) != 1 ? 0 : 1;
        signature.l = this.nameId;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        signature.m = this.descId;
        signature.k = i2;
        return signature;
    }

    public final void mergeFrom(JvmProtoBuf$JvmFieldSignature signature) {
        if (signature == JvmProtoBuf$JvmFieldSignature.p) {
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
        // Unknown fields are concatenated onto the builder's own rather than replaced, as the two
        // ints are.
        this.unknownFields = this.unknownFields.concat(signature.j);
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        mergeFrom((JvmProtoBuf$JvmFieldSignature) generatedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInput input, LayoutSpec layoutSpec) throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmFieldSignature partial = null;
        JvmProtoBuf$JvmFieldSignature parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                JvmProtoBuf$JvmFieldSignature.q.getClass();
                parsed = new JvmProtoBuf$JvmFieldSignature(input);
            } catch (InvalidProtocolBufferException e) {
                // Keep what was parsed before the failure.
                partial = (JvmProtoBuf$JvmFieldSignature) e.j;
                throw e;
            }
        } catch (Throwable e) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw e;
        }
        mergeFrom(parsed);
        return this;
    }
}
