/*
 * Stores each inspection task's own copy of a template's questions, and keeps the task record and
 * its attachments in step with them. create and telephoneUpdate take the same path: each submitted
 * topic becomes a new row tied to the task id, form fields are copied onto the existing task, and
 * the task's attachments are replaced when the form carries any. telephoneUpdate first deletes the
 * task's stored topic rows, and returns false without changing anything if there are none.
 * getByInspectionId reads the rows back, attaches each question's template options and groups the
 * rows under fixed keys. getTemplateId finds the template through the first stored row.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.utils.AfterInspectEnum;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTaskInspectionTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTaskInspectionTopicMapper;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskForm;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import com.zenrelix.visit.service.AfterInspectTaskService;
import com.zenrelix.visit.service.AfterSalesTaskInspectionTopicService;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后巡检任务-题目信息表
 *
 */
@Service
public class AfterSalesTaskInspectionTopicServiceImpl extends ServiceImpl<AfterSalesTaskInspectionTopicMapper, AfterSalesTaskInspectionTopicEntity> implements AfterSalesTaskInspectionTopicService {

    @Autowired
    private AfterSalesTelephoneTemplateService afterSalesTelephoneTemplateService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterInspectTaskService afterInspectTaskService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;
    /**
     * Reference to this service's own bean. telephoneUpdate deletes through it, so that call goes
     * through the injected bean rather than through this.
     */
    @Autowired
    private AfterSalesTaskInspectionTopicService afterSalesTaskInspectionTopicService;

    /**
     * Topics are saved before the task is read. The template and the task must both exist, because
     * getName and the task setters are called on the lookup results without a null check.
     */
    @Override
    public void create(AfterInspectTaskForm form) {
        UserInfo userInfo = userProvider.get();
        // The template is fetched once, and its name is copied onto every topic row written in the
        // loop.
        AfterSalesTelephoneTemplateEntity info = afterSalesTelephoneTemplateService.getInfo(form.getTemplateId());
        for (AfterSalesTelephoneTaskTopicListVO vo:form.getTopicList()) {
            // Copies the matching fields from the VO through a JSON round-trip, then replaces the
            // id with a fresh uuid. The VO's id is kept as templateTopicId, which links the row
            // back to the template question.
            AfterSalesTaskInspectionTopicEntity entity = JsonUtil.getJsonToBean(vo, AfterSalesTaskInspectionTopicEntity.class);
            entity.setId(RandomUtil.uuId());
            entity.setInspectionId(form.getId()); //巡检任务id
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setTemplateId(form.getTemplateId());
            entity.setTemplateName(info.getName());
            entity.setTemplateTopicId(vo.getId());
            entity.setTopicType(vo.getTopicType()); //题目类型
            this.save(entity);
        }
        // The task row must already exist under form.getId(). create only fills in its fields and
        // moves its state to AFTER_INSPECT_PREFORM.
        AfterInspectTaskEntity taskEntity= afterInspectTaskService.getInfo(form.getId());
        taskEntity.setUserAddress(form.getUserAddress());
        taskEntity.setBusinesstripType(form.getBusinesstripType());
        taskEntity.setSystem(form.getSystem());
        taskEntity.setTerminalQuantityType(form.getTerminalQuantityType());
        taskEntity.setVersionType(form.getVersionType());
        taskEntity.setServerIp(form.getServerIp());
        taskEntity.setWarrantyExpirationTime(form.getWarrantyExpirationTime());
        taskEntity.setDescription(form.getDescription());
        taskEntity.setLinkmanName(form.getLinkmanName());
        taskEntity.setLinkmanPhone(form.getLinkmanPhone());
        taskEntity.setInspectionDate(form.getInspectionDate());
        taskEntity.setEnabledMark(AfterInspectEnum.AFTER_INSPECT_PREFORM.getType());
        afterInspectTaskService.update(taskEntity.getId(),taskEntity);

        // Attachments are replaced only when the form sends a non-empty list. The old rows under
        // the task id are deleted, and each new row gets a fresh id, the task id as objId, the
        // inspection file type, the current user and the current time. A null or empty list leaves
        // the existing attachments as they are.
        if (CollectionUtil.isNotEmpty(form.getAttachmentList())){
            rkAttachmentService.deleteByObjId(form.getId());
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(form.getAttachmentList(), RkAttachmentEntity.class);
            for (RkAttachmentEntity entitys:attachmentEntityList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setObjId(form.getId());
                entitys.setFileType(AttachmentTypeEnum.AFTER_INSPECT_TYPE.getType());
                entitys.setCreatorTime(new Date());
                entitys.setCreatorUserId(userInfo.getUserId());
                rkAttachmentService.save(entitys);
            }
        }
    }


