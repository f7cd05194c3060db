/*
 * Builds JvmProtoBuf$JvmPropertySignature messages from five sub-message slots: one field
 * signature and four method signatures for the getter, setter, synthetic method and delegate
 * method, tracked by bits 1, 2, 4, 8 and 16 of bitField0. create() seeds every slot with its
 * type's static instance, and mergeFrom treats a slot holding that instance as empty. A merge
 * stores each present sub-message as is into an empty or unmarked slot, or else combines old and
 * new through a nested JvmFieldSignatureBuilder or JvmMethodSignatureBuilder. Stream parsing,
 * unlike the two leaf builders, passes layoutSpec on to the message constructor.
 */
package melvarex;

import proto.AbstractMessageBuilder;
import proto.CodedInput;
import proto.LayoutSpec;
import proto.MessageLiteBuilder;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class JvmPropertySignatureBuilder extends AbstractMessageBuilder implements MessageLiteBuilder {
    public int bitField0;
    public JvmProtoBuf$JvmFieldSignature fieldSignature;
    public JvmProtoBuf$JvmMethodSignature getterSignature;
    public JvmProtoBuf$JvmMethodSignature syntheticMethodSignature;
    public JvmProtoBuf$JvmMethodSignature delegateMethodSignature;
    public JvmProtoBuf$JvmMethodSignature setterSignature;

    /**
     * Use this instead of the implicit constructor, which leaves all five slots null; clone()
     * depends on it too.
     */
    public static JvmPropertySignatureBuilder create() {
        JvmPropertySignatureBuilder jvmPropertySignatureBuilder = new JvmPropertySignatureBuilder();
        JvmProtoBuf$JvmFieldSignature defaultField = JvmProtoBuf$JvmFieldSignature.p;
        jvmPropertySignatureBuilder.fieldSignature = defaultField;
        JvmProtoBuf$JvmMethodSignature defaultMethod = JvmProtoBuf$JvmMethodSignature.p;
        jvmPropertySignatureBuilder.getterSignature = defaultMethod;
        // All four method slots share one static instance, so the identity checks in mergeFrom
        // treat each of them as empty.
        jvmPropertySignatureBuilder.setterSignature = defaultMethod;
        jvmPropertySignatureBuilder.syntheticMethodSignature = defaultMethod;
        jvmPropertySignatureBuilder.delegateMethodSignature = defaultMethod;
        return jvmPropertySignatureBuilder;
    }

    @Override
    public final Na.b build() {
        JvmProtoBuf$JvmPropertySignature buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        JvmPropertySignatureBuilder create = create();
        create.mergeFrom(buildPartial());
        return create;
    }

    public final JvmProtoBuf$JvmPropertySignature buildPartial() {
        JvmProtoBuf$JvmPropertySignature signature = new JvmProtoBuf$JvmPropertySignature(this);
        int i = this.bitField0;
        // The message mask equals bitField0 & 31: for bitField0 18 (bits 2 and 16) it goes 0, then
        // 2, then 18. All five slots are copied by reference whatever their bits.
        int i2 = (i & 1) != 1 ? 0 : 1;
        signature.l = this.fieldSignature;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        signature.m = this.getterSignature;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        signature.n = this.setterSignature;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        signature.o = this.syntheticMethodSignature;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        signature.p = this.delegateMethodSignature;
        signature.k = i2;
        return signature;
    }

    public final void mergeFrom(JvmProtoBuf$JvmPropertySignature signature) {
        // The shared static message has nothing to merge, so it returns before touching bits or
        // unknown fields.
        if (signature == JvmProtoBuf$JvmPropertySignature.s) {
            return;
        }
        if ((signature.k & 1) == 1) {
            JvmProtoBuf$JvmFieldSignature field = signature.l;
            // Example: this slot holds a field signature with nameId 3 and the source's has only
            // descId 7; the nested builder merges the old one and then the new one, giving nameId
            // 3 and descId 7. When bit 1 is clear or the slot still holds the static instance, the
            // source's sub-message is stored as is.
            if ((this.bitField0 & 1) != 1 || this.fieldSignature == JvmProtoBuf$JvmFieldSignature.p) {
                this.fieldSignature = field;
            } else {
                // Old before new, so where both mark the same value present, the incoming one
                // wins.
                JvmFieldSignatureBuilder create = JvmFieldSignatureBuilder.create();
                create.mergeFrom(this.fieldSignature);
                create.mergeFrom(field);
                this.fieldSignature = create.buildPartial();
            }
            // Set after either branch, so a later merge into this slot takes the combining path
            // unless the slot holds the static instance.
            this.bitField0 |= 1;
        }
        if ((signature.k & 2) == 2) {
            JvmProtoBuf$JvmMethodSignature getter = signature.m;
            if ((this.bitField0 & 2) != 2 || this.getterSignature == JvmProtoBuf$JvmMethodSignature.p) {
                this.getterSignature = getter;
            } else {
                // Same combine step as the field slot, with the builder obtained from
                // JvmProtoBuf$JvmMethodSignature.g on the current getter before the incoming one
                // is merged.
                JvmMethodSignatureBuilder builder = JvmProtoBuf$JvmMethodSignature.g(this.getterSignature);
                builder.mergeFrom(getter);
                this.getterSignature = builder.buildPartial();
            }
            this.bitField0 |= 2;
        }
        if ((signature.k & 4) == 4) {
            JvmProtoBuf$JvmMethodSignature setter = signature.n;
            if ((this.bitField0 & 4) != 4 || this.setterSignature == JvmProtoBuf$JvmMethodSignature.p) {
                this.setterSignature = setter;
            } else {
                JvmMethodSignatureBuilder builder2 = JvmProtoBuf$JvmMethodSignature.g(this.setterSignature);
                builder2.mergeFrom(setter);
                this.setterSignature = builder2.buildPartial();
            }
            this.bitField0 |= 4;
        }
        if ((signature.k & 8) == 8) {
            JvmProtoBuf$JvmMethodSignature synthetic = signature.o;
            if ((this.bitField0 & 8) != 8 || this.syntheticMethodSignature == JvmProtoBuf$JvmMethodSignature.p) {
                this.syntheticMethodSignature = synthetic;
            } else {
                JvmMethodSignatureBuilder builder3 = JvmProtoBuf$JvmMethodSignature.g(this.syntheticMethodSignature);
                builder3.mergeFrom(synthetic);
                this.syntheticMethodSignature = builder3.buildPartial();
            }
            this.bitField0 |= 8;
        }
        if ((signature.k & 16) == 16) {
            JvmProtoBuf$JvmMethodSignature delegate = signature.p;
            if ((this.bitField0 & 16) != 16 || this.delegateMethodSignature == JvmProtoBuf$JvmMethodSignature.p) {
                this.delegateMethodSignature = delegate;
            } else {
                JvmMethodSignatureBuilder builder4 = JvmProtoBuf$JvmMethodSignature.g(this.delegateMethodSignature);
                builder4.mergeFrom(delegate);
                this.delegateMethodSignature = builder4.buildPartial();
            }
            this.bitField0 |= 16;
        }
        // Unknown fields are concatenated, not replaced.
        this.unknownFields = this.unknownFields.concat(signature.j);
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        mergeFrom((JvmProtoBuf$JvmPropertySignature) generatedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInput input, LayoutSpec layoutSpec) throws InvalidProtocolBufferException {
        JvmProtoBuf$JvmPropertySignature partial = null;
        JvmProtoBuf$JvmPropertySignature parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                JvmProtoBuf$JvmPropertySignature.t.getClass();
                parsed = new JvmProtoBuf$JvmPropertySignature(input, layoutSpec);
            } catch (InvalidProtocolBufferException e) {
                // Keep what was parsed before the failure.
                partial = (JvmProtoBuf$JvmPropertySignature) e.j;
                throw e;
            }
        } catch (Throwable e) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw e;
        }
        // Only a complete parse reaches this merge, so the slots change only after the whole
        // message is read.
        mergeFrom(parsed);
        return this;
    }
}
