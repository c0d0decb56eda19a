/*
 * Unchecked exception naming the missing library, what was looked for and what was found, e.g.
 * "Could not find 'libfoo.so'. Looked for: [arm64-v8a], but only found: [x86]."
 */
package nativeloader;



import java.util.Arrays;

public class LibraryNotFoundException extends RuntimeException {
    public LibraryNotFoundException(String str, String[] strArr, String[] strArr2) {
        super(new StringBuilder("Could not find '").append(str).append("'. Looked for: ").append(Arrays.toString(strArr))
                .append(", but only found: ").append(Arrays.toString(strArr2)).append(".").toString());
    }
}
