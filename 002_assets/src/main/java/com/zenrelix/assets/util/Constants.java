/*
 * Holds shared literal values for the assets module: asset and order codes, data-dictionary ids
 * and dictionary codes, Y/N flags, message template send codes and the tree root marker.
 */
package com.zenrelix.assets.util;

/**
 * The static final String fields are compile-time constants that the compiler copies into each
 * caller, so changing one needs callers recompiled. The plain static Strings are read at run time.
 * ScheduleTaskUtils puts MESSAGE_TEMPLATE_BORROW_RETURN on every borrow-return message it sends.
 */
public class Constants {

    /**
     * 固定资产编码
     */
    public static String FIXED_ASSETS_CODE = "FixedAssets";

    /**
     * 资产订单编码
     */
    public static String FIXED_ASSETS_ORDER_CODE = "FixedAssetsOrder";

    /**
     * 是唯一数据
     */
    public static final boolean UNIQUE = true;

    /**
     * 不是唯一数据
     */
    public static final boolean NOT_UNIQUE = false;

    /**
     * 数据字典使用权限
     */
    public static String DICTIONARY_ACCESS_ID = "450560306494573189";

    /**
     * 数据字典资产分类
     */
    public static String DICTIONARY_SORT_ID = "505009878008333125";

    /**
     * 数据字典入账信息
     */
    public static String DICTIONARY_TYPE_ID = "442696110528536901";

    /**
     * 数据字典使用权限
     */
    public static String DICTIONARY_ACCESS = "assetAccess";

    /**
     * 数据字典资产分类
     */
    public static String DICTIONARY_SORT = "assetSort";

    /**
     * 数据字典入账信息
     */
    public static String DICTIONARY_TYPE = "assetEnabledMark";

    //用途
    public static String DICTIONARY_PURPOSE = "assetPurpose";

    //折旧方式
    public static String DEPRECIATION_METHOD = "assetDepreciationMethod";

    //开支方式
    public static String EXPENDITURE_SOURCE = "assetExpenditureSource";

    //盘点方式
    public static String INVENTORY_WAY = "inventoryWay";

    // 是
    public static String YES = "Y";

    // 否
    public static String NO = "N";

    // 自盘模板code
    public static final String MESSAGE_TEMPLATE_SELF_INVENTORY = "self_inventory_notification";

    // 资产借用归还通知模板code
    public static final String MESSAGE_TEMPLATE_BORROW_RETURN = "borrow_return_notification";

    /**
     * 树的根节点
     */
    public static final String ROOT_NODE = "-1";
}
