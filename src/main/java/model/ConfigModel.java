package model;

/**
 * Marks a class that holds the layout settings of a view (a sheet row's wrap-content flag).
 */
public interface ConfigModel {
}
