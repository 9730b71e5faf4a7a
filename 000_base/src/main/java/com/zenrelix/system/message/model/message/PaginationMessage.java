package com.zenrelix.system.message.model.message;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PaginationMessage extends Pagination {

    /**
     * 消息类型
     */
    private String type;
}
