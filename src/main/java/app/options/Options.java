package app.options;

import java.security.MessageDigest;

public final class Options implements Key {
    public final androidx.collection.a_2<Option<?>, Object> values = new v3.b_2<>();

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Feeds each option's cached key bytes together with its value into the digest
        for (int i = 0; i < values.q_3; i++) {
            Option key = values.i(i);
            Object value = values.m(i);
            if (key.d == null) {
                key.d = key.c.getBytes(Key.a);
            }
            key.b_4.a(key.d, value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        return values.f(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
    }

	public void putAll(Options options) {
		values.j(options.values);
	}

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
