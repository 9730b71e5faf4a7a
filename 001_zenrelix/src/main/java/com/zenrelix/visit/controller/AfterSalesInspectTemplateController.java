/*
 * Exposes REST endpoints for after-sales inspection templates. Each template owns a list of
 * inspection targets, and each target owns a list of expected results. Create, update and delete
 * are annotated with DSTransactional, so the template row and its child rows are written together.
 * Create and update insert the template, then each target under a new id, then that target's
 * results, which are stamped with both the target id and the template id. Reads rebuild the same
 * nesting. Update and delete remove children with one query per table, keyed by template id.
 */
package com.zenrelix.visit.controller;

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
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTemplateEntity;
import com.zenrelix.visit.model.after_sales_inspect_template.AfterSalesInspectTargetModel;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplateCrForm;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplateInfoVO;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplateListVO;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplatePagination;
import com.zenrelix.visit.model.aftersalesinspecttemplate.AfterSalesInspectTemplateUpForm;
import com.zenrelix.visit.service.AfterSalesInspectExpectedResultsService;
import com.zenrelix.visit.service.AfterSalesInspectTargetService;
import com.zenrelix.visit.service.AfterSalesInspectTemplateService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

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
 * 售后巡检模板
 */
@RestController
@Api(tags = "巡检模板", value = "visit")
@RequestMapping("/api/visit/AfterSalesInspectTemplate")
public class AfterSalesInspectTemplateController {
    private static final Logger log=LoggerFactory.getLogger(AfterSalesInspectTemplateController.class);
    /**
     * Resolves a creator user id into the display value returned by userSelectValueNoAccount. Used
     * by the list and detail endpoints only.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Handles paging, single lookup, update and delete of templates. It also loads a template's
     * targets, which the info and detail endpoints rely on.
     */
    @Autowired
    private AfterSalesInspectTemplateService afterSalesInspectTemplateService;
    @Autowired
    private AfterSalesInspectTargetService afterSalesInspectTargetService;
    /**
     * Expected results are read per target through getByTargetId. They are removed per template
     * through their own inspect template id column.
     */
    @Autowired
    private AfterSalesInspectExpectedResultsService afterSalesInspectExpectedResultsService;

    /**
     * 列表
     *
     * @param afterSalesInspectTemplatePagination 分页参数
     * @return ActionResult
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesInspectTemplatePagination afterSalesInspectTemplatePagination) throws IOException {
        // The response's pagination is copied from this same request object after the query has
        // run. Whatever the service sets on it during getList is therefore returned to the caller.
        List<AfterSalesInspectTemplateEntity> list = afterSalesInspectTemplateService.getList(afterSalesInspectTemplatePagination);
        for (AfterSalesInspectTemplateEntity entity : list) {

        }
        // Converts through JSON, so only properties whose names match on the list VO carry over.
        List<AfterSalesInspectTemplateListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesInspectTemplateListVO.class);
        for (AfterSalesInspectTemplateListVO afterSalesInspectTemplateVO : listVO) {
            // Overwrites the raw creator id in place. The creatorUserId field in the response
            // holds the resolved value rather than the id.
            afterSalesInspectTemplateVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(afterSalesInspectTemplateVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesInspectTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 获取-根据状态查询
     *
     * @param enableMark 启用状态，为空时查询全部
     * @return ActionResult
     */
    @GetMapping("getListByEnableMark")
    public ActionResult getListByEnableMark(Integer enableMark) {
        // A null enableMark adds no condition, so every template is returned unpaged. For example,
        // enableMark=0 returns only templates whose enabled mark is 0, which is the value stop()
        // writes.
        QueryWrapper<AfterSalesInspectTemplateEntity> queryWrapper = new QueryWrapper();
        if (enableMark!=null){
            queryWrapper.lambda().eq(AfterSalesInspectTemplateEntity::getEnabledMark, enableMark);
        }
        return ActionResult.success(afterSalesInspectTemplateService.list(queryWrapper));
    }


