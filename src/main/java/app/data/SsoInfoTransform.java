/*
 * Applied to each key and value record of a migration, it fills the SsoInfo it was built with, and
 * the caller reads that object afterwards. Records with other keys change nothing, and the domain
 * and the portal id may come from separate records in either order.
 */
package app.data;

import com.brabelia.horizonapp.core.services.infos.SsoInfo;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.time.ZonedDateTime;

/**
 * Device preference migration step: reads the SSO domain and portal id entries into ssoInfo.
 */
public final class SsoInfoTransform implements RealmObjectSchema.Function {
   public final SsoInfo ssoInfo;

   public SsoInfoTransform(SsoInfo ssoInfo) {
      this.ssoInfo = ssoInfo;
   }

   @Override
   public void apply(DynamicRealmObject record) {
      SsoInfo ssoInfo = this.ssoInfo;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ssoInfo, "$ssoInfo");
      if (kotlin.jvm.internal.Intrinsics.areEqual(record.getString("key"), "SSO_DOMAIN")) {
         String domain = record.getString("value");
         // A domain record with a null value throws NullPointerException instead of storing null.
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(domain, "realmObj.getString(\"value\")");
         ssoInfo.setSsoDomain(domain);
         // Only a domain sets expireAt, to the time of migration; a portal id alone leaves it as
         // it was.
         ZonedDateTime time = ZonedDateTime.now();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "now()");
         ssoInfo.setExpireAt(time);
      }

      if (kotlin.jvm.internal.Intrinsics.areEqual(record.getString("key"), "SSO_PORTAL_ID")) {
         String portalId = record.getString("value");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(portalId, "realmObj.getString(\"value\")");
         ssoInfo.setSsoPortalId(portalId);
      }

   }
}
