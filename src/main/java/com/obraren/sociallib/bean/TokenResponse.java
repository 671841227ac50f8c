/*
 * Three read-only strings for an upload. Each is null until its field is filled, since there are
 * no setters.
 */
package com.obraren.sociallib.bean;

/**
 * An upload token: the token, the host the uploaded files are served from, and the file name to
 * upload under.
 */
public class TokenResponse {

    private String token;
    private String imgHost;
    private String fileName;

    public String getToken() {
        return token;
    }

    public String getImgHost() {
        return imgHost;
    }

    public String getFileName() {
        return fileName;
    }
}
