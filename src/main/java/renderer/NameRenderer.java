/*
 * Strategy for turning a declaration into a string with a renderer.
 */
package renderer;

import app.scope.Declaration;

public interface NameRenderer {
    String render(Declaration declaration, kotlin.reflect.jvm.internal.impl.renderer.b renderer);
}
