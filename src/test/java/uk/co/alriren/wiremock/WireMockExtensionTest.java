/*
 * Checks that a preset server is reused for its name and shared by the runtime-info field and the
 * URL parameter. It also checks that a base URL with no name matches the "default" field, and that
 * servers are stopped after each test.
 */
package uk.co.alriren.wiremock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.tomakehurst.wiremock.WireMockServer;
import com.github.tomakehurst.wiremock.junit5.WireMockRuntimeInfo;
import java.net.URL;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(WireMockExtension.class)
class WireMockExtensionTest {

  static final WireMockServer MINE = new WireMockServer(0);

  @Named("own") WireMockServer own = MINE;
  @Named("own") WireMockRuntimeInfo info;
  @Named("default") WireMockServer empty;

  @Test
  void handsOutNamedServers(@WireMockBaseUrl("own") URL url, @WireMockBaseUrl String base) {
    assertEquals(MINE.baseUrl(), info.getHttpBaseUrl());
    assertEquals(MINE.baseUrl(), url.toString());
    // The test expects an unnamed base URL to resolve to the server named "default".
    assertEquals(empty.baseUrl(), base);
  }

  @AfterAll
  static void stopsServersAfterEachTest() {
    // MINE was never started by the test itself, so it stopping shows afterEach reached it.
    assertEquals(false, MINE.isRunning());
  }
}
