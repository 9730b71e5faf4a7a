package com.zenrelix.contract.model;

import lombok.Data;

/**
 * erp物料信息
 */
@Data
public class ErpMaterialVo {
    /**
     * 主键
     */
    private String id;

    /**
     * 物料编码
     */
    private String code;

    /**
     * 物料名称
     */
    private String fullName;

    /**
     * 规格型号
     */
    private String model;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 计量单位
     */
    private String matUnit;

    /**
     * 物料类别id
     */
    private String materialTypeId;

    /**
     * 物料类别名称
     */
    private String materialTypeName;

    /**
     * 物料属性
     */
    private String properties;

    /**
     * 物料属性名称
     */
    private String propertiesName;
}
