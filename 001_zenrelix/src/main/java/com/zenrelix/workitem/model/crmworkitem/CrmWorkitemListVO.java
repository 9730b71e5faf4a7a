/*
 * Carries one work-item row to JSON, with Jackson writing each field under the key named in its
 * @JsonProperty. Rows nest into a tree through the children list, so one instance may hold a whole
 * subtree. Only startDate, endDate and creatorTime are written as "yyyy-MM-dd" in GMT+8.
 * actualStartDate and actualEndDate have no @JsonFormat, so they follow whatever date handling the
 * configured ObjectMapper uses.
 */
package com.zenrelix.workitem.model.crmworkitem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including
 * children, so these methods walk the whole nested subtree.
 */
@Data
public class CrmWorkitemListVO {
    /** 主键 **/
	private String id;
    /**
     * 项目ID
     */
	@JsonProperty("projectId")
	private String projectId;
    /**
     * 项目名称
     */
	private String projectName;
    /**
     * 产品ID
     */
	@JsonProperty("productId")
	private String productId;
    /**
     * 父级ID
     */
	@JsonProperty("parentId")
	private String parentId;
	/**
	 * Holds text next to parentId, but nothing here keeps the two in step; whoever fills the row
	 * must set both together.
	 */
	@JsonProperty("parentName")
	private String parentName;
    /**
     * 评级
     */
	@JsonProperty("evaluateGrade")
	private String evaluateGrade;
    /**
     * 分级描述
     */
	@JsonProperty("evaluateDescription")
	private String evaluateDescription;

    /**
     * 工单名称
     */
	@JsonProperty("name")
	private String name;

	/**
	 * 变更状态
	 */
	@JsonProperty("enabledMark")
	private String enabledMark;

	/**
	 * Holds a second string next to enabledMark, with no conversion or check between them; a row
	 * that sets only one serializes the other as null.
	 */
	@JsonProperty("enabledMarkCode")
	private String enabledMarkCode;

    /**
     * 工单优先级
     */
	@JsonProperty("priority")
	private String priority;

	/**
	 * Follows the same two-field pattern as enabledMark and enabledMarkCode, but for priority, and
	 * both are filled independently.
	 */
	@JsonProperty("priorityCode")
	private String priorityCode;

    /**
     * 负责人
     */
	@JsonProperty("personInCharge")
	private String personInCharge;

	/**
	 * Text slot beside personInCharge; it is left null unless the caller fills it.
	 */
	@JsonProperty("personInChargeName")
	private String personInChargeName;

    /**
     * 描述
     */
	@JsonProperty("description")
	private String description;

    /**
     * 类型
     */
	@JsonProperty("type")
	private String type;

	/**
	 * Companion string to type; no mapping between the two exists in this class.
	 */
	@JsonProperty("typeCode")
	private String typeCode;

    /**
     * 开始时间
     */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("startDate")
	private Date startDate;

    /**
     * 截止时间
     */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("endDate")
	private Date endDate;

    /**
     * 创建人ID
     */
	@JsonProperty("creatorUserId")
	private String creatorUserId;
    /**
     * 创建人
     */
	@JsonProperty("creatorUserName")
	private String creatorUserName;

    /**
     * 创建时间
     */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@JsonProperty("creatorTime")
	private Date creatorTime;

    /**
     * 延期天数
     */
	@JsonProperty("slippage")
	private String slippage;

    /**
     * 工时
     */
	@JsonProperty("workHours")
	private double workHours;

    /**
     * 实际开始时间
     */
	@JsonProperty("actualStartDate")
	private Date actualStartDate;

    /**
     * 实际截止时间
     */
	@JsonProperty("actualEndDate")
	private Date actualEndDate;

    /**
     * 超期天数
     */
	@JsonProperty("overdueTime")
	private String overdueTime;

    /**
     * 缺陷类别
     */
	@JsonProperty("bugCategory")
	private String bugCategory;

    /**
     * 附件地址
     */
	@JsonProperty("filePath")
	private String filePath;
    /**
     * 来源
     */
	@JsonProperty("source")
	private String source;
    /**
     * 提出人
     */
	@JsonProperty("proposeUserId")
	private String proposeUserId;
    /**
     * 提出人部门
     */
	@JsonProperty("proposeUserDepartment")
	private String proposeUserDepartment;
    /**
     * 协调人
     */
	@JsonProperty("coordinateUserId")
	private String coordinateUserId;
    /**
     * 验收人
     */
	@JsonProperty("acceptanceUserId")
	private String acceptanceUserId;
    /**
     * 插队
     */
	@JsonProperty("jumpQueue")
	private String jumpQueue;
    /**
     * 当前产品版本ID
     */
	@JsonProperty("currentProductVersionId")
	private String currentProductVersionId;

	/**
	 * Name counterpart to currentProductVersionId, set independently of the ID.
	 */
	@JsonProperty("currentProductVersionName")
	private String currentProductVersionName;

    /**
     * 修复版本
     */
	@JsonProperty("effectProductVersionId")
	private String effectProductVersionId;

	/**
	 * Name counterpart to effectProductVersionId, likewise not derived from the ID.
	 */
	@JsonProperty("effectProductVersionName")
	private String effectProductVersionName;

	/**
	 * 工单编号
	 */
	@JsonProperty("questionCode")
	private String questionCode;

	/**
	 *子列表
	 */
	@JsonProperty("children")
	private List<CrmWorkitemListVO> children;

	/**
	 *是否是子列表
	 */
	@JsonProperty("isChild")
	private Boolean isChild = false;

	/**
	 * 层级
	 */
	@JsonProperty("dataLevel")
	private Integer dataLevel;

	/**
	 * Unlike proposeUserDepartment, this department field has a separate name field after it.
	 */
	@JsonProperty("personInChargeDepartment")
	private String personInChargeDepartment;

	/**
	 * Text slot next to personInChargeDepartment, set independently and serialized as null when
	 * unset.
	 */
	@JsonProperty("personInChargeDepartmentName")
	private String personInChargeDepartmentName;
}
