/*
 * Collects dictionary identifiers as public static strings, pairing each dictionary's ID with its
 * code by name, such as CHOSE_TYPE_DICT_ID with CHOSE_TYPE_DICT.
 */
package com.zenrelix.contract.utils;

public class Records {

    /**
     * The fields are not final, so an assignment anywhere changes the value for every reader.
     */
    public static String CHOSE_TYPE_DICT_ID = "507180737666196421";

    public static String CHOSE_TYPE_DICT = "choseType";

    public static String RECORD_PATTERN_DICT_ID = "507183088774915013";

    public static String RECORD_PATTERN_DICT = "recordPattern";


    public static String RECORD_STATUS_DICT_ID = "507183635091399621";

    public static String RECORD_STATUS_DICT = "recordStatus";

    public static String SECRECY_LEVEL_DICT_ID = "507209492409328581";

    public static String SECRECY_LEVEL_DICT = "secrecyLevel";

    public static String RELATION_TYPE_DICT_ID = "507210530533123013";

    public static String RELATION_TYPE_DICT = "relationType";

}