    /**
     * 创建
     *
     * @param afterSalesInspectTemplateCrForm 表单对象
     * @return ActionResult
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesInspectTemplateCrForm afterSalesInspectTemplateCrForm) throws DataException {
        // The id is generated before saving so that every target and result below can point at it.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //创建 巡检模板
        AfterSalesInspectTemplateEntity entity = JsonUtil.getJsonToBean(afterSalesInspectTemplateCrForm, AfterSalesInspectTemplateEntity.class);
        // Any id carried by the form is replaced by the generated one.
        entity.setId(mainId);
        afterSalesInspectTemplateService.save(entity);
        //创建 巡检目标及其预期结果
        List<AfterSalesInspectTargetEntity> AfterSalesInspectTargetList = JsonUtil.getJsonToList(afterSalesInspectTemplateCrForm.getTargetList(), AfterSalesInspectTargetEntity.class);
        for (AfterSalesInspectTargetEntity entitys : AfterSalesInspectTargetList) {
            // Each target needs its own id before it is saved, because that id is then copied onto
            // each of its results.
            entitys.setId(RandomUtil.uuId());
            entitys.setInspectTemplateId(entity.getId());
            afterSalesInspectTargetService.save(entitys);
            List<AfterSalesInspectExpectedResultEntity> resultsList = entitys.getResultList();
            for (AfterSalesInspectExpectedResultEntity resultsEntity : resultsList) {
                resultsEntity.setTargetId(entitys.getId());
                // Results also carry the template id. This lets update and delete remove all of a
                // template's results in one query without first loading its targets.
                resultsEntity.setInspectTemplateId(entity.getId());
            }
            // Results are written with one batch insert per target.
            afterSalesInspectExpectedResultsService.saveBatch(resultsList);
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return ActionResult
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesInspectTemplateInfoVO> info(@PathVariable("id") String id) {
        // Unlike detailInfo, this returns the raw creator id. It also leaves resultsStr unset,
        // attaching results to the entities before conversion.
        AfterSalesInspectTemplateEntity entity = afterSalesInspectTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("巡检模板不存在");
        }
        AfterSalesInspectTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTemplateInfoVO.class);
        //获取巡检目标
        List<AfterSalesInspectTargetEntity> AfterSalesInspectTargetList = afterSalesInspectTemplateService.GetAfterSalesInspectTargetList(id);
        for (AfterSalesInspectTargetEntity aftersalesinspecttargetEntity : AfterSalesInspectTargetList) {
            List<AfterSalesInspectExpectedResultEntity> byTargetId = afterSalesInspectExpectedResultsService.getByTargetId(aftersalesinspecttargetEntity.getId());
            aftersalesinspecttargetEntity.setResultList(byTargetId);
        }
        // The targets, with their attached result lists, are converted to models through JSON.
        vo.setTargetList(JsonUtil.getJsonToList(AfterSalesInspectTargetList, AfterSalesInspectTargetModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return ActionResult
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesInspectTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesInspectTemplateEntity entity = afterSalesInspectTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("巡检模板不存在");
        }
        AfterSalesInspectTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTemplateInfoVO.class);

        // The creator id is resolved here, as in the list endpoint.
        vo.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        //获取巡检目标
        List<AfterSalesInspectTargetEntity> afterSalesInspectTargetList = afterSalesInspectTemplateService.GetAfterSalesInspectTargetList(id);
        // Converts to models first, then attaches results to the models, so the display string can
        // be set on each one.
        List<AfterSalesInspectTargetModel> afterSalesInspectTargetModelList = JsonUtil.getJsonToList(afterSalesInspectTargetList, AfterSalesInspectTargetModel.class);
        for (AfterSalesInspectTargetModel afterSalesInspectTargetModel : afterSalesInspectTargetModelList) {
            List<AfterSalesInspectExpectedResultEntity> byTargetId = afterSalesInspectExpectedResultsService.getByTargetId(afterSalesInspectTargetModel.getId());
            afterSalesInspectTargetModel.setResultList(byTargetId);
            // 将结果挨个进行拼接，逗号分隔展示
            String collect = byTargetId.stream().map(AfterSalesInspectExpectedResultEntity::getResult).collect(Collectors.joining(","));
            afterSalesInspectTargetModel.setResultsStr(collect);
        }
        vo.setTargetList(afterSalesInspectTargetModelList);
        return ActionResult.success(vo);
    }


    /**
     * 更新
     *
     * @param id                             主键值
     * @param afterSalesInspectTemplateUpForm 表单对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesInspectTemplateUpForm afterSalesInspectTemplateUpForm) throws DataException {
        userProvider.get();
        // Looks up the template first. For an unknown id nothing is written and the failure
        // message is returned.
        AfterSalesInspectTemplateEntity entity = afterSalesInspectTemplateService.getInfo(id);
        if (entity != null) {
            // The form is mapped onto a fresh entity and stored under the path id. The template
            // columns therefore come from the form.
            AfterSalesInspectTemplateEntity subentity = JsonUtil.getJsonToBean(afterSalesInspectTemplateUpForm, AfterSalesInspectTemplateEntity.class);
            afterSalesInspectTemplateService.update(id, subentity);
            //更新 巡检目标
            QueryWrapper<AfterSalesInspectTargetEntity> AfterSalesInspectTargetqueryWrapper = new QueryWrapper<>();
            AfterSalesInspectTargetqueryWrapper.lambda().eq(AfterSalesInspectTargetEntity::getInspectTemplateId, entity.getId());
            // Update deletes and recreates the children rather than matching them. Every target
            // and result gets a new id on each update, so anything holding an old target id will
            // no longer find it.
            afterSalesInspectTargetService.remove(AfterSalesInspectTargetqueryWrapper);
            //更新 巡检目标的预期结果
            QueryWrapper<AfterSalesInspectExpectedResultEntity> expectedResultEntityQueryWrapper = new QueryWrapper<>();
            expectedResultEntityQueryWrapper.lambda().eq(AfterSalesInspectExpectedResultEntity::getInspectTemplateId, entity.getId());
            // All results of the template are removed in one query through their template id
            // column, before the new ones are inserted.
            afterSalesInspectExpectedResultsService.remove(expectedResultEntityQueryWrapper);

            // From here on the steps mirror create. New target ids are generated, and each result
            // is tied to both its target and this template.
            List<AfterSalesInspectTargetEntity> AfterSalesInspectTargetList = JsonUtil.getJsonToList(afterSalesInspectTemplateUpForm.getTargetList(), AfterSalesInspectTargetEntity.class);
            for (AfterSalesInspectTargetEntity entitys : AfterSalesInspectTargetList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setInspectTemplateId(entity.getId());
                afterSalesInspectTargetService.save(entitys);
                List<AfterSalesInspectExpectedResultEntity> resultsList = entitys.getResultList();
                for (AfterSalesInspectExpectedResultEntity resultsEntity : resultsList) {
                    resultsEntity.setTargetId(entitys.getId());
                    resultsEntity.setInspectTemplateId(entity.getId());
                }
                afterSalesInspectExpectedResultsService.saveBatch(resultsList);
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id 主键值
     * @return ActionResult
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        AfterSalesInspectTemplateEntity entity = afterSalesInspectTemplateService.getInfo(id);
        if (entity != null) {
            // The template row is removed first, then its targets, then their results. Each
            // removal is keyed by the template id.
            afterSalesInspectTemplateService.delete(entity);
            //删除巡检目标
            QueryWrapper<AfterSalesInspectTargetEntity> queryWrapperAfterSalesInspectTarget = new QueryWrapper<>();
            queryWrapperAfterSalesInspectTarget.lambda().eq(AfterSalesInspectTargetEntity::getInspectTemplateId, entity.getId());
            afterSalesInspectTargetService.remove(queryWrapperAfterSalesInspectTarget);
            //删除巡检目标的预期结果
            QueryWrapper<AfterSalesInspectExpectedResultEntity> queryWrapperExpectedResult = new QueryWrapper<>();
            queryWrapperExpectedResult.lambda().eq(AfterSalesInspectExpectedResultEntity::getInspectTemplateId, entity.getId());
            afterSalesInspectExpectedResultsService.remove(queryWrapperExpectedResult);
        }
        // For an unknown id, all removals are skipped and the same success message is still
        // returned.
        return ActionResult.success("删除成功");
    }

    /**
     * 停用
     *
     * @param id 主键值
     * @return ActionResult
     */
    @GetMapping("/stop/{id}")
    public ActionResult stop(@PathVariable("id") String id) {
        AfterSalesInspectTemplateEntity entity = afterSalesInspectTemplateService.getInfo(id);
        if (entity != null) {
            // Zero marks the template as stopped. getListByEnableMark(0) returns templates in this
            // state.
            entity.setEnabledMark(0);
            // The loaded entity is written back with only the mark changed. Targets and results
            // are left as they are.
            afterSalesInspectTemplateService.update(id, entity);
            return ActionResult.success("停用成功");
        }
        return ActionResult.fail("巡检模板不存在");
    }

}
