/*
 * Serves as both the query filter and the result row for the product log mapper's analysis
 * methods. Extending Pagination adds paging fields, and callSuper = false keeps those inherited
 * fields out of equals and hashCode.
 */
package com.zenrelix.demo.model.demoProductLogs;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
* 产品统计访问日志
*
*/
@Data
@EqualsAndHashCode(callSuper = false)
public class DemoProductLogsAnaly extends Pagination {


    /**
     * 产品名称
     */
    @ApiModelProperty("产品名称")
    @JsonProperty("productName")
    private String productName;
    /**
     * 用户名
     */
    @ApiModelProperty("用户名")
    @JsonProperty("userName")
    private String userName;
    /**
     * 访问次数
     */
    @ApiModelProperty("访问次数")
    @JsonProperty("count")
    private String count;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 分钟
     */
    private String minuteTime;
    /**
     * 模块名
     */
    private String moduleName;
    /**
     * Holds several user ids at once, beside the single userId. This field and the next have no
     * annotations, so Jackson takes their names from Lombok's getters.
     */
    private List<String> userIdList;
    private String moduleId;
}
