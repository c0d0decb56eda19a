package storage.preferences;

import kotlin.jvm.functions.Function1;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.RealmQuery;

import java.time.ZonedDateTime;

import java.util.Date;

public final class ExpiredEventsQuery extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * Cut-off time. The test is strictly less than, so an entry created exactly at this time is
     * not matched.
     */
    public final ZonedDateTime expiredBefore;

    public ExpiredEventsQuery(ZonedDateTime zonedDateTime) {
        super(1);
        this.expiredBefore = zonedDateTime;
    }

    // Matches entries created before the expiry date whose type is not ERROR
    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        ZonedDateTime zonedDateTime = this.expiredBefore;
        Date date = Date.from(zonedDateTime.toInstant());
        realmQuery.lessThan("created", date);
        // ERROR entries are excluded so that purges built on this query leave them in place.
        Integer raw = EventLogType.ERROR.getRaw();
        // This is the same query the created condition was added to.
        realmQuery.notEqualTo("typeRaw", raw);
        return realmQuery;
    }
}
