package uk.co.alriren.wiremock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use this annotation to mark a {@link java.net.URL} or {@link java.lang.String} parameter to receive
 * the url of a {@link com.github.tomakehurst.wiremock.WireMockServer}.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface WireMockBaseUrl {
  /**
   * The name of the server whose base URL you want to referece. If omitted the default server is assumed.
   */
  String value() default "default";
}
