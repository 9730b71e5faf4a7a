/*
 * Holds one market log row for list output as a plain data holder: Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and Jackson turns the object into JSON. Most
 * keys are pinned with @JsonProperty to the field name, except the clue detail, which is written
 * under "crmClue" rather than "crmClueInfoInfoVO"; unannotated fields such as organizeName or
 * customerName take their key from the generated getter, which gives the same name. The Date
 * fields are written as text in GMT+8: creatorTime and lastModifyTime as "yyyy-MM-dd HH:mm:ss",
 * optionDate as "yyyy-MM-dd" only, so an optionDate at 17:00 UTC shows as the next day's date. The
 * @CustomizeSort marks on organizeId, title and creatorUserName pair each field with a column name
 * (company_id, title, creator_user_name) and a sort type, for code that reads those annotations.
 * Nested lists and objects are stored as given and serialized with their own mappings.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.visit.entity.RkMrketLogDetailEntity;
import com.zenrelix.visit.model.RkMrketLogRelevanceListInfo;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 市场日志列表输出
 */
@Data
public class RkMarketLogListVO {

    /**
     * 主键id
     */
    private String id;
    /**
     * 是否是自动生成的
     */
    @JsonProperty("isAutomatic")
    private String isAutomatic;

    /**
     * 反馈人【抄送】
     */
    @JsonProperty("userIdCopyAll")
    private String userIdCopyAll;

    /**
     * 部门id
     */
    @JsonProperty("departmentId")
    private String departmentId;
    /**
     * 部门
     */
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * 求助件
     */
    @JsonProperty("helpWork")
    private String helpWork;
    /**
     * 明日工作计划
     */
    @JsonProperty("tomorrowPlan")
    private String tomorrowPlan;
    /**
     * 加班工时
     */
    @JsonProperty("manHourMore")
    private String manHourMore;

    /**
     * 日志明细-项目任务信息
     */
    @JsonProperty("projectLogDetaList")
    private List<RkMrketLogProjectListVO> projectLogDetaList;


    /**
     * 组织id
     */
    @CustomizeSort(tableFiled = "company_id",sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("organizeId")
    private String organizeId;
    /**
     * 组织名称
     */
    private String organizeName;


    /**
     * 公司名称
     */
    private String companyName;


    /**
     * 标题
     */
    @CustomizeSort(tableFiled = "title",sortType = CustomizeSortTypeEnum.FIRST)

    @JsonProperty("title")
    private String title;

    /**
     * 内容
     */
    @JsonProperty("content")
    private String content;
    /**
     * 开始时间和结束时间list
     */
    @JsonProperty("startAllTime")
    private List<Long> startAllTime;
    /***
     *  日志类型，时间段
     **/
    @JsonProperty("logType")
    private String logType;
    /**
     * 日志类型原数据
     */
    @JsonProperty("logTypeYuan")
    private String logTypeYuan;

    /**
     * Log status kept as a free String, so any text passes through unchanged and null is written
     * as a JSON null under Jackson's default settings. The explicit key fixes the JSON name to
     * "state" even if the field or its getter is renamed, which keeps the output stable for
     * whatever reads the list.
     */
    @JsonProperty("state")
    private String state;
    /**
     * 市场类型
     */
    @JsonProperty("marketType")
    private String marketType;
    /**
     * 图片
     */
    @JsonProperty("images")
    private String images;
    /**
     * 工时
     */
    @JsonProperty("manHour")
    private BigDecimal manHour;
    /***
     *  计算工时结果
     **/

    @JsonProperty("workDays")
    private BigDecimal workDays;
    /**
     *  项目表id
     */
    @JsonProperty("rkContractProjectId")
    private String rkContractProjectId;

    /***
     * 项目名称
     */
    private String rkContractProjectName;
    /***
     *  多个项目id
     **/
    @JsonProperty("rkContractProjectIdList")
    private List<String> rkContractProjectIdList;

    /***
     *  多个项目name
     **/
    @JsonProperty("rkContractProjectNameList")
    private List<String> rkContractProjectNameList;

    /***
     *  项目状态
     **/
    @JsonProperty("projectState")
    private String projectState;

    /***
     *  项目code
     **/
    @JsonProperty("projectCode")
    private String projectCode;


    /**
     * 新品id
     */
    @JsonProperty("newProductId")
    private String newProductId;

    /**
     * 新品名称
     */
    private String newProductName;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 市场拜訪id
     */
    @JsonProperty("visitFollowUpId")
    private String visitFollowUpId;

    /***
     *  市场拜訪id list
     **/
    @JsonProperty("visitFollowUpIdList")
    private List<String> visitFollowUpIdList;

    /***
     *  市场拜訪 name
     **/

    @JsonProperty("visitFollowUpName")
    private List<String> visitFollowUpName;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建人名称
     */
    @CustomizeSort(tableFiled = "creator_user_name",sortType = CustomizeSortTypeEnum.FIRST)

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改人名称
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    /**
     * 最后修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 选择日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("optionDate")
    private Date optionDate;
    /**
     * 线索id
     */
    @JsonProperty("clueId")
    private String clueId;
    /***
     *  线索的详情
     **/
    @JsonProperty("crmClue")
    private CrmClueInfoInfoVO crmClueInfoInfoVO;
    /**
     * 具体内容
     */
    @JsonProperty("mrketLogDetailList")
    private List<RkMrketLogDetailEntity> mrketLogDetailList;
    /***
     *  详情
     **/

    @JsonProperty("relevanceListInfo")
    private RkMrketLogRelevanceListInfo relevanceListInfo;


}
