/*
 * Manages telephone follow-up tasks: paging them, reading a task with its detail rows, and
 * creating, replacing and deleting tasks. It also cancels single detail rows. On the questionnaire
 * side it loads topics with their options, either for a concrete detail row or for a template, and
 * returns a grouped view of template topics. A task and its detail rows are linked by taskId, and
 * update and delete change both tables inside one @DSTransactional method so they succeed or fail
 * together. List and detail reads turn dictionary codes and user ids into display text through
 * BaseDataUtil.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.model.after_sales_telephone_task.AfterSalesTelephoneTaskDetailModel;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskCrForm;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskInfoVO;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskListVO;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskPagination;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskUpForm;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;
import com.zenrelix.visit.utils.TelephoneFollowTaskDetailEnableMarkEnum;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电话随访任务
 *
 */
@Api(tags = "电话随访任务", value = "visit")
@RestController
@RequestMapping("/api/visit/AfterSalesTelephoneTask")
public class AfterSalesTelephoneTaskController {
    private static final Logger log = LoggerFactory.getLogger(AfterSalesTelephoneTaskController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesTelephoneTaskService afterSalesTelephoneTaskService;
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    /**
     * This service and the option service below look up rows by detail row id, whereas the two
     * topic services at the end of the list look them up by template id.
     */
    @Autowired
    private AfterSalesTelephoneTaskTopicService afterSalesTelephoneTaskTopicService;
    @Autowired
    private AfterSalesTelephoneTaskTopicOptionService afterSalesTelephoneTaskTopicOptionService;
    /**
     * Used only by toCancel, to reset the question record linked to a detail row.
     */
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;
    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;
    /**
     * 列表
     *
     * @param afterSalesTelephoneTaskPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesTelephoneTaskPagination afterSalesTelephoneTaskPagination) throws IOException {
        // Entities are translated before conversion, so the list view objects inherit display
        // labels instead of raw codes for type, isAuto, templateType and creator.
        List<AfterSalesTelephoneTaskEntity> list = afterSalesTelephoneTaskService.getList(afterSalesTelephoneTaskPagination);
        for (AfterSalesTelephoneTaskEntity entity: list) {
            entity.setType(baseDataUtil.getDictName(entity.getType(),"TelephonefollowUpType"));
            entity.setIsAuto(baseDataUtil.getDictName(entity.getIsAuto(),"TelephonefollowUpType"));
            entity.setTemplateType(baseDataUtil.getDictName(entity.getTemplateType(),"telephoneTemplateType"));
            // The creator id is replaced with the user text from userSelectValueNoAccount, the
            // same variant detailInfo uses for follow users.
            entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
        }
        List<AfterSalesTelephoneTaskListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesTelephoneTaskListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging values are read back from the request object after the service query, which is
        // how counts set by the service reach the client.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTaskPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 获取未结束的电话随访列表
     *
     */
    @GetMapping("listByNotEnd")
    public ActionResult listByNotEnd(){
        // Returns the service result unchanged; listByNotEnd decides which tasks count as not
        // ended.
        return ActionResult.success(afterSalesTelephoneTaskService.listByNotEnd());
    }


    /**
     * 根据电话随访任务ID，获取子任务列表
     *
     */
    @GetMapping("taskDetail/{taskId}")
    public ActionResult taskDetail(@PathVariable("taskId")String taskId){
        // Only detail rows whose enable mark equals the NOT_START value of
        // TelephoneFollowTaskDetailEnableMarkEnum are returned, so rows carrying any other mark
        // are left out.
        return ActionResult.success(afterSalesTelephoneTaskDetailService.listByEnableMark(taskId, TelephoneFollowTaskDetailEnableMarkEnum.NOT_START.getEnableMark()));
    }

    /**
     * 根据子任务ID获取题目及选项
     *
     */
    @GetMapping("taskDetailInfo/{detailId}")
    public ActionResult taskDetailInfo(@PathVariable("detailId")String detailId){
        //放所有的话题
        List<AfterSalesTelephoneTaskTopicEntity> topicList = afterSalesTelephoneTaskTopicService.listByTaskDetail(detailId);
        //将所有的话题加上对应的选项
        for (AfterSalesTelephoneTaskTopicEntity topicEntity : topicList){
            // Options are queried once per topic, so a detail row with N topics issues N option
            // queries. Each list is attached to its topic before the matching below.
            List<AfterSalesTelephoneTaskTopicOptionEntity> optionEntityList = afterSalesTelephoneTaskTopicOptionService.listByTaskDeailIdAndTopicId(detailId, topicEntity.getId());
            topicEntity.setOptionList(optionEntityList);
            if (CollectionUtil.isNotEmpty(topicEntity.getOptionList())){
                for (AfterSalesTelephoneTaskTopicOptionEntity optionEntity: topicEntity.getOptionList()){
                    // Marks the topic's chosen option by comparing names. With options "Yes" and
                    // "No" and a stored topic optionName of "No", optionId becomes the id of "No".
                    // The loop does not stop at a match, so if several options share the name the
                    // last one wins; StrUtil.equals also treats two null names as equal.
                    if (StrUtil.equals(optionEntity.getOptionName(),topicEntity.getOptionName())){
                        topicEntity.setOptionId(optionEntity.getId());
                    }
                }
            }
        }
        // Topics are returned with their option lists and optionId filled in. A topic whose
        // optionName matches no option keeps whatever optionId it was loaded with.
        return ActionResult.success(topicList);
    }

    /**
     * 根据模板ID查询题目及选项
     */
    @GetMapping("templateIdInfo/{templateId}")
    public ActionResult listByTemplateId(@PathVariable("templateId") String templateId) {
        List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities = afterSalesTelephoneTopicService.listByTemplateId(templateId);
        for (AfterSalesTelephoneTopicEntity topicEntity : afterSalesTelephoneTopicEntities){
            // One query per template topic; the options are converted to
            // AfterSalesTelephoneTopicOptionModel before being attached.
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getId());
            topicEntity.setOptionList(JsonUtil.getJsonToList(optionEntityList, AfterSalesTelephoneTopicOptionModel.class));
        }
        return ActionResult.success(afterSalesTelephoneTopicEntities);
    }

