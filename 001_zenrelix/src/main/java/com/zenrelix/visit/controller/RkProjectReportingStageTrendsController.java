/*
 * REST endpoints for stage-change follow-up records, each holding a trends type, current and
 * previous stage codes and a follow method. Reads go through RkProjectReportingStageTrendsService.
 * The codes are then turned into display names with BaseDataUtil.getDictName, and the trends type
 * picks which dictionary is searched. getListByReporting also swaps the opportunity id for its
 * description and the creator id for a real name and avatar. Writes hand the request forms to the
 * service, and create, update and delete each run under @DSTransactional.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsCrForm;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsInfoVO;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsListVO;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsPagination;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsUpForm;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.utils.ProjectReportStageTrendsTypeEnum;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.HashMap;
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
 * 项目阶段动态
 *
 */
@RestController
@Api(tags = "商机报备销售、项目阶段动态", value = "visit")
@RequestMapping("/api/visit/RkProjectReportingStageTrends")
public class RkProjectReportingStageTrendsController {
    private static final Logger log = LoggerFactory.getLogger(RkProjectReportingStageTrendsController.class);
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectReportingStageTrendsService rkProjectReportingStageTrendsService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserService userService;

    /**
     * 列表
     *
     * @param rkProjectReportingStageTrendsPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectReportingStageTrendsPagination rkProjectReportingStageTrendsPagination) throws IOException {
        // The entities are edited in place before conversion, so the names set in this loop travel
        // into the VOs built below.
        List<RkProjectReportingStageTrendsEntity> list = rkProjectReportingStageTrendsService.getList(rkProjectReportingStageTrendsPagination);
        // 字典转化
        for (RkProjectReportingStageTrendsEntity entity : list) {
            // Stays empty when the trends type matches neither enum value. Such a record gets no
            // stageName or lastStageName, but its follow method is still translated.
            String typeId = "";
            //商机销售阶段记录
            if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.SALE_STAGE.getType()) {
                typeId = "ReportingSaleStage";
            }
            // 项目阶段记录
            if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.PROJECT_STAGE.getType()) {
                typeId = "ReportingProjectStage";
            }
            if (StrUtil.isNotEmpty(typeId)) {
                // The current and previous codes use the same dictionary, chosen by this record's
                // trends type. The code fields stay as they are beside the new name fields.
                entity.setStageName(baseDataUtil.getDictName(entity.getStageCode(), typeId));
                entity.setLastStageName(baseDataUtil.getDictName(entity.getLastStage(), typeId));
            }
            // 跟进方式
            entity.setFollowMethod(baseDataUtil.getDictName(entity.getFollowMethod(), "followMethod"));
        }
        // Conversion happens after the loop, so each VO's followMethod holds the translated name
        // rather than the stored code.
        List<RkProjectReportingStageTrendsListVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportingStageTrendsListVO.class);
        for (RkProjectReportingStageTrendsListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the request's pagination object after getList has run, so whatever the
        // service wrote onto it during the query is echoed in the response.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectReportingStageTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProjectReportingStageTrendsCrForm 请求参数
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectReportingStageTrendsCrForm rkProjectReportingStageTrendsCrForm) throws DataException {
        // saveTrends reports business failures through the returned map rather than by throwing. A
        // non-null "error" entry becomes a failed result carrying its text; otherwise the fixed
        // success message is sent.
        HashMap map = rkProjectReportingStageTrendsService.saveTrends(rkProjectReportingStageTrendsCrForm);
        if (ObjectUtil.isNotNull(map.get("error"))) {
            return ActionResult.fail(map.get("error").toString());
        }
        return ActionResult.success("跟进成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectReportingStageTrendsInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored codes untranslated; detailInfo is the variant that adds display
        // names.
        RkProjectReportingStageTrendsEntity entity = rkProjectReportingStageTrendsService.getInfo(id);
        RkProjectReportingStageTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingStageTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectReportingStageTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        RkProjectReportingStageTrendsEntity entity = rkProjectReportingStageTrendsService.getInfo(id);
        RkProjectReportingStageTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportingStageTrendsInfoVO.class);
        // 阶段 当前阶段CurrentStage  上一阶段LastStage
        String stageTypeId = vo.getTrendsType() == ProjectReportStageTrendsTypeEnum.PROJECT_STAGE.getType() ? "ReportingProjectStage" : "ReportingSaleStage";
        // Here the code fields themselves are overwritten with names, so callers of this endpoint
        // get no raw stage, previous stage or follow method codes.
        vo.setStageCode(baseDataUtil.getDictName(vo.getStageCode(), stageTypeId));
        vo.setLastStage(baseDataUtil.getDictName(vo.getLastStage(), stageTypeId));
        // 跟进方式 FollowMethod
        vo.setFollowMethod(baseDataUtil.getDictName(vo.getFollowMethod(), "followMethod"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                                  主键值
     * @param rkProjectReportingStageTrendsUpForm 请求参数
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportingStageTrendsUpForm rkProjectReportingStageTrendsUpForm) throws DataException {
        userProvider.get();
        // The stored row is fetched only to confirm the id exists and is not merged. The entity
        // built from the form goes to the service together with the path id.
        RkProjectReportingStageTrendsEntity entity = rkProjectReportingStageTrendsService.getInfo(id);
        if (entity != null) {
            RkProjectReportingStageTrendsEntity subentity = JsonUtil.getJsonToBean(rkProjectReportingStageTrendsUpForm, RkProjectReportingStageTrendsEntity.class);
            rkProjectReportingStageTrendsService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is not an error: nothing is deleted and the same success message is
        // returned, so repeated deletes of one id all report success.
        RkProjectReportingStageTrendsEntity entity = rkProjectReportingStageTrendsService.getInfo(id);
        if (entity != null) {
            rkProjectReportingStageTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * Lists the trends of one reporting record and enriches each VO in place. Several fields are
     * reused to carry display text, so whenever a lookup succeeds the returned oppId and
     * creatorUserId hold a description and a real name, not ids. The list is returned bare, with
     * no pagination wrapper.
     */
    @PostMapping("/getListByReporting")
    public ActionResult getListByReporting(@RequestBody @Valid RkProjectReportingStageTrendsPagination trendsPagination) {
        List<RkProjectReportingStageTrendsEntity> list = rkProjectReportingStageTrendsService.getListByReporting(trendsPagination);
        List<RkProjectReportingStageTrendsInfoVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportingStageTrendsInfoVO.class);
        listVO.stream().forEach(
                entity -> {
                    // As in list, an unmatched trends type leaves stageName unset; lastStageName
                    // is not filled on this path at all.
                    String typeId = "";
                    //商机销售阶段记录
                    if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.SALE_STAGE.getType()) {
                        typeId = "ReportingSaleStage";
                    }
                    // 项目阶段记录
                    if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.PROJECT_STAGE.getType()) {
                        typeId = "ReportingProjectStage";
                    }
                    if (StrUtil.isNotEmpty(typeId))
                        entity.setStageName(baseDataUtil.getDictName(entity.getStageCode(), typeId));
                    // Two guards apply: a blank id skips the lookup, and an opportunity that is
                    // not found leaves the raw id in place.
                    if (StrUtil.isNotEmpty(entity.getOppId())) {
                        CrmCustomerOpportunityEntity byId = crmCustomerOpportunityService.getById(entity.getOppId());
                        if (byId != null)
                            entity.setOppId(byId.getDescription());
                    }
                    // 跟进方式
                    String dicName = baseDataUtil.getDictName(entity.getFollowMethod(), "followMethod");
                    // followMethod keeps its code, and the name goes into its own field, set only
                    // when the dictionary returns a non-empty name.
                    if (StrUtil.isNotEmpty(dicName))
                        entity.setFollowMethodName(dicName);

                    // 创建人
                    UserEntity userEntity = userService.getInfo(entity.getCreatorUserId());
                    // Each row makes one user query and possibly one opportunity query. When the
                    // creator is not found, the id stays and no avatar is set.
                    if (null != userEntity) {
                        entity.setCreatorUserId(userEntity.getRealName());
                        // 头像
                        entity.setAvatar(userEntity.getHeadIcon());
                    }
                }
        );
        return ActionResult.success(listVO);
    }
}
