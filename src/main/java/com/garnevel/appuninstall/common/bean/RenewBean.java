/*
 * Serializable plain holder of a numeric code, a message, a version string and a URL, with public
 * fields that nothing here fills or checks.
 */
package com.garnevel.appuninstall.common.bean;

import java.io.Serializable;

public class RenewBean implements Serializable {

    public int code;
    public String message;
    public String version;
    public String url;

}
