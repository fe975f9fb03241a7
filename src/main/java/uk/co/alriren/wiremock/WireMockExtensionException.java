package uk.co.alriren.wiremock;

/**
 * Thrown when the extension hits some inconsistent state in WireMock or junit.
 */
public class WireMockExtensionException extends RuntimeException {

  public WireMockExtensionException(final String message) {
    super(message);
  }

  /**
   * Keeps the underlying WireMock or JUnit failure as the cause.
   */
  public WireMockExtensionException(final String message, final Throwable cause) {
    super(message, cause);
  }

}
