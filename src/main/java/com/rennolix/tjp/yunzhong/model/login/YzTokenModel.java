/*
 * Holds the data of a login answer and has getters only. Its field names are the snake_case keys,
 * so a reader that fills fields by name fills them. A missing first_login stays 0 because it is an
 * int.
 */
package com.rennolix.tjp.yunzhong.model.login;

public class YzTokenModel {
    private int first_login;
    private String token;
    private String ratio;
    private String ratio_type;
    private String ratio_name;
    private String agent_ratio;
    private String download_url;
    private String uid;

    public int getFirst_login() {
        return first_login;
    }

    public String getToken() {
        return token;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRatio_type() {
        return ratio_type;
    }

    public String getRatio_name() {
        return ratio_name;
    }

    public String getAgent_ratio() {
        return agent_ratio;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getUid() {
        return uid;
    }
}
