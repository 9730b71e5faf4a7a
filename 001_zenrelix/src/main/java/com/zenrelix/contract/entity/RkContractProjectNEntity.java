package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/** 合同项目-非销售合同
 *
 */
@Data
@TableName("rk_contract_project_no_xs")
public class RkContractProjectNEntity {
        /**
         * 创建时间
         */
        @TableField("CREATOR_TIME")
        private Date creatorTime;

        /**
         * 创建用户
         */
        @TableField("CREATOR_USER_ID")
        private String creatorUserId;

        /**
         * 主键
         */
        @TableId(value = "ID")
        private String id;


        /**
         * 备注
         */
        @TableField("DESCRIPTION")
        private String  description;


        /**
         * 有效标志
         */
        @TableField("ENABLED_MARK")
        private Integer enabledMark;


        /**
         * 项目编号
         */
        @TableField("PROJECT_CODE")
        private String  projectCode;

        /**
         * 项目名称
         */
        @TableField("PROJECT_NAME")
        private String  projectName;

        /**
         * 项目类型
         */
        @TableField("PROJECT_TYPE")
        private String  projectType;

        /**
         * 项目经理
         */
        @TableField("PROJECT_MANAGER")
        private String  projectManager;

        /**
         * 项目开始日期
         */
        @TableField("PROJECT_START_DATE")
        private Date  projectStartDate;

        /**
         * 项目结束日期
         */
        @TableField("PROJECT_END_DATE")
        private Date  projectEndDate;

        /**
         * 项目金额
         */
        @TableField("PROJECT_MOUNT")
        private BigDecimal projectMount;

        /**
         * 材料预算
         */
        @TableField("MATERIALS_BUDGET")
        private BigDecimal materialsBudget ;

        /**
         * 服务预算
         */
        @TableField("SERVICE_BUDGET")
        private BigDecimal serviceBudget ;

        /**
         * 劳动力预算
         */
        @TableField("LABOR_BUDGET")
        private BigDecimal laborBudget ;

        /**
         * 费用预算
         */
        @TableField("FEE_BUDGET")
        private BigDecimal feeBudget ;

        /**
         * 其他预算
         */
        @TableField("OTHER_BUDGET")
        private BigDecimal otherBudget ;


        /**
         * 配套公司
         */
        @TableField("SUPPORT_COMPANY")
        private String  supportCompany ;


        /**
         * 预期回款
         */
        @TableField("EXPECTED_RETURN")
        private BigDecimal expectedReturn;

        /**
         * 所属年度
         */
        @TableField("BELONG_YEAR")
        private Integer belongYear;
}
