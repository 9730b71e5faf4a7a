package com.zenrelix.contract.model.oafile;

import lombok.Data;

import java.util.Date;

/**
 * 档案 列表
 */
@Data
public class OaFileListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 档案编码
     */
    private String fileCode;

    /**
     * 档案名称
     */
    private String fileName;

    /**
     * 归档编码
     */
    private String recordCode;

    /**
     * 档案类型
     */
    private String choseType;

    /**
     * 档案形态
     */
    private String recordPattern;

    /**
     * 归档状态
     */
    private String recordStatus;

    /**
     * 密级
     */
    private String secrecyLevel;

    /**
     * 关联类型
     */
    private String relationType;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 建档人
     */
    private String fileId;

    /**
     * 归档名称
     */
    private String recordName;

    /**
     * 存放位置
     */
    private String recordPosition;

    /**
     * 子项名称
     */
    private String recordSubitemName;

    /**
     * 子项编码
     */
    private String subitemCode;

    /**
     * 子项状态
     */
    private String subitemStates;

    /**
     * 子项形态
     */
    private String subitemType;

    /**
     * 采购编码
     */
    private String procureCode;

    /**
     * 权限状态
     */
    private String perState;

    /**
     * 数量
     */
    private Integer number;

    /**
     * 备注
     */
    private String remark;

    /**
     * 部门id
     */
    private String departmentId;

    /**
     * 建档人名称
     */
    private String fileIdName;

    /**
     * 建档日期
     */
    private Date fileDate;

    /**
     * 是否可编辑
     */
    private Integer isEdit;

    /**
     * 档案类型名称
     */
    private String choseTypeName;

    /**
     * 档案形态名称
     */
    private String recordPatternName;

    /**
     * 归档状态名称
     */
    private String recordStatusName;

    /**
     * 密级名称
     */
    private String secrecyLevelName;

    /**
     * 关联类型名称
     */
    private String relationTypeName;
}
