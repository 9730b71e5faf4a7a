/*
 * Stores rich text records keyed by a business id, with create, update and hard delete through
 * MyBatis-Plus and dynamic-datasource transactions. getInfo finds a record by business id, and
 * update uses it to map that business id to the row's primary key before writing the form's
 * fields.
 */
package com.zenrelix.crm.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmRichTextEntity;
import com.zenrelix.crm.mapper.CrmRichTextMapper;
import com.zenrelix.crm.model.crmrichtext.CrmRichTextCrForm;
import com.zenrelix.crm.model.crmrichtext.CrmRichTextUpForm;
import com.zenrelix.crm.service.CrmRichTextService;
import com.zenrelix.system.permission.service.AuthorizeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmRichTextServiceImpl extends ServiceImpl<CrmRichTextMapper, CrmRichTextEntity> implements CrmRichTextService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public CrmRichTextEntity getInfo(String id) {
        QueryWrapper<CrmRichTextEntity> queryWrapper = new QueryWrapper<>();
        // The parameter is matched against businessId, not the primary key; getOne returns null
        // when nothing matches.
        queryWrapper.lambda().eq(CrmRichTextEntity::getBusinessId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(CrmRichTextCrForm crmRichTextCrForm) {
        String mainId = RandomUtil.uuId();
        CrmRichTextEntity entity=JsonUtil.getJsonToBean(crmRichTextCrForm,CrmRichTextEntity.class);
        // Each new record gets a fresh UUID primary key, which replaces any id copied from the
        // form.
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id,CrmRichTextUpForm crmRichTextUpForm) {
        userProvider.get();
        CrmRichTextEntity entity=getInfo(id);
        if (entity!=null){
            CrmRichTextEntity subentity=JsonUtil.getJsonToBean(crmRichTextUpForm,CrmRichTextEntity.class);
            // The primary key of the row found by business id is set on the converted form, so
            // updateById writes that row; an unknown business id changes nothing.
            subentity.setId(entity.getId());
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(CrmRichTextEntity entity) {
        if (entity!=null){
            // Physical delete by primary key, unlike the soft delete used for qualification
            // records; a null entity is ignored.
            this.removeById(entity.getId());
        }
    }
}
