/*
 * Serves REST endpoints for sales goal templates: paged listing, create, read, update, delete, a
 * template-file link and Excel export. Each handler passes persistence to
 * RkSaleGoalTemplateService and converts between request models, entities and response views with
 * JsonUtil. Update and delete check other data before they write. Update checks year uniqueness
 * only when the year differs from the stored row. Delete asks RkSalePlanService for plans linked
 * to the template and stops if any exist. Both conflicts come back as a success result whose
 * payload is the text "duplication", so callers must read the payload rather than rely on the
 * status alone.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplateCrForm;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplateInfoVO;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplateListVO;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePagination;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePaginationExportModel;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplateUpForm;
import com.zenrelix.contract.service.RkSaleGoalTemplateService;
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
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "销售目标模板", value = "contract")
@RequestMapping("/api/contract/RkSaleGoalTemplate")
public class RkSaleGoalTemplateController {
    /**
     * Only the template-download error path writes to this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(RkSaleGoalTemplateController.class);
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkSaleGoalTemplateService rkSaleGoalTemplateService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkSalePlanService rkSalePlanService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination) throws IOException {
        // The service applies the filters and paging carried by the request object and returns
        // only the current page of entities.
        List<RkSaleGoalTemplateEntity> list = rkSaleGoalTemplateService.getList(rkSaleGoalTemplatePagination);
        List<RkSaleGoalTemplateListVO> listVO = JsonUtil.getJsonToList(list, RkSaleGoalTemplateListVO.class);
        for (RkSaleGoalTemplateListVO rkSaleGoalTemplateVO : listVO) {
            // The creator's display name is looked up once per row, so the number of lookups grows
            // with the page size.
            String s = baseDataUtil.userSelectValue(rkSaleGoalTemplateVO.getCreatorUserId());
            rkSaleGoalTemplateVO.setCreatorUserName(s);
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging metadata is copied from the request object after the service call, so the
        // response carries whatever values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(rkSaleGoalTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkSaleGoalTemplateCrForm rkSaleGoalTemplateCrForm) throws DataException {
        // The id is generated here, not by the database, and the company id comes from the
        // caller's organization, which scopes the new template to that organization.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        RkSaleGoalTemplateEntity entity = JsonUtil.getJsonToBean(rkSaleGoalTemplateCrForm, RkSaleGoalTemplateEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        rkSaleGoalTemplateService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<RkSaleGoalTemplateInfoVO> info(@PathVariable("id") String id) {
        RkSaleGoalTemplateEntity entity = rkSaleGoalTemplateService.getInfo(id);
        RkSaleGoalTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, RkSaleGoalTemplateInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkSaleGoalTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        RkSaleGoalTemplateEntity entity = rkSaleGoalTemplateService.getInfo(id);
        RkSaleGoalTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, RkSaleGoalTemplateInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkSaleGoalTemplateUpForm rkSaleGoalTemplateUpForm) throws DataException {
        userProvider.get();
        RkSaleGoalTemplateEntity entity = rkSaleGoalTemplateService.getInfo(id);
        if (entity != null) {
            //重复判断
            RkSaleGoalTemplateEntity subentity = JsonUtil.getJsonToBean(rkSaleGoalTemplateUpForm, RkSaleGoalTemplateEntity.class);
            Map<String, String> compare = ObjectComparator.compare(entity, subentity);
            List<String> keyList = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(compare)) {
                compare.keySet().stream().forEach(key -> {
                    keyList.add(key);
                });
            }
            // Uniqueness is checked only when templateYear changed, so saving a template with its
            // year unchanged does not clash with itself. For example, changing the stored 2023 to
            // 2024 runs judgeUniqueByYear, and a true result returns "duplication" without
            // updating.
            if (keyList.contains("templateYear")) {
                boolean b = rkSaleGoalTemplateService.judgeUniqueByYear(subentity);
                if (b) {
                    return ActionResult.success("duplication");
                }
            }
            // The converted form entity is written under the path id, not under any id carried in
            // the form.
            rkSaleGoalTemplateService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // An unknown id is the only case reported as a failure result.
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkSaleGoalTemplateEntity entity = rkSaleGoalTemplateService.getInfo(id);
        // Plans are looked up by the template's id. When no template exists for the id, the list
        // stays null and the checks below fall through.
        List<RkSalePlanEntity> listByYear = entity != null ? rkSalePlanService.getListById(entity.getId()) : null;
        // A template that still has plans attached is not deleted; the caller receives
        // "duplication" instead.
        if (ObjectUtil.isNotEmpty(listByYear)) {
            return ActionResult.success("duplication");
        }
        // Deleting an id that does not exist still returns the success message, so repeating a
        // delete causes no error.
        if (entity != null) {
            rkSaleGoalTemplateService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The download link is built from the common download endpoint plus the user id, file
            // name and a Temporary marker joined by '#'. Any exception from building it is logged
            // and returned as a failure result.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e1) {
            log.error("信息导出Excel错误:{}",e1.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkSaleGoalTemplatePaginationExportModel rkSaleGoalTemplatePaginationExportModel) throws IOException{
        // At least one export field must be selected. Past this check, an empty URL from the
        // service is the only signal that the export failed.
        if (StringUtil.isEmpty(rkSaleGoalTemplatePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        DownloadVO vo = rkSaleGoalTemplateService.export(rkSaleGoalTemplatePaginationExportModel);
        if (StringUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
}
