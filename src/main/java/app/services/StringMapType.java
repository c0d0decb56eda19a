package app.services;

import app.json.TypeTokens;

import java.util.HashMap;

/**
 * Type token for a HashMap of string keys to string values, used with generic JSON reads.
 */
public final class StringMapType extends TypeTokens<HashMap<String, String>> {
}
