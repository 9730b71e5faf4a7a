package com.zenrelix.contract.model.rkagent;

import lombok.Data;

/**
 * 客户与代理商
 */
@Data
public class RkCustomerAndAgentVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;
}
