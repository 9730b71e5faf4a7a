package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 档案管理
 *
 */
@Data
@TableName("OA_FILE")
public class OaFileEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 档案盒编码
     */
    @TableField("RECORD_CODE")
    private String recordCode;

    /**
     * 档案盒标题
     */
    @TableField("RECORD_NAME")
    private String recordName;

    /**
     * 档案编码
     */
    @TableField("FILE_CODE")
    private String fileCode;

    /**
     * 档案名称
     */
    @TableField("FILE_NAME")
    private String fileName;

    /**
     * 归档日期
     */
    @TableField("FILE_DATE")
    private Date fileDate;

    /**
     * 归档人
     */
    @TableField("FILE_ID")
    private String fileId;

    /**
     * 类型
     */
    @TableField("CHOSE_TYPE")
    private String choseType;

    /**
     * 类型名称
     */
    @TableField("CHOSE_TYPE_NAME")
    private String choseTypeName;

    /**
     * 档案形式
     */
    @TableField("RECORD_PATTERN")
    private String recordPattern;

    /**
     * 档案形式名称
     */
    @TableField("RECORD_PATTERN_NAME")
    private String recordPatternName;

    /**
     * 档案盒状态
     */
    @TableField("RECORD_STATUS")
    private String recordStatus;

    /**
     * 档案盒状态名称
     */
    @TableField("RECORD_STATUS_NAME")
    private String recordStatusName;

    /**
     * 保密级别
     */
    @TableField("SECRECY_LEVEL")
    private String secrecyLevel;

    /**
     * 保密级别名称
     */
    @TableField("SECRECY_LEVEL_NAME")
    private String secrecyLevelName;

    /**
     * 关联类型
     */
    @TableField("RELATION_TYPE")
    private String relationType;

    /**
     * 关联类型名称
     */
    @TableField("RELATION_TYPE_NAME")
    private String relationTypeName;

    /**
     * 存放位置
     */
    @TableField("RECORD_POSITION")
    private String recordPosition;

    /**
     * 档案子项标题
     */
    @TableField("RECORD_SUBITEM_NAME")
    private String recordSubitemName;

    /**
     * 子项编码
     */
    @TableField("SUBITEM_CODE")
    private String subitemCode;

    /**
     * 档案子项状态
     */
    @TableField("SUBITEM_STATES")
    private String subitemStates;

    /**
     * 子项类型
     */
    @TableField("SUBITEM_TYPE")
    private String subitemType;

    /**
     * 采购合同编码
     */
    @TableField("PROCURE_CODE")
    private String procureCode;

    /**
     * 人员状态
     */
    @TableField("PER_STATE")
    private String perState;

    /**
     * 数量
     */
    @TableField("NUMBER")
    private Integer number;

    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;

    /**
     * 是否可编辑 1:是 0:否
     */
    @TableField("IS_EDIT")
    private Integer isEdit;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 部门id
     */
    @TableField("DEPARTMENT_ID")
    private String departmentId;

}
