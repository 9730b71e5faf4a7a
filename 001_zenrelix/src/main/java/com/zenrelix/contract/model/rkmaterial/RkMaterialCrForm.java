/*
 * Request body for creating a material record: Jackson binds each JSON key to the same-named
 * field, and no id field is carried.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the accessors Jackson uses; creatorTime stays a raw String, so its format is
 * not checked here.
 */
@Data
public class RkMaterialCrForm {
    //创建人用户id
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonProperty("creatorTime")
    private String creatorTime;
    //编号
    @JsonProperty("materialCode")
    private String materialCode;
    //物料属性
    @JsonProperty("materialProperties")
    private String materialProperties;
    //物料分类
    @JsonProperty("materialType")
    private String materialType;
    //物料品牌
    @JsonProperty("materialBrand")
    private String materialBrand;
    //物料名称
    @JsonProperty("materialName")
    private String materialName;
    //物料型号
    @JsonProperty("materialModel")
    private String materialModel;
    //物料单位
    @JsonProperty("materialUnit")
    private String materialUnit;
}
