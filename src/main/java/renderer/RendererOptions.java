/*
 * Contract for a mutable renderer configuration. It has setters for classifier naming, excluded
 * annotations, modifiers and the parameter-name policy, and getters for the annotation-argument
 * policy and the excluded set. It also has eight no-argument apply methods whose effects depend on
 * the implementation.
 */
package renderer;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;

public interface RendererOptions {
    void applySecondOption();

    AnnotationArgumentsRenderingPolicy getAnnotationArgumentsRenderingPolicy();

    Set getExcludedAnnotations();

    void applyFifthOption();

    void applySixthOption();

    void setClassifierNamePolicy(NameRenderer nameRenderer);

    void setExcludedAnnotations(Set set);

    void setModifiers(LinkedHashSet linkedHashSet);

    void setParameterNameRenderingPolicy(ParameterNameRenderingPolicy parameterNameRenderingPolicy);

    void applyFirstOption();

    void applyThirdOption();

    void applyFourthOption();

    void applySeventhOption();

    void applyEighthOption();
}
