package com.zenrelix.crm.model.crmtenderanaly;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 招标分析
 */
@Data
public class CrmtenderanalyUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 招标类型
     */
    private String type;
    /**
     * 发布日期
     */
    private Date time;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 关键字
     */
    private String searchKey;
    /**
     * 信息来源
     */
    private String source;
    /**
     * 来源地址
     */
    private String sourceUrl;
    /**
     * 文件上传
     */
    private String filePath;
    /**
     * 内容
     */
    private String content;
    /**
     * 招标产品
     */
    @JsonProperty("crmZhaobiaoReviewProductList")
    private List<CrmtenderanalyproductModel> crmzhaobiaoreviewproductList;
}
