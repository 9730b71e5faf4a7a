/*
 * Creates one archive record from a business record form and attaches copies of the form's
 * attachments to it. The record is saved first with a new id. That id is then written into each
 * attachment's contractId, so the attachments point at the new record. The method has no failure
 * result of its own and reports success once both saves have run.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.OaFileEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.OaFileService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Records;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务单据归档：生成档案子项（档案管理 OA_FILE），附件随档案保存
 */
@Service
public class OaFileCrmServicImpl implements OaFileCrmServic {

    @Autowired
    private OaFileService oaFileService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Override
    public ActionResult businessRecordSonAddCrm(OaRecordSubitemCrCrmForm form) {
        OaFileEntity entity = new OaFileEntity();
        entity.setId(RandomUtil.uuId());
        entity.setRecordSubitemName(form.getRecordSubitemName());
        // The file name repeats the subitem name, and the record pattern repeats the subitem type.
        // Display names for the pattern, relation type and status are resolved from dictionaries
        // through baseDataUtil.
        entity.setFileName(form.getRecordSubitemName());
        entity.setSubitemCode(form.getSubitemCode());
        entity.setSubitemType(form.getSubitemType());
        entity.setRecordPattern(form.getSubitemType());
        entity.setRecordPatternName(baseDataUtil.getDictName(form.getSubitemType(), Records.RECORD_PATTERN_DICT));
        entity.setRelationType(form.getBusinessType());
        entity.setRelationTypeName(baseDataUtil.getDictName(form.getBusinessType(), Records.RELATION_TYPE_DICT));
        entity.setProcureCode(form.getProcureCode());
        entity.setNumber(form.getNumber());
        entity.setRemark(form.getRemark());
        // Every new record starts with this fixed status, and its name is looked up from the same
        // value, so status and status name agree.
        entity.setRecordStatus("not Archived");
        entity.setRecordStatusName(baseDataUtil.getDictName(entity.getRecordStatus(), Records.RECORD_STATUS_DICT));
        entity.setCompanyId(form.getBusinessCompanyId());
        // The creator user id from the form is what gets stored in fileId.
        entity.setFileId(form.getCreatorUserId());
        entity.setFileDate(new Date());
        entity.setIsEdit(0);
        // The record is created before the attachments because each attachment refers to entity's
        // id.
        oaFileService.create(entity);
        // accessory 为附件实体的 JSON 数组，复制一份挂到档案上
        if (StrUtil.isNotEmpty(form.getAccessory())) {
            List<RkAttachmentEntity> attachmentList = JsonUtil.getJsonToList(form.getAccessory(), RkAttachmentEntity.class);
            if (CollectionUtil.isNotEmpty(attachmentList)) {
                attachmentList.forEach(attach -> {
                    // Each attachment gets a new id, so new rows are inserted rather than existing
                    // ids from the JSON being reused.
                    attach.setId(RandomUtil.uuId());
                    attach.setContractId(entity.getId());
                    // The file type is set to the CONTRACT_TYPE value whatever the JSON carried.
                    attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
                });
                rkAttachmentService.saveBatch(attachmentList);
            }
        }
        return ActionResult.success("归档成功");
    }
}