    /**
     * Removes every listed id in one batch call.
     */
    @Override
    public void delete(List<String> id) {
        this.removeBatchByIds(id);
    }

    @Override
    public LinkedHashMap<String, List<AfterSalesTaskInspectionTopicEntity>> getByInspectionId(String id) {
        QueryWrapper<AfterSalesTaskInspectionTopicEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTaskInspectionTopicEntity::getInspectionId,id);
        List<AfterSalesTaskInspectionTopicEntity> list = this.list(queryWrapper);
        for (AfterSalesTaskInspectionTopicEntity topicEntity:list){
            // Options are looked up by templateTopicId, because the options belong to the template
            // question and not to the per-task copy.
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getTemplateTopicId());
            topicEntity.setOptionList(JsonUtil.getJsonToList(optionEntityList, AfterSalesTelephoneTopicOptionModel.class));
            // When a template topic id is present it replaces the row id, so callers see template
            // question ids. This change is made only in memory and is never saved.
            if (StringUtils.isNotEmpty(topicEntity.getTemplateTopicId())){
                topicEntity.setId(topicEntity.getTemplateTopicId());
            }
        }
        //前端所有要求的类型
        LinkedHashMap<String, List<AfterSalesTaskInspectionTopicEntity>> stringListHashMap = new LinkedHashMap<>();
        // Each bucket filters the same list by an exact match on the type text, and the
        // LinkedHashMap keeps the keys in this order. A row whose type matches none of the four
        // texts is dropped unless its topicType is essayQuestion. An essay question whose type
        // does match one of the texts appears twice: in that bucket and in answerQuestion.
        stringListHashMap.put("service",list.stream().filter(a -> StrUtil.equals(a.getType(),"服务器")).collect(Collectors.toList()));
        stringListHashMap.put("network",list.stream().filter(a -> StrUtil.equals(a.getType(),"网络")).collect(Collectors.toList()));
        stringListHashMap.put("software",list.stream().filter(a -> StrUtil.equals(a.getType(),"服务器后台软件:(无相关软件可忽略)")).collect(Collectors.toList()));
        stringListHashMap.put("hardware",list.stream().filter(a -> StrUtil.equals(a.getType(),"硬件")).collect(Collectors.toList()));
        stringListHashMap.put("answerQuestion",list.stream().filter(a -> StrUtil.equals(a.getTopicType(),"essayQuestion")).collect(Collectors.toList()));
        return stringListHashMap;
    }

    /**
     * Deletion looks up rows by the id parameter, while the new rows and the task update use
     * afterInspectTaskForm.getId(). Both must therefore refer to the same task.
     */
    @Override
    public Boolean telephoneUpdate(String id, AfterInspectTaskForm afterInspectTaskForm) {
        //首先根据inspectionId查找所有的ids
        QueryWrapper<AfterSalesTaskInspectionTopicEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTaskInspectionTopicEntity::getInspectionId,id);
        List<AfterSalesTaskInspectionTopicEntity> list = this.list(queryWrapper);
        // A task with no stored topics cannot be edited here. The method returns false before
        // anything is deleted or written.
        if (CollectionUtil.isEmpty(list)){
            return false;
        }
        //对查找的id删除
        afterSalesTaskInspectionTopicService.delete(list.stream().map(AfterSalesTaskInspectionTopicEntity::getId).collect(Collectors.toList()));
        UserInfo userInfo = userProvider.get();
        AfterSalesTelephoneTemplateEntity info = afterSalesTelephoneTemplateService.getInfo(afterInspectTaskForm.getTemplateId());
        for (AfterSalesTelephoneTaskTopicListVO vo:afterInspectTaskForm.getTopicList()) {
            AfterSalesTaskInspectionTopicEntity entity = JsonUtil.getJsonToBean(vo, AfterSalesTaskInspectionTopicEntity.class);
            entity.setId(RandomUtil.uuId());
            entity.setInspectionId(afterInspectTaskForm.getId()); //巡检任务id
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setTemplateId(afterInspectTaskForm.getTemplateId());
            entity.setTemplateName(info.getName());
            entity.setTemplateTopicId(vo.getId());
            entity.setTopicType(vo.getTopicType()); //题目类型
            this.save(entity);
        }
        // Unlike create, this leaves enabledMark unchanged, so the task keeps its current state.
        AfterInspectTaskEntity taskEntity= afterInspectTaskService.getInfo(afterInspectTaskForm.getId());

        taskEntity.setUserAddress(afterInspectTaskForm.getUserAddress());
        taskEntity.setBusinesstripType(afterInspectTaskForm.getBusinesstripType());
        taskEntity.setSystem(afterInspectTaskForm.getSystem());
        taskEntity.setTerminalQuantityType(afterInspectTaskForm.getTerminalQuantityType());
        taskEntity.setVersionType(afterInspectTaskForm.getVersionType());
        taskEntity.setServerIp(afterInspectTaskForm.getServerIp());
        taskEntity.setWarrantyExpirationTime(afterInspectTaskForm.getWarrantyExpirationTime());
        taskEntity.setDescription(afterInspectTaskForm.getDescription());
        taskEntity.setLinkmanName(afterInspectTaskForm.getLinkmanName());
        taskEntity.setLinkmanPhone(afterInspectTaskForm.getLinkmanPhone());
        taskEntity.setInspectionDate(afterInspectTaskForm.getInspectionDate());
        // The attachment list on the entity is cleared before the update. Attachments are saved
        // separately through rkAttachmentService below.
        taskEntity.setAttachmentList(null);
        afterInspectTaskService.update(taskEntity.getId(),taskEntity);
        // Uses the same replace rule as create: a non-empty list deletes the old attachments and
        // saves the new ones, and an empty list keeps the old ones.
        if (CollectionUtil.isNotEmpty(afterInspectTaskForm.getAttachmentList())){
            rkAttachmentService.deleteByObjId(afterInspectTaskForm.getId());
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(afterInspectTaskForm.getAttachmentList(), RkAttachmentEntity.class);
            for (RkAttachmentEntity entitys:attachmentEntityList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setObjId(afterInspectTaskForm.getId());
                entitys.setFileType(AttachmentTypeEnum.AFTER_INSPECT_TYPE.getType());
                entitys.setCreatorTime(new Date());
                entitys.setCreatorUserId(userInfo.getUserId());
                rkAttachmentService.save(entitys);
            }
        }
        return true;
    }

    /**
     * Uses the first stored row only. create and telephoneUpdate give every row of a task the same
     * templateId from the form. Returns null when the task has no topic rows.
     */
    @Override
    public AfterSalesTelephoneTemplateEntity getTemplateId(String id) {
        QueryWrapper<AfterSalesTaskInspectionTopicEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTaskInspectionTopicEntity::getInspectionId,id);
        List<AfterSalesTaskInspectionTopicEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)){
            AfterSalesTelephoneTemplateEntity info = afterSalesTelephoneTemplateService.getInfo(list.get(0).getTemplateId());
            return info;
        }
        return null;
    }
}
