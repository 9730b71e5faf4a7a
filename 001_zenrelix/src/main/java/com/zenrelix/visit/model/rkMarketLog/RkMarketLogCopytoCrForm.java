/*
 * Request body naming a market log and the users it is copied to; the Lombok builder and
 * constructors let it be created in code as well as bound from JSON.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 市场安排日志抄送对象
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RkMarketLogCopytoCrForm {
    @JsonProperty("marketLogId")
    private String marketLogId;
    @JsonProperty("userIdCopys")
    private String userIdCopys;
    @TableField("logType")
    private String logType;
}
