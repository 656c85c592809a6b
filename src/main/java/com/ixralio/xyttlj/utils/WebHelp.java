/*
 * Plain mutable statics that stay zero until an address with four parts sets them.
 */
package com.ixralio.xyttlj.utils;

/**
 * Request and response speeds from the four-part resource address (see Global.saveResIP).
 */
public class WebHelp {
    public static int REQUEST_SPEED = 0;
    public static int RESPONSE_SPEED = 0;
}
