/*
 * Maps a question JSON object to a concrete QuestionDefinition subclass by matching its numeric
 * "t" code against ItemType. MULTI, SINGLE, OPEN_TEXT and NUMERIC each have their own class, and
 * all other codes become PlainNode. Gson's context then reads the whole object as that class, so
 * the concrete node gets every field. GsonFactory registers this for QuestionDefinition.
 */
package app.survey.json;

import com.brabelia.mobilesdk.surveyengine.ItemType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import survey.nodes.MultiChoiceNode;
import survey.nodes.NumericInputNode;
import survey.nodes.OpenTextInputNode;
import survey.nodes.PlainNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.SingleChoiceNode;

public final class QuestionItemDeserializer implements JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    JsonObject jsonObject = null;
    if (json != null) {
      jsonObject = json.getAsJsonObject();
    }
    // "t" holds the numeric item type
    JsonElement jsonElement = jsonObject.get("t");
    // Reading stops here with an exception if "t" is missing or not numeric.
    int type = jsonElement.getAsInt();

    // A "t" matching no ItemType is read as PlainNode, like the constants not listed below.
    ItemType itemType = null;
    for (ItemType it : ItemType.values()) {
      if (it.value == type) {
        itemType = it;
        break;
      }
    }
    if (itemType == null) {
      return (QuestionDefinition) context.deserialize(json, PlainNode.class);
    }
    QuestionDefinition questionDefinition;
    Object deserialize;
    // Every target is a concrete class, not QuestionDefinition, so Gson does not loop back into
    // this method, and each must extend or implement QuestionDefinition for the cast to hold. For
    // example, a "t" equal to the value of ItemType.NUMERIC gives a NumericInputNode.
    switch (itemType) {

      case MULTI:
        deserialize = context.deserialize(json, MultiChoiceNode.class);
        questionDefinition = (QuestionDefinition) deserialize;
        break;
      case SINGLE:
        deserialize = context.deserialize(json, SingleChoiceNode.class);
        questionDefinition = (QuestionDefinition) deserialize;
        break;
      case OPEN_TEXT:
        deserialize = context.deserialize(json, OpenTextInputNode.class);
        questionDefinition = (QuestionDefinition) deserialize;
        break;
      case NUMERIC:
        deserialize = context.deserialize(json, NumericInputNode.class);
        questionDefinition = (QuestionDefinition) deserialize;
        break;
      default:
        deserialize = context.deserialize(json, PlainNode.class);
        questionDefinition = (QuestionDefinition) deserialize;
        break;
    }

    return questionDefinition;
  }
}
