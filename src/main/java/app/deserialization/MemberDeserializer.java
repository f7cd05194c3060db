/*
 * Holds the per-declaration state used while deserializing Kotlin metadata members: context, name
 * resolver, type table, type list, version requirement and optional container source. Each
 * instance builds its own f_2 and d_2 from itself. Children made through withTypeParameters get
 * this instance's f_2 as their parent, forming a chain from nested to enclosing declarations.
 */
package app.deserialization;

import java.util.List;

import app.base.ProtoBase;
import app.proto.NameResolver;
import app.proto.TypeList;
import app.proto.TypeTableSource;
import app.proto.VersionRequirement;
import app.scope.DeclarationContainer;
import app.source.ContainerSource;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.d_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemberDeserializer {
    public final VersionRequirement versionRequirement;
    @NotNull
    public final TypeList defaultTypeList;
    @NotNull
    public final DeclarationContainer classProto;
    @NotNull
    public final DeserializationContext context;
    @NotNull
    public final f_2 deserializationMemberContext;
    @NotNull
    public final d_2 typeDeserializer;
    @NotNull
    public final TypeTableSource typeTable;
    @NotNull
    public final NameResolver nameResolver;
    @Nullable
    public final ContainerSource containerSource;
    
    /**
     * Copies the parent's name resolver, type table, version requirement and default type list.
     * The default list is also passed as the alternative list, so the child's type list is the
     * parent's default whatever the version.
     */
    public static MemberDeserializer createChild(MemberDeserializer parent, ProtoBase p, List typeParameterProtos) {
        return parent.withTypeParameters(p, typeParameterProtos, parent.nameResolver, parent.typeTable,
                parent.defaultTypeList, parent.versionRequirement);
    }
    
    public MemberDeserializer(@NotNull
    DeserializationContext context, @NotNull
    NameResolver nameResolver, @NotNull
    DeclarationContainer classProto, @NotNull
    TypeTableSource typeTable, @NotNull
    TypeList typeList, @NotNull
    VersionRequirement versionRequirement, @Nullable
    ContainerSource containerSource, @Nullable
    f_2 parentTypeDeserializer, @NotNull
    List typeParameterProtos) {
        this.context = context;
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.typeTable = typeTable;
        this.defaultTypeList = typeList;
        this.versionRequirement = versionRequirement;
        this.containerSource = containerSource;
        // The debug name quotes the declaration's name, e.g. Deserializer for "Foo".
        String debugName = "Deserializer for \"" + classProto.getName() + "\"";
        String containerName;
        // Falls back to a fixed placeholder when there is no container source or the source has no
        // description.
        if (containerSource == null || (containerName = containerSource.getDescription()) == null) {
            containerName = "[container not found]";
        }
        // f_2 is built before d_2, so typeDeserializer is still unassigned while the f_2
        // constructor runs.
        this.deserializationMemberContext = new f_2(this, parentTypeDeserializer, typeParameterProtos, debugName, containerName);
        this.typeDeserializer = new d_2(this);
    }
    
    // Versions before 1.4 keep the default type list
    public final MemberDeserializer withTypeParameters(DeclarationContainer declarationProto, List typeParameterProtos, NameResolver nameResolver, TypeTableSource typeTable, TypeList versionRequirementTable, VersionRequirement versionRequirement) {
        int major = versionRequirement.major;
        // Worked cases: 0.9 and 1.3 keep defaultTypeList, while 1.4 and 2.0 take the passed list;
        // any major of 2 or more takes the passed list whatever the minor.
        TypeList typeList = (major != 1 || versionRequirement.minor < 4) && major <= 1 ? defaultTypeList : versionRequirementTable;
        f_2 parentTypeDeserializer = deserializationMemberContext;
        // The child shares this context and containerSource and receives this deserializer's f_2
        // as its parent.
        return new MemberDeserializer(context, nameResolver, declarationProto, typeTable, typeList, versionRequirement,
                containerSource, parentTypeDeserializer, typeParameterProtos);
    }
}
