/*
 * Serves the REST endpoints for project plan templates: paged listing, create, read, update,
 * delete, enable toggling, a per-company list and an Excel export. Each template owns detail rows,
 * and a detail may own child rows that point to it through subPlanId. Create and update write both
 * levels; update and delete clear the children before the template's own detail rows. Read paths
 * swap stored codes for display values: a dictionary name for type, a user display value for the
 * creator, and the organization's short name taken from its property JSON. Export repeats the list
 * enrichment, turns the rows into maps and passes them to creatModelExcel, which writes an xlsx
 * file and uploads it.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanTemplateEntity;
import com.zenrelix.contract.model.rk_project_plan_template.RkProjectPlanTemplateDetailModel;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplateCrForm;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplateInfoVO;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplateListVO;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplatePagination;
import com.zenrelix.contract.model.rkprojectplantemplate.RkProjectPlanTemplateUpForm;
import com.zenrelix.contract.service.RkProjectPlanService;
import com.zenrelix.contract.service.RkProjectPlanTemplateDetailService;
import com.zenrelix.contract.service.RkProjectPlanTemplateService;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目计划模板
 *
 */

@RestController
@Api(tags = "项目计划模板", value = "contract")
@RequestMapping("/api/contract/RkProjectPlanTemplate")
public class RkProjectPlanTemplateController {
    private static final Logger log = LoggerFactory.getLogger(RkProjectPlanTemplateController.class);
    /**
     * Turns dictionary codes and user ids into display text for the list, detail and export
     * endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectPlanTemplateService rkProjectPlanTemplateService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private RkProjectPlanTemplateDetailService rkProjectPlanTemplateDetailService;
    /**
     * Used to resolve a template's companyId into the organization whose property JSON holds the
     * short name shown as companyName.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Used only to check whether any project plan references a template, which drives havePlan and
     * havePlanName.
     */
    @Autowired
    private RkProjectPlanService rkProjectPlanService;
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 列表
     *
     * @param rkProjectPlanTemplatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination) throws IOException {
        // The same pagination object is passed to the service and read again below, so whatever
        // the service writes into it appears in the returned pagination.
        List<RkProjectPlanTemplateEntity> list = rkProjectPlanTemplateService.getList(rkProjectPlanTemplatePagination);
        for (RkProjectPlanTemplateEntity entity : list) {
            // Type and creator are replaced with display text on the entities before conversion,
            // so the VOs carry names rather than codes or ids.
            entity.setType(baseDataUtil.getDictName(entity.getType(), "projectPlanTemplateType"));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<RkProjectPlanTemplateListVO> listVO = JsonUtil.getJsonToList(list, RkProjectPlanTemplateListVO.class);
        for (RkProjectPlanTemplateListVO rkProjectPlanTemplateVO : listVO) {
            // One organization lookup and one plan lookup run for each row. A missing organization
            // or a null property JSON leaves companyName unset and does not fail the request.
            OrganizeEntity byId = organizeService.getById(rkProjectPlanTemplateVO.getCompanyId());
            OrganizeCrModel jsonToBean = byId != null && byId.getPropertyJson() != null ? JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class) : null;
            if (jsonToBean != null) {
                rkProjectPlanTemplateVO.setCompanyName(jsonToBean.getShortName());
            }
            List<RkProjectPlanEntity> planList = rkProjectPlanService.getListByTemplateId(rkProjectPlanTemplateVO.getId());
            // havePlan is only ever set to true here, so a template that no plan uses keeps
            // whatever default the VO has.
            if (CollectionUtil.isNotEmpty(planList)){
                rkProjectPlanTemplateVO.setHavePlan(true);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The response pagination is a JSON copy of the request object, made after getList has
        // run.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectPlanTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkProjectPlanTemplateCrForm rkProjectPlanTemplate
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectPlanTemplateCrForm rkProjectPlanTemplateCrForm) throws DataException {
        // The id is generated here, before saving, because the detail rows below need it as their
        // templateId.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator fields are written onto the form before conversion, so they reach the entity
        // along with the form's other fields.
        rkProjectPlanTemplateCrForm.setCreatorUserId(userInfo.getUserId());
        rkProjectPlanTemplateCrForm.setCreatorTime(DateUtil.getNow());
        RkProjectPlanTemplateEntity entity = JsonUtil.getJsonToBean(rkProjectPlanTemplateCrForm, RkProjectPlanTemplateEntity.class);
        entity.setId(mainId);
        // companyId and enabledMark come from the current user and a fixed 1 rather than from the
        // request.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setEnabledMark(1);
        // productCategoryId is a comma-separated list of category ids. For example, "c1,c2" loads
        // both categories and stores their names joined by commas, in the order the service
        // returns them. An empty or absent value leaves productCategoryName unset.
        if(StrUtil.isNotEmpty(rkProjectPlanTemplateCrForm.getProductCategoryId())) {
            List<String> productIdList = Arrays.asList(rkProjectPlanTemplateCrForm.getProductCategoryId().split(","));
            List<CrmProductCategoryEntity> infoByIdList = crmProductCategoryService.getInfoByIdList(productIdList);
            String collect = infoByIdList.stream().map(CrmProductCategoryEntity::getName)
                .collect(Collectors.joining(","));
            entity.setProductCategoryName(collect);
        }

        rkProjectPlanTemplateService.save(entity);
        // Each detail gets a fresh id and belongs to the new template and the user's organization.
        // Its children are then saved with subPlanId set to that id.
        List<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailList = JsonUtil.getJsonToList(rkProjectPlanTemplateCrForm.getRkprojectplantemplatedetailList(), RkProjectPlanTemplateDetailEntity.class);
        for (RkProjectPlanTemplateDetailEntity entitys : RkProjectPlanTemplateDetailList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setTemplateId(entity.getId());
            entitys.setCompanyId(userInfo.getOrganizeId());
            rkProjectPlanTemplateDetailService.save(entitys);
            // Only one level of children is walked. Children are linked to their parent by
            // subPlanId alone, since this loop does not set templateId on them.
            if (CollectionUtil.isNotEmpty(entitys.getChildren())){
                List<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailSubPlanIdList = JsonUtil.getJsonToList(entitys.getChildren(), RkProjectPlanTemplateDetailEntity.class);
                for (RkProjectPlanTemplateDetailEntity entitysSub : RkProjectPlanTemplateDetailSubPlanIdList) {
                    entitysSub.setId(RandomUtil.uuId());
                    entitysSub.setCompanyId(userInfo.getOrganizeId());
                    entitysSub.setSubPlanId(entitys.getId());
                    rkProjectPlanTemplateDetailService.save(entitysSub);
                }
            }
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 获取信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectPlanTemplateInfoVO> info(@PathVariable("id") String id) {
        RkProjectPlanTemplateEntity entity = rkProjectPlanTemplateService.getInfo(id);

        // A missing template converts to null, which is reported as a failure instead of an empty
        // VO.
        RkProjectPlanTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanTemplateInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));

        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }


        // Top-level detail rows whose children list arrives empty get their sub plans loaded by
        // parent id. Rows that already carry children keep them.
        List<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailList = rkProjectPlanTemplateService.GetRkProjectPlanTemplateDetailList(id);
        for(RkProjectPlanTemplateDetailEntity rkprojectplantemplatedetailEntity : RkProjectPlanTemplateDetailList){
            if(CollectionUtil.isEmpty(rkprojectplantemplatedetailEntity.getChildren())){
                List<RkProjectPlanTemplateDetailEntity> subPlan = rkProjectPlanTemplateDetailService.getSubPlan(rkprojectplantemplatedetailEntity.getId());
                List<RkProjectPlanTemplateDetailModel> subPlanModel = JsonUtil.getJsonToList(subPlan, RkProjectPlanTemplateDetailModel.class);
                rkprojectplantemplatedetailEntity.setChildren(subPlanModel);
            }

        }
        // The entities are converted to models only after their children have been attached, so
        // the response holds the two-level tree.
        vo.setRkProjectPlanTemplateDetailList(JsonUtil.getJsonToList(RkProjectPlanTemplateDetailList, RkProjectPlanTemplateDetailModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 获取信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectPlanTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        // Builds the same two-level detail tree as info, but works on the converted models and
        // also translates type and creator into display text for read-only viewing.
        RkProjectPlanTemplateEntity entity = rkProjectPlanTemplateService.getInfo(id);

        RkProjectPlanTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanTemplateInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<RkProjectPlanTemplateDetailEntity> rkProjectPlanTemplateDetailList = rkProjectPlanTemplateService.GetRkProjectPlanTemplateDetailList(id);
        List<RkProjectPlanTemplateDetailModel> rkProjectPlanTemplateDetailModelList = JsonUtil.getJsonToList(rkProjectPlanTemplateDetailList, RkProjectPlanTemplateDetailModel.class);
        for(RkProjectPlanTemplateDetailModel rkProjectPlanTemplateDetailModel : rkProjectPlanTemplateDetailModelList){
            // Children are fetched only for rows that came back without any, one query per such
            // row.
            if(CollectionUtil.isEmpty(rkProjectPlanTemplateDetailModel.getChildren())){
                List<RkProjectPlanTemplateDetailEntity> subPlan = rkProjectPlanTemplateDetailService.getSubPlan(rkProjectPlanTemplateDetailModel.getId());
                List<RkProjectPlanTemplateDetailModel> subPlanModel = JsonUtil.getJsonToList(subPlan, RkProjectPlanTemplateDetailModel.class);
                rkProjectPlanTemplateDetailModel.setChildren(subPlanModel);
            }

        }
        vo.setRkProjectPlanTemplateDetailList(rkProjectPlanTemplateDetailModelList);
        vo.setType(baseDataUtil.getDictName(vo.getType(), "projectPlanTemplateType"));
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                         主键
     * @param rkProjectPlanTemplateUpForm rkProjectPlanTemplate
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectPlanTemplateUpForm rkProjectPlanTemplateUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Updating needs the stored row, both to check that it exists and to carry its creator
        // fields over to the replacement.
        RkProjectPlanTemplateEntity entity = rkProjectPlanTemplateService.getInfo(id);
        if (entity != null) {
            RkProjectPlanTemplateEntity subentity = JsonUtil.getJsonToBean(rkProjectPlanTemplateUpForm, RkProjectPlanTemplateEntity.class);
            // The form carries no creator data, so the stored creator user and time are copied in
            // to keep them from being cleared on update.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());

            // Recomputes productCategoryName from the submitted ids the same way create does. An
            // empty value leaves the name unset on the new entity.
            if(StrUtil.isNotEmpty(rkProjectPlanTemplateUpForm.getProductCategoryId())) {
                List<String> productIdList = Arrays.asList(rkProjectPlanTemplateUpForm.getProductCategoryId().split(","));
                List<CrmProductCategoryEntity> infoByIdList = crmProductCategoryService.getInfoByIdList(productIdList);
                String collect = infoByIdList.stream().map(CrmProductCategoryEntity::getName)
                    .collect(Collectors.joining(","));
                subentity.setProductCategoryName(collect);
            }

            // Details are replaced wholesale rather than merged. Every update deletes all detail
            // and child rows and reinserts the submitted ones under new ids, so detail ids change
            // on each save.
            rkProjectPlanTemplateService.update(id, subentity);
            //删除分录
            QueryWrapper<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailqueryWrapper = new QueryWrapper<>();
            RkProjectPlanTemplateDetailqueryWrapper.lambda().eq(RkProjectPlanTemplateDetailEntity::getTemplateId, entity.getId());
            // removeSubPlans finds the children by looking up the template's detail rows, so it
            // has to run before those rows are removed at the next step. If the order were
            // reversed, no parent ids would be found and the children would stay behind.
            removeSubPlans(entity.getId());
            rkProjectPlanTemplateDetailService.remove(RkProjectPlanTemplateDetailqueryWrapper);
            //插入分录
            List<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailList = JsonUtil.getJsonToList(rkProjectPlanTemplateUpForm.getRkprojectplantemplatedetailList(), RkProjectPlanTemplateDetailEntity.class);
            // The insert logic matches create: fresh ids, templateId and companyId on each
            // top-level row, and children attached through subPlanId.
            for (RkProjectPlanTemplateDetailEntity entitys : RkProjectPlanTemplateDetailList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setTemplateId(entity.getId());
                entitys.setCompanyId(userInfo.getOrganizeId());
                rkProjectPlanTemplateDetailService.save(entitys);
                if (CollectionUtil.isNotEmpty(entitys.getChildren())){
                    List<RkProjectPlanTemplateDetailEntity> RkProjectPlanTemplateDetailSubPlanIdList = JsonUtil.getJsonToList(entitys.getChildren(), RkProjectPlanTemplateDetailEntity.class);
                    for (RkProjectPlanTemplateDetailEntity entitysSub : RkProjectPlanTemplateDetailSubPlanIdList) {
                        entitysSub.setId(RandomUtil.uuId());
                        entitysSub.setCompanyId(userInfo.getOrganizeId());
                        entitysSub.setSubPlanId(entitys.getId());
                        rkProjectPlanTemplateDetailService.save(entitysSub);
                    }
                }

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
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // When the template does not exist, nothing is deleted and the call still reports success.
        RkProjectPlanTemplateEntity entity = rkProjectPlanTemplateService.getInfo(id);
        if (entity != null) {
            rkProjectPlanTemplateService.delete(entity);
            // 删除项目计划模板详情
            QueryWrapper<RkProjectPlanTemplateDetailEntity> queryWrapperRkProjectPlanTemplateDetail = new QueryWrapper<>();
            queryWrapperRkProjectPlanTemplateDetail.lambda().eq(RkProjectPlanTemplateDetailEntity::getTemplateId, entity.getId());
            // Children are removed before the template's detail rows, for the same reason as in
            // update: their parents' ids are looked up from those rows.
            removeSubPlans(entity.getId());
            rkProjectPlanTemplateDetailService.remove(queryWrapperRkProjectPlanTemplateDetail);

        }
        return ActionResult.success("删除成功");
    }

    /**
     * Deletes every detail row whose subPlanId is the id of one of the template's detail rows.
     * When the template has no detail rows, no delete is issued.
     */
    private void removeSubPlans(String templateId) {
        List<String> detailIds = rkProjectPlanTemplateService.GetRkProjectPlanTemplateDetailList(templateId).stream()
            .map(RkProjectPlanTemplateDetailEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(detailIds)) {
            QueryWrapper<RkProjectPlanTemplateDetailEntity> subQueryWrapper = new QueryWrapper<>();
            subQueryWrapper.lambda().in(RkProjectPlanTemplateDetailEntity::getSubPlanId, detailIds);
            rkProjectPlanTemplateDetailService.remove(subQueryWrapper);
        }
    }

    /**
     * 状态变更
     *
     * @param id
     * @param enabledMark 状态 1：启用 0：禁用
     * @return
     */
    @PutMapping("updateEnabledMark/{id}/{enabledMark}")
    public ActionResult updateEnabledMark(@PathVariable("id") String id, @PathVariable("enabledMark") Integer enabledMark) {
        // The value is stored exactly as given. Comments describe 1 as enabled and 0 as disabled,
        // and no other values are rejected. A missing template is skipped, but the call still
        // reports success.
        RkProjectPlanTemplateEntity entity = rkProjectPlanTemplateService.getInfo(id);
        if (ObjectUtil.isNotNull(entity)) {
            entity.setEnabledMark(enabledMark);
            rkProjectPlanTemplateService.updateById(entity);
        }
        return ActionResult.success("操作成功");
    }

    /**
     * 获取当前用户所属公司的模板
     *
     * @return
     */
    @GetMapping("/company")
    public ActionResult getCompanyTemplate() {
        UserInfo userInfo = userProvider.get();
        // The templates are scoped to the organize id of the current user.
        return ActionResult.success(rkProjectPlanTemplateService.companyList(userInfo.getOrganizeId()));
    }

    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProjectPlanTemplatePagination rkProjectPlanTemplatePagination) throws IOException {
        // Export needs at least one selected column key. Without one, it fails before any query
        // runs.
        if (StringUtils.isEmpty(rkProjectPlanTemplatePagination.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        
        // Uses getTypeList with the request's dataType rather than the paged getList that the list
        // endpoint uses.
        List<RkProjectPlanTemplateEntity> list = rkProjectPlanTemplateService.getTypeList(rkProjectPlanTemplatePagination, rkProjectPlanTemplatePagination.getDataType());
        for (RkProjectPlanTemplateEntity entity : list) {
            entity.setType(baseDataUtil.getDictName(entity.getType(), "projectPlanTemplateType"));
           entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<RkProjectPlanTemplateListVO> listVO = JsonUtil.getJsonToList(list, RkProjectPlanTemplateListVO.class);
        // The enrichment matches list, but here it adds text labels: 已使用 or 未使用 for plan usage,
        // and 启用 when enabledMark equals 1, with 禁用 for any other value.
        for (RkProjectPlanTemplateListVO rkProjectPlanTemplateVO : listVO) {
            OrganizeEntity byId = organizeService.getById(rkProjectPlanTemplateVO.getCompanyId());
            OrganizeCrModel jsonToBean = byId != null && byId.getPropertyJson() != null ? JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class) : null;
            if (jsonToBean != null) {
                rkProjectPlanTemplateVO.setCompanyName(jsonToBean.getShortName());
            }
            List<RkProjectPlanEntity> planList = rkProjectPlanService.getListByTemplateId(rkProjectPlanTemplateVO.getId());
            if (CollectionUtil.isNotEmpty(planList)){
                rkProjectPlanTemplateVO.setHavePlanName("已使用");
            }else {
                rkProjectPlanTemplateVO.setHavePlanName("未使用");
            }
            if (rkProjectPlanTemplateVO.getEnabledMark()==1){
                rkProjectPlanTemplateVO.setEnabledMarkName("启用");
            }else {
                rkProjectPlanTemplateVO.setEnabledMarkName("禁用");
            }
        }

        // A round trip through JSON turns each VO into a map and formats date fields as
        // "yyyy-MM-dd HH:mm:ss" strings, the form written to the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma-separated. For example, "name,havePlan" yields two keys and so two
        // columns, in that order.
        String[] keys = !StringUtils.isEmpty(rkProjectPlanTemplatePagination.getSelectKey()) ? rkProjectPlanTemplatePagination.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel sets the name only after the file has been written and uploaded, so a
        // null name means the export failed somewhere in that process.
        if (vo.getName() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Maps each selected key to a column header and writes the rows to an xlsx file in the
     * temporary directory. It then uploads the file and returns its name and a download URL.
     * Failures are logged and end with a VO whose name is unset.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo){

        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the keys, and unknown keys are ignored. The keys havePlan
        // and enabledMark read from the label fields havePlanName and enabledMarkName filled in by
        // Export.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("模板名称", "name"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("模板类型", "type"));
                        break;
                    case "productCategoryName":
                        entitys.add(new ExcelExportEntity("适应产品类型", "productCategoryName"));
                        break;
                    case "trialScope":
                        entitys.add(new ExcelExportEntity("适用范围", "trialScope"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("描述", "description"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "havePlan":
                        entitys.add(new ExcelExportEntity("是否使用", "havePlanName"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("状态", "enabledMarkName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    default:
                        break;
                }

            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try{
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched a column, the file is still produced as a workbook holding
                // only an empty sheet named 表单信息.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is made of a fixed prefix, the date as yyyyMMdd, an underscore, a
                // random uuid and .xlsx, so exports made on the same day do not collide.
                String name = "项目计划模板信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is uploaded after it is written, under the temporary folder, with
                    // the storage type taken from configuration.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download URL is built from the user id, the file name and the literal
                    // Temporary, separated by #.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                // The workbook is closed even when writing or uploading throws. Any exception then
                // reaches the catch below.
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are not rethrown. The caller sees them only as the missing name on the
            // returned VO.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
