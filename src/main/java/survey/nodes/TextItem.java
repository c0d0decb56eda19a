/*
 * A piece of text in one language, stored as a language number and a list of tokens. Two items are
 * equal when their languages match and their token lists are equal element by element through
 * TextToken.equals, or both are null. hashCode uses the same two fields, so equal items hash
 * alike.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Text item
 */
public final class TextItem {

    /**
     * Language of the text
     */
    @SerializedName("l") private final int lang;

    /**
     * Tokens of the text
     */
    @SerializedName("t") private final List<TextToken> textTokens;

    public TextItem(
        final int lang,
        List<TextToken> textTokens
    ) {
        this.lang = lang;
        this.textTokens = textTokens;
    }

    public final int getLang() {
        return lang;
    }

    public final List<TextToken> getTextTokens() {
        return textTokens;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextItem)) return false;

        TextItem other = (TextItem) o;
        // Objects.equals lets two items with null token lists compare equal.
        return lang == other.lang && Objects.equals(textTokens, other.textTokens);
    }

    @Override
    public int hashCode() {
        // The list hash includes each token's hash, so content decides it. For example, lang 2
        // with null tokens gives 2 * 31 + 0 = 62.
        return lang * 31 + (textTokens != null ? textTokens.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TextItem(lang=")
            .append(lang)
            .append(", textTokens=")
            .append(textTokens)
            .append(")")
            .toString();
    }
}
