/*
 * A Gson type token that keeps the type arguments of HashMap<String, String> for generic JSON
 * parsing.
 */
package app.services;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapType extends TypeToken<HashMap<String, String>> {
}
