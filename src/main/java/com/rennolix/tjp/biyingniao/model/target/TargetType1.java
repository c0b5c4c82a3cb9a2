/*
 * Serializable holder for a page's title and URL, so it can travel in a Bundle; only the URL can
 * be read back.
 */
package com.rennolix.tjp.biyingniao.model.target;

import java.io.Serializable;

public class TargetType1 implements Serializable {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
