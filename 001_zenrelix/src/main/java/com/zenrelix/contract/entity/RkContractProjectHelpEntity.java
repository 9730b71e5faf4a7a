/*
 * Maps a row of RK_CONTRACT_PROJECT_HELP, a help record tied to one project with a completion flag
 * and description, to a MyBatis-Plus entity. Its audit columns carry no fill strategy, so creator
 * and modifier values are stored only when code sets them before the insert or update.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_CONTRACT_PROJECT_HELP")
public class RkContractProjectHelpEntity {
    /** 主键id */
    @TableId("ID")
    private String id;

    /** 组织id */
    @TableField("COMPANY_ID")
    private String companyId;

    /** 关联项目 */
    @TableField("PROJECT_ID")
    private String projectId;

    /** 是否完成 */
    @TableField("IS_COMPLETE_HELP")
    private Integer isCompleteHelp;

    /** 完成描述 */
    @TableField("COMPLETE_DESCRIBE")
    private String completeDescribe;

    /** 创建人id */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /** 创建时间 */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /** 修改人id */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /** 修改时间 */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /** 有效标志 */
    @TableField("ENABLE_MARK")
    private String enableMark;
}
