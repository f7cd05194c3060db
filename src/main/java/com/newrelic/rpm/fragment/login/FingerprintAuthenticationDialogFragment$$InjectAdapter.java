/*
 * Lets Dagger's runtime build a FingerprintAuthenticationDialogFragment and fill its seven
 * injected fields. The linker first calls attach, which looks up one binding per dependency by
 * class name. getDependencies then reports those same bindings as members-injection dependencies
 * so the graph can link them. After linking, get creates a new fragment with the no-argument
 * constructor and hands it to injectMembers, which copies one value from each binding into the
 * matching field; calling either before attach would dereference null bindings.
 */
package com.newrelic.rpm.fragment.login;

import android.content.ContentResolver;
import android.security.keystore.KeyGenParameterSpec;

import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.security.KeyStore;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger binding that creates and injects FingerprintAuthenticationDialogFragment.
 */
public final class FingerprintAuthenticationDialogFragment$$InjectAdapter extends Binding<FingerprintAuthenticationDialogFragment> implements MembersInjector<FingerprintAuthenticationDialogFragment>, Provider<FingerprintAuthenticationDialogFragment> {
  /**
   * One binding per injected field, all null until attach runs.
   */
  private Binding<GlobalPreferences> prefs;
  private Binding<EventBus> bus;
  private Binding<ContentResolver> resolver;
  private Binding<KeyStore> keyStore;
  private Binding<KeyGenParameterSpec> keySpec;
  private Binding<Cipher> cipher;
  private Binding<KeyGenerator> keyGenerator;

  public FingerprintAuthenticationDialogFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false so that each get builds a fresh fragment
    // rather than a singleton, and the class that requires the binding.
    super("com.newrelic.rpm.fragment.login.FingerprintAuthenticationDialogFragment", "members/com.newrelic.rpm.fragment.login.FingerprintAuthenticationDialogFragment", false, FingerprintAuthenticationDialogFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    // Each lookup names the fragment as the requester and uses this adapter's class loader to load
    // the named type; the unchecked cast gives the field its declared type.
    prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    keyStore = (Binding<KeyStore>) linker.requestBinding("java.security.KeyStore", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    keySpec = (Binding<KeyGenParameterSpec>) linker.requestBinding("android.security.keystore.KeyGenParameterSpec", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    cipher = (Binding<Cipher>) linker.requestBinding("javax.crypto.Cipher", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
    keyGenerator = (Binding<KeyGenerator>) linker.requestBinding("javax.crypto.KeyGenerator", FingerprintAuthenticationDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because construction needs no arguments; every dependency arrives
    // through field injection.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(keyStore);
    injectMembersBindings.add(keySpec);
    injectMembersBindings.add(cipher);
    injectMembersBindings.add(keyGenerator);
  }

  @Override
  public final FingerprintAuthenticationDialogFragment get() {
    FingerprintAuthenticationDialogFragment result = new FingerprintAuthenticationDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(FingerprintAuthenticationDialogFragment object) {
    // Fields are written directly, so they must be reachable from this package rather than
    // private.
    object.prefs = prefs.get();
    object.bus = bus.get();
    object.resolver = resolver.get();
    object.keyStore = keyStore.get();
    object.keySpec = keySpec.get();
    object.cipher = cipher.get();
    object.keyGenerator = keyGenerator.get();
  }
}
