/*
 * Reads a table or group JSON object into a TableDescriptor. The object is first read as a
 * TableSpec. Each entry of its "m" array is then read as a DeclaratorEntry or a TextDeclarator,
 * depending on the member's AnswerRole code and on whether the spec's type is COMPOUND. The result
 * wraps the spec, carries those members as its children, and sets labels, declaratorId and mode to
 * fixed starting values.
 */
package app.survey.json;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import com.brabelia.mobilesdk.surveyengine.AnswerRole;
import com.brabelia.mobilesdk.surveyengine.GroupMode;
import com.brabelia.mobilesdk.surveyengine.PageVisibility;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import survey.template.BaseDeclarator;
import survey.template.DeclaratorEntry;
import survey.template.TableDescriptor;
import survey.template.TableSpec;
import survey.template.TextDeclarator;

public final class PageInfoDeserializer implements JsonDeserializer {


  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    JsonObject jsonObject = null;
    if (json != null) {
      jsonObject = json.getAsJsonObject();
    }
    // The spec is read from the whole object, and its getType decides below how the members are
    // read.
    Object deserialize = context.deserialize(json, TableSpec.class);

    TableSpec descriptor = (TableSpec) deserialize;
    // "m" holds the members, each with its own "t" type
    JsonElement jsonElement = jsonObject.get("m");
    // "m" must be present and must be an array, or the read stops with an exception.
    JsonArray jsonArray = jsonElement.getAsJsonArray();
    ArrayList child = new ArrayList();
    Iterator it = jsonArray.iterator();
    while (it.hasNext()) {
      JsonElement value = (JsonElement) it.next();
      JsonObject jsonObject2 = null;
      if (value != null) {
        jsonObject2 = value.getAsJsonObject();
      }
      JsonElement jsonElement2 = jsonObject2.get("t");
      int type = jsonElement2.getAsInt();

      // If no AnswerRole matches "t", the member is read as NORMAL.
      AnswerRole questionType = null;
      AnswerRole[] values = AnswerRole.values();
      int length = values.length;
      int i = 0;
      while (true) {
        if (i < length) {
          AnswerRole questionType2 = values[i];
          if (questionType2.value == type) {
            questionType = questionType2;
            break;
          } else {
            i++;
          }
        } else {
          break;
        }
      }
      if (questionType == null) questionType = AnswerRole.NORMAL;
      BaseDeclarator it2;
      // In a COMPOUND spec, a member of any role except GROUP_HEADER becomes a DeclaratorEntry. A
      // GROUP_HEADER member, and every member of a spec that is not COMPOUND, becomes a
      // TextDeclarator. For example, in a COMPOUND spec a member whose "t" matches no role counts
      // as NORMAL and so becomes a DeclaratorEntry.
      switch (questionType) {
        default:
          if (descriptor.getType() == GroupMode.COMPOUND) {
            it2 = context.deserialize(value, DeclaratorEntry.class);
            break;
          }
          // non-compound members fall through to the default member layout
        case GROUP_HEADER:
          it2 = context.deserialize(value, TextDeclarator.class);
      }
      child.add(it2);
    }

    // Whatever the JSON held, labels end up as an empty list, declaratorId as an empty string and
    // mode as NORMAL.
    TableDescriptor tableDescriptor = new TableDescriptor(descriptor);
    tableDescriptor.children = child;
    ArrayList<String> labels = new ArrayList<>();
    tableDescriptor.labels = labels;
    tableDescriptor.declaratorId = "";
    PageVisibility mode = PageVisibility.NORMAL;
    tableDescriptor.mode = mode;
    return tableDescriptor;
  }
}
