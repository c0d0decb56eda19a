package nativeloader;

import b.Strings;

import d.ScriptBuilder;

import java.util.Arrays;

public class LibraryNotFoundException extends RuntimeException {
    /**
     * Message form: "Could not find 'name'. Looked for: [..], but only found: [..]."
     */
    public LibraryNotFoundException(String str, String[] strArr, String[] strArr2) {
        super(Strings.appendToString(ScriptBuilder.builderOf("Could not find '", str, "'. Looked for: ").append(Arrays.toString(strArr))
                .append(", but only found: "), Arrays.toString(strArr2), "."));
    }
}
