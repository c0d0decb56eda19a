/*
 * Immutable pair of a new-dashboard flag and a Status2 placeholder, with equality over both
 * fields, a hash combining them and a readable toString.
 */
package app.dashboard.tasks;

import java.util.Objects;

import app.status.Status2;
import strings.StringBuilderFactory;

public final class DashboardRequestResult {
   public final boolean isNewDashboard;
   public final Status2 placeholderItem;

   public DashboardRequestResult(boolean isNewDashboard, Status2 placeholderItem) {
      this.isNewDashboard = isNewDashboard;
      this.placeholderItem = placeholderItem;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof DashboardRequestResult)) {
         return false;
      }
      DashboardRequestResult other = (DashboardRequestResult) o;
      if (isNewDashboard != other.isNewDashboard) {
         return false;
      }
      return Objects.equals(placeholderItem, other.placeholderItem);
   }

   @Override
   public int hashCode() {
      // Example: isNewDashboard true contributes 31 and false contributes 0, then
      // placeholderItem's hash is added; equals compares the placeholder with Objects.equals.
      int hash = (isNewDashboard ? 1 : 0) * 31;
      return placeholderItem.hashCode() + hash;
   }

   @Override
   public String toString() {
      return StringBuilderFactory.create("DashboardRequestResult(isNewDashboard=").append(isNewDashboard)
              .append(", placeholderItem=").append(placeholderItem).append(')').toString();
   }
}
