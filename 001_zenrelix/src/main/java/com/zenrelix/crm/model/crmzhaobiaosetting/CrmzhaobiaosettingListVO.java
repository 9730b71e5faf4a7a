package com.zenrelix.crm.model.crmzhaobiaosetting;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 招标设置
 */
@Data
public class CrmzhaobiaosettingListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 分配对象类型
     */
    private String objectType;
    /**
     * 分配对象ID
     */
    private String objectId;
    /**
     * 创建人id
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 最后编辑人
     */
    private String lastModifyUserId;
    /**
     * 最后编辑时间
     */
    private Date lastModifyTime;
    /**
     * 对象名称
     */
    private String objectName;
    /**
     * 设置项数量
     */
    private Integer settingsItemCount;
    /**
     * 设置项
     */
    private List<CrmzhaobiaosettingsitemModel> crmZhaobiaoSettingsItemList;
}
