package com.zenrelix.visit.model.visitfollowup;

import com.zenrelix.visit.model.visitphoto.VisitPhotoCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 回访登记
 *
 */
@Data
public class VisitFollowUpCrForm {
    /**
     * 菜单id
     */
    @JsonProperty("menuId")
    private String   menuId;

    /**
     * 回访客户
     */
    @JsonProperty("customerId")
    private String   customerId;

    /**
     * 关联报告
     */
    @JsonProperty("reportId")
    private String   reportId;

    /**
     * 关联商机
     */
    @JsonProperty("oppId")
    private String   oppId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String   customerName;

    /**
     * 关联商机联系人
     */
    @JsonProperty("contactId")
    private String   contactId;

    /**
     * 联系人部门
     */
    @JsonProperty("contactDepartment")
    private String   contactDepartment;

    /**
     * 联系人
     */
    @JsonProperty("contactName")
    private String   contactName;

    /**
     * 联系人职位
     */
    @JsonProperty("contactPost")
    private String   contactPost;

    /**
     * 客户性质
     */
    @JsonProperty("customerSource")
    private String   customerSource;

    /**
     * 拜访目的
     */
    @JsonProperty("goal")
    private String   goal;

    /**
     * 跟进建议
     */
    @JsonProperty("followUp")
    private String   followUp;

    /**
     * 位置经度
     */
    @JsonProperty("addressLng")
    private String   addressLng;

    /**
     * 位置纬度
     */
    @JsonProperty("addressLat")
    private String   addressLat;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String   enabledMark;

    /**
     * 实际位置
     */
    @JsonProperty("locationAddress")
    private String   locationAddress;

    /**
     * 拜访方式
     */
    @JsonProperty("visitType")
    private String   visitType;

    /**
     * 图片集合
     */
    @JsonProperty("imgList")
    private List<VisitPhotoCrForm> photoList;

    /**
     * 关联线索
     */
    @JsonProperty("clueId")
    private String clueId;

    /**
     * 是否每日回访
     */
    @JsonProperty("isDaily")
    private Integer isDaily;

    /**
     * 拜访类型
     */
    @JsonProperty("visitSaleType")
    private String visitSaleType;
}
