/*
 * Screen model for the events infrastructure screen, identified by its InfrastructureDao. It
 * reports InfraScreenName.EVENTS and behaves as a value: equals, hashCode and toString depend only
 * on the dao. Two instances wrapping equal daos are therefore interchangeable as map or set keys.
 */
package app.screen2;

import app.filter.FilterItemUtilsKt;

import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.infrastructure.model.InfraScreenName;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class EventScreen extends FilterItemUtilsKt {
    public final InfrastructureDao dao;
    
    public EventScreen(InfrastructureDao dao) {
        super(19);
        this.dao = dao;
    }
    
    @Override
    public FilterItem getCurrentDateValue() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @Override
    public kotlin.jvm.functions.Function6 getPreFilters() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @Override
    public kotlin.jvm.functions.Function7 getPreFiltersForAllEvents() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @Override
    public kotlin.jvm.functions.Function3 getSelectSection() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @Override
    public kotlin.jvm.functions.Function4 getAdd() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @Override
    public kotlin.jvm.functions.Function6 getNoSubQueriesForAllEvents() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
    
    @NotNull
    @Override
    public InfraScreenName getScreenName() {
        return InfraScreenName.EVENTS;
    }
    
    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        // Identity short-circuits first; otherwise other must be an EventScreen with an equal dao.
        // A null dao throws NullPointerException here unless other is this same object.
        if (this != other) {
            if (other instanceof EventScreen) {
                EventScreen screen = (EventScreen) other;
                if (dao.equals(screen.dao)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Consistent with equals, since equal daos give equal hashes; throws NullPointerException
        // if dao is null.
        return dao.hashCode();
    }
    
    @NotNull
    @Override
    public java.lang.String toString() {
        // String concatenation prints "null" for a null dao instead of throwing.
        return "EventScreen(infrastructureDAO=" + dao + ")";
    }
}