    /**
     * 根据模板ID查询题目，并按类型分组
     */
    @GetMapping("templateIdInfoMap/{templateId}")
    public ActionResult templateIdInfoMap(@PathVariable("templateId") String templateId) {
        List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities = afterSalesTelephoneTopicService.listByTemplateId(templateId);
        // inspectionTopicConvert does the grouping. The LinkedHashMap keeps the key order in which
        // the service inserted the groups, so clients see that order.
        LinkedHashMap<String, List<AfterSalesTelephoneTopicEntity>> stringListHashMap = afterSalesTelephoneTopicService
                .inspectionTopicConvert(afterSalesTelephoneTopicEntities);
        return ActionResult.success(stringListHashMap);
    }

    /**
     * 创建
     *
     * @param afterSalesTelephoneTaskCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesTelephoneTaskCrForm afterSalesTelephoneTaskCrForm) throws DataException {
        // All persistence for a new task happens in saveTask, and @DSTransactional makes its
        // writes commit or roll back as a unit.
        afterSalesTelephoneTaskService.saveTask(afterSalesTelephoneTaskCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesTelephoneTaskInfoVO> info(@PathVariable("id") String id) {
        AfterSalesTelephoneTaskEntity entity = afterSalesTelephoneTaskService.getInfo(id);
        AfterSalesTelephoneTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskInfoVO.class);
        // When the conversion yields null, the endpoint answers with a failure instead of a
        // success.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // Detail rows are fetched by task id and returned with raw codes and user ids, whereas
        // detailInfo translates them.
        List<AfterSalesTelephoneTaskDetailEntity> AfterSalesTelephoneTaskDetailList = afterSalesTelephoneTaskService.GetAfterSalesTelephoneTaskDetailList(id);
        for (AfterSalesTelephoneTaskDetailEntity entity1 : AfterSalesTelephoneTaskDetailList) {
        }
        vo.setAfterSalesTelephoneTaskDetailList(JsonUtil.getJsonToList(AfterSalesTelephoneTaskDetailList, AfterSalesTelephoneTaskDetailModel.class));
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesTelephoneTaskInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesTelephoneTaskEntity entity = afterSalesTelephoneTaskService.getInfo(id);
        AfterSalesTelephoneTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // Builds the same view as info but translated for display: follow users become user text,
        // and type and templateType become dictionary labels.
        List<AfterSalesTelephoneTaskDetailEntity> detailList = afterSalesTelephoneTaskService.GetAfterSalesTelephoneTaskDetailList(id);
        List<AfterSalesTelephoneTaskDetailModel> detailModelList = JsonUtil.getJsonToList(detailList, AfterSalesTelephoneTaskDetailModel.class);
        for (AfterSalesTelephoneTaskDetailModel model : detailModelList) {
            model.setFollowUser(baseDataUtil.userSelectValueNoAccount(model.getFollowUser()));
        }
        vo.setAfterSalesTelephoneTaskDetailList(detailModelList);
        vo.setType(baseDataUtil.getDictName(vo.getType(),"TelephonefollowUpType"));
        // The raw template type code is saved into templateTypeCode before templateType is
        // overwritten with its label. Swapping these two lines would copy the label instead of the
        // code.
        vo.setTemplateTypeCode(vo.getTemplateType());
        vo.setTemplateType(baseDataUtil.getDictName(vo.getTemplateType(),"telephoneTemplateType"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param afterSalesTelephoneTaskUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesTelephoneTaskUpForm afterSalesTelephoneTaskUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Update replaces detail rows rather than merging them. The task is updated from the form,
        // every existing detail row with this task id is removed, and the form's rows are inserted
        // as new rows.
        AfterSalesTelephoneTaskEntity entity = afterSalesTelephoneTaskService.getInfo(id);
        if (entity != null) {
            AfterSalesTelephoneTaskEntity subentity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskUpForm, AfterSalesTelephoneTaskEntity.class);
            afterSalesTelephoneTaskService.update(id, subentity);
            //更新明细
            QueryWrapper<AfterSalesTelephoneTaskDetailEntity> AfterSalesTelephoneTaskDetailqueryWrapper = new QueryWrapper<>();
            AfterSalesTelephoneTaskDetailqueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTaskId, entity.getId());
            // Removal must come before insertion, otherwise the old rows would remain beside the
            // new ones. Because both steps are in one @DSTransactional call, a failed insert also
            // restores the removed rows.
            afterSalesTelephoneTaskDetailService.remove(AfterSalesTelephoneTaskDetailqueryWrapper);
            final List<AfterSalesTelephoneTaskDetailEntity> AfterSalesTelephoneTaskDetailList = JsonUtil.getJsonToList(afterSalesTelephoneTaskUpForm.getAftersalestelephonetaskdetailList(), AfterSalesTelephoneTaskDetailEntity.class);
            for (AfterSalesTelephoneTaskDetailEntity entitys : AfterSalesTelephoneTaskDetailList) {
                // Each row gets a new UUID even if the form carried one, so detail ids change on
                // every update and references to earlier detail ids do not survive it.
                entitys.setId(RandomUtil.uuId());
                entitys.setTaskId(entity.getId());
                afterSalesTelephoneTaskDetailService.save(entitys);
            }
            return ActionResult.success("更新成功");
        }
        // An unknown id gives a fail result and writes nothing.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Removes the task, then every detail row whose taskId points at it; topic and option rows
        // are not touched here. Success is reported even when no task matches.
        AfterSalesTelephoneTaskEntity entity = afterSalesTelephoneTaskService.getInfo(id);
        if (null != entity) {
            afterSalesTelephoneTaskService.delete(entity);
            QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapperAfterSalesTelephoneTaskDetail = new QueryWrapper<>();
            queryWrapperAfterSalesTelephoneTaskDetail.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTaskId, entity.getId());
            afterSalesTelephoneTaskDetailService.remove(queryWrapperAfterSalesTelephoneTaskDetail);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 将电话随访任务明细取消
     *
     */
    @DSTransactional
    @GetMapping("/cancel/{id}")
    public ActionResult toCancel(@PathVariable("id") String id) throws IOException {
        UserInfo userInfo = userProvider.get();
        // Acts on a single detail row, not a whole task, because the path id is a detail id.
        AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
        // ObjectUtil.isEmpty treats null as empty, so a missing row stops here before any write.
        if (ObjectUtil.isEmpty(entity)) {
            return ActionResult.fail("取消失败，数据不存在");
        }
        // The row is given enabled mark 9 and stamped with the current user and time before update
        // writes it back.
        entity.setEnabledMark(9);
        entity.setLastModifyUserId(userInfo.getUserId());
        entity.setLastModifyTime(new Date());
        afterSalesTelephoneTaskDetailService.update(id,entity);
        //将售后回访单解绑
        if (StrUtil.isNotEmpty(entity.getTelephoneQuestionId())){
            // Only id and isTelephone are set. Under MyBatis-Plus's default field strategy,
            // updateById skips null fields, so the question's other columns keep their values.
            AfterSalesQuestionEntity questionEntity = new AfterSalesQuestionEntity();
            questionEntity.setId(entity.getTelephoneQuestionId());
            questionEntity.setIsTelephone(0);
            afterSalesQuestionService.updateById(questionEntity);
        }
        return ActionResult.success("取消成功");
    }


}
