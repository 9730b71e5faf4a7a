package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmRichTextEntity;
import com.zenrelix.crm.model.crmrichtext.CrmRichTextCrForm;
import com.zenrelix.crm.model.crmrichtext.CrmRichTextUpForm;

/**
 * Rich text records, addressed only by id. No list or pagination methods are declared here. Create
 * and update take form objects, while getInfo and delete work with the entity.
 */
public interface CrmRichTextService extends IService<CrmRichTextEntity> {


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmRichTextEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmRichTextEntity entity);

    /**
     * 新建
     *
     * @param crmRichTextCrForm 实体对象
     */
    void create(CrmRichTextCrForm crmRichTextCrForm);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     */
    void update(String id, CrmRichTextUpForm entity);
}
