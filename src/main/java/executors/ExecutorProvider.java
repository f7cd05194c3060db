/*
 * Supplies ExecutorScope instances to a dependency container. Each of the four shared constants is
 * bound to one executor qualifier, and create looks up the Executor registered under that
 * qualifier and wraps it.
 */
package executors;

import components.InstanceFactory;
import components.QualifiedKey;

import container.DependencyContainer;

import java.util.concurrent.Executor;

import qualifiers.FirstExecutor;
import qualifiers.FourthExecutor;
import qualifiers.SecondExecutor;
import qualifiers.ThirdExecutor;

import scope.ExecutorScope;

public final class ExecutorProvider implements InstanceFactory {
    /**
     * These are shared instances for kinds 0 to 3, although the constructor accepts any int.
     */
    public static final ExecutorProvider FIRST = new ExecutorProvider(0);
    public static final ExecutorProvider SECOND = new ExecutorProvider(1);
    public static final ExecutorProvider THIRD = new ExecutorProvider(2);
    public static final ExecutorProvider FOURTH = new ExecutorProvider(3);
    // Selects which qualified executor gets wrapped.
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Each call builds a new ExecutorScope around container.get(QualifiedKey(qualifier,
     * Executor.class)). Kinds 0, 1 and 2 pick FirstExecutor, SecondExecutor and ThirdExecutor, and
     * every other value, 3 or any out-of-range int, falls through to FourthExecutor.
     */
    @Override // components.InstanceFactory
    public final Object create(DependencyContainer container) {
        int kind = this.kind;
        if (kind == 0) {
            return new ExecutorScope((Executor) container.get(new QualifiedKey(FirstExecutor.class, Executor.class)));
        }
        if (kind == 1) {
            return new ExecutorScope((Executor) container.get(new QualifiedKey(SecondExecutor.class, Executor.class)));
        }
        if (kind == 2) {
            return new ExecutorScope((Executor) container.get(new QualifiedKey(ThirdExecutor.class, Executor.class)));
        } else {
            return new ExecutorScope((Executor) container.get(new QualifiedKey(FourthExecutor.class, Executor.class)));
        }
    }
}
