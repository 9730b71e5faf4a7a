package com.zenrelix.contract.model.oafile;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import lombok.Data;

import java.util.List;

/**
 * 档案 修改
 */
@Data
public class OaFileUpForm {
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
     * 附件
     */
    private List<RkAttachmentUpForm> attachmentList;
}
