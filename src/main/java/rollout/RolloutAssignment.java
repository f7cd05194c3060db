/*
 * Converts rollout assignments between JSON text, Assignment values and RolloutData requests.
 * fromJson reads five fields and passes them to create, which shortens parameterValue to 256
 * characters before building the Assignment. buildRequest copies an Assignment's fields into a
 * RolloutDataBuilder and rejects null ids first. The serializer is built once at class load, with
 * one encoder registered for both types.
 */
package rollout;

import app.di5.AppComponentFactory;
import app.encoding.RecipeContainer;
import app.lifecycle2.RolloutData;
import app.lifecycle2.RolloutDataBuilder;
import app.lifecycle2.RolloutKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a user's "assignment" in an active Rollout.
 */
public abstract class RolloutAssignment {

  /**
   * A 300-character value passed to create keeps only its first 256 characters.
   */
  private static final int MAX_PARAMETER_VALUE_LENGTH = 256;

  public static final AppComponentFactory serializer;

  static {
    // Registering the encoder under both types lets values declared as either type serialize the
    // same way.
    RecipeContainer container = new RecipeContainer();
    container.registerTypeAdapter(RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
    container.registerTypeAdapter(Assignment.class, RolloutAssignmentEncoder.INSTANCE);
    serializer = new AppComponentFactory(container);
  }

  public final RolloutData buildRequest() {
    RolloutDataBuilder builder = new RolloutDataBuilder();
    // The receiver must be an Assignment, or the cast throws ClassCastException.
    Assignment assignment = (Assignment) this;
    String variantId = assignment.variantId;
    // Each id is checked before the key is built, so a missing id fails with a message that names
    // the field.
    if (variantId == null) {
      throw new NullPointerException("Null variantId");
    }
    String rolloutId = assignment.rolloutId;
    if (rolloutId == null) {
      throw new NullPointerException("Null rolloutId");
    }
    builder.key = new RolloutKey(rolloutId, variantId);
    builder.setParameterKey(assignment.parameterKey);
    builder.setParameterValue(assignment.parameterValue);
    builder.setTemplateVersion(assignment.templateVersion);
    return builder.build();
  }

  /**
   * Any of the five keys missing from the object raises JSONException.
   */
  public static Assignment fromJson(String jsonAssignment) throws JSONException {
    JSONObject response = new JSONObject(jsonAssignment);
    return create(
            response.getString("rolloutId"),
            response.getString("parameterKey"),
            response.getString("parameterValue"),
            response.getString("variantId"),
            response.getLong("templateVersion"));
  }

  /**
   * parameterValue must not be null, since its length is read before anything else.
   */
  public static Assignment create(
      String rolloutId,
      String parameterKey,
      String parameterValue,
      String variantId,
      long templateVersion) {
    // Truncates parameterValue if it exceeds MAX_PARAMETER_VALUE_LENGTH.
    if (parameterValue.length() > MAX_PARAMETER_VALUE_LENGTH) {
      parameterValue = parameterValue.substring(0, MAX_PARAMETER_VALUE_LENGTH);
    }

    return new Assignment(
        rolloutId, parameterKey, parameterValue, variantId, templateVersion);
  }
}
