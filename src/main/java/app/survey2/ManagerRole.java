/*
 * Roles looked up by ValidationRuleSet.hasRule; only RESOURCE_MANAGER exists.
 */
package app.survey2;

public enum ManagerRole {
    RESOURCE_MANAGER
}
