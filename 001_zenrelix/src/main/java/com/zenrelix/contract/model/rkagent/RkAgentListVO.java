/*
 * Represents one row of an agent listing. It mirrors RkAgentInfoVO field for field, including id
 * and the audit columns, but lacks enterpriseScaleId. Lombok @Data generates the accessors and
 * equals/hashCode. Any field the list query does not fill is returned as null.
 */
package com.zenrelix.contract.model.rkagent;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 列表
 */
@Data
public class RkAgentListVO {
    /**
     * Row key; the only field that identifies a record uniquely in the list.
     */
    private String id;

    /**
     * 名称
     */
    private String name;

    /**
     * 汉字拼音
     */
    private String pinyin;

    /**
     * 公司介绍（产品描述）
     */
    private String productDesc;

    /**
     * 企业人联系人
     */
    private String contact;

    /**
     * 联系人电话
     */
    private String contactNo;

    /**
     * 地址
     */
    private String address;

    /**
     * 类型
     */
    private String type;

    /**
     * 省市区域
     */
    private String region;

    /**
     * 删除人
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * Together with lastModifyTime it records the latest edit, as in the info model.
     */
    private String lastModifyUserId;

    /**
     * Date of the last change; null if never set.
     */
    private Date lastModifyTime;

    /**
     * 创建者ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * Boxed Integer; null and 0 are different values for list consumers.
     */
    private Integer enabledMark;

    /**
     * 备注
     */
    private String description;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 统一社会信用代码
     */
    private String socialCreditCode;

    /**
     * Start of the period paired with endTime; no ordering is checked in this class.
     */
    private Date startTime;

    /**
     * End of the period; may be null independently of startTime.
     */
    private Date endTime;

    /**
     * 企业法人代表
     */
    private String legalRepresentative;

    /**
     * 企业规模
     */
    private String enterpriseScale;

    /**
     * 是否有销售团队
     */
    private String whetherHaveSaleTeam;

    /**
     * Single file path String, distinct from the specific document fields below.
     */
    private String filePath;

    /**
     * 代理产品
     */
    private String agentProduct;

    /**
     * 联系人职务
     */
    private String contactPosition;

    /**
     * 保险保障
     */
    private String insuranceCoverage;

    /**
     * 注册资本
     */
    private BigDecimal registeredCapital;

    /**
     * 实缴资金
     */
    private BigDecimal paidFunds;

    /**
     * 是否一般纳税人
     */
    private String isGeneralTaxpayer;

    /**
     * 经营范围
     */
    private String businessScope;

    /**
     * 经营情况
     */
    private String businessSituation;

    /**
     * 营业执照备案文件地址
     */
    private String businessFile;

    /**
     * 诚信承诺书地址
     */
    private String integrityAgreementFile;

    /**
     * 代理合同/合作协议
     */
    private String agentAgreementFile;

    /**
     * 战略合作文件
     */
    private String strategicPartnerFile;

    /**
     * 预计全年合作合同金额
     */
    private BigDecimal cooperationContractAmount;

    /**
     * 开始合作年份
     */
    private String cooperationYear;

    /**
     * 分享级别
     */
    private String sharingLevel;

    /**
     * 资源关系
     */
    private String resourceRelationship;

    /**
     * 合伙关系
     */
    private String partnership;

    /**
     * 渠道类型
     */
    private String channelType;

    /**
     * 销售人员ID
     */
    private String saleId;

    /**
     * 上级代理商ID
     */
    private String parentId;

    /**
     * 申请单位ID
     */
    private String applyCompanyId;

    /**
     * 销售公司ID
     */
    private String salerCompanyId;

    /**
     * 编码
     */
    private String ncCode;
}
