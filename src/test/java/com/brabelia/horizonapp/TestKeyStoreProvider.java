/*
 * Stands in for the device keystore under the provider name "AndroidKeyStore". Its RSA
 * KeyPairGenerator makes real key pairs and files them by alias in the static KEYS map, and its
 * KeyStore reads the same map back. install() must run before the code under test asks for either
 * service, and it empties KEYS so that pairs never carry over from one test class to the next.
 * Certificates are built fresh on each read around the stored public key.
 */
package com.brabelia.horizonapp;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's "AndroidKeyStore" for tests, which Robolectric lacks: RSA key pairs generated from
 * a KeyGenParameterSpec are kept in memory under the spec's alias, as the device keeps them.
 */
public final class TestKeyStoreProvider extends Provider {
    /**
     * Shared by every Generator and Store, across provider instances, and keyed by the spec's
     * alias. ConcurrentHashMap refuses a null key, so a pair is stored only after the generator
     * has been given a KeyGenParameterSpec.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    /** Puts a fresh provider in place of any earlier one (each sandbox has its own Android classes). */
    public static void install() {
        // Removing first matters: addProvider does nothing when a provider with the same name is
        // already installed, so an earlier instance would keep answering.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStoreProvider());
        // The map is static and outlives the provider it served, so it is emptied here by hand.
        KEYS.clear();
    }

    private TestKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // newInstance is overridden to construct the engine directly, so the class name given to
        // the Service is never loaded by reflection.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    static final class Generator extends KeyPairGeneratorSpi {
        private String alias;
        /**
         * Used when only initialize(int, SecureRandom) or neither initializer was called.
         */
        private int keySize = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only the device's spec type is accepted; alias and size come from it, and the
            // SecureRandom is ignored.
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected");
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            keySize = ((KeyGenParameterSpec) params).getKeySize();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // The JDK's SunRsaSign is named explicitly so the lookup cannot return this
                // provider's own RSA generator.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(keySize);
                KeyPair pair = rsa.generateKeyPair();
                // A second generation under the same alias replaces the earlier pair.
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                // generateKeyPair cannot throw checked exceptions, so a missing provider or a bad
                // size surfaces as IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias yields null, as KeyStore.getKey expects.
         */
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }
        @Override public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }
        /**
         * No creation time is kept, so this reports the moment of the call.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * Entries can appear only through Generator; writing them from outside is refused.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * Enumerates the live key set, which may or may not reflect pairs added during the
         * enumeration.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        /**
         * Every alias is a key entry, so there are no certificate-only entries and no alias is
         * ever found by certificate.
         */
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * There is nothing to persist or read, but callers must still call KeyStore.load before
         * use, since KeyStore refuses access until it is loaded.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Carries the public key, which is all that is read from the certificate. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * Returns the public key's encoding rather than a certificate encoding, and both verify
         * methods accept any key without checking.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "KeyCertificate[" + key.getAlgorithm() + "]"; }
        @Override public PublicKey getPublicKey() { return key; }
    }
}
