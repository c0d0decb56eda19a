package model;

import mf.Code;

public final class AuthToken {

    @Code("accessToken")
    private String accessToken;

    @Code("expiresIn")
    private int expiresIn;

    @Code("tokenType")
    private String tokenType;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getTokenType() {
        return this.tokenType;
    }
}
