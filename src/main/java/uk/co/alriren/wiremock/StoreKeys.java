/*
 * Supplies string keys for storing each named server and the list of known servers.
 */
package uk.co.alriren.wiremock;

public final class StoreKeys {

  public static String KNOWN_SERVERS_KEY = "WM-known-servers";

  /**
   * Prefixes the name, so "default" gives "WM-server-default" and null gives "WM-server-null".
   */
  public static String wiremockServerKey(String serverName) {
    return "WM-server-" + serverName;
  }

  private StoreKeys() {
    // no instances.
  }
}
