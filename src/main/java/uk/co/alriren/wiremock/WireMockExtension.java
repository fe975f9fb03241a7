/*
 * Starts one WireMock server per name for each test and hands it out through annotated fields and
 * parameters. Running servers live in the JUnit global store under a per-name key, next to a set
 * of the names started so far. server() starts a server the first time its name is asked for, and
 * beforeEach, resolveParameter and afterEach all go through it. afterEach walks that set to stop
 * each server.
 */
package uk.co.alriren.wiremock;

import com.github.tomakehurst.wiremock.WireMockServer;
import com.github.tomakehurst.wiremock.junit5.WireMockRuntimeInfo;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.ParameterContext;
import org.junit.jupiter.api.extension.ParameterResolver;

/** Runs the WireMock servers a test names. */
public class WireMockExtension implements BeforeEachCallback, AfterEachCallback, ParameterResolver {

  /**
   * Only fields declared on the test class itself are scanned. The field's current value is passed
   * in, so a server already assigned there becomes the one stored under its name.
   */
  @Override
  public void beforeEach(ExtensionContext context) throws Exception {
    var test = context.getRequiredTestInstance();
    for (var field : test.getClass().getDeclaredFields()) {
      var named = field.getAnnotation(Named.class);
      if (named != null) {
        field.setAccessible(true);
        var server = server(context, named.value(), field.get(test));
        // A runtime-info field gets a wrapper around the server, and any other annotated field
        // receives the server itself.
        field.set(test, field.getType() == WireMockRuntimeInfo.class ? new WireMockRuntimeInfo(server) : server);
      }
    }
  }

  @Override
  public void afterEach(ExtensionContext context) {
    // Every name in the set is already stored, so passing null only fetches the server and never
    // starts a new one.
    known(context).forEach(name -> server(context, name, null).stop());
  }

  @Override
  public boolean supportsParameter(ParameterContext parameter, ExtensionContext context) {
    return parameter.isAnnotated(WireMockBaseUrl.class) && Set.of(String.class, URL.class).contains(parameter.getParameter().getType());
  }

  @Override
  public Object resolveParameter(ParameterContext parameter, ExtensionContext context) {
    // The annotation is present because supportsParameter already checked it, and this call starts
    // the server if no field named it.
    var url = server(context, parameter.findAnnotation(WireMockBaseUrl.class).get().value(), null).baseUrl();
    try {
      return parameter.getParameter().getType() == URL.class ? new URL(url) : url;
    } catch (IOException e) {
      throw new WireMockExtensionException("Bad base URL " + url, e);
    }
  }

  private static WireMockServer server(ExtensionContext context, String name, Object own) {
    // The factory runs only for a name's first request, so later callers' own servers are ignored.
    return context.getStore(ExtensionContext.Namespace.GLOBAL).getOrComputeIfAbsent(StoreKeys.wiremockServerKey(name), key -> {
      // Port 0 lets the system pick a free port.
      var server = own instanceof WireMockServer s ? s : new WireMockServer(0);
      server.start();
      known(context).add(name);
      return server;
    }, WireMockServer.class);
  }

  private static Set<String> known(ExtensionContext context) {
    return context.getStore(ExtensionContext.Namespace.GLOBAL).getOrComputeIfAbsent(StoreKeys.KNOWN_SERVERS_KEY, key -> new HashSet<>(), Set.class);
  }
}
