/*
 * Dagger members-injection adapter that fills the three injected fields of
 * NRAuthenticatorRetrofit2. attach resolves one binding per field through the Linker,
 * getDependencies reports them, and injectMembers copies each binding's value into the target;
 * attach must run first, since the binding fields stay null until then.
 */
package com.newrelic.rpm.util.network;

import android.content.ContentResolver;

import com.newrelic.rpm.rest.TokenRefreshService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binder} of {@code member} references.
 *
 */
public final class NRAuthenticatorRetrofit2$$InjectAdapter extends Binding<NRAuthenticatorRetrofit2> implements MembersInjector<NRAuthenticatorRetrofit2> {
  private Binding<TokenRefreshService> refreshService;
  private Binding<ContentResolver> contentResolver;
  private Binding<EventBus> bus;

  public NRAuthenticatorRetrofit2$$InjectAdapter() {
    // A null provide key with a "members/" key registers this binding only for member injection,
    // not as a provider of instances; false marks it as not a singleton.
    super(null, "members/com.newrelic.rpm.util.network.NRAuthenticatorRetrofit2", false, NRAuthenticatorRetrofit2.class);
  }

  /**
   * Links the bindings for the injectable fields.
   */
  @Override
  public final void attach(Linker linker) {
    // Each key string must match the key the object graph binds for that type; the class argument
    // names who requires it.
    refreshService = (Binding<TokenRefreshService>) linker.requestBinding("com.newrelic.rpm.rest.TokenRefreshService", NRAuthenticatorRetrofit2.class, getClass().getClassLoader());
    contentResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", NRAuthenticatorRetrofit2.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NRAuthenticatorRetrofit2.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because this adapter never constructs an instance.
    injectMembersBindings.add(refreshService);
    injectMembersBindings.add(contentResolver);
    injectMembersBindings.add(bus);
  }

  @Override
  public final void injectMembers(NRAuthenticatorRetrofit2 object) {
    // Fields are assigned directly, so they must stay non-private in the target class.
    object.refreshService = refreshService.get();
    object.contentResolver =  contentResolver.get();
    object.bus =  bus.get();
  }
}
