/*
 * Request model for paging through stage-trend records of an opportunity and exporting them. It
 * inherits the paging parameters from Pagination and adds string filter fields that match the
 * trend record's columns, plus two export-only fields.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; without callSuper, the generated
 * equals and hashCode compare only the fields declared here, not the inherited paging ones.
 */
@Data
public class RkProjectReportingStageTrendsPaginationExportModel extends Pagination {
    //region 导出字段
    private String selectKey;
    /**
     * Both export fields are plain strings that this class holds without parsing, so any structure
     * inside json is left to its readers.
     */
    private String json;
    //endregion

    /**
    * 呈现类型
    */
    private String dataType;
    /**
    * 商机阶段变更id
    */
    private String reportingId;
    /**
    * 变更类型(0&#x3D;普通跟进；1&#x3D;阶段变更)
    */
    private String trendsType;
    /**
    * 商机阶段code
    */
    private String stageCode;
    /**
    * 商机阶段名称
    */
    private String stageName;
    /**
    * 商机阶段，上一阶段名称
    */
    private String lastStage;
    /**
    * 商机id
    */
    private String oppId;
    /**
    * 路程时间
    */
    private String durationTime;
    /**
    * 拜访类型
    */
    private String followMethod;
    /**
    * 拜访类型名称
    */
    private String followMethodName;
    /**
    * 商机阶段变更描述
    */
    private String stageChangeDesc;
    /**
    * 拜访id
    */
    private String visitId;
    /**
    * 描述
    */
    private String description;
}
