/*
 * Serves REST endpoints for sales plans, each stored as a header row (RkSalePlanEntity) with item
 * rows (RkSalePlanItemEntity) linked through planId. Create, update and delete run under
 * @DSTransactional, so the header and item writes of one request are meant to commit or roll back
 * together. Items are never edited in place: update removes every item of the plan and inserts the
 * form's items again with new ids. getWhetherRepeatByYear guards against duplicates in create, in
 * update (only when the template, year or salesperson changed) and in a standalone check endpoint.
 * A conflict comes back as a success result carrying "duplication". Listing expands the page into
 * parents with children, and info adds the template name and the items.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkSaleGoalTemplateEntity;
import com.zenrelix.contract.entity.RkSalePlanEntity;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanCrForm;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanInfoVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanListVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPagination;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPaginationExportModel;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanUpForm;
import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.zenrelix.contract.service.RkSaleGoalTemplateService;
import com.zenrelix.contract.service.RkSalePlanItemService;
import com.zenrelix.contract.service.RkSalePlanService;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

@RestController
@Api(tags = "销售计划表", value = "contract")
@RequestMapping("/api/contract/RkSalePlan")
public class RkSalePlanController {
    private static final Logger log = LoggerFactory.getLogger(RkSalePlanController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkSalePlanService rkSalePlanService;
    @Autowired
    private RkSalePlanItemService rkSalePlanItemService;
    @Autowired
    private RkSaleGoalTemplateService rkSaleGoalTemplateService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkSalePlanPagination rkSalePlanPagination) throws IOException {
        // The service returns only the current page of header entities, filtered and paged by the
        // request object.
        List<RkSalePlanEntity> list = rkSalePlanService.getList(rkSalePlanPagination);
        List<RkSalePlanListVO> listVO = JsonUtil.getJsonToList(list, RkSalePlanListVO.class);
        List<RkSalePlanListVO> parentListAndChildren = new ArrayList<>();
        // Grouping into parents and children runs only for a non-empty page; an empty page yields
        // an empty list, not a call to the service.
        if (ObjectUtil.isNotEmpty(listVO)) {
            parentListAndChildren = rkSalePlanService.getParentListAndChildren(listVO);
        }
        PageListVO vo = new PageListVO();
        vo.setList(parentListAndChildren);
        PaginationVO page = JsonUtil.getJsonToBean(rkSalePlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkSalePlanCrForm rkSalePlanCrForm) throws DataException {


        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        //实体接赋值
        RkSalePlanEntity entity = JsonUtil.getJsonToBean(rkSalePlanCrForm, RkSalePlanEntity.class);
        // The company id and the new id are set before the duplicate check, so the check receives
        // the caller's organization.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setId(mainId);
        //重复判断
        List<RkSalePlanEntity> whetherRepeatByYear = rkSalePlanService.getWhetherRepeatByYear(entity);
        // Any single existing match blocks creation, while the standalone check endpoint below
        // needs more than one match.
        if (ObjectUtil.isNotEmpty(whetherRepeatByYear)) {
            return ActionResult.success("duplication");
        }
        // The header is saved first so every item can take its id as planId. Each item also gets a
        // freshly generated id, whatever id the form held.
        rkSalePlanService.save(entity);
        //新增子表
        List<RkSalePlanItemEntity> RkSalePlanItemList = JsonUtil.getJsonToList(rkSalePlanCrForm.getRksaleplanitemList(), RkSalePlanItemEntity.class);
        for (RkSalePlanItemEntity entitys : RkSalePlanItemList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setPlanId(entity.getId());
            rkSalePlanItemService.save(entitys);
        }
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link is built as in the goal-template controller: endpoint plus user id, file
            // name and Temporary marker joined by '#', with any exception logged and returned as a
            // failure.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e1) {
            log.error("信息导出Excel错误:{}",e1.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkSalePlanPaginationExportModel rkSalePlanPaginationExportModel) throws IOException{
        // At least one export field must be selected, and an empty URL from exportData is treated
        // as a failed export.
        if (StringUtil.isEmpty(rkSalePlanPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        DownloadVO vo = rkSalePlanService.exportData(rkSalePlanPaginationExportModel);
        if (StringUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @GetMapping("/{id}")
    public ActionResult<RkSalePlanInfoVO> info(@PathVariable("id") String id) {
        RkSalePlanEntity entity = rkSalePlanService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkSalePlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkSalePlanInfoVO.class);
        // The template name is filled only if the referenced template still exists; otherwise the
        // plan loads without a name rather than failing.
        RkSaleGoalTemplateEntity templateEntity = rkSaleGoalTemplateService.getInfo(entity.getTemplateId());
        if (templateEntity != null) {
            vo.setTemplateName(templateEntity.getName());
        }
        //标准返回子表
        List<RkSalePlanItemEntity> RkSalePlanItemList = rkSalePlanService.GetRkSalePlanItemList(id);
        vo.setRkSalePlanItemList(JsonUtil.getJsonToList(RkSalePlanItemList, RkSalePlanItemModel.class));
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkSalePlanInfoVO> detailInfo(@PathVariable("id") String id) {
        RkSalePlanEntity entity = rkSalePlanService.getInfo(id);
        RkSalePlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkSalePlanInfoVO.class);
        // The response is entirely what whetherCompleteTarget builds for this id.
        RkSalePlanInfoVO rkSalePlanInfoVO = rkSalePlanService.whetherCompleteTarget(id);
        return ActionResult.success(rkSalePlanInfoVO);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkSalePlanUpForm rkSalePlanUpForm) throws DataException {

        userProvider.get();
        RkSalePlanEntity entity = rkSalePlanService.getInfo(id);
        if (entity != null) {
            //重复判断
            RkSalePlanEntity subentity = JsonUtil.getJsonToBean(rkSalePlanUpForm, RkSalePlanEntity.class);
            // The keys of the comparison map are the field names treated as changed between the
            // stored header and the form.
            Map<String, String> compare = ObjectComparator.compare(entity, subentity);
            List<String> keyList = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(compare)) {
                compare.keySet().stream().forEach(key -> {
                    keyList.add(key);
                });
            }
            // The duplicate check runs only when the template, plan year or salesperson changed.
            // For example, an edit that only changes item rows skips it, so a plan cannot collide
            // with its own stored row.
            if (keyList.contains("templateId") || keyList.contains("planYear") || keyList.contains("saleUserId")) {
                List<RkSalePlanEntity> whetherRepeatByYear = rkSalePlanService.getWhetherRepeatByYear(subentity);
                if (ObjectUtil.isNotEmpty(whetherRepeatByYear)) {
                    return ActionResult.success("duplication");
                }
            }
            // The header is updated first, under the path id. Items are then rebuilt against
            // entity.getId(), which is the id of the stored row.
            rkSalePlanService.update(id, subentity);

            //修改子表
            QueryWrapper<RkSalePlanItemEntity> RkSalePlanItemqueryWrapper = new QueryWrapper<>();
            RkSalePlanItemqueryWrapper.lambda().eq(RkSalePlanItemEntity::getPlanId, entity.getId());
            // Every existing item of this plan is deleted before the form's items are inserted.
            // The result is a full replacement: item ids change on every update, and items left
            // out of the form are gone.
            rkSalePlanItemService.remove(RkSalePlanItemqueryWrapper);

            List<RkSalePlanItemEntity> RkSalePlanItemList = JsonUtil.getJsonToList(rkSalePlanUpForm.getRksaleplanitemList(), RkSalePlanItemEntity.class);
            for (RkSalePlanItemEntity entitys : RkSalePlanItemList) {
                // New ids mean clients cannot keep item ids across edits; planId ties each row
                // back to the header.
                entitys.setId(RandomUtil.uuId());
                entitys.setPlanId(entity.getId());
                rkSalePlanItemService.save(entitys);
            }

            return ActionResult.success("更新成功");
        }
        // An unknown id is the only case reported as a failure; nothing is written.
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkSalePlanEntity entity = rkSalePlanService.getInfo(id);
        // The header delete and the item removal by planId happen only for an existing plan. An
        // unknown id still returns the success message, with no changes made.
        if (entity != null) {
            rkSalePlanService.delete(entity);
            //子表
            QueryWrapper<RkSalePlanItemEntity> queryWrapperRkSalePlanItem = new QueryWrapper<>();
            queryWrapperRkSalePlanItem.lambda().eq(RkSalePlanItemEntity::getPlanId, entity.getId());
            rkSalePlanItemService.remove(queryWrapperRkSalePlanItem);
        }
        return ActionResult.success("删除成功");
    }

    @PutMapping("/getWhetherRepeatByYear")
    @DSTransactional
    public ActionResult getWhetherRepeatByYear(@RequestBody @Valid RkSalePlanUpForm rkSalePlanUpForm) {
        // The form is checked without saving anything.
        RkSalePlanEntity jsonToBean = JsonUtil.getJsonToBean(rkSalePlanUpForm, RkSalePlanEntity.class);
        List<RkSalePlanEntity> whetherRepeatByYear = rkSalePlanService.getWhetherRepeatByYear(jsonToBean);
        // This endpoint reports "duplication" only when more than one matching plan exists; zero
        // or one match returns "success".
        if (ObjectUtil.isNotEmpty(whetherRepeatByYear) && whetherRepeatByYear.size() > 1) {
            return ActionResult.success("duplication");
        }
        return ActionResult.success("success");
    }

}
