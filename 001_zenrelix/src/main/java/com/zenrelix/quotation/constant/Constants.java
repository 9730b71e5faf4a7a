/*
 * Defines two shared string codes, "soft" for software and "hard" for hardware.
 */
package com.zenrelix.quotation.constant;

public class Constants {

    /**
     * 软件-Code
     */
    public static final String SOFT_CODE = "soft";

    /**
     *  硬件-Code
     */
    public static final String HARD_CODE = "hard";
}
