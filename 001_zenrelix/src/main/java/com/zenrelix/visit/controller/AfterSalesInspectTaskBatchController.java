/*
 * Exposes REST endpoints for inspection task batches: a paged list, creation, two read views,
 * update and delete. Each batch owns two kinds of child rows, tasks and task products, linked to
 * it by their taskBatchId. The read views fetch these children through the batch service, while
 * update and delete remove them by that link through their own services. Update replaces the
 * children wholesale rather than merging them, and create hands the whole form to the batch
 * service. Type and enabled-mark codes are turned into dictionary names only in the list and
 * detail views.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskProductModel;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchCrForm;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchInfoVO;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchListVO;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchUpForm;
import com.zenrelix.visit.service.AfterSalesInspectTaskBatchService;
import com.zenrelix.visit.service.AfterSalesInspectTaskProductService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesInspectTemplateService;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * 巡检任务
 *
 */
@RestController

@Api(tags = "巡检任务", value = "visit")
@RequestMapping("/api/visit/AfterSalesInspectTaskBatch")
public class AfterSalesInspectTaskBatchController {

    private static final Logger log = LoggerFactory.getLogger(AfterSalesInspectTaskBatchController.class);
    /**
     * Resolves stored codes into dictionary display names; here it is used for the type and
     * enabled-mark fields.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesInspectTaskBatchService afterSalesInspectTaskBatchService;
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    /**
     * Used directly by update and delete to remove, and by update to insert, product rows keyed by
     * batch id.
     */
    @Autowired
    private AfterSalesInspectTaskProductService afterSalesInspectTaskProductService;
    @Autowired
    private AfterSalesInspectTemplateService afterSalesInspectTemplateService;

