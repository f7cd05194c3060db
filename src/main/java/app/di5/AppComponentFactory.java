package app.di5;

// OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): import app.encoding.RecipeContainer;
import app.network.NetworkConfig;
import app.network.NetworkConfigFactory;
import app.store.Store;
import appholder.ApplicationHolder;
import auth.client.AuthClientModule;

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

  // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): public String toJson(Object target) {
    // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): StringWriter stringWriter = new StringWriter();

    // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): try {
      // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): RecipeContainer d = (RecipeContainer)source;
      // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): x2.e jsonWriter = new x2.e(stringWriter, d.a, d.b, d.c, d.d);
      // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): jsonWriter.h(target);
      // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): jsonWriter.j();
      // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): jsonWriter.b.flush();
    // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): } catch (IOException e) {}

    // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): return stringWriter.toString();
  // OUT (nothing calls toJson, Firebase's JSON data encoder merged in here; app.encoding.RecipeContainer and x2.e exist nowhere): }

  public AppComponent createComponent() {
    BaseApplication application = (BaseApplication)source;
    ApplicationHolder contextModule = new ApplicationHolder(application);
    NetworkConfig appModule = new NetworkConfig();
    NetworkConfigFactory dataModule = new NetworkConfigFactory();
    // Store is built three times, with 6, 7 and 8. The modules must be passed in the position
    // order of the AppComponent constructor, because swapping two Store arguments still compiles.
    Store configModule6 = new Store(6);
    Store limiterConfig = new Store(7);
    AuthClientModule serviceModule = new AuthClientModule();
    Store configModule7 = new Store(7);
    Store configModule8 = new Store(8);
    return new AppComponent(appModule, dataModule, contextModule, configModule6, limiterConfig, serviceModule, configModule7, configModule8);
  }
}
