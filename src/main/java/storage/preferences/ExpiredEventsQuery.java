package storage.preferences;

import bh.l_2;

import com.fenlanor.platform.generated.core.EventLogType;

import dates.DateTimes;

import io.realm.RealmQuery;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.k_2;
import io.realm.o_2;

import j$.time.ZonedDateTime;

import java.util.Date;

public final class ExpiredEventsQuery extends ch.i_2 implements l_2 {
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
        Date date = DateTimes.convert(zonedDateTime).toDate();
        realmQuery.a.b();
        TableQuery createdQuery = realmQuery.b;
        OsKeyPathMapping createdMapping = realmQuery.a.o().e;
        o_2 createdArgument = new o_2(new io.realm.e_2(date));
        createdQuery.q.a(createdQuery, createdMapping, TableQuery.b("created") + " < $0", createdArgument);
        createdQuery.r = false;
        // ERROR entries are excluded so that purges built on this query leave them in place.
        Integer raw = EventLogType.ERROR.getRaw();
        realmQuery.a.b();
        // This is the same table query the created condition was added to.
        TableQuery typeQuery = realmQuery.b;
        OsKeyPathMapping typeMapping = realmQuery.a.o().e;
        o_2 typeArgument = new o_2(raw == null ? new k_2() : new io.realm.j_2(raw));
        typeQuery.q.a(typeQuery, typeMapping, TableQuery.b("typeRaw") + " != $0", typeArgument);
        typeQuery.r = false;
        return realmQuery;
    }
}
