/*
 * Describes one material record for JSON output; Jackson writes each field under a name equal to
 * the field name, and Lombok @Data generates the accessors it reads.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkMaterialListVO {

    private String id;
    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 材料编码
     */
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * 材料属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;
    /**
     * 材料类别
     */
    @JsonProperty("materialType")
    private String materialType;
    /**
     * 品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;
    /**
     * 品名
     */
    @JsonProperty("materialName")
    private String materialName;
    /**
     * 规格型号
     */
    @JsonProperty("materialModel")
    private String materialModel;
    /**
     * 单位
     */
    @JsonProperty("materialUnit")
    private String materialUnit;

}
