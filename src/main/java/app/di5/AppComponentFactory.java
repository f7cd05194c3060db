package app.di5;

import app.encoding.RecipeContainer;
import app.network.NetworkConfig;
import app.network.NetworkConfigFactory;
import app.store.Store;
import appholder.ApplicationHolder;
import auth.client.AuthClientModule;
import limiter.LimiterConfig;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The meaning of source depends on the method called. toJson expects a RecipeContainer and createComponent
 * expects a BaseApplication. Either method throws ClassCastException for any other type.
 */
public final class AppComponentFactory {
  public final Object source;

  public AppComponentFactory(Object source) {
    this.source = source;
  }

  public String toJson(Object target) {
    StringWriter stringWriter = new StringWriter();

    try {
      RecipeContainer d = (RecipeContainer)source;
      x2.e jsonWriter = new x2.e(stringWriter, d.a, d.b, d.c, d.d);
      jsonWriter.h(target);
      jsonWriter.j();
      jsonWriter.b.flush();
    } catch (IOException e) {}

    return stringWriter.toString();
  }

  public AppComponent createComponent() {
    BaseApplication application = (BaseApplication)source;
    ApplicationHolder contextModule = new ApplicationHolder(application);
    NetworkConfig appModule = new NetworkConfig();
    NetworkConfigFactory dataModule = new NetworkConfigFactory();
    // Store is built three times, with 6, 7 and 8. The modules must be passed in the position
    // order of the AppComponent constructor, because swapping two Store arguments still compiles.
    Store configModule6 = new Store(6);
    LimiterConfig limiterConfig = new LimiterConfig(7);
    AuthClientModule serviceModule = new AuthClientModule();
    Store configModule7 = new Store(7);
    Store configModule8 = new Store(8);
    return new AppComponent(appModule, dataModule, contextModule, configModule6, limiterConfig, serviceModule, configModule7, configModule8);
  }
}
