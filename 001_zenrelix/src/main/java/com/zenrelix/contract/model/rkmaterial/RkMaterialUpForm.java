/*
 * Holds the editable fields of a material record as a plain data carrier for JSON binding. Jackson
 * maps each annotated property by the name given in its annotation.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field. All fields are
 * Strings, the creation time included, so binding does no date parsing. id has no annotation and
 * binds by its field name.
 */
@Data
public class RkMaterialUpForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;


    /**
     * b1_物料名称编码
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * b2_物料属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;

    /**
     * b3_物料类型
     */
    @JsonProperty("materialType")
    private String materialType;

    /**
     * b4_物料品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * b5_物料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * b6_物料型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * b7_计量单位
     */
    @JsonProperty("materialUnit")
    private String materialUnit;

}
