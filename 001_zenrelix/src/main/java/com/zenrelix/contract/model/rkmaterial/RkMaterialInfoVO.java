/*
 * View of a stored material record sent as JSON; it adds the id and holds creatorTime as a Date.
 */
package com.zenrelix.contract.model.rkmaterial;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkMaterialInfoVO {
    //id
    @JsonProperty("id")
    private String id;
    //创建人用户id
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @JsonProperty("creatorTime")
    private Date creatorTime;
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
