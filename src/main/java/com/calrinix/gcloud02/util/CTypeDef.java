/*
 * Holds shared constants: byte multiples for sizes, a charset name, and byte widths of primitive
 * types.
 */
package com.calrinix.gcloud02.util;

public class CTypeDef {

    public static final int             PACKET_KB  = 1024;
    public static final int             PACKET_MEGA = (1024 * 1024) ; // 1M
    /**
     * 1024 cubed is 1073741824, which still fits in an int.
     */
    public static final int             PACKET_GIGA = (1024 * 1024 * 1024) ; // 1G


    /**
     * This one is not final, so it can be changed at runtime.
     */
    public static String STRENCTYPE = "KSC5601";

    public static final int  SIZEOF_TCHAR   = 1;
    public static final int  SIZEOF_BYTE    = 1;
    public static final int  SIZEOF_SHORT   = 2;
    public static final int  SIZEOF_INT     = 4;
    public static final int  SIZEOF_INT64   = 8;
    public static final int  SIZEOF_DOUBLE  = 8;

}
