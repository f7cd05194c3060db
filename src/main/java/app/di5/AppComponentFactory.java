package app.di5;

import appmodules.AppModule;
import appmodules.DataModule;
import configmodules.ConfigModule;
import limiter.LimiterConfig;
import servicemodules.ServiceModule;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The meaning of source depends on the method called. toJson expects an x2.d_2 and createComponent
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
      x2.d_2 d = (x2.d_2)source;
      x2.e jsonWriter = new x2.e(stringWriter, d.a, d.b, d.c, d.d);
      jsonWriter.h(target);
      jsonWriter.j();
      jsonWriter.b.flush();
    } catch (IOException e) {}

    return stringWriter.toString();
  }

  public AppComponent createComponent() {
    BaseApplication application = (BaseApplication)source;
    D1.h_2 contextModule = new D1.h_2(application);
    AppModule appModule = new AppModule();
    DataModule dataModule = new DataModule();
    // ConfigModule is built three times, with 6, 7 and 8. The modules must be passed in the
    // position order of the AppComponent constructor, because swapping two ConfigModule arguments
    // still compiles.
    ConfigModule configModule6 = new ConfigModule(6);
    LimiterConfig limiterConfig = new LimiterConfig(7);
    ServiceModule serviceModule = new ServiceModule();
    ConfigModule configModule7 = new ConfigModule(7);
    ConfigModule configModule8 = new ConfigModule(8);
    return new AppComponent(appModule, dataModule, contextModule, configModule6, limiterConfig, serviceModule, configModule7, configModule8);
  }
}
