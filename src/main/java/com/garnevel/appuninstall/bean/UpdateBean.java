package com.garnevel.appuninstall.bean;

import java.io.Serializable;

/**
 * Public fields only; nothing here validates code, version or url.
 */
public class UpdateBean implements Serializable {

    public int code;
    public String message;
    public String version;
    public String url;

}
