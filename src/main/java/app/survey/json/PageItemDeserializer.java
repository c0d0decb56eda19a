/*
 * Chooses the concrete TypedNode for a page item JSON object by matching its numeric "t" code
 * against ItemSource, then lets Gson's context read the whole object as that class. GsonFactory
 * registers this for TypedNode, so every page item in a survey document passes through here.
 */
package app.survey.json;

import com.brabelia.mobilesdk.surveyengine.ItemSource;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import survey.nodes.NavigationNode;
import survey.nodes.QuestionNode;
import survey.nodes.TypedNode;

public final class PageItemDeserializer implements JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    JsonObject jsonObject = null;
    if (json != null) {
      jsonObject = json.getAsJsonObject();
    }
    // "t" holds the numeric page item type
    JsonElement jsonElement = jsonObject.get("t");
    // An absent or non-numeric "t" ends the read here with an exception.
    int type = jsonElement.getAsInt();

    ItemSource itemSource = null;
    for (ItemSource it : ItemSource.values()) {
      if (it.value == type) {
        itemSource = it;
        break;
      }
    }

    if (itemSource == null) {
      return (TypedNode) context.deserialize(json, NavigationNode.class);
    }

    TypedNode typedNode;
    Object deserialize;
    // Only SYSTEM maps to QuestionNode, and every other ItemSource constant reads as
    // NavigationNode, as does a code matching no constant.
    switch (itemSource) {
      case SYSTEM:
        // Asking for QuestionNode rather than TypedNode keeps Gson from calling this deserializer
        // again; the cast needs QuestionNode to be a TypedNode.
        deserialize = context.deserialize(json, QuestionNode.class);
        typedNode = (TypedNode) deserialize;
        break;
      default:
        deserialize = context.deserialize(json, NavigationNode.class);
        typedNode = (TypedNode) deserialize;
        break;
    }

    return typedNode;
  }
}
