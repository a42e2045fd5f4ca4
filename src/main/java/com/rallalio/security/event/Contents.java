/*
 * Shared constants: a numeric product id plus app id and secret strings.
 */
package com.rallalio.security.event;

public class Contents {

    public static final int PRODUCT_ID = 105 ;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID" ;
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET" ;
}
