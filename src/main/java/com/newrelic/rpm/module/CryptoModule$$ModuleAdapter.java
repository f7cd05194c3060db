/*
 * Registers CryptoModule's seven provider methods with Dagger's runtime: fingerprint manager,
 * keyguard manager, key store, AES key generator, GCM parameters, key-generation spec and cipher.
 * None of the module's methods take arguments, so no adapter overrides attach or getDependencies,
 * and each get just forwards to the module. There is no newModule override, so a CryptoModule
 * built with a Context has to be supplied to the graph. Only the KeyGenerator and GCMParameterSpec
 * bindings are singletons; every other get calls the module afresh.
 */
package com.newrelic.rpm.module;

import android.app.KeyguardManager;
import android.security.keystore.KeyGenParameterSpec;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Provider;

/**
 * Module adapter for {@link com.newrelic.rpm.module.CryptoModule}.
 *
 * <p>The {@link com.newrelic.rpm.module.CryptoModule} module is not instantiated by this adapter.
 */
public final class CryptoModule$$ModuleAdapter extends ModuleAdapter<com.newrelic.rpm.module.CryptoModule> {

  /**
   * With no injects and no includes, this module only supplies bindings to graphs that include it,
   * such as the one built from CacheModule.
   */
  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  /**
   * complete is true, which fits bindings that request no other bindings.
   */
  public CryptoModule$$ModuleAdapter() {
    super(
      com.newrelic.rpm.module.CryptoModule.class,
      INJECTS,
      STATIC_INJECTIONS,
      false /*overrides*/,
      INCLUDES,
      true /*complete*/,
      true /*library*/);
  }

  @Override
  public final void getBindings(BindingsGroup map, com.newrelic.rpm.module.CryptoModule module) {
    // Each key is the bare fully qualified type name, so unqualified injections of these seven
    // types resolve to these adapters.
    map.contributeProvidesBinding("android.support.v4.hardware.fingerprint.FingerprintManagerCompat", new ProvidesFingerprintManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.KeyguardManager", new ProvidesKeyguardManagerProvidesAdapter(module));
    map.contributeProvidesBinding("java.security.KeyStore", new ProvidesKeystoreProvidesAdapter(module));
    map.contributeProvidesBinding("javax.crypto.KeyGenerator", new ProvidesKeyGeneratorProvidesAdapter(module));
    map.contributeProvidesBinding("javax.crypto.spec.GCMParameterSpec", new ProvidesParamSpecProvidesAdapter(module));
    map.contributeProvidesBinding("android.security.keystore.KeyGenParameterSpec", new ProvidesKeySpecProvidesAdapter(module));
    map.contributeProvidesBinding("javax.crypto.Cipher", new ProvidesCipherProvidesAdapter(module));
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesFingerprintManager}.
   */
  public static final class ProvidesFingerprintManagerProvidesAdapter
      extends ProvidesBinding<FingerprintManagerCompat>
      implements Provider<FingerprintManagerCompat> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesFingerprintManagerProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // Unscoped, so each get calls providesFingerprintManager again.
      super("android.support.v4.hardware.fingerprint.FingerprintManagerCompat", false, "com.newrelic.rpm.module.CryptoModule", "providesFingerprintManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public FingerprintManagerCompat get() {
      return module.providesFingerprintManager();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesKeyguardManager}.
   */
  public static final class ProvidesKeyguardManagerProvidesAdapter
      extends ProvidesBinding<KeyguardManager>
      implements Provider<KeyguardManager> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesKeyguardManagerProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      super("android.app.KeyguardManager", false, "com.newrelic.rpm.module.CryptoModule", "providesKeyguardManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public KeyguardManager get() {
      // Returns whatever the module gives, which is null below Android M.
      return module.providesKeyguardManager();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesKeystore}.
   */
  public static final class ProvidesKeystoreProvidesAdapter
      extends ProvidesBinding<KeyStore>
      implements Provider<KeyStore> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesKeystoreProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // Unscoped, so each get calls KeyStore.getInstance again and yields a separate KeyStore that
      // has not been loaded yet.
      super("java.security.KeyStore", false, "com.newrelic.rpm.module.CryptoModule", "providesKeystore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public KeyStore get() {
      // The caller has to call load on the returned KeyStore before reading keys from it.
      return module.providesKeystore();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesKeyGenerator}.
   */
  public static final class ProvidesKeyGeneratorProvidesAdapter
      extends ProvidesBinding<KeyGenerator>
      implements Provider<KeyGenerator> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesKeyGeneratorProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // true makes this a singleton binding, so the first AndroidKeyStore KeyGenerator is cached
      // and reused by every later injection.
      super("javax.crypto.KeyGenerator", true, "com.newrelic.rpm.module.CryptoModule", "providesKeyGenerator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public KeyGenerator get() {
      // Can throw a RuntimeException from the module when no AndroidKeyStore AES generator is
      // available.
      return module.providesKeyGenerator();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesParamSpec}.
   */
  public static final class ProvidesParamSpecProvidesAdapter
      extends ProvidesBinding<GCMParameterSpec>
      implements Provider<GCMParameterSpec> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesParamSpecProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // Singleton, so the nonce is read or created once per graph and every injection shares the
      // same GCMParameterSpec.
      super("javax.crypto.spec.GCMParameterSpec", true, "com.newrelic.rpm.module.CryptoModule", "providesParamSpec");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GCMParameterSpec get() {
      // Null below API 19, because the module builds the spec only from API 19 up.
      return module.providesParamSpec();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesKeySpec}.
   */
  public static final class ProvidesKeySpecProvidesAdapter
      extends ProvidesBinding<KeyGenParameterSpec>
      implements Provider<KeyGenParameterSpec> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesKeySpecProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // Unscoped, so every get builds a new KeyGenParameterSpec with the same alias and settings.
      super("android.security.keystore.KeyGenParameterSpec", false, "com.newrelic.rpm.module.CryptoModule", "providesKeySpec");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public KeyGenParameterSpec get() {
      return module.providesKeySpec();
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.CryptoModule#providesCipher}.
   */
  public static final class ProvidesCipherProvidesAdapter
      extends ProvidesBinding<Cipher>
      implements Provider<Cipher> {
    private final com.newrelic.rpm.module.CryptoModule module;

    public ProvidesCipherProvidesAdapter(com.newrelic.rpm.module.CryptoModule module) {
      // Unscoped, so each injection point gets its own Cipher. A Cipher holds its init mode and
      // key, so a shared one would let one caller's init affect another.
      super("javax.crypto.Cipher", false, "com.newrelic.rpm.module.CryptoModule", "providesCipher");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Cipher get() {
      // Null if the module could not create the AES/GCM/NoPadding cipher.
      return module.providesCipher();
    }
  }
}
