package uk.co.alriren.wiremock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can be used in two ways:
 * <ol>
 *   <li>Annotate a WireMockServer or WireMockRuntimeInfo to give it a name
 *       and have the extension register it under that name, or</li>
 *   <li>Reference by name a WireMockServer or WireMockRuntimeInfo that was
 *       either registered from an annotation or programatically.</li>
 * </ol>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Named {
  /**
   * The name of the server.
   */
  String value();
}
