package com.zenrelix.demo.model.demoProductLogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 验证码校验表单
 */
@Data
public class DemoProductLogsVerifyForm {

    /**
     * 验证码
     */
    @JsonProperty("code")
    private String code;
}
