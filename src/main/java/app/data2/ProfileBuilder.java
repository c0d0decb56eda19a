/*
 * Builder for Profile messages that starts from Profile's default instance.
 */
package app.data2;

import util.SdkUtils;

public final class ProfileBuilder extends BaseBuilder<Profile, ProfileBuilder> {
    public ProfileBuilder(SdkUtils sdkUtils) {
        super(Profile.getDefaultInstance());
    }
}
