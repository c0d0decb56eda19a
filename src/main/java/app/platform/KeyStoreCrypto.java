/*
 * Keeps one secret string in a file beside the app's files folder, encrypted with an RSA key pair
 * held in the Android Keystore under the appFamily alias. The SharedPreferences int
 * KEYSTORE_VERSION picks the scheme: 0 or unset means PKCS#1 padding and 1 means OAEP with
 * SHA-256. selectCipher, createKey, readSecret and writeSecret all branch on it through isLegacy.
 * Construction first tries migrate, which on version 0 decrypts the old secret, flips the version,
 * replaces the key and re-encrypts the secret. Both Cipher objects are shared fields, so calls
 * must not overlap across threads.
 */
package app.platform;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

import kotlin.text.Charsets;

public final class KeyStoreCrypto {
    public final String alias;
    public final KeyStore keyStore;
    public final Cipher legacyCipher;
    public final Cipher currentCipher;
    /**
     * SHA-256 is the main digest and MGF1 uses SHA-1. The same spec is used to encrypt and
     * decrypt, so the two sides match.
     */
    public final OAEPParameterSpec oaepSpec;
    public final SharedPreferences prefs;
    /**
     * Stays empty when the files folder or its parent is unavailable.
     */
    public String keyFilePath;

    public KeyStoreCrypto(Application application, String appFamily) {
        try {
            alias = appFamily;
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            this.keyStore = keyStore;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            legacyCipher = cipher;
            Cipher cipher2 = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            currentCipher = cipher2;
            OAEPParameterSpec oAEPParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            oaepSpec = oAEPParameterSpec;
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences(appFamily, 0);
            prefs = sharedPreferences;
            keyFilePath = "";
            File filesDir = application.getFilesDir();
            String parent = filesDir == null ? null : filesDir.getParent();
            if (!(parent == null || parent.length() == 0)) {
                // For a files folder at <app dir>/files this gives <app dir>/core_key.
                keyFilePath = "" + parent + File.separator + "core_key";
            }
            // migrate returns true only after it has recreated the key itself. false means the
            // version is already 1, so createKey only adds a key if the alias is missing.
            if (!migrate()) {
                createKey();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String readSecret() {
        try {
            // A missing file yields an empty string, which migrate treats as nothing to
            // re-encrypt.
            if (!new File(keyFilePath).exists()) {
                return "";
            }
            KeyPair keyPair = loadKeyPair();
            // Opmode 2 is DECRYPT_MODE. The cipher set up here is the same instance selectCipher
            // returns for the stream below.
            if (isLegacy()) {
                Cipher selectCipher = selectCipher();
                PrivateKey privateKey = keyPair == null ? null : keyPair.getPrivate();
                selectCipher.init(2, privateKey);
            } else {
                Cipher selectCipher2 = selectCipher();
                PrivateKey privateKey2 = keyPair == null ? null : keyPair.getPrivate();
                selectCipher2.init(2, privateKey2, oaepSpec);
            }
            CipherInputStream cipherInputStream = new CipherInputStream(new FileInputStream(keyFilePath), selectCipher());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads byte by byte until -1, then decodes the collected bytes as UTF-8.
            while (true) {
                int read = cipherInputStream.read();
                if (read == -1) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    return new String(byteArray, Charsets.UTF_8);
                }
                byteArrayOutputStream.write(read);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overwrites the key file. The whole secret becomes one RSA block at close, so with a 2048-bit
     * key it must fit the padding limit: 245 bytes for PKCS#1, or 190 bytes for OAEP with SHA-256.
     */
    public final void writeSecret(String encryptionKey) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyPair keyPair = loadKeyPair();
        if (isLegacy()) {
            Cipher selectCipher = selectCipher();
            PublicKey publicKey = keyPair == null ? null : keyPair.getPublic();
            // Opmode 1 is ENCRYPT_MODE.
            selectCipher.init(1, publicKey);
        } else {
            Cipher selectCipher2 = selectCipher();
            PublicKey publicKey2 = keyPair == null ? null : keyPair.getPublic();
            selectCipher2.init(1, publicKey2, oaepSpec);
        }
        CipherOutputStream cipherOutputStream = new CipherOutputStream(new FileOutputStream(keyFilePath), selectCipher());
        byte[] bytes = encryptionKey.getBytes(Charsets.UTF_8);
        cipherOutputStream.write(bytes);
        // Closing runs the cipher's final step, which writes the ciphertext.
        cipherOutputStream.close();
    }

    public final void createKey() {
        try {
            // An existing key under the alias is kept as it is; migrate deletes it first when the
            // padding changes.
            if (keyStore.containsAlias(alias)) {
                return;
            }
            Calendar start = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so the key is valid from one year ago to 50 years ahead.
            start.add(1, -1);
            Calendar end = Calendar.getInstance();
            end.add(1, 50);
            X500Principal subject = new X500Principal("CN=" + alias + " Certificate");
            // Purpose 3 combines PURPOSE_ENCRYPT and PURPOSE_DECRYPT.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 3).setCertificateSubject(subject).setCertificateSerialNumber(BigInteger.ONE).setKeySize(2048).setKeyValidityStart(start.getTime()).setKeyValidityEnd(end.getTime());
            // The padding allowed for the key must match the transformation selectCipher will use
            // for the same version.
            KeyGenParameterSpec spec = isLegacy() ? builder.setEncryptionPaddings("PKCS1Padding").build() : builder.setDigests("SHA-256", "SHA-512").setEncryptionPaddings("OAEPPadding").build();
            KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyGenerator.initialize(spec);
            keyGenerator.generateKeyPair();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Cipher selectCipher() {
        Cipher cipher;
        if (isLegacy()) {
            cipher = legacyCipher;
        } else {
            cipher = currentCipher;
        }
        return cipher;
    }

    public final KeyPair loadKeyPair() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
        Certificate certificate = keyStore.getCertificate(alias);
        PublicKey publicKey = certificate == null ? null : certificate.getPublicKey();
        // If either half is missing this returns null, and callers pass a null key on to
        // Cipher.init.
        if (privateKey == null || publicKey == null) {
            return null;
        }
        return new KeyPair(publicKey, privateKey);
    }

    public final boolean isLegacy() {
        // A missing preference reads as 0, so a fresh install starts as legacy and is moved to
        // OAEP by the first construction.
        return prefs.getInt("KEYSTORE_VERSION", 0) == 0;
    }

    /**
     * Moves a secret stored with the legacy PKCS1 key over to a new OAEP key.
     */
    @SuppressLint({"ApplySharedPref"})
    public final boolean migrate() {
        try {
            if (!isLegacy()) {
                return false;
            }
            // The secret must be read before the version flips, because readSecret picks the
            // PKCS#1 cipher by version.
            String readSecret = readSecret();
            // commit writes synchronously, so the new version is stored before the old key is
            // deleted.
            prefs.edit().putInt("KEYSTORE_VERSION", 1).commit();
            // Deletion is required because createKey returns early while the alias exists.
            keyStore.deleteEntry(alias);
            createKey();
            // Empty means there was no file or it held nothing, so no file is written.
            if (readSecret.length() > 0) {
                writeSecret(readSecret);
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged. The return type only
        // lets callers write throw; the method never returns.
        throw (T) thrown;
    }
}
