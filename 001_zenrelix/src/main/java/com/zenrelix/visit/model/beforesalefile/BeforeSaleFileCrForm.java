/*
 * Holds the fields of a file creation request, which Jackson binds from JSON keys that match the
 * field names.
 */
package com.zenrelix.visit.model.beforesalefile;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BeforeSaleFileCrForm {
    /**
     * 文件名字
     */
    @JsonProperty("fileName")
    private String fileName;
    /**
     * 文件版本
     */
    @JsonProperty("fileVersion")
    private String fileVersion;
    /**
     * 文件类型
     */
    @JsonProperty("fileType")
    private String fileType;
    /**
     * 公司名字
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 关联产品
     */
    @JsonProperty("associationProduct")
    private String associationProduct;


    /**
     * 文件路径
     */
    @JsonProperty("filePath")
    private String filePath;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * Stores a second path next to filePath under the key secondFilePath; like every field here it
     * stays null when that key is absent.
     */
    @JsonProperty("secondFilePath")
    private String  secondFilePath;
}
