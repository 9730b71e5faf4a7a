package com.zenrelix.visit.address;

import lombok.Data;

/**
 * 经纬度解析出的行政区划信息
 */
@Data
public class AdInfo {
    /** 国家 */
    private String nation;
    /** 省 */
    private String province;
    /** 省编码 */
    private String province_code;
    /** 市 */
    private String city;
    /** 市编码 */
    private String city_code;
    /** 区县 */
    private String county;
    /** 区县编码 */
    private String county_code;
    /** 区 */
    private String district;
    /** 行政区划代码 */
    private String adcode;
    /** 地址 */
    private String address;
    /** 省id */
    private String provinceId;
    /** 市id */
    private String cityId;
    /** 区id */
    private String districtId;
}
