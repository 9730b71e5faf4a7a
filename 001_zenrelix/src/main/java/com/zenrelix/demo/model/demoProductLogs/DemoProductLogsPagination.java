package com.zenrelix.demo.model.demoProductLogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 产品访问记录分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DemoProductLogsPagination extends Pagination {

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品标识
     */
    private String productCode;

    /**
     * 产品主键
     */
    private String productId;

    /**
     * 来源ip
     */
    private String clientIp;

    /**
     * 状态
     */
    private String enabledMark;

    /**
     * 登录用户
     */
    private String lastModifyUserId;

    /**
     * 成功时间范围
     */
    private List<String> lastModifyTime;

    /**
     * 发送时间范围
     */
    private List<String> creatorTime;

    /**
     * 验证码范围
     */
    private List<String> code;

    /**
     * 菜单id
     */
    private String menuId;
}