    /**
     * 列表
     *
     * @param afterSalesInspectTaskBatchPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) throws IOException {

        // The pagination object is handed to the service first and only afterwards copied into the
        // response.
        List<AfterSalesInspectTaskBatchEntity> list = afterSalesInspectTaskBatchService.getList(afterSalesInspectTaskBatchPagination);
        // 处理id字段转名称，若无需转或者为空可删除
        for (AfterSalesInspectTaskBatchEntity entity:list){
            // Codes are overwritten in place with their names before the entities are converted,
            // so the view objects carry names rather than codes. The two fields use different
            // dictionary keys.
            entity.setType(baseDataUtil.getDictName(entity.getType(),"AfterSalesInspectTaskType"));
            entity.setEnabledMark(baseDataUtil.getDictName(entity.getEnabledMark(),"inspectTaskStatus"));
        }
        List<AfterSalesInspectTaskBatchListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesInspectTaskBatchListVO.class);
        for (AfterSalesInspectTaskBatchListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the request object after getList has run, so any paging values the query
        // wrote onto it are the ones returned.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesInspectTaskBatchPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param afterSalesInspectTaskBatchCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    @RepeatSubmit(interval = 10000)
    public ActionResult create(@RequestBody @Valid AfterSalesInspectTaskBatchCrForm afterSalesInspectTaskBatchCrForm) throws DataException {
        // All building and saving is delegated to the batch service. Under @DSTransactional, a
        // failure inside it rolls back the whole creation.
        afterSalesInspectTaskBatchService.saveTask(afterSalesInspectTaskBatchCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesInspectTaskBatchInfoVO> info(@PathVariable("id") String id) {
        // Unlike detailInfo, this view does no null check and leaves type and enabled mark as
        // stored codes.
        AfterSalesInspectTaskBatchEntity entity = afterSalesInspectTaskBatchService.getInfo(id);
        AfterSalesInspectTaskBatchInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTaskBatchInfoVO.class);
        List<AfterSalesInspectTaskEntity> AfterSalesInspectTaskList = afterSalesInspectTaskBatchService.GetAfterSalesInspectTaskList(id);
        // Child lists are set only when non-empty; an empty result leaves the view object's list
        // as the conversion produced it.
        if (CollectionUtil.isNotEmpty(AfterSalesInspectTaskList)) {
            vo.setAfterSalesInspectTaskList(JsonUtil.getJsonToList(AfterSalesInspectTaskList, AfterSalesInspectTaskModel.class));
        }
        List<AfterSalesInspectTaskProductEntity> AfterSalesInspectTaskProductList = afterSalesInspectTaskBatchService.GetAfterSalesInspectTaskProductList(id);
        if (CollectionUtil.isNotEmpty(AfterSalesInspectTaskProductList)) {
            vo.setAfterSalesInspectTaskProductList(JsonUtil.getJsonToList(AfterSalesInspectTaskProductList, AfterSalesInspectTaskProductModel.class));
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesInspectTaskBatchInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesInspectTaskBatchEntity entity = afterSalesInspectTaskBatchService.getInfo(id);
        // A missing batch yields a failure result here instead of going on to convert null.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterSalesInspectTaskBatchInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTaskBatchInfoVO.class);
        List<AfterSalesInspectTaskEntity> afterSalesInspectTaskList = afterSalesInspectTaskBatchService.GetAfterSalesInspectTaskList(id);
        List<AfterSalesInspectTaskModel> afterSalesInspectTaskModelList = JsonUtil.getJsonToList(afterSalesInspectTaskList, AfterSalesInspectTaskModel.class);
        for (AfterSalesInspectTaskModel model:afterSalesInspectTaskModelList){

        }

        // Both child lists are always set here, even when empty, unlike in info.
        vo.setAfterSalesInspectTaskList(afterSalesInspectTaskModelList);
        List<AfterSalesInspectTaskProductEntity> afterSalesInspectTaskProductList = afterSalesInspectTaskBatchService.GetAfterSalesInspectTaskProductList(id);
        List<AfterSalesInspectTaskProductModel> afterSalesInspectTaskProductModelList = JsonUtil.getJsonToList(afterSalesInspectTaskProductList, AfterSalesInspectTaskProductModel.class);
        for (AfterSalesInspectTaskProductModel model:afterSalesInspectTaskProductModelList){
        }
        vo.setAfterSalesInspectTaskProductList(afterSalesInspectTaskProductModelList);


        // 处理id字段转名称，若无需转或者为空可删除
        vo.setType(baseDataUtil.getDictName(vo.getType(),"AfterSalesInspectTaskType"));
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(),"inspectTaskStatus"));

        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                               主键值
     * @param afterSalesInspectTaskBatchUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesInspectTaskBatchUpForm afterSalesInspectTaskBatchUpForm) throws DataException {
        userProvider.get();
        AfterSalesInspectTaskBatchEntity entity = afterSalesInspectTaskBatchService.getInfo(id);
        // If no batch matches the id, nothing is changed and a failure result is returned.
        if (entity != null) {
            // The form is converted into a fresh entity and passed along with the id, so the
            // service decides which fields are written.
            AfterSalesInspectTaskBatchEntity subentity = JsonUtil.getJsonToBean(afterSalesInspectTaskBatchUpForm, AfterSalesInspectTaskBatchEntity.class);
            afterSalesInspectTaskBatchService.update(id, subentity);
            // 更新子表数据
            QueryWrapper<AfterSalesInspectTaskEntity> AfterSalesInspectTaskqueryWrapper = new QueryWrapper<>();
            // Children are matched by the stored batch's id, not by the raw path id.
            AfterSalesInspectTaskqueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getTaskBatchId, entity.getId());
            // Existing tasks are removed before the form's tasks are inserted. Reversing the order
            // would delete the new rows as well, since they share the batch id. Skipping the
            // removal would leave old rows beside the new ones.
            afterSalesInspectTaskService.remove(AfterSalesInspectTaskqueryWrapper);
            List<AfterSalesInspectTaskEntity> AfterSalesInspectTaskList = JsonUtil.getJsonToList(afterSalesInspectTaskBatchUpForm.getAftersalesinspecttaskList(),AfterSalesInspectTaskEntity.class);
            for (AfterSalesInspectTaskEntity entitys : AfterSalesInspectTaskList) {
                // Every task row gets a new UUID on each update, so task ids do not survive an
                // update. The batch link comes from the stored entity, so a batch id sent in the
                // form is ignored.
                entitys.setId(RandomUtil.uuId());
                entitys.setTaskBatchId(entity.getId());
                afterSalesInspectTaskService.save(entitys);
            }
            QueryWrapper<AfterSalesInspectTaskProductEntity> AfterSalesInspectTaskProductqueryWrapper = new QueryWrapper<>();
            AfterSalesInspectTaskProductqueryWrapper.lambda().eq(AfterSalesInspectTaskProductEntity::getTaskBatchId, entity.getId());
            // Product rows get the same delete-then-insert replacement, so an empty product list
            // in the form leaves the batch with no products.
            afterSalesInspectTaskProductService.remove(AfterSalesInspectTaskProductqueryWrapper);
            List<AfterSalesInspectTaskProductEntity> AfterSalesInspectTaskProductList = JsonUtil.getJsonToList(afterSalesInspectTaskBatchUpForm.getAftersalesinspecttaskproductList(),AfterSalesInspectTaskProductEntity.class);
            for (AfterSalesInspectTaskProductEntity entitys : AfterSalesInspectTaskProductList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setTaskBatchId(entity.getId());
                afterSalesInspectTaskProductService.save(entitys);
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        AfterSalesInspectTaskBatchEntity entity = afterSalesInspectTaskBatchService.getInfo(id);
        if (entity != null) {
            // The batch row is deleted first and its child rows after. Under @DSTransactional, all
            // three removals commit or roll back together.
            afterSalesInspectTaskBatchService.delete(entity);
            // 删除子表数据
            QueryWrapper<AfterSalesInspectTaskEntity> queryWrapperAfterSalesInspectTask = new QueryWrapper<>();
            queryWrapperAfterSalesInspectTask.lambda().eq(AfterSalesInspectTaskEntity::getTaskBatchId, entity.getId());
            afterSalesInspectTaskService.remove(queryWrapperAfterSalesInspectTask);
            QueryWrapper<AfterSalesInspectTaskProductEntity> queryWrapperAfterSalesInspectTaskProduct = new QueryWrapper<>();
            queryWrapperAfterSalesInspectTaskProduct.lambda().eq(AfterSalesInspectTaskProductEntity::getTaskBatchId, entity.getId());
            afterSalesInspectTaskProductService.remove(queryWrapperAfterSalesInspectTaskProduct);
        }
        // Reached whether or not the batch existed, so deleting a missing id still reports
        // success.
        return ActionResult.success("删除成功");
    }

}
