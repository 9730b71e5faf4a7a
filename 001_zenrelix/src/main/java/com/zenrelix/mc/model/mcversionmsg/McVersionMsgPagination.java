/*
 * Query criteria for listing version messages: version, content and status filters, creation and
 * send time ranges given as two epoch-millisecond strings, and the menu used for the permission
 * lookup.
 */
package com.zenrelix.mc.model.mcversionmsg;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class McVersionMsgPagination extends Pagination {

    /**
     * 版本号
     */
    private String version;


    /**
     * 所属菜单ID
     */
    private String menuId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * 发送时间
     */
    private List<String> sendTime;

    /**
     * 更新内容
     */
    private String content;


    /**
     * 状态
     */
    private String enabledMark;


}
