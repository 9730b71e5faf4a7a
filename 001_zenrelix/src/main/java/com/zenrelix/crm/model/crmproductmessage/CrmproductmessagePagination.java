package com.zenrelix.crm.model.crmproductmessage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品消息
 */
@Data
public class CrmproductmessagePagination extends Pagination {
    /**
     * 标题
     */
    private String title;
    /**
     * 类型
     */
    private String type;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 发送类型
     */
    private String sendType;
    /**
     * 接收人
     */
    private String toUserIds;
    /**
     * 菜单id
     */
    private String menuId;
}
