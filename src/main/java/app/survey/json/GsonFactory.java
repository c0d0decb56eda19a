/*
 * Builds the one Gson instance used to read survey documents and keeps the engine state those
 * reads can reach. The static block runs once at class load and wires a post-processing factory
 * and the five polymorphic deserializers into a GsonBuilder. The engineContext accessors store and
 * read a SurveyState through a WeakDelegate keyed by a Kotlin property reference.
 */
package app.survey.json;

import app.richtext.WeakDelegate;

import app.survey.model.ActionInfo;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.reflect.KProperty;

import java.util.Objects;

import survey.constraints.Constraint;
import survey.nodes.QuestionDefinition;
import survey.engine.SurveyState;
import survey.nodes.TypedNode;
import survey.template.TableDescriptor;

public final class GsonFactory {

  // Property reference metadata for the delegated engineContext property
  public static final KProperty[] delegatedProperties;
  public static final GsonFactory INSTANCE;
  public static final WeakDelegate contextHolder;
  public static final Gson gson;

  static {
    KProperty[] properties = new KProperty[1];
    // The reference names the engineContext property, so the delegate's getValue and setValue
    // receive the same KProperty on every call; both accessors use delegatedProperties[0].
    MutablePropertyReference1Impl engineContextProperty = new MutablePropertyReference1Impl(GsonFactory.class, "engineContext",
        "getEngineContext$mobilesdk_release()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
    Objects.requireNonNull(Reflection.mutableProperty1(engineContextProperty));
    properties[0] = engineContextProperty;
    delegatedProperties = properties;
    INSTANCE = new GsonFactory();
    contextHolder = new WeakDelegate<>(null);
    GsonBuilder obj = new GsonBuilder();
    // This factory wraps the adapter for every type this Gson reads. Any object implementing
    // JsonPostProcessable, including the concrete objects the deserializers below ask for,
    // therefore gets onJsonPostProcess after it is filled.
    obj.registerTypeAdapterFactory(new JsonPostProcessAdapterFactory());
    obj.registerTypeAdapter(ActionInfo.class, new ActionInfoDeserializer());
    obj.registerTypeAdapter(TypedNode.class, new PageItemDeserializer());
    obj.registerTypeAdapter(TableDescriptor.class, new PageInfoDeserializer());
    obj.registerTypeAdapter(Constraint.class, new ConstraintInfoDeserializer());
    obj.registerTypeAdapter(QuestionDefinition.class, new QuestionItemDeserializer());
    gson = obj.create();
  }

  private GsonFactory() {
  }

  /** The engine state that the survey being read belongs to, while the runner holds it. */
  public static SurveyState getEngineContext() {
    return (SurveyState) contextHolder.getValue(delegatedProperties[0]);
  }

  public static void setEngineContext(SurveyState engineContext) {
    contextHolder.setValue(delegatedProperties[0], engineContext);
  }
}
