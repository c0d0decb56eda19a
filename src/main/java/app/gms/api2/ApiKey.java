/*
 * Immutable key that combines an Api, its options and a tag for hash-based lookups. The hash is
 * computed once from all three fields, and equals compares the same three with null-tolerant
 * equality, so keys that are equal share a hash.
 */
package app.gms.api2;

import java.util.Arrays;

import app.gms.api.Api;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O apiOptions;
    public final String tag;
    public final int hash;

    public ApiKey(Api<O> api, O apiOptions, String tag) {
        this.api = api;
        this.apiOptions = apiOptions;
        this.tag = tag;
        // Arrays.hashCode treats null elements as 0, so null options or a null tag are accepted.
        this.hash = Arrays.hashCode(new Object[]{api, apiOptions, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return Objects.equal(this.api, apiKey.api) && Objects.equal(this.apiOptions, apiKey.apiOptions) && Objects.equal(this.tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
